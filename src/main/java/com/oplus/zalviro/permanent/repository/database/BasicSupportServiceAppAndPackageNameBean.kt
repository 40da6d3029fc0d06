/*
 * Pairs an app name with its package name, both defaulting to empty strings.
 */
package com.oplus.zalviro.permanent.repository.database

import androidx.annotation.Keep

@Keep
data class BasicSupportServiceAppAndPackageNameBean(
    var appName: String? = "",
    var packageName: String? = "",
)

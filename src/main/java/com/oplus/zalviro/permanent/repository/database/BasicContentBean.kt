/*
 * One content entry: optional app and package names, a jump target, a string map and an extra
 * string.
 */
package com.oplus.zalviro.permanent.repository.database

import androidx.annotation.Keep

@Keep
data class BasicContentBean(
    var basicSupportServiceAppAndPackageNameBean: BasicSupportServiceAppAndPackageNameBean? = null,
    var basicJumpBean: BasicJumpBean? = null,
    var basicMap: Map<String, String>? = null,
    var basicExt: String? = "",
)

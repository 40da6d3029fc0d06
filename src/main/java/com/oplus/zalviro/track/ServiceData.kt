/*
 * Pairs a nullable package name with a nullable service name; marked @Keep.
 */
package com.oplus.zalviro.track

import androidx.annotation.Keep

@Keep
data class ServiceData(
    var packageName: String? = null,
    var serviceName: String? = null
)

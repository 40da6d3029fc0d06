/*
 * Jump target data: two string fields and a jump URL, all defaulting to empty.
 */
package com.oplus.zalviro.permanent.repository.database

import androidx.annotation.Keep

@Keep
data class BasicJumpBean(
    var data1: String? = "",
    var data2: String? = "",
    var jumpUrl: String? = "",
)

/*
 * Holds a nullable code, message, DataBean payload and client request id.
 */
package com.oplus.zalviro.permanent.repository.database

import androidx.annotation.Keep

@Keep
data class ResponseBean(
    var code: Int? = 0,
    var msg: String? = "",
    var data: DataBean? = null,
    var clientReqId: String? = "",
)

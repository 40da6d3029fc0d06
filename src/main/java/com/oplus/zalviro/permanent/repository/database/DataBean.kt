/*
 * Wraps an optional list of DragAndDropRule with a hash string.
 */
package com.oplus.zalviro.permanent.repository.database

import androidx.annotation.Keep

@Keep
data class DataBean(
    var dataList: List<DragAndDropRule>? = null,
    var hash: String? = "",
)

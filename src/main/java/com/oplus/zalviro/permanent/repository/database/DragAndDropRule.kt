package com.oplus.zalviro.permanent.repository.database

import androidx.annotation.Keep

/**
 * 拖拽规则
 */
@Keep
data class DragAndDropRule(
    var finalId: Long = 0, // 最终的id
    var id: Int? = 0, // id
    var serviceName: String? = "", // 服务名称
    var serviceNameTranslated: String? = "",
    var manyApp: Boolean? = false,
    var basicContentList: List<BasicContentBean>? = null, // 待拖拽的数据
    var serviceConditionBean: ServiceConditionBean? = null, // 服务创建条件
    var onlineStatus: String? = "",
)

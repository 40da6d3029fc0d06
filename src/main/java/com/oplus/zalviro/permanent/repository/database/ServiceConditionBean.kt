/*
 * Describes the condition for creating a service as nullable strings plus a list of identify
 * entries, and ServiceConditionBeanConverters maps it to and from JSON with Gson.
 */
package com.oplus.zalviro.permanent.repository.database

import androidx.annotation.Keep

@Keep
data class ServiceConditionBean(
    var serviceConditionServiceType: String? = "", //服务类型
    var serviceConditionServiceIdentifyBeanList: List<ServiceConditionServiceIdentifyBean>? = null, //服务识别
    var serviceConditionServiceIdentifyExt: String? = "", //服务识别扩展
    var serviceConditionDragType: String? = "", //拖拽类型
    var serviceConditionDragNumber: String? = "", //拖拽数量
    var serviceConditionExt: String? = "", //服务扩展
)

/*
 * One type and value pair, kept in a list by ServiceConditionBean for service identification.
 */
package com.oplus.zalviro.permanent.repository.database

import androidx.annotation.Keep

@Keep
data class ServiceConditionServiceIdentifyBean(
    var serviceConditionServiceIdentifyType: String? = "", //类型
    var serviceConditionServiceIdentifyValue: String? = "", //值
)

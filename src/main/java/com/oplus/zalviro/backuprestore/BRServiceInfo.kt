package com.oplus.zalviro.backuprestore

import androidx.annotation.Keep

/**
 *备份信息个体封装
 */
@Keep
data class BRServiceInfo(
    val serviceId: Int = 0,
    val pkgName: String = ""
)

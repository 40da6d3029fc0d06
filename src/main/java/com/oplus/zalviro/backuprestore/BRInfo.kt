package com.oplus.zalviro.backuprestore

import androidx.annotation.Keep
import com.oplus.zalviro.data.ServiceInfo

/**
 *备份信息个体封装
 */
@Keep
data class BRInfo(
    val settingsSwitch: Int = 0,
    val serviceList: ArrayList<ServiceInfo> = ArrayList(),
    val backupInfo: BRbackupInfo = BRbackupInfo()
)

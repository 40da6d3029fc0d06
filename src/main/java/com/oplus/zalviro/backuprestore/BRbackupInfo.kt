/*
 * Describes the environment a backup was made in: API level, app version, OS version, a fixed
 * flavor, device model and database version. Building it with defaults opens the writable
 * database.
 */
package com.oplus.zalviro.backuprestore

import androidx.annotation.Keep
import app.device.DeviceInfo
import com.oplus.zalviro.permanent.repository.database.AppDataBase

@Keep
data class BRbackupInfo(
    val androidApiLevel: Int = DeviceInfo.sdkInt,
    val appVersionCode: String = DeviceInfo.getAppVersionCode().toString(),
    val colorOsVersion: Int = DeviceInfo.getOplusOsVersion(),
    val flavor: String = "oppoPallDomesticAall",
    val deviceModel: String = DeviceInfo.model,
    val sqlVersion: String = AppDataBase.getInstance().openHelper.writableDatabase.version.toString()
)

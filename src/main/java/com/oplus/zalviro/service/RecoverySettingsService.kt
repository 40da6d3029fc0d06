/*
 * Recovery service that resets settings through SharedPrefsUtils.resetSettingsWithoutFlag and
 * returns that call's boolean result.
 */
package com.oplus.zalviro.service

import android.content.Context
import com.oplus.zalviro.utils.SharedPrefsUtils
import com.oplus.settingslib.service.RecoveryService

class RecoverySettingsService : RecoveryService() {
    override fun performRecovery(context: Context?): Boolean {
        return SharedPrefsUtils.resetSettingsWithoutFlag(context)
    }
}

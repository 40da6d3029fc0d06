/*
 * Recovery hook whose a override resets the stored preferences to defaults and returns that
 * reset's Boolean result.
 */
package com.oplus.contentportal.service

import android.content.Context
import com.oplus.contentportal.utils.SharedPrefsUtils
import com.oplus.settingslib.service.RecoveryService

class RecoverySettingsService : RecoveryService() {
    override fun a(context: Context?): Boolean {
        return SharedPrefsUtils.resetToDefault(context)
    }
}

/*
 * Reads on/off flags from system settings and from a shared-preferences status, returning false
 * for a null context. A flag is on only when its stored value equals 1. The default used when a
 * setting is missing decides how an unset device reads.
 */
package app.util2

import android.content.Context
import android.provider.Settings
import com.oplus.zalviro.utils.SharedPrefsUtils

object SettingsUtils {
    fun isEdgePanelToggleOn(context: Context?): Boolean {
        return if (context == null) {
            false
        } else {
            // The default of -1 makes an unset toggle read as off.
            Settings.Secure.getInt(context.contentResolver, "edge_panel_toggle", -1) == 1
        }
    }

    fun isSharePrefsFlagOn(context: Context?): Boolean {
        return if (context == null) {
            false
        } else {
            SharedPrefsUtils.getDeclarationStatus(context) == 1
        }
    }

    @JvmStatic

    fun isSpeechAssistantEnabled(context: Context?): Boolean {
        return if (context == null) {
            false
        } else {
            // The default of 1 makes an unset switch read as on; the transfer dock setting below
            // behaves the same way.
            Settings.Global.getInt(context.contentResolver, "speechassist_total_switch_status", 1) == 1
        }
    }

    fun isEdgePanelTransferDockOn(context: Context?): Boolean {
        return if (context == null) {
            false
        } else {
            Settings.Secure.getInt(context.contentResolver, "edge_panel_transfer_dock", 1) == 1
        }
    }
}

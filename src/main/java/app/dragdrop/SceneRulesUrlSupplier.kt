/*
 * Reads the scene rules URL setting through SettingsProvider, with null as the default value.
 */
package app.dragdrop

import com.oplus.zalviro.application.App
import app.settings.SettingsProvider

internal object SceneRulesUrlSupplier : () -> String? {
    override fun invoke(): String? {
        return SettingsProvider.getString(App.getContext()!!.contentResolver, "com.oplus.zalviro.scene_rules_url", null)
    }
}

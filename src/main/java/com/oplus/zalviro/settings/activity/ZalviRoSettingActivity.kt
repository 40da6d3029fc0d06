/*
 * Shows ZalviRoSettingFragment as the whole content of this screen.
 */
package com.oplus.zalviro.settings.activity

import android.os.Bundle
import app.zalviro.settings.ZalviRoSettingFragment

/** The app's main settings screen, which the system's Settings opens. */
class ZalviRoSettingActivity : BaseSettingActivity() {
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Only on first creation: after a recreation the fragment manager restores the fragment
        // itself, and replacing it again would drop the restored state.
        if (savedInstanceState == null) {
            supportFragmentManager.beginTransaction()
                .replace(android.R.id.content, ZalviRoSettingFragment())
                .commit()
        }
    }
}

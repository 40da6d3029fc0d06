package com.oplus.zalviro.notice

import android.os.Bundle
import android.view.MenuItem
import androidx.appcompat.app.AppCompatActivity
import app.ids2.ResLayout
import app.ids2.ViewIds
import app.util2.ActivityUtils
import app.util2.PortalLog

/**
 * PrivacyPolicyActivity: Activity to display privacy policy.
 *
 * This Activity presents the privacy policy information to the user through a
 * [PrivacyPolicyInfoFragment]. It reads the launch source from the intent and, when that source is 1,
 * calls [ActivityUtils.startUserKnownActivity] on back navigation.
 */
class PrivacyPolicyActivity : AppCompatActivity() {

    private var fromSource: Int = 0

    override fun onBackPressed() {
        super.onBackPressed()
        PortalLog.debug(TAG, "onBackPressed ${fromSource}")

        // super runs first, so the activity is already finishing when the next screen starts; only
        // a launch with "from" set to 1 opens it.
        if (fromSource == 1) {
            ActivityUtils.startUserKnownActivity(this, 4)
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // A missing extra reads as 0, so back navigation then just closes this screen.
        fromSource = intent.getIntExtra("from", 0)

        setContentView(ResLayout.activity_privacy_policy)
        supportFragmentManager.beginTransaction().replace(
                ViewIds.root_layout,
                PrivacyPolicyInfoFragment.newInstance(),
                TAG
        ).commit()
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        return when (item.itemId) {
            // The toolbar up arrow uses the same back path, so the launch source check applies to
            // it too.
            android.R.id.home -> {
                onBackPressed()
                true
            }

            else -> super.onOptionsItemSelected(item)
        }
    }

    companion object {
        private const val TAG = "PrivacyPolicy"
    }
}

/*
 * Verifies the application object: its static accessors, a cached themed context for dialogs, the
 * action tracker set up on a background thread, and a text-intent engine that onCreate starts only
 * after the declaration status is agreed. The same instance is started several times, so the test
 * clears SceneManager's context before it checks the not-agreed case.
 */
package com.oplus.zalviro.application

import android.content.res.Configuration
import androidx.appcompat.view.ContextThemeWrapper
import app.detect.SceneManager
import app.ids2.AppStyles
import app.tracking.ActionTracker
import com.oplus.zalviro.utils.SharedPrefsUtils
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertNotSame
import org.junit.Assert.assertNull
import org.junit.Assert.assertSame
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.shadows.ShadowLog
import start.Device

@RunWith(RobolectricTestRunner::class)
class AppTest {

    @Test
    fun startsFromTheManifestAndInitialisesDetectorsOnlyAfterAgreement() {
        val app = RuntimeEnvironment.getApplication() as App
        assertSame(app, App.getInstance())
        assertSame(app, App.getContext())

        val dialogContext = app.getDialogContext()
        assertTrue(dialogContext is ContextThemeWrapper)
        assertEquals(AppStyles.AppNoTitleTheme, (dialogContext as ContextThemeWrapper).themeResId)
        // A second call returns the same object, so the dialog context is cached until something
        // rebuilds it.
        assertSame(dialogContext, app.getDialogContext())

        // onCreate's background thread initialises the tracker: a report without a context of its
        // own then reaches the statistics agent through the stored one.
        Device.waitFor {
            ActionTracker.track("com.example.source", null)
            ShadowLog.getLogsForTag("AgentManager").any { it.msg.contains("com.example.source") }
        }
        assertTrue(ShadowLog.getLogsForTag("AgentManager").any { it.msg.contains("com.example.source") })

        // Not agreed yet: starting does not start the text-intent engine.
        SceneManager.instanceLazy.value.context = null
        app.onCreate()
        // When nothing starts there is no event to wait for, so a fixed pause gives any background
        // start time to happen before the check.
        Thread.sleep(300)
        assertNull(SceneManager.instanceLazy.value.context)

        SharedPrefsUtils.saveDeclarationStatus(app, 1)
        app.onCreate()
        Device.waitFor { SceneManager.instanceLazy.value.context != null }
        assertNotNull(SceneManager.instanceLazy.value.context)
    }

    @Test
    fun rebuildsTheDialogContextAfterAConfigurationChange() {
        val app = RuntimeEnvironment.getApplication() as App
        val before = app.getDialogContext()!!
        val night = Configuration(app.resources.configuration).apply {
            // Clears only the night bits of uiMode and sets NIGHT_YES, leaving the other mode bits
            // unchanged.
            uiMode = (uiMode and Configuration.UI_MODE_NIGHT_MASK.inv()) or Configuration.UI_MODE_NIGHT_YES
        }
        app.onConfigurationChanged(night)
        val after = app.getDialogContext()!!
        // After the change a new context is built, and its resources carry the night mode.
        assertNotSame(before, after)
        assertEquals(Configuration.UI_MODE_NIGHT_YES, after.resources.configuration.uiMode and Configuration.UI_MODE_NIGHT_MASK)
    }
}

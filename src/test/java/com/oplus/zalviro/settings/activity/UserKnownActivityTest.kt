/*
 * Tests the consent flow of UserKnownActivity and PrivacyPolicyActivity through ConsentScreens.
 * showType 4 opens the statement dialog and showType 5 opens the file-access dialog alone. The
 * policy's "from" extra decides what back does. setUp starts each test as a user who has not
 * answered (status 0) and has no all-files access, so every dialog appears. Clicks take effect
 * through posted work, so each one is followed by screens.idle() before any state is checked.
 */
package com.oplus.zalviro.settings.activity

import android.content.DialogInterface
import android.content.res.Configuration
import android.text.Spanned
import android.text.style.ClickableSpan
import android.view.View
import app.ids2.StringIds
import com.oplus.zalviro.application.App
import com.oplus.zalviro.notice.PrivacyPolicyActivity
import com.oplus.zalviro.utils.SharedPrefsUtils
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows
import org.robolectric.annotation.Config
import start.ConsentScreens
import start.Device
import start.ShadowStorageEnvironment
import java.io.File

@RunWith(RobolectricTestRunner::class)
@Config(shadows = [ShadowStorageEnvironment::class])
class UserKnownActivityTest {
    private lateinit var app: App
    private lateinit var screens: ConsentScreens

    @Before
    fun setUp() {
        app = RuntimeEnvironment.getApplication() as App
        Device.setUp(app)
        SharedPrefsUtils.saveDeclarationStatus(app, 0)
        // Passing false takes the access away, so agreeing is followed by the file-access dialog.
        Device.grantAllFilesAccess(app, false)
        screens = ConsentScreens(app)
    }

    /**
     * Each call takes the next started intent off the queue, so a later call sees only newer
     * starts.
     */
    private fun nextStarted() = Shadows.shadowOf(app).nextStartedActivity

    @Test
    fun agreeingStoresTheStatusAndAsksForFileAccess() {
        val notice = screens.openNotice(4)
        screens.statementDialog()!!.agreeButton.performClick()
        screens.idle()
        // Agreeing stores status 1 before the file-access dialog appears.
        assertEquals(1, SharedPrefsUtils.getDeclarationStatus(app))
        val fileAccess = screens.fileAccessDialog()!!
        fileAccess.getButton(DialogInterface.BUTTON_POSITIVE).performClick()
        // The settings page is started off the main thread.
        var settings: android.content.Intent? = null
        Device.waitFor {
            screens.idle()
            settings = nextStarted()
            settings != null
        }
        // The positive button opens the all-files-access settings page for this app's own package.
        assertEquals("android.settings.MANAGE_APP_ALL_FILES_ACCESS_PERMISSION", settings!!.action)
        assertEquals("package:${app.packageName}", settings!!.dataString)
        assertTrue(notice.get().isFinishing)
    }

    @Test
    fun theStatementsOtherAnswers() {
        // Exit: status 2, and the notice closes.
        var notice = screens.openNotice(4)
        screens.statementDialog()!!.exitButton.performClick()
        screens.idle()
        // Exit stores status 2.
        assertEquals(2, SharedPrefsUtils.getDeclarationStatus(app))
        assertTrue(notice.get().isFinishing)

        // With file access already granted, agreeing closes the notice without asking again.
        Device.grantAllFilesAccess(app)
        notice = screens.openNotice(4)
        screens.statementDialog()!!.agreeButton.performClick()
        screens.idle()
        assertEquals(1, SharedPrefsUtils.getDeclarationStatus(app))
        assertNull(screens.fileAccessDialog())
        assertTrue(notice.get().isFinishing)

        // The privacy link opens the policy, which leads back to the statement.
        SharedPrefsUtils.saveDeclarationStatus(app, 0)
        screens.openNotice(4)
        // The link is the first text view whose text carries a ClickableSpan.
        val link = screens.textViews(screens.statementDialog()!!.window!!.decorView).first { (it.text as? Spanned)?.getSpans(0, it.text.length, ClickableSpan::class.java)?.isNotEmpty() == true }
        (link.text as Spanned).getSpans(0, link.text.length, ClickableSpan::class.java).single().onClick(link)
        screens.idle()
        val policy = nextStarted()
        assertEquals(PrivacyPolicyActivity::class.java.name, policy.component?.className)
        // from 1 marks the policy as opened from the statement.
        assertEquals(1, policy.getIntExtra("from", 0))
        // Opening the policy leaves the status unanswered.
        assertEquals(0, SharedPrefsUtils.getDeclarationStatus(app))
    }

    @Test
    fun aNightModeChangeRebuildsTheOpenStatement() {
        val notice = screens.openNotice(4)
        val day = screens.statementDialog()!!
        val night = Configuration(app.resources.configuration).apply {
            uiMode = (uiMode and Configuration.UI_MODE_NIGHT_MASK.inv()) or Configuration.UI_MODE_NIGHT_YES
        }
        // Delivers the night configuration to the running notice activity.
        notice.configurationChange(night)
        screens.idle()
        val rebuilt = screens.statementDialog()!!
        // A new dialog is built and the old one no longer shows.
        assertTrue(rebuilt !== day && !day.isShowing)
        // The rebuilt statement answers as the first one did.
        rebuilt.agreeButton.performClick()
        screens.idle()
        assertEquals(1, SharedPrefsUtils.getDeclarationStatus(app))
    }

    @Test
    fun theFileAccessNoticeAloneClosesOnCancel() {
        val notice = screens.openNotice(5)
        // showType 5 shows no statement dialog.
        assertNull(screens.statementDialog())
        screens.fileAccessDialog()!!.getButton(DialogInterface.BUTTON_NEGATIVE).performClick()
        screens.idle()
        // Cancel starts no settings page.
        assertNull(nextStarted())
        assertTrue(notice.get().isFinishing)
    }

    @Test
    fun thePolicyShowsItsParagraphsAndSavesItsText() {
        val policy = screens.openPolicy(1)
        val root = policy.get().findViewById<View>(android.R.id.content)!!
        val texts = screens.texts(root)
        assertTrue(texts.contains(app.getString(StringIds.privacy_policy_domestic_2)))
        // Returns the toast's text, which is the path of the file that was saved.
        val path = screens.tapSecondParagraph(root)!!
        // The saved file holds more than the tapped paragraph, including paragraph 5.
        assertTrue(File(path).readText().contains(app.getString(StringIds.privacy_policy_domestic_5)))

        policy.get().onBackPressed()
        // Back from a policy opened with from 1 returns to the notice.
        assertEquals(UserKnownActivity::class.java.name, nextStarted().component?.className)
        // Opened from settings, back only closes it.
        val fromSettings = screens.openPolicy(0)
        fromSettings.get().onBackPressed()
        assertNull(nextStarted())
    }
}

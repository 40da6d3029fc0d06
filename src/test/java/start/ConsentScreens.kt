/*
 * Builds the consent activities with Robolectric and runs the main looper after each step, so
 * dialogs shown after resume and click handlers posted to the looper have already run when a
 * caller checks state. Dialogs are found among every dialog shown so far, by type, taking the last
 * one that is still showing. run() walks the same flow as the tests but prints what each screen
 * shows, a screenshot path and the state after each answer, and asserts nothing.
 */
package start

import android.app.Activity
import android.app.Dialog
import android.content.DialogInterface
import android.content.Intent
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import com.oplus.zalviro.application.App
import com.oplus.zalviro.notice.PrivacyPolicyActivity
import com.oplus.zalviro.settings.activity.UserKnownActivity
import com.oplus.zalviro.utils.SharedPrefsUtils
import org.robolectric.Robolectric
import org.robolectric.Shadows
import org.robolectric.android.controller.ActivityController
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowToast
import ui.AgreementDialog
import java.io.File

/**
 * Opens the consent screens as the service and settings do and presses their buttons as a user
 * would: the statement dialog, the file-access dialog and the privacy policy.
 */
class ConsentScreens(private val app: App) {

    /**
     * setup() drives the activity through create, start and resume; the idle call afterwards lets
     * the dialogs it posts appear before the controller is returned.
     */
    fun openNotice(showType: Int): ActivityController<UserKnownActivity> {
        val controller = Robolectric.buildActivity(UserKnownActivity::class.java,
            Intent(app, UserKnownActivity::class.java).putExtra("showType", showType)).setup()
        idle()
        return controller
    }

    /**
     * getShownDialogs also keeps dismissed dialogs, so only those still showing count, and the
     * latest one wins; null when none is open.
     */
    fun statementDialog(): AgreementDialog? = ShadowDialog.getShownDialogs().filterIsInstance<AgreementDialog>().lastOrNull { it.isShowing }

    fun fileAccessDialog(): AlertDialog? = ShadowDialog.getShownDialogs().filterIsInstance<AlertDialog>().lastOrNull { it.isShowing }

    fun openPolicy(from: Int): ActivityController<PrivacyPolicyActivity> {
        val controller = Robolectric.buildActivity(PrivacyPolicyActivity::class.java,
            Intent(app, PrivacyPolicyActivity::class.java).putExtra("from", from)).setup()
        idle()
        return controller
    }

    /** Taps the policy's second paragraph and waits for the toast that names the saved file. */
    fun tapSecondParagraph(root: View): String? {
        // Index 1 is the second non-blank text view; this throws if there are fewer than two.
        textViews(root).filter { it.text.isNotBlank() }[1].performClick()
        Device.waitFor {
            idle()
            // Polls until some toast has been shown.
            ShadowToast.getTextOfLatestToast() != null
        }
        return ShadowToast.getTextOfLatestToast()
    }

    /**
     * Runs every task queued on the main looper up to now.
     */
    fun idle() = Shadows.shadowOf(Looper.getMainLooper()).idle()

    /** Every text view in [view], in order. */
    fun textViews(view: View): List<TextView> = when (view) {
        is TextView -> listOf(view)
        is ViewGroup -> (0 until view.childCount).flatMap { textViews(view.getChildAt(it)) }
        else -> emptyList()
    }

    /** Every text that [view] shows, in order. */
    fun texts(view: View): List<String> = textViews(view).filter { it.isShown }.map { it.text.toString() }.filter { it.isNotBlank() }

    /**
     * Takes the next started intent and formats it as its action, or its class name if there is
     * none, followed by its data. For example, action X with data "package:p" gives "X package:p";
     * trim drops the trailing space when there is no data.
     */
    private fun started(): String? = Shadows.shadowOf(app).nextStartedActivity?.let { "${it.action ?: it.component?.className} ${it.data ?: ""}".trim() }

    private fun shot(dialog: Dialog, name: String) = Device.screenshot(dialog.window!!.decorView, name)

    fun run() {
        println("-- the statement dialog (UserKnownActivity, showType 4) --")
        // The same starting state as UserKnownActivityTest: not answered and without all-files
        // access.
        SharedPrefsUtils.saveDeclarationStatus(app, 0)
        Device.grantAllFilesAccess(app, false)
        var notice = openNotice(4)
        var statement = statementDialog()!!
        println("shows: ${texts(statement.window!!.decorView)}")
        println("screenshot: ${shot(statement, "statement")}")
        statement.exitButton.performClick()
        idle()
        println("exit: declaration status ${SharedPrefsUtils.getDeclarationStatus(app)}, activity finishing ${notice.get().isFinishing}")

        // A second notice is opened because exiting finished the first one.
        notice = openNotice(4)
        statementDialog()!!.agreeButton.performClick()
        idle()
        println("agree: declaration status ${SharedPrefsUtils.getDeclarationStatus(app)}")
        val fileAccess = fileAccessDialog()
        println("file-access dialog: ${fileAccess?.let { texts(it.window!!.decorView) }}")
        fileAccess?.let { println("screenshot: ${shot(it, "file-access")}") }
        fileAccess?.getButton(DialogInterface.BUTTON_POSITIVE)?.performClick()
        // The settings page is started off the main thread.
        var setting: String? = null
        Device.waitFor {
            idle()
            setting = started()
            setting != null
        }
        println("setting: started $setting, activity finishing ${notice.get().isFinishing}")

        println("-- the privacy policy (from the statement) --")
        val policy = openPolicy(1)
        val root = policy.get().findViewById<View>(android.R.id.content)!!
        // Only the first six texts are printed.
        println("shows: ${texts(root).take(6)} ...")
        println("screenshot: ${Device.screenshot(root, "privacy-policy")}")
        val toast = tapSecondParagraph(root)
        // The toast text is used as a file path to print the saved file's size; this is null when
        // no toast appeared.
        println("tap on the second paragraph: toast \"$toast\", file ${toast?.let { File(it).length() }} bytes")
        policy.get().onBackPressed()
        idle()
        // started() shows what, if anything, back opened.
        println("back: started ${started()}")
    }
}

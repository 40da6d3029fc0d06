package start

import app.detect.SceneManager
import com.oplus.zalviro.application.App
import com.oplus.zalviro.utils.SharedPrefsUtils
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

/**
 * Plays the system's part for the app: Android has created App from the manifest; the start
 * then prints what App did, and the user's agreement that lets it start its detectors.
 */
@RunWith(RobolectricTestRunner::class)
class StartRun {

    @Test
    fun run() {
        val app = RuntimeEnvironment.getApplication() as App
        println("App created from the manifest: ${app.javaClass.name} (${app.packageName})")
        println("declaration status: ${SharedPrefsUtils.getDeclarationStatus(app)}")
        val dialog = app.getDialogContext()
        println("themed dialog context: ${dialog?.javaClass?.simpleName} theme=${app.resources.getResourceEntryName((dialog as androidx.appcompat.view.ContextThemeWrapper).themeResId)}")
        println("text-intent engine started: ${SceneManager.instanceLazy.value.context != null}")

        println("-- the user agrees to the statement; App starts again --")
        SharedPrefsUtils.saveDeclarationStatus(app, 1)
        app.onCreate()
        waitFor { SceneManager.instanceLazy.value.context != null }
        println("text-intent engine started: ${SceneManager.instanceLazy.value.context != null}")
    }

    private fun waitFor(condition: () -> Boolean) {
        val end = System.currentTimeMillis() + 5000
        while (!condition() && System.currentTimeMillis() < end) Thread.sleep(20)
    }
}

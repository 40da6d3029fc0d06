package start

import ai.detection.OIntentUtils
import android.content.pm.ProviderInfo
import app.detect.SceneManager
import app.util2.DragTypeUtils
import com.oplus.zalviro.application.App
import com.oplus.zalviro.utils.SharedPrefsUtils
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import textintent.EntranceProvider

/**
 * Plays the system's part for the app, and no more: Android has created App from the manifest;
 * the start prints what App did, agrees to the statement as the user would, then hands the app
 * what the caller gives (-Dtext=...).
 */
@RunWith(RobolectricTestRunner::class)
class StartRun {

    @Test
    fun run() {
        val app = RuntimeEnvironment.getApplication() as App
        startApp(app)
        System.getProperty("zalviro.text")?.takeIf { it.isNotEmpty() }?.let { recogniseText(app, it) }
    }

    private fun startApp(app: App) {
        println("App created from the manifest: ${app.javaClass.name} (${app.packageName})")
        println("declaration status: ${SharedPrefsUtils.getDeclarationStatus(app)}")
        val dialog = app.getDialogContext() as androidx.appcompat.view.ContextThemeWrapper
        println("themed dialog context: theme=${app.resources.getResourceEntryName(dialog.themeResId)}")
        println("text-intent engine started: ${SceneManager.instanceLazy.value.context != null}")
        println("-- the user agrees to the statement; App starts again --")
        SharedPrefsUtils.saveDeclarationStatus(app, 1)
        app.onCreate()
        waitFor { SceneManager.instanceLazy.value.context != null }
        println("text-intent engine started: ${SceneManager.instanceLazy.value.context != null}")
    }

    /** The text of a drag, recognised as ZalviRoService does for a single text item. */
    private fun recogniseText(app: App, text: String) {
        // The other app whose provider resolves share tokens.
        Robolectric.buildContentProvider(EntranceProvider::class.java)
            .create(ProviderInfo().apply { authority = EntranceProvider.AUTHORITY })
        println("-- dragged text: \"$text\" --")
        OIntentUtils.textTypeMap.clear()
        OIntentUtils.getTextIntents(app, text)
        println("textTypeMap: ${OIntentUtils.textTypeMap}")
        if (!OIntentUtils.tokenBundle.isEmpty) {
            println("token: ${OIntentUtils.tokenBundle.keySet().associateWith { OIntentUtils.tokenBundle.getString(it) }}")
        }
        println("labels: ${DragTypeUtils.collectRecommendedTypes()}")
    }

    private fun waitFor(condition: () -> Boolean) {
        val end = System.currentTimeMillis() + 5000
        while (!condition() && System.currentTimeMillis() < end) Thread.sleep(20)
    }
}

package start

import ai.detection.AiUtils
import ai.detection.OIntentUtils
import android.net.Uri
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
import org.robolectric.annotation.GraphicsMode
import org.robolectric.Shadows
import java.io.File
import textintent.EntranceProvider

/**
 * Plays the system's part for the app, and no more: Android has created App from the manifest;
 * the start prints what App did, agrees to the statement as the user would, then hands the app
 * what the caller gives (-Dtext=..., -Dimage=<file>).
 */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class StartRun {

    @Test
    fun run() {
        val app = RuntimeEnvironment.getApplication() as App
        startApp(app)
        System.getProperty("zalviro.text")?.takeIf { it.isNotEmpty() }?.let { recogniseText(app, it) }
        System.getProperty("zalviro.image")?.takeIf { it.isNotEmpty() }?.let { recogniseImage(app, File(it)) }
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

    /** A dragged image, given as a content URI, recognised as ZalviRoService.handleImageType does. */
    private fun recogniseImage(app: App, file: File) {
        val uri = Uri.parse("content://com.example.gallery/images/${file.name}")
        Shadows.shadowOf(app.contentResolver).registerInputStreamSupplier(uri) { file.inputStream() }
        println("-- dragged image: $uri (${file.length()} bytes) --")
        AiUtils.codeTypeList.clear()
        AiUtils.imageTypeList.clear()
        val bitmap = app.contentResolver.openInputStream(uri)?.use { AiUtils.decodeCompressedBitmap(it) }
        if (bitmap == null) {
            println("not an image: nothing to detect")
        } else {
            println("decoded ${bitmap.width}x${bitmap.height}")
            kotlinx.coroutines.runBlocking { AiUtils.detectImage(app, bitmap) }
        }
        println("code kinds: ${AiUtils.codeTypeList}, image types: ${AiUtils.imageTypeList}")
        println("labels: ${DragTypeUtils.collectRecommendedTypes()}")
    }

    private fun waitFor(condition: () -> Boolean) {
        val end = System.currentTimeMillis() + 5000
        while (!condition() && System.currentTimeMillis() < end) Thread.sleep(20)
    }
}

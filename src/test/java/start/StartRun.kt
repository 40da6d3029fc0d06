/*
 * A single Robolectric test that the command-line start runs against the App that Robolectric
 * created from the manifest. run() first starts the app as on a launch followed by the user's
 * agreement. It then runs the stages that system properties choose, in a fixed order: settings
 * screens, settings hosts, consent screens, a text drag, then an image drag. The helpers print
 * each result instead of asserting anything. The text stage syncs rules once and returns a lambda
 * that recomputes the panel's services, so they can be read again after each drop. The storage
 * shadow makes all-files access follow the app-op that Device grants.
 */
package start

import ai.detection.AiUtils
import ai.detection.OIntentUtils
import android.net.Uri
import android.content.pm.ProviderInfo
import android.content.ClipData
import android.provider.Settings
import configserver.ConfigServer
import android.content.ClipDescription
import app.detect.SceneManager
import app.drag.RecommendServiceModel
import app.util2.DragTypeUtils
import com.oplus.zalviro.application.App
import com.oplus.zalviro.utils.SharedPrefsUtils
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config
import org.robolectric.annotation.GraphicsMode
import org.robolectric.Shadows
import java.io.File
import rulesserver.RulesServer
import textintent.EntranceProvider

/**
 * Plays the system's part for the app, and no more: Android has created App from the manifest;
 * the start prints what App did, agrees to the statement as the user would, then hands the app
 * what the caller gives (-Dtext=..., -Dimage=<file>); the rules come from the rules server's stand-in
 * unless -Drules=none, and -Ddrop=<label>,<label> drops the dragged item on those services.
 */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(shadows = [ShadowStorageEnvironment::class])
class StartRun {

    /**
     * There are no assertions, so the test fails only when a step throws.
     */
    @Test
    fun run() {
        // Sends Robolectric's log to standard output when zalviro.log is set to anything.
        if (!System.getProperty("zalviro.log").isNullOrEmpty()) org.robolectric.shadows.ShadowLog.stream = System.out
        val app = RuntimeEnvironment.getApplication() as App
        startApp(app)
        // Each optional stage runs only when its property is exactly "1".
        if (System.getProperty("zalviro.settings") == "1") SettingsScreens(app).run()
        if (System.getProperty("zalviro.hosts") == "1") SettingsHosts(app).run()
        if (System.getProperty("zalviro.consent") == "1") {
            ConsentScreens(app).run()
            // Whatever the consent screens left, agreement and all-files access are set again, so
            // later stages start agreed.
            SharedPrefsUtils.saveDeclarationStatus(app, 1)
            Device.grantAllFilesAccess(app)
        }
        val text = System.getProperty("zalviro.text").orEmpty()
        if (text.isNotEmpty()) {
            recogniseText(app, text)
            val services = listServices(app, text)
            // One drag for each drop that the caller names ("-": on no card), or one with no drop.
            val drops = System.getProperty("zalviro.drop").orEmpty().split(',').filter { it.isNotBlank() }
            (drops.ifEmpty { listOf(null) }).forEach { label ->
                DragSession(app).run(ClipData.newPlainText("drag", text), label)
                // Reprinted after each drop, so the effect of that drop on the listed services
                // shows.
                if (label != null) println("services: ${services()}")
            }
        }
        // A blank image path is treated as no image.
        System.getProperty("zalviro.image")?.takeIf { it.isNotEmpty() }?.let {
            val uri = recogniseImage(app, File(it))
            // One item holding the URI, described with the image/png MIME type.
            val clip = ClipData(ClipDescription("image", arrayOf("image/png")), ClipData.Item(uri))
            // Only the first non-blank drop label is used for the image drag.
            DragSession(app).run(clip, System.getProperty("zalviro.drop").orEmpty().split(',').firstOrNull { label -> label.isNotBlank() })
        }
    }

    private fun startApp(app: App) {
        // Installs the apps the rules name, and the voice assistant that setUp always adds.
        Device.setUp(app, *Device.ruleApps.toTypedArray())
        println("App created from the manifest: ${app.javaClass.name} (${app.packageName})")
        println("declaration status: ${SharedPrefsUtils.getDeclarationStatus(app)}")
        // The cast throws if the dialog context is of any other type.
        val dialog = app.getDialogContext() as androidx.appcompat.view.ContextThemeWrapper
        println("themed dialog context: theme=${app.resources.getResourceEntryName(dialog.themeResId)}")
        // Printed before the agreement, to show whether the engine started on the first create.
        println("text-intent engine started: ${SceneManager.instanceLazy.value.context != null}")
        // zalviro.cloud names a folder served by the config server; it must hold
        // ointent_disabled_list.json, which is read below.
        val configServer = System.getProperty("zalviro.cloud")?.takeIf { it.isNotEmpty() }?.let { ConfigServer(File(it)) }
        configServer?.let { server ->
            Device.connectToInternet(app)
            val url = "http://127.0.0.1:${server.start()}"
            // Set before onCreate runs again, so the app can read the config server's address on
            // that start.
            Settings.Global.putString(app.contentResolver, "com.oplus.zalviro.cloud_config_url", url)
            println("-- configuration server: $url, serving ${File(System.getProperty("zalviro.cloud"), "ointent_disabled_list.json").readText().replace(Regex("\\s+"), "")} --")
        }
        println("-- the user agrees to the statement; App starts again --")
        SharedPrefsUtils.saveDeclarationStatus(app, 1)
        Device.grantAllFilesAccess(app)
        // onCreate is called a second time on the same App, then the engine is awaited for up to
        // five seconds.
        app.onCreate()
        Device.waitFor { SceneManager.instanceLazy.value.context != null }
        println("text-intent engine started: ${SceneManager.instanceLazy.value.context != null}")
        configServer?.let {
            // Waits up to five seconds for the disabled types from the cloud configuration to
            // load.
            Device.waitFor { SceneManager.instanceLazy.value.loadOnlineDisabledTypes().orEmpty().isNotEmpty() }
            println("types disabled by the cloud configuration: ${SceneManager.instanceLazy.value.loadOnlineDisabledTypes().orEmpty().toList()}")
        }
    }

    /** The text of a drag, recognised as ZalviRoService does for a single text item. */
    private fun recogniseText(app: App, text: String) {
        // The other app whose provider resolves share tokens.
        Robolectric.buildContentProvider(EntranceProvider::class.java)
            .create(ProviderInfo().apply { authority = EntranceProvider.AUTHORITY })
        println("-- dragged text: \"$text\" --")
        // Cleared first so types found for an earlier text are not reported again.
        OIntentUtils.textTypeMap.clear()
        OIntentUtils.getTextIntents(app, text)
        println("textTypeMap: ${OIntentUtils.textTypeMap}")
        // The token is printed only when recognition filled the bundle.
        if (!OIntentUtils.tokenBundle.isEmpty) {
            println("token: ${OIntentUtils.tokenBundle.keySet().associateWith { OIntentUtils.tokenBundle.getString(it) }}")
        }
        println("labels: ${DragTypeUtils.collectRecommendedTypes()}")
    }

    /** The panel's services for a drag of [text], from the synced rules; returns how to list them again. */
    private fun listServices(app: App, text: String): () -> List<String> {
        // With -Drules=none, url stays null and Device points the setting at a closed local port.
        val server = if (System.getProperty("zalviro.rules") == "none") null else RulesServer(java.io.File("stubs/rulesserver/rules.json"))
        val url = server?.let { "http://127.0.0.1:${it.start()}" }
        println("-- rules server: ${url ?: "none"} --")
        // The code stays −1 when the sync's callback never ran.
        println("sync requested: code ${Device.syncRules(app, url, "start")}")
        println("rules in the database: ${com.oplus.zalviro.permanent.repository.database.AppDataBase.getInstance().ruleDao.getAllRules().map { it.label }}")
        val clip = ClipData.newPlainText("drag", text)
        // Each call reloads the services, so later calls show values that earlier drops changed.
        val services = {
            RecommendServiceModel.loadServiceDataBySort("单个", DragTypeUtils.getFileTypes(clip))
            RecommendServiceModel.getServiceList().map { "${it.label} (${it.pkgName}, launched ${it.launchCount})" }
        }
        println("services: ${services()}")
        // Later calls of the returned lambda run with the server already stopped.
        server?.stop()
        return services
    }

    /** A dragged image, given as a content URI, recognised as ZalviRoService.handleImageType does. */
    private fun recogniseImage(app: App, file: File): Uri {
        // The authority is made up; the shadow resolver serves the file for exactly this URI.
        val uri = Uri.parse("content://com.example.gallery/images/${file.name}")
        // The supplier opens a new stream on each open, so the URI can be read more than once, as
        // DragSession does to size the shadow.
        Shadows.shadowOf(app.contentResolver).registerInputStreamSupplier(uri) { file.inputStream() }
        println("-- dragged image: $uri (${file.length()} bytes) --")
        // Both lists are cleared so they hold only this image's results.
        AiUtils.codeTypeList.clear()
        AiUtils.imageTypeList.clear()
        // The bitmap is null when the stream cannot be opened or the data does not decode.
        val bitmap = app.contentResolver.openInputStream(uri)?.use { AiUtils.decodeCompressedBitmap(it) }
        if (bitmap == null) {
            println("not an image: nothing to detect")
        } else {
            println("decoded ${bitmap.width}x${bitmap.height}")
            // Detection runs to completion on this thread before the lists are printed.
            kotlinx.coroutines.runBlocking { AiUtils.detectImage(app, bitmap) }
        }
        println("code kinds: ${AiUtils.codeTypeList}, image types: ${AiUtils.imageTypeList}")
        println("labels: ${DragTypeUtils.collectRecommendedTypes()}")
        return uri
    }

}

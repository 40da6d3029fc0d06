package a8

import android.content.Context
import app.detect.IntentSource
import app.detect.SceneManager
import com.oplus.ointent.api.base.IntentOptions
import com.oplus.ointent.api.config.OIntent
import com.oplus.ointent.api.utils.IntentLog
import settings.SceneConfig

/** The text-intent engine's entry: the scene of a source runs its detectors over one text. */
object IntentManager {
    private const val TAG = "IntentManager"

    /** Starts the engine: debug logging, the test token server, the online configuration. */
    @JvmStatic
    fun init(context: Context, debug: Boolean, isTest: Boolean, accessInternet: Boolean, config: SceneConfig?) {
        IntentLog.init(context, debug)
        SceneManager.instanceLazy.value.init2(context, config, accessInternet, isTest)
    }

    /** The intents found in [text], with the types that the online configuration disables left out. */
    @JvmStatic
    fun getIntents(context: Context, source: IntentSource, text: String, options: IntentOptions): List<OIntent>? {
        val manager = SceneManager.instanceLazy.value
        val scene = manager.getDetector(source, context)
        val request = scene.createRequest(text, options)
        manager.loadOnlineDisabledTypes()?.let { request.first.options.addDisabled(it) }
        scene.detect(request.first, request.second)
        IntentLog.d(TAG, "getIntents $source: ${request.second.getIntentList()?.size ?: 0}")
        return request.second.getIntentList()
    }
}

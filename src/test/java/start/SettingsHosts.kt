package start

import android.content.Intent
import android.os.Handler
import android.os.Looper
import android.os.Message
import android.os.Messenger
import com.oplus.zalviro.application.App
import com.oplus.zalviro.service.RecoverySettingsService
import com.oplus.zalviro.utils.SharedPrefsUtils
import org.robolectric.Robolectric
import org.robolectric.Shadows

/** Plays the system hosts that call the app's settings services. */
class SettingsHosts(private val app: App) {

    /** The settings reset: binds RecoverySettingsService, sends "start" (1) and returns the reply's code. */
    fun reset(): Int? {
        val intent = Intent(app, RecoverySettingsService::class.java)
        val service = Robolectric.buildService(RecoverySettingsService::class.java, intent).create().get()
        var reply: Int? = null
        val replyTo = Messenger(Handler(Looper.getMainLooper()) { reply = it.what; true })
        Messenger(service.onBind(intent)).send(Message.obtain(null, 1).apply { this.replyTo = replyTo })
        val end = System.currentTimeMillis() + 5000
        while (reply == null && System.currentTimeMillis() < end) {
            Shadows.shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(20)
        }
        return reply
    }

    fun settings() = "switch ${SharedPrefsUtils.getSwitchState(app)}, sort ${SharedPrefsUtils.getSortTypeIndex(app)}, " +
        "services ${SharedPrefsUtils.loadServiceList(app).map { it.label }}"

    fun run() {
        println("-- the system's settings reset binds RecoverySettingsService --")
        SharedPrefsUtils.setSwitchState(app, 0)
        SharedPrefsUtils.saveSortTypeIndex(app, 2)
        println("settings before: ${settings()}")
        println("reply: ${reset()}")
        println("settings after: ${settings()}")
    }
}

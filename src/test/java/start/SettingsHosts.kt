/*
 * Drives the app's settings services the way the system hosts would: a settings reset through a
 * Messenger bound to RecoverySettingsService, and a backup and a restore through the two backup
 * plugins, called step by step over a folder. run() chains them. It sets known values, resets them
 * and prints the settings before and after, then backs up, changes the settings, restores from the
 * same folder and prints each state. It ends with a restore from an empty folder. Every read and
 * write goes through SharedPrefsUtils, so the printed strings show what each service changed.
 */
package start

import android.content.Intent
import android.os.Bundle
import com.oplus.backup.sdk.common.host.BREngineConfig
import com.oplus.backup.sdk.component.BRPluginHandler
import com.oplus.zalviro.backuprestore.ZalviRoSettingsBackupPlugin
import com.oplus.zalviro.backuprestore.ZalviRoSettingsRestorePlugin
import com.oplus.zalviro.data.ServiceInfo
import java.io.File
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
        // The reply handler runs on the main looper and keeps only the reply's what code.
        val replyTo = Messenger(Handler(Looper.getMainLooper()) { reply = it.what; true })
        // The service's binder is wrapped as a Messenger; its answer comes back through replyTo.
        Messenger(service.onBind(intent)).send(Message.obtain(null, 1).apply { this.replyTo = replyTo })
        // Robolectric's main looper runs queued messages only when idled, so each check idles it
        // first. If no reply comes within waitFor's five seconds, the method returns null.
        Device.waitFor {
            Shadows.shadowOf(Looper.getMainLooper()).idle()
            reply != null
        }
        return reply
    }

    /** The backup host: runs the backup plugin's steps into [root] and returns its result bundle. */
    fun backup(root: File): Bundle {
        val plugin = ZalviRoSettingsBackupPlugin()
        // The engine config gets the same folder for both of its paths. The steps run in the
        // host's order and each gets an empty bundle; the result bundle comes from onDestroy.
        plugin.onCreate(app, progress, BREngineConfig(root.path, root.path))
        plugin.onPrepare(Bundle())
        plugin.onPreview(Bundle())
        plugin.onBackup(Bundle())
        return plugin.onDestroy(Bundle())
    }

    /** The restore host: runs the restore plugin's steps from [root] and returns its result bundle. */
    fun restore(root: File): Bundle {
        val plugin = ZalviRoSettingsRestorePlugin()
        plugin.onCreate(app, progress, BREngineConfig(root.path, root.path))
        plugin.onPrepare(Bundle())
        plugin.onPreview(Bundle())
        plugin.onRestore(Bundle())
        return plugin.onDestroy(Bundle())
    }

    private val progress = object : BRPluginHandler {
        // Each progress report is printed with its keys sorted.
        override fun updateProgress(progress: Bundle) = println("progress: ${describe(progress)}")
    }

    /**
     * Sorting the keys keeps the printed map's order stable whatever order the Bundle holds them
     * in.
     */
    fun describe(bundle: Bundle) = bundle.keySet().sorted().associateWith { bundle.get(it) }

    fun settings() = "switch ${SharedPrefsUtils.getSwitchState(app)}, sort ${SharedPrefsUtils.getSortTypeIndex(app)}, " +
        "services ${SharedPrefsUtils.loadServiceList(app).map { it.label }}"

    fun run() {
        println("-- the system's settings reset binds RecoverySettingsService --")
        SharedPrefsUtils.setSwitchState(app, 0)
        SharedPrefsUtils.saveSortTypeIndex(app, 2)
        println("settings before: ${settings()}")
        println("reply: ${reset()}")
        println("settings after: ${settings()}")

        println("-- the backup host backs the settings up, the user changes them, the host restores them --")
        // Any earlier run's backup is deleted first, so the restore below can only read this run's
        // backup.
        val root = File("target/backup").apply { deleteRecursively(); mkdirs() }
        SharedPrefsUtils.setSwitchState(app, 1)
        SharedPrefsUtils.saveServiceList(app, listOf(ServiceInfo(serviceId = 103, pkgName = "com.android.mms", label = "发送短信"),
            ServiceInfo(serviceId = 101, pkgName = "com.android.dialer", label = "拨打电话")))
        println("settings: ${settings()}")
        // File.length gives 0 when the backup file was not written.
        println("backup: ${describe(backup(root))}; file ${File(root, "ZalviRo/zalviro.json").length()} bytes")
        // The settings are changed after the backup, so the restore visibly brings the backed-up
        // values back.
        SharedPrefsUtils.setSwitchState(app, 0)
        SharedPrefsUtils.saveServiceList(app, emptyList())
        println("changed: ${settings()}")
        println("restore: ${describe(restore(root))}")
        println("restored: ${settings()}")
        // Shows the restore plugin's result when the folder holds no backup at all.
        println("restore from a folder with no backup: ${describe(restore(File("target/backup-none").apply { mkdirs() }))}")
    }
}

package start

import android.app.AppOpsManager
import android.app.Application
import android.os.Process
import android.content.pm.ApplicationInfo
import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.drawable.GradientDrawable
import android.content.pm.PackageInfo
import android.net.ConnectivityManager
import android.net.NetworkCapabilities
import android.provider.Settings
import android.view.View
import app.zalviro.DataFusionManager
import org.robolectric.Shadows
import org.robolectric.shadows.ShadowNetworkCapabilities
import java.io.File
import java.io.FileOutputStream

/** What the device around the app is like, as Android would have set it up (start and tests). */
object Device {
    /** The apps that the rules server's rules name, and the gallery that the built-in rules name. */
    val ruleApps = listOf("com.android.dialer", "com.android.contacts", "com.android.mms", "com.android.browser", "com.android.email", "com.coloros.gallery3d")

    /** The app reads its rules-server setting once per process, so every test serves on one port. */
    val rulesPort = java.net.ServerSocket(0).use { it.localPort }

    fun setUp(app: Application, vararg apps: String) {
        // The device's own voice assistant comes with the system.
        val packages = apps.toList() + "com.heytap.speechassist"
        // The device's own id, which Android sets on first boot.
        Settings.Secure.putString(app.contentResolver, Settings.Secure.ANDROID_ID, "5f2b8c1d9e3a7b60")
        packages.forEach { pkg -> Shadows.shadowOf(app.packageManager).installPackage(PackageInfo().apply {
            packageName = pkg
            applicationInfo = ApplicationInfo().apply { packageName = pkg }
        }) }
        // Each app's launcher icon: a square in a colour of its own.
        packages.forEach { pkg ->
            val icon = GradientDrawable().apply {
                setColor(Color.HSVToColor(floatArrayOf((pkg.hashCode() and 0xff) * 360f / 256, 0.6f, 0.8f)))
                setSize(48, 48)
            }
            Shadows.shadowOf(app.packageManager).setApplicationIcon(pkg, icon)
        }
        Shadows.shadowOf(app.packageManager).setPackagesForUid(Process.myUid(), app.packageName)
    }

    /** The user has granted the app access to all files (the consent flow's second step). */
    fun grantAllFilesAccess(app: Application, granted: Boolean = true) {
        val appOps = app.getSystemService(AppOpsManager::class.java)!!
        Shadows.shadowOf(appOps).setMode(AppOpsManager.OPSTR_MANAGE_EXTERNAL_STORAGE, Process.myUid(), app.packageName,
            if (granted) AppOpsManager.MODE_ALLOWED else AppOpsManager.MODE_ERRORED)
    }

    /** The device is online: its active network has validated internet access. */
    fun connectToInternet(app: Application) {
        val cm = app.getSystemService(ConnectivityManager::class.java)!!
        val caps = ShadowNetworkCapabilities.newInstance()
        Shadows.shadowOf(caps).addCapability(NetworkCapabilities.NET_CAPABILITY_INTERNET)
        Shadows.shadowOf(caps).addCapability(NetworkCapabilities.NET_CAPABILITY_VALIDATED)
        Shadows.shadowOf(caps).addTransportType(NetworkCapabilities.TRANSPORT_WIFI)
        Shadows.shadowOf(cm).setNetworkCapabilities(cm.activeNetwork, caps)
    }

    /** Points the app's setting at the rules server (a closed local port when there is none). */
    fun useRulesServer(app: Application, url: String?) {
        Settings.System.putString(app.contentResolver, "com.oplus.zalviro.scene_rules_url", url ?: "http://127.0.0.1:9")
    }

    /** Online, with the setting at [url], asks the app for its rules and waits for them; returns the sync's code. */
    fun syncRules(app: Application, url: String?, scene: String): Int {
        connectToInternet(app)
        useRulesServer(app, url)
        var code = -1
        DataFusionManager.updateOnlineInfoIfNeeded(scene) { code = it }
        waitFor { DataFusionManager.getRuleList().isNotEmpty() }
        return code
    }

    /** Draws [view] (laid out on the whole screen's width if it never was) to target/screenshots/[name].png. */
    fun screenshot(view: View, name: String): File {
        val metrics = view.resources.displayMetrics
        if (view.width == 0) {
            view.measure(View.MeasureSpec.makeMeasureSpec(metrics.widthPixels, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(metrics.heightPixels, View.MeasureSpec.AT_MOST))
            view.layout(0, 0, view.measuredWidth, view.measuredHeight)
        }
        val bitmap = Bitmap.createBitmap(view.width, view.height, Bitmap.Config.ARGB_8888)
        view.draw(Canvas(bitmap))
        val file = File("target/screenshots/$name.png").apply { parentFile?.mkdirs() }
        FileOutputStream(file).use { bitmap.compress(Bitmap.CompressFormat.PNG, 100, it) }
        return file
    }

    fun waitFor(condition: () -> Boolean) {
        val end = System.currentTimeMillis() + 5000
        while (!condition() && System.currentTimeMillis() < end) Thread.sleep(20)
    }
}

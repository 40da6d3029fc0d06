/*
 * Provides a single shared helper that answers app questions through the platform package,
 * launcher and access-control services: whether a package is installed, enabled, hidden or cloned,
 * and which icon bitmap to show for a package or activity. Icons are cached in two concurrent
 * maps, and the hidden-app lists in two lazily filled fields. All of this is shared state that
 * clearCache empties and recycles. hasClonedApp must run for a package before getClonedAppIcon can
 * return anything but the default icon, because only hasClonedApp fills the clone icon cache. A
 * car-link check runs on a one-thread executor so that its caller waits at most 500 ms.
 */
package app.util2

import android.content.ComponentName
import android.content.ContentProviderClient
import android.content.Context
import android.content.Intent
import android.content.pm.ApplicationInfo
import android.content.pm.LauncherApps
import android.content.pm.PackageManager
import android.content.res.Resources
import android.graphics.Bitmap
import android.net.Uri
import android.os.RemoteException
import androidx.core.graphics.drawable.toBitmap
import app.ids2.DrawableIds
import r5.UserHandleUtils
import com.oplus.app.OPlusAccessControlManager
import com.oplus.zalviro.application.App
import com.oplus.zalviro.data.ServiceInfo
import java.util.concurrent.Callable
import java.util.concurrent.ConcurrentHashMap
import java.util.concurrent.ExecutorService
import java.util.concurrent.Executors
import java.util.concurrent.TimeUnit
import java.util.concurrent.TimeoutException

object AppInfoUtils {
    private const val TAG = "AppInfoUtils"

    /**
     * Null means "not loaded yet". getHiddenAppsMap fills it on first use, and clearCache sets it
     * back to null so the next call queries the access-control manager again.
     */
    private var hiddenAppsCache: Map<String, Int>? = null
    private var cloneHiddenAppsCache: Map<String, Int>? = null
    /**
     * With one thread, car-link checks run one at a time, so a slow provider call delays any check
     * queued behind it.
     */
    private val executor: ExecutorService = Executors.newFixedThreadPool(1)

    // 便签和相册应用包名列表
    private val noteGalleryPackages = setOf(
        "com.coloros.note", "com.oneplus.note",
        "com.coloros.gallery3d", "com.oneplus.gallery"
    )

    // 以下成员变量均采用懒加载初始化
    private val shareIconMap by lazy {
        // Keys are either a bare package name or "package_activity", the same form getActivityIcon
        // builds, so a lookup here decides whether a bundled drawable replaces the system icon.
        mapOf(
            "com.coloros.smartsidebar" to DrawableIds.icon_transfer,
            "com.android.intentresolver" to DrawableIds.icon_share,
            "com.tencent.mm_com.tencent.mm.ui.tools.ShareToTimeLineUI" to DrawableIds.icon_wechat_moment
        )
    }

    /** The clone user's handle (user 999). */
    @JvmStatic
    val userHandle by lazy {
        UserHandleUtils.getUserHandle(999)
    }

    /**
     * Because lazy caches its first result, a null here (no App instance yet, or an unexpected
     * service type) stays null for the life of the process.
     */
    private val launcherApps: LauncherApps? by lazy {
        App.getInstance()?.getSystemService(Context.LAUNCHER_APPS_SERVICE) as? LauncherApps
    }

    /**
     * ConcurrentHashMap rejects null values, so when computeIfAbsent gets null from a loader
     * nothing is stored and the load is tried again on the next call.
     */
    private val iconCache: ConcurrentHashMap<String, Bitmap?> by lazy {
        ConcurrentHashMap<String, Bitmap?>(200, 0.75f)
    }
    /**
     * Filled only by hasClonedApp, which stores the default icon for packages that have no clone,
     * and read by getClonedAppIcon.
     */
    private val cloneIconCache: ConcurrentHashMap<String, Bitmap?> by lazy {
        ConcurrentHashMap<String, Bitmap?>(200, 0.75f)
    }

    /**
     * One shared instance, so hasClonedApp and clearCache can recognise it among cached entries.
     * It stays null for good if the system drawable cannot be loaded.
     */
    private val defaultIcon: Bitmap? by lazy {
        try {
            PortalLog.debug(TAG, "init defaultIcon")
            Resources.getSystem().getDrawable(android.R.drawable.sym_def_app_icon, null)
                ?.let(UxIconUtils::getUxIconBitmap)
        } catch (ignore: Throwable) {
            null
        }
    }

    /**
     * Returns "" for a null or empty name, a missing package, a null versionName or any thrown
     * error.
     */
    fun getAppVersionName(packageName: String?): String {
        return if (packageName.isNullOrEmpty()) "" else try {
            val packageInfo =
                App.getInstance()?.packageManager?.getPackageInfo(packageName, PackageManager.GET_ACTIVITIES)
            packageInfo?.versionName ?: ""
        } catch (ignore: Throwable) {
            ""
        }
    }

    /**
     * 使用 Future 与超时机制，确保方法在 500ms 内返回
     */
    fun hasCarLinkVehicle() : Boolean {
        val context = App.getInstance()
        if (context == null) {
            PortalLog.warn(TAG, "hasCarLinkVehicle(): App.sContext is null")
            return false
        }

        // The provider call runs on the executor so that the caller can stop waiting after 500 ms
        // instead of blocking on a slow provider.
        val future = executor.submit(Callable {
            return@Callable try {
                PortalLog.debug(TAG, "hasCarLinkVehicle(): calling hasCar method")
                val uri = Uri.parse("content://com.heytap.opluscarlink.carcontrol.portal.PortalProvider")
                // An unstable client means a provider that dies surfaces as a RemoteException here
                // rather than taking this process down. A null client (provider not present) leads
                // to a null bundle and the result false.
                val client: ContentProviderClient? = context.contentResolver.acquireUnstableContentProviderClient(uri)
                try {
                    val bundle = client?.call("hasCar", "", null)
                    val result = bundle?.getBoolean("resultCode", false) ?: false
                    PortalLog.debug(TAG, "hasCarLinkVehicle(): result = $result")
                    result
                } catch (e: RemoteException) {
                    PortalLog.errorWithException(TAG, "hasCarLinkVehicle(): failed to call hasCar method, RemoteException", e)
                    false
                } finally {
                    // Closing in finally releases the provider client whether the call returned,
                    // failed or threw.
                    client?.close()
                }
            } catch (t: Throwable) {
                PortalLog.errorWithException(TAG, "hasCarLinkVehicle(): exception occurred", t)
                false
            }
        })

        return try {
            val result = future.get(500, TimeUnit.MILLISECONDS)
            PortalLog.debug(TAG, "hasCarLinkVehicle(): result = $result")
            result
        } catch (e: TimeoutException) {
            PortalLog.warn(TAG, "hasCarLinkVehicle(): timeout after 500ms, returning false")
            // Interrupts the worker so that the single executor thread is freed for later checks.
            future.cancel(true)
            false
        }
    }

    /**
     * The first answer per package is cached until clearCache. The badged icon of the first
     * launcher activity under the clone user is stored if there is one, and the default icon
     * otherwise. A package counts as cloned exactly when its cached icon is not the default one.
     */
    fun hasClonedApp(packageName: String?): Boolean {
        if (packageName.isNullOrEmpty()) {
            PortalLog.error(TAG, "hasClonedApp packageName is null!")
            return false
        }
        return try {
            val icon = cloneIconCache.computeIfAbsent(packageName) {
                PortalLog.debug(TAG, "hasClonedApp put:${packageName.maskMiddle()}")
                (launcherApps?.getActivityList(
                    packageName, userHandle
                )?.getOrNull(0)?.getBadgedIcon(0)?.toBitmap()) ?: (defaultIcon)
            }
            icon != defaultIcon
        } catch (ignore: Throwable) {
            false
        }
    }

    /**
     * True only when the package is both installed and enabled. isCloned does not affect the
     * result.
     */
    fun isValidApp(tag: String, packageName: String?, isCloned: Boolean = false): Boolean {
        if (packageName.isNullOrEmpty()) {
            PortalLog.warn(tag, "isValidApp packageName is null!")
            return false;
        }
        return isAppInstalled(packageName) && isAppEnabled(packageName)
    }

    /**
     * Returns null for a null or empty list, otherwise a new list that may be empty. A service
     * whose package is missing or disabled is kept only if it appears in the main user's hidden
     * map, and any service whose package is in the hidden map for its own cloned flag is then
     * dropped. Example: a cloned service whose package is uninstalled and not hidden is dropped. A
     * non-cloned service listed as hidden is dropped too. A cloned service that is hidden only for
     * the main user and not for the clone user is kept.
     */
    fun filterInvalidApps(tag: String, services: List<ServiceInfo>?) : List<ServiceInfo>? {
        if (services.isNullOrEmpty()) {
            PortalLog.warn(tag, "filterInvalidApp return, service is empty")
            return null
        }
        PortalLog.debug(tag, "filterInvalidApp services:$services")
        val filterServices = arrayListOf<ServiceInfo>()
        for (service in services) {
            if (!isAppInstalled(service.pkgName) || !isAppEnabled(service.pkgName)) {
                val hiddenApps = getHiddenAppsMap(false)
                if (hiddenApps?.containsKey(service.pkgName) != true) {
                    continue
                }
            }
            if (!containsPackage(service.pkgName, getHiddenAppsMap(service.cloned))) {
                filterServices.add(service)
            }
        }
        return filterServices
    }

    /**
     * 获取包的图标，兼容共享应用类型，并支持 Activity 级别的图标获取
     */
    @JvmStatic
    fun getActivityIcon(packageName: String, activityName: String?): Bitmap? {
        // Falls back to the default icon when there is no application context, and whenever any
        // lookup below throws.
        val context = App.getInstance()
        if (context == null) {
            PortalLog.warn(TAG, "App.sContext is null")
            return defaultIcon
        }
        return try {
            var key = packageName
            // Example: ("pkg", "Act") gives the key "pkg_Act". If "pkg_Act" has no bundled icon
            // and pkg has a clone, the key falls back to "pkg", so the package-level icon is used.
            // Note that hasClonedApp also fills the clone icon cache as a side effect.
            if (!activityName.isNullOrEmpty()) {
                key = "${packageName}_$activityName"
                if (!shareIconMap.containsKey(key) && hasClonedApp(packageName)) {
                    key = packageName
                }
            }
            // clearCache recycles cached bitmaps, so a recycled entry is never returned and the
            // code goes on to load a fresh icon.
            iconCache[key]?.let {
                if (it.isRecycled) {
                    PortalLog.debug(TAG, "getActivityIcon:${key.maskMiddle()} icon recycled!")
                    iconCache.remove(packageName)
                } else {
                    return it
                }
            }
            // Mapped keys get a bundled drawable, passed through the theme icon helper, instead of
            // any icon from the package manager.
            shareIconMap[key]?.let { iconId ->
                return iconCache.computeIfAbsent(key) {
                    PortalLog.debug(TAG, "getActivityIcon:${key.maskMiddle()} initLocalIcon")
                    initLocalIcon(key, iconId)
                }
            }
            // Only an activity-specific key reaches this branch. If the activity cannot be
            // resolved or has no icon, the application icon below is used under the same key.
            if (key != packageName) {
                val intent = Intent().apply {
                    component = ComponentName(packageName, activityName.toString())
                }
                val resolveInfo = context.packageManager.resolveActivity(intent, PackageManager.MATCH_DEFAULT_ONLY)
                val drawable = resolveInfo?.activityInfo?.loadIcon(context.packageManager)
                if (drawable != null) {
                    return iconCache.computeIfAbsent(key) {
                        drawable.toBitmap()
                    }
                }
            }
            // getApplicationIcon throws for an unknown package, which the catch below turns into
            // the default icon.
            val icon = context.packageManager.getApplicationIcon(packageName)
            iconCache.computeIfAbsent(key) {
                icon.toBitmap()
            }
        } catch (e: Throwable) {
            PortalLog.errorWithException(
                TAG, "Failed to get icon for ${packageName.maskMiddle()}/${activityName ?: ""}", e
            )
            defaultIcon
        }
    }

    /**
     * Only reads the cache that hasClonedApp fills, except for one fixed package and activity
     * pair, which gets a bundled drawable with the cloned mark. Every other miss, and a null
     * package, returns the default icon.
     */
    fun getClonedAppIcon(packageName: String?, activityName: String?): Bitmap? {
        if (packageName != null) {
            if (packageName == "com.tencent.mm" && activityName == "com.tencent.mm.ui.tools.ShareToTimeLineUI") {
                PortalLog.debug(TAG, "getClonedAppIcon wechat moment")
                return cloneIconCache.computeIfAbsent("com.tencent.mm_com.tencent.mm.ui.tools.ShareToTimeLineUI") {
                    // 微信朋友圈图标特殊处理
                    return@computeIfAbsent loadResourceBitmap(DrawableIds.icon_wechat_moment)
                }
            }
            cloneIconCache[packageName]?.let { return it }
        }
        return defaultIcon
    }

    /**
     * 获取隐藏的应用信息，包含缓存机制
     */
    fun getHiddenAppsMap(isClone: Boolean): Map<String, Int>? {
        // 根据 isClone 参数返回对应的缓存
        return if (isClone) {
            // Queried for user id 999, the same id used for userHandle and cloned package names.
            // If the manager returns null, the cache stays null and the query repeats on the next
            // call.
            if (cloneHiddenAppsCache == null) {
                cloneHiddenAppsCache = OPlusAccessControlManager.getInstance()
                    .getAccessControlAppsInfo("type_hide", 999)
                PortalLog.debug(TAG, "cloned hide apps:$cloneHiddenAppsCache")
            }
            cloneHiddenAppsCache
        } else {
            if (hiddenAppsCache == null) {
                hiddenAppsCache = OPlusAccessControlManager.getInstance()
                    .getAccessControlAppsInfo("type_hide", OPlusAccessControlManager.USER_CURRENT)
                PortalLog.debug(TAG, "hide apps:$hiddenAppsCache")
            }
            hiddenAppsCache
        }
    }

    // 加载本地资源图标
    private fun initLocalIcon(packageName: String, resourceId: Int): Bitmap? {
        return try {
            PortalLog.debug(TAG, "initLocalIcon:${packageName.maskMiddle()}")
            App.getInstance()?.getDrawable(resourceId)
                ?.let(UxIconUtils::getUxIconBitmap)
        } catch (ignore: Throwable) {
            null
        }
    }

    /**
     * Differs from initLocalIcon only in applying the cloned-mark variant of the theme icon
     * helper.
     */
    private fun loadResourceBitmap(resourceId: Int): Bitmap? {
        return try {
            App.getInstance()?.getDrawable(resourceId)
                ?.let(UxIconUtils::getUxIconWithClonedMark)
        } catch (ignore: Throwable) {
            null
        }
    }

    @JvmStatic
    fun clearCache() {
        // Clearing the hidden-app fields first makes the next getHiddenAppsMap call reload both
        // lists.
        PortalLog.debug(TAG, "clearCache")
        hiddenAppsCache = null
        cloneHiddenAppsCache = null

        // 回收并清理常规图标缓存
        for (entry in iconCache.entries) {
            // Bitmaps already handed out to callers are recycled here as well, so callers must not
            // keep using them after this call.
            val bmp = entry.value
            if (bmp != null && !bmp.isRecycled) {
                bmp.recycle()
            }
        }
        iconCache.clear()

        // 回收并清理克隆图标缓存
        for (entry in cloneIconCache.entries) {
            val bmp = entry.value
            // The shared default icon, cached for packages without a clone, is built only once.
            if (bmp != null && !bmp.isRecycled && bmp !== defaultIcon) {
                bmp.recycle()
            }
        }
        cloneIconCache.clear()

        // Also release the theme-aware icon cache
        UxIconUtils.resetThemeCache()
    }

    // 判断应用是否可用
    fun isAppEnabled(packageName: String?): Boolean {
        if (packageName == null) return false
        val appContext = App.getInstance() ?: return false

        return try {
            val pm = appContext.packageManager
            // MATCH_DISABLED_COMPONENTS lets disabled packages be found here instead of throwing,
            // so the enabled check below can run.
            val appInfo = pm?.getApplicationInfo(packageName, PackageManager.MATCH_DISABLED_COMPONENTS)
            if (appInfo == null) {
                false
            } else if (!appInfo.enabled) {
                val isSystemApp = (appInfo.flags and ApplicationInfo.FLAG_SYSTEM) != 0
                PortalLog.debug(TAG, "isAppAble disable packageName ${packageName.maskMiddle()} systemapp:$isSystemApp")
                !isSystemApp
            } else {
                true
            }
        } catch (e: Throwable) {
            PortalLog.error(TAG, "isAppAble error:${e.message}")
            false
        }
    }

    // 检查应用是否隐藏
    fun containsPackage(pkgName: String?, hiddenApps: Map<String, Int>?): Boolean {
        // Only the presence of the key matters. The Int values in the map are ignored, and a null
        // or empty map means nothing is hidden.
        if (pkgName == null || hiddenApps.isNullOrEmpty()) return false
        return hiddenApps.containsKey(pkgName)
    }

     // 检查应用是否安装
    fun isAppInstalled(packageName: String?): Boolean {
        if (packageName == null) return false
        return try {
            val packageManager = App.getInstance()?.packageManager
            // getApplicationInfo throws for a missing package, so absence is reported through the
            // catch. A missing package manager also gives false.
            packageManager?.getApplicationInfo(packageName, 0) != null
        } catch (t: Throwable) {
            PortalLog.debug(TAG, "isAppInstalledByManager failed for ${packageName.maskMiddle()}")
            false
        }
    }

    /**
     * 拼接分身应用包名，例如 com.example.app_999。
     */
    fun buildClonedPkgName(pkgName: String, userId: Int = 999): String {
        return "${pkgName}_$userId"
    }

    /**
     * 去掉分身应用包名的 "_" 后缀，得到原始应用包名。
     * 分身应用的包名形如 com.example.app_999。
     * @param clonedPkgName 分身应用包名。
     * @return 原始应用包名；没有后缀时原样返回。
     */
    fun stripCloneSuffix(clonedPkgName: String): String {
        // lastIndexOf takes the final underscore, so "com.my_app_999" becomes "com.my_app". This
        // reverses buildClonedPkgName for any user id, since that id always prints as an integer.
        val idx = clonedPkgName.lastIndexOf('_')
        // Only a trailing "_" and user id is the suffix, and idx > 0 leaves a name starting with
        // "_" unchanged. Example: "com.example.app_999" becomes "com.example.app", while
        // "com.my_app" has no suffix and stays as it is.
        return if (idx > 0 && clonedPkgName.substring(idx + 1).toIntOrNull() != null) clonedPkgName.substring(0, idx) else clonedPkgName
    }
}

/** The package name as stored for a cloned app (with the clone suffix), which restore strips again. */
fun String.resolvePkgName(): String = AppInfoUtils.buildClonedPkgName(this)

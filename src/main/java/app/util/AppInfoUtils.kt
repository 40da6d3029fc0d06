/*
 * Turns packages or single activities into app icon bitmaps and answers whether a package is
 * installed or enabled. getAppIcon and loadThemedIcon share one per-package bitmap cache, so
 * loadThemedIcon can pre-fill it and spare a later getAppIcon call the PackageManager lookup.
 * getAppIcon answers the intent resolver package with a lazily built share icon, and failures fall
 * back to a system default icon that is rebuilt on demand. clearIconCache recycles every cached
 * bitmap and the default icon, then empties the map.
 */
package app.util

import android.content.ComponentName
import android.content.Intent
import android.content.pm.PackageManager
import android.content.pm.ResolveInfo
import android.content.res.Resources
import android.graphics.Bitmap
import android.graphics.drawable.Drawable
import androidx.core.graphics.drawable.toBitmap
import app.resource.DrawableIds
import com.oplus.zalviro.application.App
import java.util.concurrent.ConcurrentHashMap

/**
 * 应用信息工具类
 * 提供应用图标获取、状态检查、缓存管理等功能
 */
object AppInfoUtils {

    private val excludedPackages = setOf(
        "com.coloros.note",
        "com.oneplus.note",
        "com.coloros.gallery3d"
    )

    /**
     * Keyed by package name only, so the activity-level icons that getAppIcon returns are never
     * stored here.
     */
    private val iconCache: ConcurrentHashMap<String, Bitmap> by lazy {
        ConcurrentHashMap(200, 0.75f)
    }

    @Volatile
    private var defaultIconBitmap: Bitmap? = null

    private val defaultIcon: Bitmap?
        get() {
            // Reuses the stored default only while it is unrecycled, so after clearIconCache
            // recycles it the next read rebuilds it from the system sym_def_app_icon; a failed
            // build stores null and is retried on the next read.
            defaultIconBitmap?.takeIf { !it.isRecycled }?.let { return it }
            return runCatching {
                Resources.getSystem()
                    .getDrawable(android.R.drawable.sym_def_app_icon, null)?.let { drawable: Drawable ->
                    drawable.createCircularBitmap()
                }
            }.getOrNull().also { defaultIconBitmap = it }
        }

    /**
     * Computed once: if the context is null or loading throws, the lazy value stays null for the
     * life of the process.
     */
    private val shareIcon: Bitmap? by lazy {
        runCatching {
            val context = App.getContext()
            context?.getDrawable(DrawableIds.app_icon_share)?.let { drawable: Drawable ->
                drawable.toBitmap()
            }
        }.getOrNull()
    }

    /**
     * 清除图标缓存，并回收缓存中的图标和默认图标
     */
    @JvmStatic
    fun clearIconCache() {
        iconCache.values.forEach { bitmap ->
            if (!bitmap.isRecycled) {
                bitmap.recycle()
            }
        }
        val icon = defaultIcon
        if (icon != null && !icon.isRecycled) {
            defaultIcon?.recycle()
        }
        iconCache.clear()
    }

    /**
     * 获取应用图标
     */
    @JvmStatic
    fun getAppIcon(packageName: String, activity: String?): Bitmap? {
        val context = App.getContext() ?: run {
            Logger.i("AppInfoUtils", "App.sContext is null")
            return defaultIcon
        }

        return runCatching {
            // This return and the one below leave getAppIcon directly because runCatching is
            // inline, so these results skip both the cache and the getOrElse fallback.
            if ("com.android.intentresolver" == packageName) {
                return shareIcon
            }

            // The activity-specific icon is tried first and is not cached; if the activity does
            // not resolve with MATCH_DEFAULT_ONLY or has no icon, control falls through to the
            // package icon.
            if (!activity.isNullOrEmpty()) {
                val intent = Intent().apply { component = ComponentName(packageName, activity) }
                val resolveInfo: ResolveInfo? = context.packageManager
                    .resolveActivity(intent, PackageManager.MATCH_DEFAULT_ONLY)

                resolveInfo?.activityInfo?.loadIcon(context.packageManager)?.let { drawable ->
                    return drawable.createCircularBitmap(packageName)
                }
            }

            // Package-level icons are built on the first miss and stored, so later calls for the
            // same package return the same Bitmap instance.
            iconCache[packageName] ?: run {
                val bitmap = context.packageManager.getApplicationIcon(packageName)
                    .createCircularBitmap(packageName)
                iconCache[packageName] = bitmap
                bitmap
            }
        }.getOrElse { exception: Throwable ->
            Logger.e("AppInfoUtils", "Failed to get icon for $packageName/${activity ?: ""}", exception)
            defaultIcon
        }
    }

    /**
     * 加载主题图标
     */
    @JvmStatic
    fun loadThemedIcon(pkgName: String?, activity: String?) {
        // Null, empty, intent-resolver and already-cached packages are skipped, so this method
        // never replaces an existing cache entry.
        if (pkgName == null || pkgName.isEmpty() || "com.android.intentresolver" == pkgName || iconCache.containsKey(pkgName)) {
            return
        }
        runCatching {
            val context = App.getContext()
            val packageManager: PackageManager? = context?.packageManager
            val drawable = when {
                !activity.isNullOrEmpty() -> {
                    // If the activity icon lookup throws, the application icon is used instead; a
                    // null context or PackageManager gives a null drawable, and then nothing is
                    // cached.
                    runCatching { packageManager?.getActivityIcon(ComponentName(pkgName, activity)) }
                        .getOrElse { packageManager?.getApplicationIcon(pkgName) }
                }

                else -> {
                    packageManager?.getApplicationIcon(pkgName)
                }
            }
            Logger.verbose("AppInfoUtils", "getThemedAppIcon:$drawable")
            drawable?.let {
                iconCache[pkgName] = it.createCircularBitmap(pkgName)
            }
        }.onFailure {
            Logger.i("AppInfoUtils", "Failed to load icon for $pkgName $defaultIcon")
            // On failure the package is cached with the default icon, so later package-level
            // lookups in getAppIcon return it without asking PackageManager again.
            defaultIcon?.let { iconCache[pkgName] = it }
        }
    }

    /**
     * 检查应用是否启用
     */
    @JvmStatic
    @Suppress("DEPRECATION")
    fun isAppEnabled(packageName: String?): Boolean {
        var enabled = false
        if (packageName != null) {
            try {
                // A null context gives false, and a package that is not installed throws
                // NameNotFoundException, which is logged and leaves enabled false.
                enabled = App.getContext()?.packageManager?.getApplicationInfo(packageName, 0)?.enabled ?: false
            } catch (e: PackageManager.NameNotFoundException) {
                Logger.verbose("AppInfoUtils", "exception: $e")
            }
        }
        return enabled
    }

    /**
     * 检查应用是否已安装
     */
    @JvmStatic
    @Suppress("DEPRECATION")
    fun isAppInstalled(packageName: String?): Boolean {
        if (packageName == null) return false
        return runCatching {
            // True only when a context exists and getApplicationInfo returns; a missing package
            // throws, and the exception is logged and turned into false.
            App.getContext()?.packageManager?.getApplicationInfo(packageName, 0) != null
        }.getOrElse {
            Logger.e("AppInfoUtils", "isAppInstalledByManager failed for $packageName", it)
            false
        }
    }
}

/*
 * Resolves the current wallpaper into a Drawable and keeps it in one volatile field until
 * releaseCache clears it. getWallpaper is the entry point. For a live wallpaper it tries the
 * bitmap API in getWallpaperFromOsdk, then the service's thumbnail_uri metadata, then the theme
 * individuation provider, and finally WallpaperManager's own drawable. With no WallpaperInfo it
 * goes straight to the bitmap API or the system drawable. Bitmaps from the colorful-engine package
 * or from a thumbnail provider are saved as PNGs, on a background thread, to a hidden folder under
 * public Downloads. Those files are the fallback when the bitmap API returns null or a provider
 * refuses access.
 */
package app.anim

import android.app.OplusWallpaperManager
import android.app.WallpaperInfo
import android.app.WallpaperManager
import android.content.Context
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.graphics.Point
import android.graphics.drawable.BitmapDrawable
import android.graphics.drawable.Drawable
import android.net.Uri
import android.os.Bundle
import android.os.Environment
import android.provider.Settings
import androidx.core.net.toUri
import com.oplus.zalviro.application.App
import app.util2.PortalLog
import app.util2.ThreadUtil
import r5.UserHandleUtils
import java.io.File
import java.io.FileOutputStream
import java.io.IOException
import org.json.JSONObject

/**
 * 壁纸工具类
 * 获取壁纸的drawable,专注于图片壁纸的解析和缓存
 * 支持从ColorFullEngine、IndividuationProvider、本地缓存等多种来源获取壁纸
 * 提供OSDK壁纸获取、Provider壁纸解析、本地缓存管理等功能
 */
object WallpaperColorUtils {
    @Volatile
    private var wallpaperDrawable: Drawable? = null
    
    // 壁纸缓存目录
    private val cacheDir = "${Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOWNLOADS).getAbsolutePath()}${File.separator}.content_portal"

    /**
     * 从Bundle中提取图片Uri
     * 先提取"result"键的值，再从其中提取"image"键的值
     *
     * @param bundle 包含机型特定数据的Bundle
     * @return image对应的字符串，如果解析失败返回null
     */
    private fun extractImageFromBundle(bundle: Bundle?): String? {
        // Null means a null bundle, a missing or empty "result" string, or unparseable JSON; an
        // empty string means the JSON had no "image" field, and the caller treats both alike.
        return parseJsonBundle(bundle)
    }

    /**
     * 获取个性化Uri
     *
     * @param context 上下文
     */
    private fun getIndividuationUri(context: Context): Uri {
        // 根据主题商店版本选择对应的uri
        return if (hasInstalled(context, "com.heytap.themestore")) {
            "content://com.oplus.themestore.feature.individuationprovider".toUri()
        } else {
            "content://com.oplus.themestore.basic.feature.individuationprovider".toUri()
        }
    }

    /**
     * 安全转换字符串url/uri
     */
    private fun parseUri(uri: String?): Uri? {
        // Null or blank input returns null before parsing, so a provider result can be passed
        // straight through; any Throwable from parsing is logged and also mapped to null.
        return try {
            if (uri.isNullOrBlank()) {
                null
            } else {
                uri.toUri()
            }
        } catch (e: Throwable) {
            PortalLog.error("WallpaperColorUtils", "getUri failed:$e")
            null
        }
    }

    /**
     * 获取壁纸的drawable
     *
     * @param onlyLoadDefault 未获取到壁纸时是否使用系统默认壁纸，默认true
     */
    @JvmStatic
    fun getWallpaper(context: Context?, onlyLoadDefault: Boolean = true): Drawable? {
        // Returning here leaves wallpaperDrawable untouched, so a later call with a valid context
        // still resolves and stores a result.
        if (context == null) {
            PortalLog.error("WallpaperColorUtils", "getWallpaper context is null")
            return null
        }

        // 如果已经获取过，直接返回
        if (wallpaperDrawable != null) {
            PortalLog.info("WallpaperColorUtils", "getWallpaper wallpaperDrawable:$wallpaperDrawable")
            return wallpaperDrawable
        }

        val wallpaperManager = WallpaperManager.getInstance(context) ?: return wallpaperDrawable
        
        try {
            PortalLog.debug("WallpaperColorUtils", "getWallpaper start")
            // Non-null only when a live wallpaper service is set; a static image wallpaper goes to
            // the null-wallpaperInfo branch further down.
            val wallpaperInfo = wallpaperManager.wallpaperInfo
            
            if (wallpaperInfo != null) {

                val pkg = wallpaperInfo.packageName
                PortalLog.debug("WallpaperColorUtils", "getWallpaper wallpaperInfo:$wallpaperInfo $pkg")

                // 尝试从ColorFullEngine或LiveWallPaper加载
                if ("com.heytap.colorfulengine" == wallpaperInfo.packageName
                    || "com.android.wallpaper.livepicker" == wallpaperInfo.packageName) {
                    // The bitmap API may return null without throwing; the metaData fallback runs
                    // only when it throws, while a null result falls through to the individuation
                    // provider.
                    try {
                        wallpaperDrawable = getWallpaperFromOsdk(context, wallpaperInfo)
                    } catch (e: Throwable) {
                        PortalLog.warn("WallpaperColorUtils", "getWallpaperFromOsdk failed:${e.message}")
                        val metaData = wallpaperInfo.serviceInfo?.metaData

                        // 尝试从metaData获取壁纸uri
                        if (metaData != null) {
                            wallpaperDrawable = loadWallpaperFromProvider(context, metaData)
                            PortalLog.info("WallpaperColorUtils", "getWallpaper colorfull $wallpaperDrawable")
                        } else {
                            PortalLog.debug("WallpaperColorUtils", "getWallpaper metadata is null")
                        }
                    }
                }
                
                // 尝试从IndividuationProvider加载
                if (wallpaperDrawable == null) {
                    // Reached for any live wallpaper, including packages other than the two
                    // checked above, whenever nothing has been resolved yet.
                    wallpaperDrawable = loadWallpaperFromIndividuationProvider(context)
                    PortalLog.info("WallpaperColorUtils", "getWallpaper individuation $wallpaperDrawable")
                }
                
                // 如果都没有获取到，使用默认壁纸
                if (onlyLoadDefault && wallpaperDrawable == null) {
                    // With onlyLoadDefault false, an unresolved live wallpaper leaves the field
                    // null, so the next call tries every source again.
                    wallpaperDrawable = wallpaperManager.drawable
                    PortalLog.debug("WallpaperColorUtils", "getWallpaper drawable success,use default")
                }
            }
            
            // 没有壁纸信息时，通过OSDK获取
            if (wallpaperInfo == null && wallpaperDrawable == null) {
                // No live wallpaper: the bitmap API is called without wallpaperInfo, so nothing is
                // cached, and a null bitmap falls back to the system drawable whatever
                // onlyLoadDefault says.
                wallpaperDrawable = getWallpaperFromOsdk(context) ?: wallpaperManager.drawable
                PortalLog.debug("WallpaperColorUtils", "getWallpaper drawable success")
            }
        } catch (e: Throwable) {
            // Any Throwable above lands here; a drawable already assigned is kept, and only a
            // still-null field is filled from the system drawable.
            PortalLog.debug("WallpaperColorUtils", "getWallpaper failed: ${e.message}")
            
            // 降级方案：直接获取系统drawable
            try {
                if (wallpaperDrawable == null) {
                    wallpaperDrawable = wallpaperManager.drawable
                    PortalLog.debug("WallpaperColorUtils", "getWallpaper drawable success")
                }
            } catch (e2: Throwable) {
                PortalLog.debug("WallpaperColorUtils", "getWallpaper failed2: ${e2.message}")
            }
        }
        
        return wallpaperDrawable
    }

    /**
     * 通过OSDK获取壁纸
     *
     * @param wallpaperInfo 壁纸信息（可选），用于判断是否为特定类型的壁纸
     * @return 壁纸的Drawable，获取失败返回null
     */
    fun getWallpaperFromOsdk(context: Context, wallpaperInfo: WallpaperInfo? = null) :Drawable? {
        // Pixel size follows the current orientation, e.g. a 1080x2400 portrait screen first
        // requests a 1080x2400 bitmap.
        val displayMetrics = context.resources.displayMetrics
        val screenWidth = displayMetrics.widthPixels
        val screenHeight = displayMetrics.heightPixels
        val userHandler = UserHandleUtils.getCurrentUserId()
        // 获取当前方向的壁纸
        val oplusWallpaperSelect = OplusWallpaperManager()
        val displays = arrayOf(Point(screenWidth, screenHeight))
        // One bitmap for the current user and orientation; null sends control to the cache
        // fallback below.
        val wallpaper = oplusWallpaperSelect.getWallpaperBitmap(context, displays.toList(), 1, userHandler)

        PortalLog.debug("WallpaperColorUtils", "getWallpaperFromOsdk user:$userHandler $screenWidth x $screenHeight -> $wallpaper")
        if (wallpaper != null) {
            PortalLog.debug("WallpaperColorUtils", "getWallpaperFromOsdk success, bitmap size: ${wallpaper.width}x${wallpaper.height}")

            // ColorfulEngine壁纸：同时获取另一方向的壁纸并缓存
            if (wallpaperInfo != null && "com.heytap.colorfulengine" == wallpaperInfo.packageName) {
                // Only for the colorful-engine package: swapping width and height (2400x1080 in
                // the example) fetches the other orientation so both files can be cached.
                val oplusWallpaperSelectH = OplusWallpaperManager()
                val displaysH = arrayOf(Point(screenHeight, screenWidth))
                val wallpaperH = oplusWallpaperSelectH.getWallpaperBitmap(context, displaysH.toList(), 1, userHandler)

                // 竖屏-横屏两张壁纸，竖屏保存为.portal_background，横屏保存为.portal_background_H
                if (screenWidth > screenHeight) {
                    // In landscape the first bitmap is the horizontal one, so the swapped bitmap
                    // becomes the main file; if that swapped request returned null, nothing is
                    // saved.
                    wallpaperH?.let { saveBitmapToCache(it, wallpaper) }
                } else {
                    // In portrait the first bitmap is the main file and the swapped one, possibly
                    // null, is the horizontal file.
                    saveBitmapToCache(wallpaper, wallpaperH)
                }
            }

            // The returned drawable wraps the current-orientation bitmap whether or not the
            // background save later succeeds.
            return BitmapDrawable(context.resources, wallpaper)
        } else {
            PortalLog.warn("WallpaperColorUtils", "getWallpaperFromOsdk bitmap is null")

            // ColorfulEngine壁纸从缓存加载
            if (wallpaperInfo != null && "com.heytap.colorfulengine" == wallpaperInfo.packageName) {
                // Landscape reads the _H file and portrait reads the plain one, matching how the
                // success branch names them.
                return if (screenWidth > screenHeight) {
                    loadWallpaperFromCache(context, true)
                } else {
                    loadWallpaperFromCache(context, false)
                }
            }
            return null
        }
    }

    /**
     * 判断指定包是否已安装（内部方法）
     *
     * @param context     Context
     * @param packageName 包名
     * @return 是否存在该包
     */
    private fun hasInstalled(context: Context, packageName: String): Boolean {
        // A blank name is rejected before PackageManager is asked; any lookup failure, such as a
        // missing package, is logged and reported as not installed.
        if (packageName.trim().isBlank()) {
            return false
        } else {
            try {
                context.packageManager.getApplicationInfo(packageName, 8192)
                return true
            } catch (e: Throwable) {
                PortalLog.warn("WallpaperColorUtils", "hasInstalled. packageName = $packageName, exception = ${e.message}")
                return false
            }
        }
    }

    /**
     * 从缓存加载壁纸（支持横竖屏）
     *
     * @param context 上下文
     * @param isHorizontal 是否为横屏壁纸
     * @return 壁纸drawable，失败返回null
     */
    private fun loadWallpaperFromCache(context: Context, isHorizontal: Boolean = false): Drawable? {
        return try {
            // These names match those written by saveBitmapToCache under cacheDir, the hidden
            // folder in the public Downloads directory.
            val fileName = if (isHorizontal) ".portal_background_H.png" else ".portal_background.png"
            val cacheFile = File(cacheDir, fileName)
            // A missing file returns null from inside the try; an unreadable or undecodable file
            // yields null through parseLocalWallpaper.
            if (!cacheFile.exists()) {
                PortalLog.debug("WallpaperColorUtils", "loadWallpaperFromCache cache file not exists: ${cacheFile.absolutePath}")
                return null
            }

            PortalLog.debug("WallpaperColorUtils", "loadWallpaperFromCache loading from: ${cacheFile.absolutePath}")
            parseLocalWallpaper(context, cacheFile.absolutePath)
        } catch (e: Throwable) {
            PortalLog.error("WallpaperColorUtils", "loadWallpaperFromCache failed: ${e.message}")
            null
        }
    }

    /**
     * 从IndividuationProvider加载壁纸
     */
    private fun loadWallpaperFromIndividuationProvider(context: Context): Drawable? {
        // 构造和商店主题一致的固定URI
        var drawable: Drawable? = null
        val uri = getIndividuationUri(context)
        // If no provider matches the URI, the client is null and both calls are skipped through
        // the safe calls, leaving image null.
        val oplusProvider = context.contentResolver.acquireUnstableContentProviderClient(uri)
        try {
            PortalLog.debug("WallpaperColorUtils", "loadWallpaperFromIndividuationProvider uri:$uri")
            val previewThemeBundle = oplusProvider?.call("queryCurrentThemePreviewImage", "", null)
            PortalLog.debug("WallpaperColorUtils", "loadWallpaperFromIndividuation queryCurrentThemePreviewImage:$previewThemeBundle")
            // A result with no "image" key yields an empty string, not null; that falls back to
            // the second query too.
            var image: String? = extractImageFromBundle(previewThemeBundle)

            // Reads live_wallpaper_image first and aod_image only when that key is absent, because
            // the elvis operator falls back on null but not on an empty string.
            if (image.isNullOrBlank()) {
                // 查询资源预览图
                val previewImages = oplusProvider?.call("queryResPreviewImage", "", null)
                PortalLog.debug("WallpaperColorUtils", "loadWallpaperFromIndividuation queryResPreviewImage:$previewImages")
                image = previewImages?.getString("live_wallpaper_image") ?: previewImages?.getString("aod_image")
            }
            PortalLog.debug("WallpaperColorUtils", "loadWallpaperFromIndividuationProvider image:$image")
            // A null or blank image skips decoding, so drawable stays null.
            val parseUri = parseUri(image)
            if (parseUri != null) {
                try {
                    // saveCache is false, so images from this provider are never written to the
                    // cache files.
                    drawable = parseProviderWallpaper(context, parseUri, false)
                } catch (e: Throwable) {
                    PortalLog.error("WallpaperColorUtils", "loadWallpaperFromIndividuationProvider failed to load image: ${e.message}")
                }
            }

        } catch (e: Throwable) {
            PortalLog.error("WallpaperColorUtils", "loadWallpaperFromIndividuationProvider error: ${e.message}")
        } finally {
            // The finally block releases the unstable client on both success and failure.
            oplusProvider?.close()
        }

        return drawable
    }

    /**
     * 从Provider加载壁纸（ColorfulEngine或Live Wallpaper）
     */
    fun loadWallpaperFromProvider(context: Context, metaData: Bundle): Drawable? {
        return try {
            // thumbnail_uri is the only metaData key read; if it is missing or empty, null is
            // returned and getWallpaper moves on to the individuation provider.
            val thumbnailUriString = metaData.getString("thumbnail_uri")
            PortalLog.debug("WallpaperColorUtils", "loadWallpaperFromProvider thumbnailUriString:$thumbnailUriString")
            
            if (thumbnailUriString.isNullOrEmpty()) {
                return null
            }

            val uri = thumbnailUriString.toUri()
            PortalLog.debug("WallpaperColorUtils", "loadWallpaperFromProvider URI is accessible")

            try {
                // A decoded thumbnail is cached only as the portrait file, because
                // saveBitmapToCache gets no horizontal bitmap.
                parseProviderWallpaper(context, uri, true)
            } catch (securityException: Throwable) {
                PortalLog.warn("WallpaperColorUtils", "loadWallpaperFromProvider failed: $securityException")
                // A SecurityException, raised when the provider refuses access, falls back to the
                // portrait cache file; any other failure retries the same string as a local file
                // path, which decodes only if it names a readable file.
                if (securityException is SecurityException) {
                    // 无权限访问时，尝试使用缓存文件
                    loadWallpaperFromCache(context)
                } else {
                    // 使用本地文件作为降级方案
                    parseLocalWallpaper(context, thumbnailUriString)
                }
            }
        } catch (e: Throwable) {
            PortalLog.error("WallpaperColorUtils", "loadWallpaperFromProvider failed: ${e.message}")
            null
        }
    }

    /**
     * 解析JSON格式的bundle
     *
     * @param bundle 包含机型特定数据的Bundle
     * @return image对应的字符串，没有image时返回空字符串，解析失败返回null
     */
    private fun parseJsonBundle(bundle: Bundle?): String? {
        if (bundle == null) {
            PortalLog.debug("WallpaperColorUtils", "parseJsonBundle: bundle is null")
            return null
        }

        // Expects "result" to hold a JSON object string: {"image":"x"} yields "x" and {} yields
        // "".
        return try {
            val result = bundle.getString("result")
            PortalLog.debug("WallpaperColorUtils", "Result string: $bundle -> $result")

            if (result.isNullOrEmpty()) {
                PortalLog.debug("WallpaperColorUtils", "parseJsonBundle: result is null or empty")
                return null
            }

            // The JSONObject constructor throws on malformed text, and the catch below turns that
            // into null.
            val jsonObject = JSONObject(result)
            val image = jsonObject.optString("image", "")
            PortalLog.debug("WallpaperColorUtils", "Parsed image: $image")
            image
        } catch (e: Throwable) {
            PortalLog.error("WallpaperColorUtils", "parseJsonBundle error: $e")
            null
        }
    }

    /**
     * 解析本地文件壁纸
     */
    private fun parseLocalWallpaper(context: Context, path: String): Drawable? {
        return try {
            // decodeFile returns null rather than throwing for a missing or undecodable file.
            val bitmap = BitmapFactory.decodeFile(path)
            if (bitmap != null) {
                BitmapDrawable(context.resources, bitmap).apply {
                    PortalLog.debug("WallpaperColorUtils", "parseLocalWallpaper success: $this")
                }
            } else {
                PortalLog.debug("WallpaperColorUtils", "parseLocalWallpaper failed to decode bitmap")
                null
            }
        } catch (e: Throwable) {
            PortalLog.error("WallpaperColorUtils", "parseLocalWallpaper failed: $e")
            null
        }
    }

    /**
     * 从Uri解析壁纸
     *
     * @param saveCache 解析成功后是否保存到缓存
     */
    @Throws(IOException::class)
    private fun parseProviderWallpaper(context: Context, uri: Uri, saveCache: Boolean): Drawable?{
        // Nothing is caught here, so failures from openInputStream, such as SecurityException or
        // FileNotFoundException, reach the caller, which picks the fallback; a null stream or an
        // undecodable image returns null.
        var drawable: Drawable? = null
        context.contentResolver.openInputStream(uri)?.use { input ->
            val bitmap = BitmapFactory.decodeStream(input)
            if (bitmap != null) {
                drawable = BitmapDrawable(context.resources, bitmap).apply {
                    PortalLog.debug("WallpaperColorUtils", "parseProviderWallpaper success:$this")
                }
                if (saveCache) {
                    // The save is only queued on a background thread, so the drawable is returned
                    // before the file exists.
                    saveBitmapToCache(bitmap)
                }
            }
        }
        return drawable
    }

    /**
     * 保存Bitmap到缓存（支持横竖屏）
     * 异步保存
     *
     * @param mainBitmap 主壁纸（竖屏）
     * @param horizontalBitmap 横屏壁纸（可选）
     */
    private fun saveBitmapToCache(mainBitmap: Bitmap, horizontalBitmap: Bitmap? = null) {
        ThreadUtil.runInBackground {
            try {
                val dir = File(cacheDir)
                // If the directory can't be created, the FileOutputStream below throws and the
                // catch logs it.
                if (!dir.exists()) {
                    dir.mkdirs()
                    PortalLog.debug("WallpaperColorUtils", "saveBitmapToCache created directory: $cacheDir")
                }

                // 保存竖屏壁纸
                val mainFile = File(dir, ".portal_background.png")
                // Deleting first means a write that throws leaves no old portrait file behind.
                if (mainFile.exists()) {
                    mainFile.delete()
                }
                // PNG is lossless, so the quality value does not change the output.
                FileOutputStream(mainFile).use { fos ->
                    mainBitmap.compress(Bitmap.CompressFormat.PNG, 100, fos)
                    fos.flush()
                }

                // 保存横屏壁纸（如果有）
                if (horizontalBitmap != null) {
                    // The horizontal file is touched only when a second bitmap was given;
                    // otherwise an earlier _H file stays on disk.
                    val horizontalFile = File(dir, ".portal_background_H.png")
                    if (horizontalFile.exists()) {
                        horizontalFile.delete()
                    }
                    FileOutputStream(horizontalFile).use { fos ->
                        horizontalBitmap.compress(Bitmap.CompressFormat.PNG, 100, fos)
                        fos.flush()
                    }
                }

                PortalLog.debug("WallpaperColorUtils", "saveBitmapToCache success")
            } catch (e: Throwable) {
                PortalLog.error("WallpaperColorUtils", "saveBitmapToCache failed: ${e.message}")
            }
        }
    }
    
    /**
     * 释放缓存的壁纸
     */
    fun releaseCache() {
        // Clears only the in-memory drawable; the PNG files under cacheDir stay, so the next
        // getWallpaper queries every source again but can still fall back to them.
        wallpaperDrawable = null
        PortalLog.debug("WallpaperColorUtils", "release wallpaper cache")
    }

    /**
     * 获取当前桌面主题规格
     */
    @JvmStatic
    fun getLauncherTextAppearance(): String? {
        val context = App.getCurrentContext()

        // Returns the string stored under this secure-settings key, or null when the setting is
        // unset.
        return Settings.Secure.getString(context?.contentResolver, "launcher_text_appearance")
    }
}

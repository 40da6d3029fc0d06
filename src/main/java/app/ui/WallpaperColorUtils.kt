/*
 * Resolves a Drawable of the current wallpaper by trying several sources in order of priority and
 * keeps the first non-null result in a volatile field until releaseWallpaperCache clears it. The
 * sources are a live wallpaper service's metadata, then a content provider queried with call(),
 * then the wallpaper info's thumbnail, then WallpaperManager's drawable. Content Uris are decoded
 * through the ContentResolver. Only images reached through the metadata path are also written as a
 * PNG into a hidden folder under public Downloads, on a background thread. That file is read back
 * when opening the metadata Uri is later refused with a SecurityException. A separate helper reads
 * a launcher text appearance value from secure settings.
 */
package app.ui

import android.app.WallpaperManager
import android.content.ContentProviderClient
import android.content.Context
import android.content.pm.PackageManager
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.graphics.drawable.BitmapDrawable
import android.graphics.drawable.Drawable
import android.net.Uri
import android.os.Bundle
import android.os.Environment
import android.provider.Settings
import app.util.Logger
import app.util.ThreadUtil
import com.oplus.zalviro.application.App
import org.json.JSONObject
import java.io.File
import java.io.IOException

object WallpaperColorUtils {

    /**
     * Resolved once when the object is first used; both saveBitmapToCache and
     * loadWallpaperFromCache build the same fixed file name inside this folder.
     */
    val cacheDirPath: String =
        "${Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOWNLOADS).absolutePath}${File.separator}.content_portal"

    /**
     * Volatile so a value set on one thread is visible to others; once it is non-null,
     * getWallpaper returns it without touching any provider.
     */
    @Volatile
    private var cachedWallpaper: Drawable? = null

    // ----------------------------------------------------------------
    // 辅助方法
    // ----------------------------------------------------------------

    /** 从 Bundle 中提取 "image" 字段 */
    fun getImageFromBundle(bundle: Bundle?): String? = parseJsonBundle(bundle)

    /** 根据已安装的主题商店选择 individuation provider 的 Uri */
    private fun getIndividuationUri(context: Context): Uri {
        // Chooses between two provider authorities depending on whether a particular package is
        // installed.
        return if (hasInstalled(context, "com.heytap.themestore")) {
            Uri.parse("content://com.oplus.themestore.feature.individuationprovider")
        } else {
            Uri.parse("content://com.oplus.themestore.basic.feature.individuationprovider")
        }
    }

    /** 安全解析 Uri 字符串，空白或非法输入返回 null */
    private fun getUri(uriString: String?): Uri? {
        // Returns null for null, empty or whitespace-only input before parsing, and also if
        // Uri.parse throws.
        if (uriString.isNullOrBlank()) return null
        return runCatching { Uri.parse(uriString) }
            .onFailure { e -> Logger.error("WallpaperColorUtils", "getUri failed:$e") }
            .getOrNull()
    }

    /** 检查包是否已安装 */
    private fun hasInstalled(context: Context, pkgName: String): Boolean {
        // A name that is blank after trimming returns false without a query; any throwable from
        // getApplicationInfo, including a not-found error, also yields false.
        val name = pkgName.trim()
        if (name.isBlank()) return false
        return try {
            context.packageManager.getApplicationInfo(pkgName, PackageManager.GET_UNINSTALLED_PACKAGES)
            true
        } catch (throwable: Throwable) {
            Logger.warn("WallpaperColorUtils", "hasInstalled. packageName = $pkgName, exception = ${throwable.message}")
            false
        }
    }

    // ----------------------------------------------------------------
    // 获取壁纸（结果会被缓存）
    // ----------------------------------------------------------------
    fun getWallpaper(context: Context?): Drawable? {
        if (context == null) {
            Logger.error("WallpaperColorUtils", "getWallpaper context is null")
            return null
        }
        // A cached drawable short-circuits the whole lookup, so a wallpaper change is not seen
        // until releaseWallpaperCache is called.
        cachedWallpaper?.let {
            Logger.info("WallpaperColorUtils", "getWallpaper wallpaperDrawable:$cachedWallpaper")
            return cachedWallpaper
        }

        val wm = WallpaperManager.getInstance(context)
        if (wm == null) return null

        try {
            Logger.debug("WallpaperColorUtils", "getWallpaper start")
            val info = wm.wallpaperInfo
            // wallpaperInfo is non-null only for a live wallpaper, so for a static wallpaper the
            // three prioritized sources are skipped and the drawable fallback below is used
            // directly.
            if (info != null) {
                Logger.debug("WallpaperColorUtils", "getWallpaper wallpaperInfo:$info")

                // 第 1 优先级：动态壁纸 service 的 metadata
                val metadata = info.serviceInfo?.metaData
                // The metadata path is the only one that passes saveToCache = true, so only its
                // image refreshes the file on disk.
                if (metadata != null) {
                    cachedWallpaper = loadWallpaperFromProvider(context, metadata)
                    Logger.info("WallpaperColorUtils", "getWallpaper colorfull $cachedWallpaper")
                } else {
                    Logger.debug("WallpaperColorUtils", "getWallpaper metadata is null")
                }

                // 第 2 优先级：individuation provider
                if (cachedWallpaper == null) {
                    cachedWallpaper = loadWallpaperFromIndividuationProvider(context)
                    Logger.info("WallpaperColorUtils", "getWallpaper individuation $cachedWallpaper")
                }

                // 第 3 优先级：缩略图
                if (cachedWallpaper == null) {
                    cachedWallpaper = info.loadThumbnail(context.packageManager)
                    Logger.info("WallpaperColorUtils", "getWallpaper loadThumbnail $cachedWallpaper")
                }
            }

            // 兜底：系统 drawable
            if (cachedWallpaper == null) {
                // Reached both for a static wallpaper and when every live wallpaper source
                // returned null.
                cachedWallpaper = wm.drawable
                Logger.debug("WallpaperColorUtils", "getWallpaper drawable success")
            }

        } catch (throwable: Throwable) {
            Logger.debug("WallpaperColorUtils", "getWallpaper failed: ${throwable.message}")
            // If an earlier step threw, this retries the system drawable, but only when nothing
            // has been cached yet; a second failure is logged and null is returned.
            try {
                if (cachedWallpaper == null) {
                    cachedWallpaper = wm.drawable
                    Logger.debug("WallpaperColorUtils", "getWallpaper drawable success")
                }
            } catch (inner: Throwable) {
                Logger.debug("WallpaperColorUtils", "getWallpaper failed2: ${inner.message}")
            }
        }

        return cachedWallpaper
    }

    // ----------------------------------------------------------------
    // 从动态壁纸 metadata 中的 thumbnail_uri 加载
    // ----------------------------------------------------------------
    fun loadWallpaperFromProvider(context: Context, metaData: Bundle): Drawable? {
        return try {
            // Reads thumbnail_uri from the service metadata; a missing or empty value returns null
            // without any I/O.
            val uriString = metaData.getString("thumbnail_uri")
            Logger.debug("WallpaperColorUtils", "loadWallpaperFromProvider thumbnailUriString:$uriString")

            if (!uriString.isNullOrEmpty()) {
                val uri = Uri.parse(uriString)
                Logger.debug("WallpaperColorUtils", "loadWallpaperFromProvider URI is accessible")
                runCatching { parseProviderWallpaper(context, uri, true) }
                    .getOrElse { throwable ->
                        Logger.warn("WallpaperColorUtils", "loadWallpaperFromProvider failed: $throwable")
                        // A SecurityException means the Uri cannot be opened, so the copy saved by
                        // an earlier successful load is used; any other failure treats the same
                        // string as a local file path for BitmapFactory.decodeFile.
                        when (throwable) {
                            is SecurityException -> loadWallpaperFromCache(context)
                            else -> parseLocalWallpaper(context, uriString)
                        }
                    }
            } else null
        } catch (throwable: Throwable) {
            Logger.error("WallpaperColorUtils", "loadWallpaperFromProvider failed: ${throwable.message}")
            null
        }
    }

    // ----------------------------------------------------------------
    // 从缓存目录加载
    // ----------------------------------------------------------------
    private fun loadWallpaperFromCache(context: Context): Drawable? {
        return try {
            // A missing file returns null at once instead of letting decodeFile fail.
            val cacheFile = File(cacheDirPath, ".portal_background.png")
            if (!cacheFile.exists()) {
                Logger.debug("WallpaperColorUtils", "loadWallpaperFromCache cache file not exists: ${cacheFile.absolutePath}")
                return null
            }
            Logger.debug("WallpaperColorUtils", "loadWallpaperFromCache loading from: ${cacheFile.absolutePath}")
            parseLocalWallpaper(context, cacheFile.absolutePath)
        } catch (throwable: Throwable) {
            Logger.error("WallpaperColorUtils", "loadWallpaperFromCache failed: ${throwable.message}")
            null
        }
    }

    // ----------------------------------------------------------------
    // 从 individuation provider 获取壁纸预览图
    // ----------------------------------------------------------------
    private fun loadWallpaperFromIndividuationProvider(context: Context): Drawable? {
        val authorityUri = getIndividuationUri(context)
        // The client can be null when no provider matches the authority; every call below then
        // uses safe calls and ends with a null result.
        val client = context.contentResolver.acquireUnstableContentProviderClient(authorityUri)
        return try {
            Logger.debug("WallpaperColorUtils", "loadWallpaperFromIndividuationProvider uri:$authorityUri")

            // Expects a Bundle whose result string holds JSON; the image field is pulled out by
            // parseJsonBundle.
            val mainPreviewBundle = client?.call("queryCurrentThemePreviewImage", "", null)
            Logger.debug("WallpaperColorUtils", "loadWallpaperFromIndividuation queryCurrentThemePreviewImage:$mainPreviewBundle")

            // The fallback runs on null. An empty or blank "image" from parseJsonBundle also
            // falls back to queryResPreviewImage.
            val imageUri = getImageFromBundle(mainPreviewBundle)?.takeIf { it.isNotBlank() } ?: queryResPreviewImage(client)

            Logger.debug("WallpaperColorUtils", "loadWallpaperFromIndividuationProvider image:$imageUri")
            val uri = getUri(imageUri)

            // A null or blank image string from both queries ends here with no drawable, so
            // getWallpaper moves on to the thumbnail.
            if (uri == null) {
                null
            } else {
                try {
                    parseProviderWallpaper(context, uri, false)
                } catch (throwable: Throwable) {
                    Logger.error("WallpaperColorUtils", "loadWallpaperFromIndividuationProvider failed to load image: ${throwable.message}")
                    null
                }
            }
        } catch (throwable: Throwable) {
            Logger.error("WallpaperColorUtils", "loadWallpaperFromIndividuationProvider error: ${throwable.message}")
            null
        } finally {
            // Closed in finally so the provider client is released whether loading succeeded,
            // returned null or threw.
            client?.close()
        }
    }

    private fun queryResPreviewImage(client: ContentProviderClient?): String? {
        val bundle = client?.call("queryResPreviewImage", "", null)
        Logger.debug("WallpaperColorUtils", "loadWallpaperFromIndividuation queryResPreviewImage:$bundle")
        // Prefers live_wallpaper_image and uses aod_image only when the first key is absent or
        // null.
        return bundle?.getString("live_wallpaper_image") ?: bundle?.getString("aod_image")
    }

    // ----------------------------------------------------------------
    // 工具：解析 Bundle 中 "result" 字段的 JSON
    // ----------------------------------------------------------------
    private fun parseJsonBundle(bundle: Bundle?): String? {
        if (bundle == null) {
            Logger.debug("WallpaperColorUtils", "parseJsonBundle: bundle is null")
            return null
        }
        return try {
            // For example a result of {"image":""} gives an empty string, and a result that is not
            // valid JSON throws JSONException, which the catch turns into null.
            val result = bundle.getString("result")
            Logger.debug("WallpaperColorUtils", "Result string: $bundle -> $result")
            if (result.isNullOrEmpty()) {
                Logger.debug("WallpaperColorUtils", "parseJsonBundle: result is null or empty")
                null
            } else {
                // optString returns the empty default when image is missing, which is why the
                // caller filters out blank values.
                JSONObject(result).optString("image", "").also {
                    Logger.debug("WallpaperColorUtils", "Parsed image: $it")
                }
            }
        } catch (throwable: Throwable) {
            Logger.error("WallpaperColorUtils", "parseJsonBundle error: $throwable")
            null
        }
    }

    // ----------------------------------------------------------------
    // 工具：本地文件解析
    // ----------------------------------------------------------------
    private fun parseLocalWallpaper(context: Context, path: String): Drawable? {
        return try {
            // decodeFile returns null instead of throwing when the file is missing or cannot be
            // decoded, which leads to the null branch.
            val bitmap = BitmapFactory.decodeFile(path)
            if (bitmap != null) {
                BitmapDrawable(context.resources, bitmap).also {
                    Logger.debug("WallpaperColorUtils", "parseLocalWallpaper success: $it")
                }
            } else {
                Logger.debug("WallpaperColorUtils", "parseLocalWallpaper failed to decode bitmap")
                null
            }
        } catch (throwable: Throwable) {
            Logger.error("WallpaperColorUtils", "parseLocalWallpaper failed: $throwable")
            null
        }
    }

    // ----------------------------------------------------------------
    // 工具：content Uri 解析
    // ----------------------------------------------------------------
    @Throws(IOException::class)
    private fun parseProviderWallpaper(context: Context, imageUri: Uri, saveToCache: Boolean): Drawable? {
        // openInputStream returning null makes the whole result null; use closes the stream even
        // when the return inside the block leaves early because decoding failed.
        return context.contentResolver.openInputStream(imageUri)?.use { input ->
            val bitmap: Bitmap = BitmapFactory.decodeStream(input) ?: return null
            val drawable = BitmapDrawable(context.resources, bitmap)
            Logger.debug("WallpaperColorUtils", "parseProviderWallpaper success:$drawable")
            // The same bitmap is both wrapped in the drawable and compressed on a background
            // thread, so it must not be recycled while that write may still be running.
            if (saveToCache) saveBitmapToCache(bitmap)
            drawable
        }
    }

    // ----------------------------------------------------------------
    // 释放缓存 / 保存缓存
    // ----------------------------------------------------------------
    fun releaseWallpaperCache() {
        // Only drops the in-memory reference; the PNG on disk stays and is still used by the
        // SecurityException fallback.
        cachedWallpaper = null
        Logger.debug("WallpaperColorUtils", "release wallpaper cache")
    }

    private fun saveBitmapToCache(bitmap: Bitmap) {
        // Runs off the calling thread, so the caller returns before the file exists.
        ThreadUtil.runBackground {
            try {
                val dir = File(cacheDirPath)
                if (!dir.exists()) {
                    dir.mkdirs()
                    Logger.debug("WallpaperColorUtils", "saveBitmapToCache created directory: $cacheDirPath")
                }
                val file = File(dir, ".portal_background.png")
                // The old file is deleted first so the new PNG replaces it rather than writing
                // over existing bytes.
                if (file.exists()) file.delete()
                file.outputStream().use { out ->
                    bitmap.compress(Bitmap.CompressFormat.PNG, 100, out)
                    out.flush()
                }
                Logger.debug("WallpaperColorUtils", "saveBitmapToCache success: ${file.absolutePath}")
            } catch (throwable: Throwable) {
                Logger.error("WallpaperColorUtils", "saveBitmapToCache failed: ${throwable.message}")
            }
        }
    }

    // ----------------------------------------------------------------
    // 系统设置读取
    // ----------------------------------------------------------------
    fun getLauncherTextAppearance(): String? {
        val context = App.getAppContext()
        // Returns null when the secure setting has never been written.
        return Settings.Secure.getString(context?.contentResolver, "launcher_text_appearance")
    }
}

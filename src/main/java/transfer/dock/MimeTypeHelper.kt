/*
 * Maps file paths, extensions and MIME strings to integer type codes, and maps those codes back to
 * coarse MIME strings. getFileType drives the main path: getFileExtension extracts the suffix, and
 * getTypeByExtension looks it up in extensionTypes. If that fails, it gets a MIME string from
 * mimeTypes or the platform MimeTypeMap and classifies it with getTypeByMimeType. When the result
 * is still 1, the media scanner's file-type check decides. Throughout, 1 is the unknown value, and
 * 4, 8 and 16 stand for image, audio and video, as getMimeTypeByType maps them.
 */
package transfer.dock

import android.text.TextUtils
import android.webkit.MimeTypeMap
import app.util2.DragTypeUtils
import app.util2.PortalLog
import com.oplus.media.MediaFile
import java.util.Locale
import java.util.regex.Pattern

object MimeTypeHelper {

    private const val TAG = "MimeTypeHelper"

    /**
     * Holds the codes that extensionTypes assigns to txt, doc, docx, xls, xlsx, ppt, pptx and pdf,
     * plus the whole 0x70000000 to 0x70000013 range for key through vdw; the 0x71 codes for js,
     * exe and dmg are not in it.
     */
    val dockTypes: HashSet<Int> = hashSetOf(
        1 shl 9, 1 shl 15, 1 shl 20, 1 shl 21, 1 shl 22, 1 shl 23, 1 shl 24, 1 shl 25,
        0x70000000, 0x70000001,
        0x70000002,
        0x70000003,
        0x70000004,
        0x70000005,
        0x70000006,
        0x70000007,
        0x70000008,
        0x70000009,
        0x7000000A,
        0x7000000B,
        0x7000000C,
        0x7000000D,
        0x7000000E,
        0x7000000F,
        0x70000010,
        0x70000011,
        0x70000012,
        0x70000013
    )

    /**
     * Extension-to-MIME overrides, consulted before MimeTypeMap; keys are lowercase and matched
     * exactly as passed in, so an uppercase extension skips this table and goes straight to the
     * platform lookup.
     */
    private val mimeTypes = mutableMapOf<String, String>().apply {
        put("rar", "application/x-rar-compressed")
        put("zip", "application/zip")
        put("ozip", "application/zip")
        put("jar", "application/java-archive")
        put("7z", "application/x-7z-compressed")
        put("ogg", "audio/ogg")
        put("ape", "audio/ape")
        put("lrc", "text/txt")
        put("ebk2", "text/plain")
        put("ebk3", "text/plain")
        put("dm", "application/x-android-drm-fl")
        put("dcf", "application/x-android-drm-fl")
        put("rm", "*/*")
    }

    /**
     * Lowercase extension to type code; some codes combine bits, e.g. jar is the zip bit 1 shl 29
     * plus 1 shl 28, but callers here return and compare the whole value rather than testing
     * single bits.
     */
    private val extensionTypes = mutableMapOf<String, Int>().apply {
        put("doc", 1 shl 15)
        put("html", 1 shl 8)
        put("htm", 1 shl 8)
        put("epub", 1 shl 19)
        put("lrc", 1 shl 10)
        put("dat", 1 shl 18)
        put("csv", 1 shl 11)
        put("vcf", 1 shl 12)
        put("ics", 1 shl 13)
        put("vcs", 1 shl 14)
        put("apk", 1 shl 6)
        put("theme", 1 shl 5)
        put("db", 1 shl 17)
        put("docx", 1 shl 20)
        put("xls", 1 shl 21)
        put("xlsx", 1 shl 22)
        put("ppt", 1 shl 23)
        put("pptx", 1 shl 24)
        put("pdf", 1 shl 25)
        put("txt", 1 shl 9)
        put("wav", 1 shl 3)
        put("amr", 1 shl 3)
        put("vmsg", 0x7)
        put("torrent", Int.MIN_VALUE)
        put("chm", 0x6)
        put("p12", 0x60)
        put("cer", 0x70)
        put("ebk2", 0x5)
        put("ebk3", 0x5)
        put("ico", 0x4)
        put("rar", 1 shl 30)
        put("zip", 1 shl 29)
        put("ozip", 1 shl 29)
        put("jar", (1 shl 29) or (1 shl 28))
        put("7z", (1 shl 30) or (1 shl 28))
        put("fl", (1 shl 30) or (1 shl 29))
        put("dm", (1 shl 30) or (1 shl 29))
        put("dcf", (1 shl 30) or (1 shl 29))

        /**拓展名*/
        put("key", 0x70000000)
        put("pages", 0x70000001)
        put("numbers", 0x70000002)
        put("md", 0x70000003)
        put("dwg", 0x70000004)
        put("dwt", 0x70000005)
        put("dxf", 0x70000006)
        put("xmind", 0x70000007)
        put("psd", 0x70000008)
        put("ai", 0x70000009)
        put("vsdx", 0x7000000A)
        put("vsdm", 0x7000000B)
        put("vstx", 0x7000000C)
        put("vstm", 0x7000000D)
        put("vssx", 0x7000000E)
        put("vssm", 0x7000000F)
        put("vsd", 0x70000010)
        put("vss", 0x70000011)
        put("vst", 0x70000012)
        put("vdw", 0x70000013)

        put("js", 0x71000000)
        put("exe", 0x71000001)
        put("dmg", 0x71000002)
    }

    // apk版本正则，eg:***.apk.1
    private val apkVersionPattern: Pattern = Pattern.compile(
        ".+(\\.apk)(\\.[0-9]+[0-9]*)\$",
        Pattern.CASE_INSENSITIVE
    )

    /**
     * Returns null for null and "apk" for versioned names such as base.apk.3; returns "" when the
     * last path segment has no dot, and otherwise the text after the last dot with its case kept,
     * e.g. dir/a.tar.Gz gives Gz.
     */
    fun getFileExtension(filePath: String?): String? {
        if (filePath == null) {
            return null
        }
        if (isApkPath(filePath)) {
            return "apk"
        }
        val extensionPosition = getExtensionDotIndex(filePath)
        return if (extensionPosition == -1) "" else filePath.substring(extensionPosition + 1)
    }

    /**
     * Falls back to 1 for an empty path or when MediaFile has no entry; otherwise audio is tested
     * before image and video, giving 8, 4 or 16.
     */
    fun getMediaTypeByPath(path: String?): Int {
        if (TextUtils.isEmpty(path)) {
            return 1
        }
        val fileType = MediaFile.getFileType(path)
        return if (fileType == null) {
            1
        } else if (MediaFile.isAudioFileType(fileType.fileType)) {
            8
        } else if (MediaFile.isImageFileType(fileType.fileType)) {
            4
        } else if (MediaFile.isVideoFileType(fileType.fileType)) {
            16
        } else {
            1
        }
    }

    fun getMimeTypeByType(fileType: Int?): String {
        return when (fileType) {
            4 -> "image/*"
            16 -> "video/*"
            8 -> "audio/*"
            else -> "*/*"
        }
    }

    fun getMimeTypeByDockFiles(): String {
        val srcFileTypes: MutableList<Int> = DragTypeUtils.fileTypeCache
        val fileTypes: Set<Int> = srcFileTypes.toSet()
        PortalLog.debug(
            TAG,
            "getMimeTypeByDockFiles fileTypes: $srcFileTypes -> $fileTypes"
        )
        return when (fileTypes.size) {
            1 -> {
                val fileType: Int = fileTypes.first()
                getMimeTypeByType(fileType)
            }

            else -> "*/*"
        }
    }

    fun getMimeTypeByExtension(filePath: String?): String? {
        if (TextUtils.isEmpty(filePath)) {
            return "*/*"
        } else if (this.mimeTypes.containsKey(filePath)) {
            return this.mimeTypes[filePath]
        } else {
            var type: String? = MimeTypeMap.getSingleton()
                .getMimeTypeFromExtension(filePath?.lowercase(Locale.US))
            if (TextUtils.isEmpty(type)) {
                type = "*/*"
            }
            return type
        }
    }

    /**
     * Order matters: the photoshop and CAD suffix checks run before the image/ prefix, so
     * image/vnd.adobe.photoshop yields 0x70000008 rather than 4.
     */
    fun getTypeByMimeType(mimeType: String): Int {
        val extenType = when {
            mimeType.contains("photoshop") -> 0x70000008
            mimeType.endsWith(".dwg") || mimeType.endsWith(".dwt") || mimeType.endsWith(
                ".dxf"
            ) -> 0x70000004

            mimeType.startsWith("image/") -> 4
            mimeType.startsWith("video/") -> 16
            mimeType.startsWith("audio/") -> 8
            mimeType.startsWith("text/") -> 1 shl 9
            else -> 1
        }
        return extenType
    }

    fun getTypeByExtension(ext: String?): Int? {
        if (TextUtils.isEmpty(ext)) {
            return 1
        } else {
            val lowerCase = ext?.lowercase(Locale.US)
            if (this.extensionTypes.containsKey(lowerCase)) {
                return this.extensionTypes[lowerCase]
            } else {
                val mimeType = getMimeTypeByExtension(lowerCase)
                PortalLog.debug(TAG, "getTypeFromExtension mimeType == $mimeType")
                if (mimeType != null) {
                    return getTypeByMimeType(mimeType)
                } else {
                    return 1
                }
            }
        }
    }

    fun getFileType(filePath: String?): Int {
        if (filePath == null) {
            return 1
        }

        val extension = getFileExtension(filePath)
        val type = getTypeByExtension(extension)

        // 1 means the extension was not recognized, so the media scanner gets a chance, e.g. a
        // file whose extension has no platform MIME still resolves to 4 if MediaFile reports an
        // image type.
        if (type != 1 && type != null) {
            return type
        }

        // 扩展名无法识别时，按媒体文件类型判断
        val mediaType = getMediaTypeByPath(filePath)
        return mediaType
    }

    fun getExtensionDotIndex(fileName: String?): Int {
        fileName ?: return -1
        val extensionPosition = fileName.lastIndexOf('.')
        // A dot before the last separator belongs to a directory: for dir.v/file the dot is at 3
        // and the separator at 5, so -1 is returned.
        if (getLastSeparatorIndex(fileName) > extensionPosition) {
            return -1
        }
        return extensionPosition
    }

    fun getLastSeparatorIndex(filePath: String?): Int {
        if (filePath == null) {
            return -1
        }
        val lastUnixPos = filePath.lastIndexOf('/')
        val lastWindowsPos = filePath.lastIndexOf('\\')
        val i = Math.max(lastUnixPos, lastWindowsPos)
        return i
    }

    /**
     * 返回的true是文件路径是否为apk路径
     * 正则判断符合直接返回true
     */
    fun isApkPath(filePath: String): Boolean {
        // matches() needs the whole path to fit, case-insensitively, so base.APK.12 is caught
        // while plain base.apk is not and goes through the normal extension split instead.
        val matcher = apkVersionPattern.matcher(filePath)
        return matcher.matches()
    }
}

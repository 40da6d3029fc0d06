/*
 * Works out an integer type code for shared or dragged content, using the same values as
 * MimeTypeHelper (1 unknown, 4 image, 8 audio, 16 video). getFileTypeByUriWithDescription tries
 * three sources in order: a content resolver query through getFileInfoByUri, then the suffix
 * parsed from the URI text by getExtensionTypeByUri, and finally the caller's description read as
 * a MIME string. canReceiveClip separately decides whether a ClipData may be accepted, based on
 * its first item and its description extras. Both the query and the package-name check depend on
 * App.context.
 */
package transfer.dock

import android.content.ClipData
import android.net.Uri
import android.provider.MediaStore
import android.provider.OpenableColumns
import app.util2.PortalLog
import com.oplus.zalviro.application.App

object TransferDockUtil {

    private const val TAG = "TransferDockUtil"

    /**
     * 剔除字符串的../
     */
    fun stripParentDirectory(inputStr: String): String {
        // Repeats until nothing changes, because removing one ../ can join characters into a new
        // one: ....// becomes ../ after the first pass and empty after the second.
        val regex = Regex("\\.\\./")
        var result = inputStr
        var previous: String
        do {
            previous = result
            result = result.replace(regex, "")
        } while (result != previous)
        return result
    }

    /**
     * 根据uri的后缀获取文件的实际类型
     */
    fun getExtensionTypeByUri(uri: Uri): Int {
        try {
            val str = Uri.decode(uri.toString())
            val lastDot = str.lastIndexOf('.')
            val lastSlash = maxOf(str.lastIndexOf('/'), str.lastIndexOf('%'))
            if (lastDot <= lastSlash || lastDot >= str.length - 1) {
                return 1
            }

            var ext = str.substring(lastDot + 1)
            // Query and fragment are cut off, so photo.JPG?x=1 yields JPG, which is lowercased to
            // jpg and maps to 4.
            val queryIndex = ext.indexOf('?')
            if (queryIndex != -1) {
                ext = ext.substring(0, queryIndex)
            }

            val frIndex = ext.indexOf('#')
            if (frIndex != -1) {
                ext = ext.substring(0, frIndex)
            }

            val typeIndex = getFileTypeByExtension(ext.lowercase())
            return typeIndex
        } catch (e: Throwable) {
            PortalLog.error(TAG, "getExtension: $e")
        }
        return 1
    }

    /**
     * 根据uri获取文件信息
     */
    fun getFileInfoByUri(uri: Uri): TransferDockFile? {
        try {
            // Returns null when the context or resolver is missing, the query gives no cursor, or
            // the cursor is empty; the return inside use is a non-local return, and use still
            // closes the cursor.
            App.context?.contentResolver?.let { cr ->
                cr.query(
                    uri, null, null, null, null
                )?.use { cursor ->
                    if (cursor.count <= 0) {
                        return null
                    }
                    cursor.moveToFirst()
                    val mimeType = App.context?.contentResolver?.getType(uri) ?: "*/*"
                    var displayName: String? = null
                    if (cursor.columnNames.contains(OpenableColumns.DISPLAY_NAME)) {
                        displayName =
                            cursor.getString(cursor.getColumnIndexOrThrow(OpenableColumns.DISPLAY_NAME))
                        if (!displayName.isNullOrEmpty()) {
                            // Display names come from the providing app, so parent-directory
                            // segments are removed before the name is used.
                            displayName = stripParentDirectory(displayName)
                        }
                    }
                    var absolutePath: String? = null
                    if (cursor.columnNames.contains(MediaStore.MediaColumns.DATA)) {
                        absolutePath =
                            cursor.getString(cursor.getColumnIndexOrThrow(MediaStore.MediaColumns.DATA))
                    }
                    // MIME prefixes decide first, with the CAD suffixes checked before image/;
                    // anything else is classified from the display name, and a null name yields 1.
                    val fileType = if (mimeType.endsWith(".dwg") || mimeType.endsWith(".dwt") || mimeType.endsWith(
                            ".dxf"
                        )
                    ) {
                        0x70000004
                    } else if (mimeType.startsWith("image/")) {
                        4
                    } else if (mimeType.startsWith("video/")) {
                        16
                    } else if (mimeType.startsWith("audio/")) {
                        8
                    } else {
                        MimeTypeHelper.getFileType(displayName)
                    }

                    PortalLog.debug(
                        TAG,
                        "getFileThumbnailByUri $mimeType $displayName $fileType"
                    )
                    // linkImgUrl stays at its default null.
                    return TransferDockFile(
                        fileType,
                        mimeType,
                        displayName,
                        absolutePath
                    )
                }
            }
        } catch (e: Exception) {
            PortalLog.error(TAG, "getFileThumbnailByUri $e")
        }
        return null
    }

    fun getFileTypeByUriWithDescription(uri: Uri?, description: String?): Int {
        PortalLog.debug(TAG, "getFileTypeByUriWithDescription $uri")
        if (uri == null) {
            return 1
        }

        // Any row from the resolver wins, even when its type is 1; the suffix and the description
        // are consulted only when the query yields nothing.
        val transferDockFile = getFileInfoByUri(uri)
        if (transferDockFile != null) {
            val typeByUri = transferDockFile.type
            PortalLog.debug(
                TAG,
                "getFileTypeByUri $typeByUri"
            )
            return typeByUri
        }

        val typeByPath = getExtensionTypeByUri(uri)
        // 1 from the suffix means unknown, so the description is read as a MIME string, e.g.
        // application/zip gives 1 shl 29.
        if (typeByPath == 1) {
            if (description == null) {
                return 1
            }
            val fileTypeByMimeType = getFileTypeByMimeType(description)
            PortalLog.debug(
                TAG,
                "getTypeWithDescription $fileTypeByMimeType"
            )
            return fileTypeByMimeType
        }
        PortalLog.debug(
            TAG,
            "getFileExtensionFromUriEnhanced $typeByPath"
        )
        return typeByPath
    }

    fun getFileTypeByMimeType(mimeType: String?): Int {
        // Uses contains rather than prefix tests, so image/ anywhere in the string counts; the APK
        // MIME type maps to 64, the same code MimeTypeHelper gives apk.
        return if (mimeType.isNullOrEmpty()) {
            1
        } else if (mimeType.contains("image/")) {
            4
        } else if (mimeType.contains("video/")) {
            16
        } else if (mimeType.contains("audio/")) {
            8
        } else if (mimeType.contains("application/vnd.android.package-archive")) {
            64
        } else if (mimeType.contains("7z")) {
            (1 shl 30) or (1 shl 28)
        } else if (mimeType.contains("zip")) {
            1 shl 29
        } else if (mimeType.contains("rar")) {
            1 shl 30
        } else {
            1
        }
    }

    fun getFileTypeByExtension(ext: String?): Int {
        return if (ext.isNullOrEmpty()) {
            // Media lists match whole tokens only, while the archive checks use contains, so ozip
            // maps to 1 shl 29 and apks maps to 64.
            1
        } else if (IMAGE_EXTENSIONS.split(",").contains(ext)) {
            4
        } else if (VIDEO_EXTENSIONS.split(",").contains(ext)) {
            16
        } else if (AUDIO_EXTENSIONS.split(",").contains(ext)) {
            8
        } else if (ext.contains("apk")) {
            64
        } else if (ext.contains("7z")) {
            (1 shl 30) or (1 shl 28)
        } else if (ext.contains("zip")) {
            1 shl 29
        } else if (ext.contains("rar")) {
            1 shl 30
        } else {
            1
        }
    }

    fun canReceiveClip(clipDate: ClipData?): Boolean {
        if (clipDate == null) {
            PortalLog.debug(TAG, "clipDate is null")
            return false
        }
        PortalLog.debug(TAG, "itemCount = " + clipDate.itemCount)
        // A clip counts as valid when its first item carries a URI or, lacking one, non-empty
        // text.
        val isValidClipData = if (clipDate.itemCount > 0) {
            if (clipDate.getItemAt(0).uri == null) {
                !clipDate.getItemAt(0).text.isNullOrEmpty()
            } else {
                true
            }
        } else {
            false
        }
        val source = clipDate.description?.extras?.get("source") as? String
        val forbidReceive = source.isNullOrEmpty()
        return if (clipDate.description?.extras?.getBoolean("disable_sidebar_file_transfer_receive") == true) {
            false
        } else if (clipDate.description?.extras?.getBoolean(
                "is_folder"
            ) == true
        ) {
            false
        } else if (clipDate.getItemAt(0)?.uri?.authority == App.context?.packageName) {
            false
        } else if (clipDate.description?.filterMimeTypes("card/*")
                ?.isNotEmpty() == true
        ) {
            false
        } else {
            isValidClipData || !forbidReceive
        }
    }

    /**
     * These are comma-joined strings; they are split on commas before lookup.
     */
    const val IMAGE_EXTENSIONS = "jpg,jpeg,png,gif,webp,bmp,heic,svg,tiff,avif"

    /**
     * Lookups compare exact lowercase tokens after splitting on commas, so callers must lowercase
     * first, as getExtensionTypeByUri does.
     */
    const val VIDEO_EXTENSIONS = "mp4,mov,avi,mkv,webm,flv,wmv,3gp,mpeg,ts,av1"

    const val AUDIO_EXTENSIONS = "mp3,wav,aac,flac,m4a,ogg,wma,amr,mid,opus,aac-lc"
}

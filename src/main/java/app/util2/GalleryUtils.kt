/*
 * Copies images from content URIs into new MediaStore image rows under the Pictures "Content
 * Portal" folder. saveImagesToGallery inserts one row per source URI, then calls copyFile to
 * stream the source bytes into that row's URI. A failed copy deletes that row and stops the loop.
 * Both methods catch every Throwable and report failure as false instead of throwing.
 */
package app.util2

import android.content.ContentResolver
import android.content.ContentValues
import android.net.Uri
import android.os.Environment
import android.os.FileUtils
import android.provider.MediaStore
import com.oplus.zalviro.application.App
import java.io.File
import java.text.SimpleDateFormat
import java.util.Date

object GalleryUtils {

    /**
     * 使用 FileUtils 复制文件内容
     */
    fun copyFile(fromUri: Uri, toUri: Uri, contentResolver: ContentResolver): Boolean {
        // The early returns inside this try leave the whole function, not just the block, and any
        // exception ends up as false.
        return try {
            val inputStream = contentResolver.openInputStream(fromUri)
            if (inputStream == null) {
                PortalLog.warn("GalleryUtils", "Input stream is null")
                return false
            }

            inputStream.use { input ->
                val outputStream = contentResolver.openOutputStream(toUri)
                // Returning here still closes the input stream, because the return runs inside
                // input.use.
                if (outputStream == null) {
                    PortalLog.warn("GalleryUtils", "Output stream is null")
                    return false
                }

                outputStream.use { output ->
                    val copiedBytes = FileUtils.copy(input, output)
                    PortalLog.debug("GalleryUtils", "fileCopy length: ${copiedBytes}")
                    // True only when at least one byte was copied, so an empty source counts as a
                    // failure.
                    return copiedBytes > 0
                }
            }

        } catch (throwable: Throwable) {
            PortalLog.warn("GalleryUtils", "fileCopy failed: ${throwable.message}")
            false
        }
    }

    /**
     * 将图片保存到系统相册中
     */
    @JvmStatic
    fun saveImagesToGallery(imageUriList: List<Uri>): Boolean {
        return try {
            // The !! throws when App has no instance, and the catch below turns that into false.
            val context = App.getInstance()!!
            val contentResolver = context.contentResolver
            // One second-resolution stamp is shared by every image in the call, so the index
            // suffix keeps the names apart, e.g. pic_<stamp>_0 and pic_<stamp>_1.
            val timeStamp = SimpleDateFormat("yyyyMMddHHmmss").format(Date())
            val baseDisplayName = "pic_" + timeStamp
            val relativePath = Environment.DIRECTORY_PICTURES + File.separator + "Content Portal"

            PortalLog.debug("GalleryUtils", "saveImageToGallery relativePath: $relativePath")

            imageUriList.forEachIndexed { index, imageUri ->
                val now = System.currentTimeMillis()
                val values = ContentValues()
                val displayName = "${baseDisplayName}_$index"

                values.apply {
                    put(MediaStore.Images.ImageColumns.DISPLAY_NAME, displayName)
                    put(MediaStore.Images.ImageColumns.MIME_TYPE, "image/jpeg")
                    put(MediaStore.Images.ImageColumns.DATE_TAKEN, now)
                    put(MediaStore.Images.ImageColumns.DESCRIPTION, "Content Portal")
                    put(MediaStore.Images.ImageColumns.IS_PRIVATE, false)
                    put(MediaStore.Images.ImageColumns.IS_PENDING, 0)
                    put(MediaStore.Images.ImageColumns.RELATIVE_PATH, relativePath)
                    // DATE_TAKEN is stored in milliseconds, while DATE_ADDED and DATE_MODIFIED
                    // take seconds, hence the division by 1000.
                    put(MediaStore.Images.ImageColumns.DATE_ADDED, now / 1000)
                    put(MediaStore.Images.ImageColumns.DATE_MODIFIED, now / 1000)
                }

                val insertUri = contentResolver.insert(
                    MediaStore.Images.Media.EXTERNAL_CONTENT_URI,
                    values
                )

                if (insertUri == null) {
                    PortalLog.warn("GalleryUtils", "saveImageToGallery insertUri is null")
                    // Returning here skips the remaining images, and rows already filled for
                    // earlier indices stay in the gallery.
                    return false
                }

                val result = copyFile(imageUri, insertUri, contentResolver)
                PortalLog.debug("GalleryUtils", "saveImageToGallery result: $result")

                if (!result) {
                    // Removes the row just inserted so no blank entry stays behind; images saved
                    // before it remain.
                    contentResolver.delete(insertUri, null, null)
                    return false
                }
            }

            // Reached only when every image was inserted and copied; an empty list returns true
            // without touching MediaStore.
            true
        } catch (throwable: Throwable) {
            PortalLog.debug("GalleryUtils", "saveImageToGallery onFailure: $throwable")
            false
        }
    }
}

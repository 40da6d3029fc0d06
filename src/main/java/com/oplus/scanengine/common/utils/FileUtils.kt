/*
 * Saves a scanned image as a JPEG in a fixed folder under the shared Pictures directory, records
 * its MD5, and later checks whether the newest image in MediaStore is still that same file with
 * unchanged content. One save path takes a Bitmap and pads it onto a white background with
 * bg2WhiteBitmap; the other takes an NV21 byte entity, widens and rotates it, then encodes it.
 * Both then store the MD5 and ask the media scanner to index the file. The companion fields
 * PIC_NAME, fileMD5 and currentDate are written by a save and read by getMd5, getFilePath and
 * checkFileMD5, so those calls refer to the most recent save. Both save methods and
 * deleteAllTempPic do nothing without READ_MEDIA_IMAGES.
 */
package com.oplus.scanengine.common.utils

import android.Manifest
import android.annotation.SuppressLint
import android.content.Context
import android.content.Intent
import android.content.pm.PackageManager
import android.database.Cursor
import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.ImageFormat
import android.graphics.Paint
import android.graphics.PorterDuff
import android.graphics.PorterDuffXfermode
import android.graphics.Rect
import android.graphics.YuvImage
import android.net.Uri
import android.os.Environment
import android.provider.MediaStore

import com.oplus.scanengine.common.data.ByteArrayEntity

import java.io.File
import java.io.FileInputStream
import java.io.FileOutputStream
import java.io.IOException
import java.math.BigInteger
import java.security.MessageDigest

class FileUtils {
    companion object {
        private const val TAG = "FileUtils"
        /**
         * Read buffer size for getMd5, 8192 bytes.
         */
        private const val SIZE = 8 * 1024
        private const val PIC_FOLDER_NAME = "ScanEngine"
        /**
         * File name inside PIC_FOLDER_NAME; it starts as temp.jpg and each save replaces it with
         * the given name plus .jpg.
         */
        private var PIC_NAME: String = "temp.jpg"
        /**
         * Set at the start of each save; the step logs print the milliseconds elapsed since then.
         */
        private var currentDate = 0L
        /**
         * Hash of the temp file taken right after the last successful save; it stays empty until a
         * save succeeds.
         */
        private var fileMD5: String = ""

        /**
         * 将rgba的背景bitmap转化为白色背景
         */
        fun bg2WhiteBitmap(bitmap: Bitmap): Bitmap {
            val bitmapSize = bitmap.width
            val bitmapHeight = bitmap.height
            val aspectRatio = bitmapHeight * 1.0f / bitmapSize
            // A third of the shorter side becomes the total padding. A near-square 300x330 input
            // (ratio 1.1) gives a 400x400 canvas, while a 300x400 input (ratio 1.33, outside
            // 0.8..1.2) keeps its shape and becomes 400x500.
            val minWide = if (bitmapSize < bitmapHeight) bitmapSize else bitmapHeight
            var newWide = minWide + minWide / 3
            var newHigh = minWide + minWide / 3

            if (aspectRatio < 0.8 || aspectRatio > 1.2) {
                newWide = bitmapSize + minWide / 3
                newHigh = bitmapHeight + minWide / 3
            }
            val newBitmap = Bitmap.createBitmap(newWide, newHigh, Bitmap.Config.ARGB_8888)
            val canvas = Canvas(newBitmap)
            val rectPaint = Paint()
            rectPaint.isAntiAlias = true
            canvas.drawARGB(0, 0, 0, 0)
            rectPaint.color = Color.WHITE
            // The offset is half the padding, 50 px when minWide is 300, which centers the image
            // when the canvas keeps the input's shape.
            canvas.drawBitmap(bitmap, (minWide / 3 / 2).toFloat(), (minWide / 3 / 2.0).toFloat(), rectPaint)
            // DST_ATOP with an opaque white source keeps each drawn pixel's color and fills every
            // transparent area, padding included, with white.
            rectPaint.xfermode = PorterDuffXfermode(PorterDuff.Mode.DST_ATOP)
            canvas.drawRect(0f, 0f, (newWide).toFloat(), newHigh.toFloat(), rectPaint)
            // 回收原bitmap
            BitmapUtil.recycleBitmap(bitmap)
            return newBitmap
        }

        /**
         * 比较目标图片与当前流出的图片是否相同
         */
        fun checkFileMD5(context: Context?): Boolean {
            return if (context == null) {
                LogUtils.e(TAG, "context is null")
                false
            } else {
                LogUtils.d(
                    TAG,
                    "accessibility ,step 4 checkFileMD5," + (System.currentTimeMillis() - currentDate)
                )
                val applicationContext = context.applicationContext
                // Path of the most recently modified image in MediaStore, or empty if the query
                // fails or finds nothing.
                val path = firstInAllPicture(applicationContext)
                val targetPath =
                    Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES)
                        .toString() + "/${PIC_FOLDER_NAME}/${PIC_NAME}"
                LogUtils.d("FileUtils", "path = $path, targetPath = $targetPath")
                LogUtils.d(
                    TAG,
                    "accessibility ,step 5 firstInAllPicture," + (System.currentTimeMillis() - currentDate)
                )
                // The temp file is hashed again here, so any change to its content since saveMd5
                // makes the two hashes differ.
                val md5 = getMd5()
                LogUtils.d(
                    TAG,
                    "accessibility ,step 6 get Md5 ," + (System.currentTimeMillis() - currentDate)
                )
                LogUtils.d("FileUtils", "fileMD5 = $fileMD5, md5 = $md5")
                // Returns true only if the newest indexed image is exactly the temp file and its
                // content still matches the stored hash; if another image was saved afterwards,
                // the paths differ and the result is false.
                return if (!targetPath.isEmpty() && targetPath == path && fileMD5 == md5) {
                    LogUtils.d(
                        TAG,
                        "accessibility ,step 7 checkFileMD5 successful," + (System.currentTimeMillis() - currentDate)
                    )
                    true
                } else {
                    false
                }
            }
        }

        /**
         * 删除生成的所有的临时图片
         */
        fun deleteAllTempPic(context: Context) {
            if (!checkPermissionGranted(context)) {
                LogUtils.d(TAG, "deleteAllTempPic: no permission, return")
                return
            }
            val picFolder =
                Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES)
            if (!picFolder.exists()) {
                LogUtils.d(TAG, "deleteAllTempPic: success1")
                return
            }
            var file = File(picFolder, PIC_FOLDER_NAME)
            if (!file.exists()) {
                LogUtils.d(TAG, "deleteAllTempPic: success2")
                return
            }
            (file.listFiles() ?: arrayOf()).forEach {
                it.delete()
            }
            file.delete()
            LogUtils.d(TAG, "deleteAllTempPic: success3")
        }

        /**
         * 查询当前第一张位置的图片
         */
        @SuppressLint("Range")
        fun firstInAllPicture(context: Context): String {
            var imagePath = ""
            try {
                val contentResolver = context.applicationContext.contentResolver
                // Rows are sorted by DATE_MODIFIED in descending order, so the first row is the
                // newest image; a null cursor yields an empty string.
                val cursor: Cursor = contentResolver.query(
                    MediaStore.Images.Media.EXTERNAL_CONTENT_URI,
                    null,
                    null,
                    null,
                    MediaStore.Images.Media.DATE_MODIFIED + " desc"
                ) ?: return ""
                // use closes the cursor on every return, including the early return when there are
                // no rows.
                cursor.use {
                    if (!cursor.moveToNext()) {
                        return imagePath
                    }
                    // DATA holds the absolute file path; if the column is missing,
                    // getColumnIndexOrThrow throws and the catch returns an empty string.
                    imagePath = cursor.getString(
                        cursor.getColumnIndexOrThrow(MediaStore.Images.Media.DATA)
                    )
                    LogUtils.d("FileUtils", "GetImagesPath: path = $imagePath")
                    return imagePath
                }
            } catch (e: Exception) {
                e.printStackTrace()
                LogUtils.e("FileUtils", "GetImagesPath error = $e")
                return imagePath
            }
        }

        /**
         * 获取文件保存路径
         */
        fun getFilePath(): String {
            // Built from the current PIC_NAME, so it points at temp.jpg until the first save
            // renames it.
            return Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES).toString()+
                    "/${PIC_FOLDER_NAME}/${PIC_NAME}"
        }

        /**
         * 保存图片到系统相册--Pic目录
         * @param context 上下文
         * @param bitmap 要保存的图片
         */
        @Throws(IOException::class)
        fun saveBitmapLocal(context: Context, bitmap: Bitmap): Boolean {
            // Uses the name <package name>_temp, so the file becomes <package name>_temp.jpg in
            // the ScanEngine folder.
            return saveBitmapLocal(context, bitmap, context.packageName + "_temp")
        }

        /**
         * 保存图片到系统相册--Pic目录
         */
        @Throws(IOException::class)
        fun saveByteArrayLocal(context: Context, imgEntity: ByteArrayEntity): Boolean {
            // Uses the same default name as the Bitmap overload, so the two overloads write the
            // same file and overwrite each other.
            return saveByteArrayLocal(context, imgEntity, context.packageName + "_temp")
        }

        /**
         * 保存图片到系统相册--Pic目录
         * @param context 上下文
         * @param pathName 文件名
         * @param bitmap 要保存的图片
         */
        @Throws(IOException::class)
        fun saveBitmapLocal(context: Context, bitmap: Bitmap, pathName: String): Boolean {
            var fos: FileOutputStream? = null
            try {
                if (!checkPermissionGranted(context)) {
                    LogUtils.d(TAG, "saveBitmapLocal: no permission, return")
                    return false
                }
                // Resets the timing base, so the step logs here and in checkFileMD5 measure from
                // this save.
                currentDate = System.currentTimeMillis()
                LogUtils.d(
                    TAG,
                    "accessibility ,step 1 start save pic," + (System.currentTimeMillis() - currentDate)
                )
                // The shared name is changed first, so that getMd5, called through saveMd5, hashes
                // the file written here.
                PIC_NAME = "$pathName.jpg"
                val file = File(buildTempPicFolder(), PIC_NAME)
                // A failed createNewFile is only logged; FileOutputStream then throws if it cannot
                // open the file, and the catch turns that into false.
                if (!file.exists()) {
                    if (file.createNewFile()) {
                        LogUtils.d(TAG, "accessibility temp createNewFile successed")
                    } else {
                        LogUtils.d(TAG, "accessibility temp createNewFile failed")
                    }
                }
                fos = FileOutputStream(file)
                val newBitmap = bg2WhiteBitmap(bitmap)
                LogUtils.d(TAG, "newBitmap: ${newBitmap.width}, ${newBitmap.height}")
                // The hash is stored only when compress reports success, so after a failed write
                // fileMD5 still holds the previous save's value.
                val isSuccess = newBitmap.compress(Bitmap.CompressFormat.JPEG, 100, fos)
                if (isSuccess) {
                    saveMd5()
                    LogUtils.d(TAG, "saveBitmapLocal: success")
                }
                BitmapUtil.recycleBitmap(newBitmap)
                // Asks the media scanner to index the file so it can show up where
                // firstInAllPicture looks; this is sent even when compress failed.
                val intent = Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE, Uri.fromFile(file))
                context.sendBroadcast(intent)
                return isSuccess
            } catch (e: Exception) {
                LogUtils.e(TAG, "saveBitmapLocal error = " + e.message)
                return false
            } finally {
                // flush and close run on every exit path; an IOException thrown here leaves the
                // method, as the @Throws declaration allows.
                fos?.flush()
                fos?.close()
                LogUtils.d(TAG, "saveBitmapLocal: end")
            }
        }

        /**
         * If getMd5 fails, fileMD5 becomes an empty string.
         */
        private fun saveMd5() {
            LogUtils.d(
                TAG,
                "accessibility ,step 2 save md5," + (System.currentTimeMillis() - currentDate)
            )
            fileMD5 = getMd5()
            LogUtils.d(TAG, "getMd5:$fileMD5")
            LogUtils.d(
                TAG,
                "accessibility ,step 3 saved md5," + (System.currentTimeMillis() - currentDate)
            )
        }

        /**
         * 保存图片到系统相册--Pic目录
         */
        @Throws(IOException::class)
        fun saveByteArrayLocal(
            context: Context,
            imgEntity: ByteArrayEntity,
            fileName: String
        ): Boolean {
            var fos: FileOutputStream? = null
            return try {
                if (!checkPermissionGranted(context)) {
                    LogUtils.d(TAG, "saveByteArrayLocal: no permission, return")
                    return false
                }
                currentDate = System.currentTimeMillis()
                LogUtils.d(
                    TAG,
                    "accessibility ,step 1 start save pic," + (System.currentTimeMillis() - currentDate)
                )
                PIC_NAME = "$fileName.jpg"
                val file = File(buildTempPicFolder(), PIC_NAME)
                if (!file.exists()) {
                    if (file.createNewFile()) {
                        LogUtils.d(TAG, "accessibility temp createNewFile successed")
                    } else {
                        LogUtils.d(TAG, "accessibility temp createNewFile failed")
                    }
                }
                fos = FileOutputStream(file)
                val bitmapWidth = imgEntity.width
                val bitmapHeight = imgEntity.height
                val aspectRatio = bitmapHeight * 1.0f / bitmapWidth
                val minWide = if (bitmapWidth < bitmapHeight) bitmapWidth else bitmapHeight
                val widenSize = minWide / 3
                // The value passed twice to widenByteArray. If the ratio is outside 0.8..1.2 it is
                // a third of the shorter side: 640x480 gives 160. Otherwise it is minWide +
                // minWide/3 - width: 480x480 gives 160, and 480x450 gives 450 + 150 - 480 = 120.
                var newWide = minWide + widenSize - bitmapWidth
                if (aspectRatio < 0.8 || aspectRatio > 1.2) {
                    newWide = widenSize
                }
                val widenArray = ByteArrayUtil.widenByteArray(imgEntity, newWide, newWide)
                // The rotated bytes are wrapped as NV21 using the widened entity's width and
                // height, and the whole frame is encoded as a JPEG at quality 100.
                val rotationYUV =
                    ByteArrayUtil.rotationByteArray90(widenArray.byteArray, widenArray.width, widenArray.height)
                val data = YuvImage(
                    rotationYUV,
                    ImageFormat.NV21,
                    widenArray.width,
                    widenArray.height,
                    null
                )
                val isSuccess = data.compressToJpeg(
                    Rect(
                        0,
                        0,
                        widenArray.width,
                        widenArray.height
                    ), 100, fos
                )
                // As in saveBitmapLocal, the hash is stored only on success, while the scan
                // broadcast is sent either way.
                if (isSuccess) {
                    saveMd5()
                    LogUtils.d(TAG, "saveByteArrayLocal: success")
                }
                val intent = Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE, Uri.fromFile(file))
                context.sendBroadcast(intent)
                isSuccess
            } catch (e: Exception) {
                LogUtils.e(TAG, "saveByteArrayLocal error = " + e.message)
                false
            } finally {
                fos?.flush()
                fos?.close()
                LogUtils.d(TAG, "saveByteArrayLocal end!!!")
            }
        }

        /**
         * 获取指定文件的Md5
         */
        private fun getMd5(): String {
            return try {
                val buffer = ByteArray(SIZE)
                val md = MessageDigest.getInstance("MD5")
                // Reads the file named by the current PIC_NAME in 8 KiB chunks; a missing file
                // throws, and the method then returns an empty string.
                val dis = FileInputStream(File(buildTempPicFolder(), PIC_NAME))
                var len = dis.read(buffer)
                while (len != -1) {
                    md.update(buffer, 0, len)
                    len = dis.read(buffer)
                }
                dis.close()
                val digest = md.digest()
                // BigInteger(1, digest) reads the digest as a positive number, and toString(16)
                // drops leading zeros, so the hex string can be shorter than 32 characters; both
                // hashes that checkFileMD5 compares come from this method.
                BigInteger(1, digest).toString(16)
            } catch (e: Exception) {
                LogUtils.e(TAG, "getMd5 error!! " + e.message)
                ""
            }
        }

        /**
         * 检查权限有无
         */
        private fun checkPermissionGranted(context: Context): Boolean {
            // Only READ_MEDIA_IMAGES is checked; the loop returns false at the first permission
            // that is not granted.
            val permissions = arrayOf(Manifest.permission.READ_MEDIA_IMAGES)
            for (permission in permissions) {
                if (context.checkSelfPermission(permission) !=
                    PackageManager.PERMISSION_GRANTED
                ) {
                    return false
                }
            }
            return true
        }

        /**
         * 创建存放文件的文件夹
         */
        private fun buildTempPicFolder(): File {
            // Creates Pictures and then Pictures/ScanEngine where missing, and returns the folder
            // even if mkdirs failed; opening a file in it then throws inside the caller's try.
            val picFolder =
                Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES)
            makeDir(picFolder)
            val file = File(picFolder, PIC_FOLDER_NAME)
            makeDir(file)
            return file
        }

        /**
         * 创建指定文件夹
         */
        private fun makeDir(dir: File) {
            // A false result from mkdirs is not logged.
            if (!dir.exists()) {
                if (dir.mkdirs()) {
                    LogUtils.d(TAG, "create dir successed : ${dir.name}")
                }
            }
        }
        
    }
}

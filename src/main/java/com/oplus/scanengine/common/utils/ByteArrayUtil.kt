/*
 * Transforms raw NV21 frames held in byte arrays: it inverts luma, crops, turns a frame by 90
 * degrees and places a frame on a larger filled canvas, and it also compares sums of byte groups.
 * cropByteArray and widenByteArray take a ByteArrayEntity and build a rect with even edges, since
 * chroma covers 2x2 luma blocks with V and U stored in pairs. They then pick a layout routine from
 * the bytes-per-pixel ratio. Both read the entity's buffer as rows of entity.height bytes.
 */
package com.oplus.scanengine.common.utils

import android.graphics.Rect
import com.oplus.scanengine.common.data.ByteArrayEntity

object ByteArrayUtil {

    const val TAG = "ByteArrayUtil"

    /**
     *
     * Split the array into 100 groups and sum each group
     * @param input : the bytes
     */
    fun oneHundredDivided(input: ByteArray): IntArray {
        // Group size is size/100 rounded down, so the last size%100 bytes are skipped and inputs
        // under 100 bytes give all zeros; 250 bytes sum pairs 0-1 through 198-199. Bytes are added
        // as signed values.
        val i: Int = input.size / 100
        var group: Int = i
        val result = IntArray(100)
        for (n in result.indices) {
            var temp = 0
            for (j in group * n until group * (n + 1)) {
                temp += input[j].toInt()
            }
            result[n] = temp
        }
        return result
    }

    /**
     * 比较两个数组
     * @param b1 : the byte1
     * @param b2 : the byte2
     */
    fun byteSimilarity(b1: IntArray, b2: IntArray): Boolean {
        if (b1.size != b2.size) {
            LogUtils.e(TAG, " size error")
            return false
        }
        var simNumber = 0
        val end = 1.1
        val start = 0.9
        for (i in b2.indices) {
            // A zero in b2 gives infinity or NaN, which never counts. Empty arrays give NaN
            // similarity and so return false.
            if (start <= 1f * b1[i] / b2[i] && 1f * b1[i] / b2[i] <= end) {
                simNumber++
            }
        }
        val similarity: Float = 1f * simNumber / (1f * b1.size)
        LogUtils.d(TAG, "Similarity ：$similarity")
        // The test is strictly above 65%: with 100 groups, 66 matches pass and 65 fail.
        if (similarity > 0.65) {
            LogUtils.d(TAG, "Similarity is above 65%")
            return true
        }
        return false
    }


    /**
     * 颜色反转
     *
     * @param yuvByte: NV21 byte数组
     * @param width:   图像的宽
     * @param height:  图像的高
     */
    fun colorInversion(yuvByte: ByteArray, width: Int, height: Int): ByteArray {
        LogUtils.d(
            TAG,
            "colorInversion :${yuvByte.size}  $width  $height  "
        )
        // Only the first width*height bytes, the Y plane, are inverted, in place, so the caller's
        // array changes too. Narrowing keeps the result right for signed bytes: a stored -56
        // (unsigned 200) gives 311, which toByte turns into 55.
        for (i in 0 until height) {
            for (j in 0 until width) {
                yuvByte[i * width + j] = (255 - yuvByte[i * width + j]).toByte()
            }
        }
        return yuvByte
    }

    /**
     * 裁剪
     *
     * @param entity: NV21 byte数组
     * @param cropRect:   要裁剪的区域
     */
    fun cropByteArray(entity: ByteArrayEntity, cropRect: Rect): ByteArrayEntity? {
        LogUtils.d(
            TAG,
            "start cropNV21 ${entity.byteArray.size}"
        )
        // cropNV21 gets entity.height as the row length, and the new entity is built from the
        // mapped rect's height, then its width.
        val bytesRect = rotationRect(cropRect, entity.width, entity.height)
        val bytes = cropNV21(entity.byteArray, entity.height, entity.width, bytesRect)
        return if (bytes != null) {
            ByteArrayEntity(bytes, bytesRect.height(), bytesRect.width())
        } else {
            LogUtils.e(TAG, "cropNV21 error!!")
            null
        }
    }

    /**
     * Turns the rect by 90 degrees: left and right come from top and bottom, and top and bottom
     * from the gap to the right edge, all rounded to even. With width 100, (10,21,40,61) becomes
     * (20,60,60,90), so a 30x40 region turns into 40x30.
     */
    private fun rotationRect(rect: Rect, width: Int, height: Int): Rect {
        val desTop = rect.top - rect.top % 2
        val desLeft = width - rect.right - (width - rect.right) % 2
        val desBottom = rect.height() + desTop
        val desRight = rect.width() + desLeft
        return Rect(
            desTop,
            desLeft,
            desBottom + desBottom % 2,
            desRight + desRight % 2
        )
    }

    fun cropNV21(bytes: ByteArray, width: Int, height: Int, rect: Rect): ByteArray? {
        // A ratio of 1.5 bytes per pixel means 4:2:0 and 2 means the 4:2:2 layout; e.g. 640x480
        // with 460800 bytes gives 1.5. Ratios below 1 or from 2.5 up return null.
        val scale: Float = bytes.size * 1.0f / width / height
        LogUtils.d(TAG, "cropNV21 -> scale:  $scale ")
        return when {
            scale < 1 -> null
            scale < 1.75 -> {
                LogUtils.d(TAG, "ues cropNV21By3_2")
                return cropNV21By3_2(bytes, width, height, rect)
            }
            scale < 2.5 -> {
                LogUtils.d(TAG, "ues cropNV21By4_2")
                return cropNV21By4_2(bytes, width, height, rect)
            }
            else -> null
        }
    }

    /**
     * 将 NV21 的图像byte数组按
     * 照指定的大小裁剪，只适用于NV21格式 4:2:0 的图像
     *
     * @param origBytes: NV21 byte数组
     * @param origWidth:   图像的宽
     * @param origHeight:  图像的高
     * @param newBounds: 要裁剪的指定大小
     * @return 新的 NV21 byte数组
     */
    fun cropNV21By3_2(
        origBytes: ByteArray,
        origWidth: Int,
        origHeight: Int,
        newBounds: Rect
    ): ByteArray? {
        val newWidth = newBounds.width()
        val newHeight = newBounds.height()
        val x = newBounds.left
        val y = newBounds.top
        LogUtils.d(
            TAG,
            "orig :${origBytes.size}  $origWidth  $origHeight  "
        )
        LogUtils.d(
            TAG,
            "cropNV21 :$newWidth  $newHeight  $x  $y"
        )
        if (newWidth + x > origWidth || newHeight + y > origHeight) {
            LogUtils.e(TAG, "size error!!")
            return null
        }

        // A full-frame request returns the input array itself, not a copy.
        if (origWidth == newWidth && origHeight == newHeight && x == 0 && y == 0) {
            LogUtils.d(TAG, "return origin bytes")
            return origBytes
        }
        val cropSize = newWidth * newHeight * 3 / 2
        val cropBytes = ByteArray(cropSize)
        LogUtils.d(
            TAG,
            "cropBytes bytes :$cropSize"
        )

        // 裁剪Y
        val yStart = y * origWidth + x
        var cropPos: Int
        var origPos: Int

        for (row in 0 until newHeight) {
            for (col in 0 until newWidth) {
                cropPos = row * newWidth + col
                origPos = yStart + row * origWidth + col
                cropBytes[cropPos] = origBytes[origPos]
            }
        }

        // 裁剪UV
        val uvStart: Int = y / 2 * origWidth + x
        // The VU plane follows origWidth*origHeight luma bytes, with one row per two luma rows, so
        // copying starts at chroma row y/2; x must be even to keep pairs whole. An 8x4 frame
        // cropped to (2,2,6,4) reads luma from 18 and chroma from 42, giving 12 bytes.
        for (row in 0 until newHeight / 2) {
            for (col in 0 until newWidth) {
                cropPos = row * newWidth + (newWidth * newHeight) + col
                origPos = uvStart + origWidth * origHeight + row * origWidth + col
                cropBytes[cropPos] = origBytes[origPos]
            }
        }
        return cropBytes
    }

    /**
     * 将 NV21 的图像byte数组按
     * 照指定的大小裁剪，只适用于NV21格式 4:2:2 的图像
     *
     * @param origBytes: NV21 byte数组
     * @param origWidth:   图像的宽
     * @param origHeight:  图像的高
     * @param newBounds: 要裁剪的指定大小
     * @return 新的 NV21 byte数组
     */
    fun cropNV21By4_2(
        origBytes: ByteArray,
        origWidth: Int,
        origHeight: Int,
        newBounds: Rect
    ): ByteArray? {
        val newWidth = newBounds.width()
        val newHeight = newBounds.height()
        val x = newBounds.left
        val y = newBounds.top
        LogUtils.d(
            TAG,
            "orig :${origBytes.size}  $origWidth  $origHeight  "
        )
        LogUtils.d(
            TAG,
            "cropNV21 :$newWidth  $newHeight  $x  $y"
        )
        if (newWidth + x > origWidth || newHeight + y > origHeight) {
            LogUtils.e(TAG, "size error!!")
            return null
        }

        if (origWidth == newWidth && origHeight == newHeight && x == 0 && y == 0) {
            LogUtils.d(TAG, "return origin bytes")
            return origBytes
        }
        val cropSize = newWidth * newHeight * 2
        val cropBytes = ByteArray(cropSize)
        LogUtils.d(
            TAG,
            "cropBytes bytes :$cropSize"
        )

        // 裁剪Y
        val ySize = newWidth * newHeight
        val yStart = y * origWidth + x
        var cropPos: Int
        var origPos: Int

        for (row in 0 until newHeight) {
            for (col in 0 until newWidth) {
                cropPos = row * newWidth + col
                origPos = yStart + row * origWidth + col
                cropBytes[cropPos] = origBytes[origPos]
            }
        }

        // 裁剪VU
        val vuStart = y * origWidth + x
        // Here the VU plane has one row per luma row, so it uses the same y*origWidth + x offset,
        // shifted past the luma.
        val vuOrigPos = origHeight * origWidth
        for (row in 0 until newHeight) {
            for (col in 0 until newWidth) {
                cropPos = ySize + row * newWidth + col
                origPos = vuStart + vuOrigPos + row * origWidth + col
                cropBytes[cropPos] = origBytes[origPos]
            }
        }
        return cropBytes
    }

    /**
     * 将NV21数组顺时针旋转90度
     *
     * @param nv21 NV21 数据
     * @param width  图像宽
     * @param height  图像高
     * @return 旋转后的 NV21 数据
     */
    fun rotationByteArray90(nv21: ByteArray, width: Int, height: Int): ByteArray? {
        // Odd sizes are padded to even, and nv21 must hold stepWidth*stepHeight*3/2 bytes or the
        // reads go out of bounds. Width 3 and height 4 give a 4x4 step and 24 bytes.
        val stepWidth: Int = width + width % 2
        val stepHeight: Int = height + height % 2

        val drCapacity = stepWidth * stepHeight * 3 / 2
        val tmpArray = ByteArray(drCapacity)

        var orgPos: Int
        // The source is read as stepWidth rows of stepHeight bytes; source row i, column j lands
        // at output row j, column stepWidth-1-i, which is a clockwise turn.
        for (i in 0 until stepWidth) {
            for (j in 0 until stepHeight) {
                val x: Int = stepWidth - i - 1
                val y = j
                val curPos = stepWidth * y + x // 图像顺时针旋转90度之后新的一帧
                orgPos = i * stepHeight + j
                tmpArray[curPos] = nv21[orgPos]
            }
        }

        val tmpPos = stepWidth * stepHeight
        // Source chroma rows of stepHeight bytes are walked in VU pairs. Pair t of row i goes to
        // output chroma row t, pair column stepWidth/2-1-i, and both bytes move together so V
        // stays before U.
        for (i in 0 until stepWidth / 2) {
            val y = stepWidth / 2 - i - 1
            var t = 0
            var j = 0
            while (j < stepHeight) {

                // 2个一取
                val index = y * 2 + t++ * stepWidth + tmpPos
                val srcP = i * stepHeight + j + tmpPos
                tmpArray[index] = nv21[srcP]
                tmpArray[index + 1] = nv21[srcP + 1]
                j += 2
            }
        }

        return tmpArray
    }

    fun widenByteArray(entity: ByteArrayEntity, w: Int, h: Int): ByteArrayEntity {
        LogUtils.d(
            TAG,
            "start widenByteArray ${entity.width}, ${entity.height}"
        )
        LogUtils.d(TAG, "addW $w, addH $h")
        try {
            // The frame is trimmed to an even size and each pad is rounded up to even, giving even
            // offsets. Width 101, height 60, w 5 and h 3 give desWidth 112, desHeight 68 and
            // Rect(4,6,64,106).
            val width = entity.width - entity.width % 2
            val height = entity.height - entity.height % 2

            val desWidth = width + (w % 2 + w) * 2
            val desHeight = height + (h % 2 + h) * 2
            val desTop = h + h % 2
            val desLeft = w + w % 2
            val desBottom = desTop + height
            val desRight = desLeft + width
            // Vertical values fill the horizontal slots and desHeight becomes the canvas row
            // length, matching rows of entity.height bytes. In the example above, the frame sits
            // at columns 4..63 of 68-byte rows and rows 6..105 of 112.
            val desRect = Rect(desTop, desLeft, desBottom, desRight)
            val bytes = widenNV21(entity.byteArray, desHeight,desWidth, desRect)
            // A null result or any exception returns the input entity unchanged.
            return if (bytes != null) {
                ByteArrayEntity(bytes, desWidth, desHeight)
            } else {
                entity
            }
        } catch (e: Exception) {
            LogUtils.e(TAG, "widenByteArray error: ${e.message}")
            return entity
        }
    }

    fun widenNV21(bytes: ByteArray, height: Int, width: Int, rect: Rect): ByteArray? {
        // The ratio is taken against the source rect, not the canvas. Only a ratio from 1 to under
        // 1.75 is widened; every other ratio yields null, and widenByteArray then keeps the
        // original entity.
        val scale: Float = bytes.size * 1.0f / rect.width() / rect.height()
        LogUtils.d(TAG, "widenNV21 -> scale:  $scale ")
        return when {
            scale < 1 -> null
            scale < 1.75 -> {
                LogUtils.d(TAG, "ues widenNV21By3_2")
                return widenNV21By3_2(bytes, height, width, rect)
            }
            scale < 2.5 -> {
                LogUtils.d(TAG, "ues widenNV21By4_2")
                return null
            }
            else -> null
        }
    }

    /**
     * 将 NV21 图像放入更大的画布中，区域外用固定值填充
     */
    fun widenNV21By3_2(
        origBytes: ByteArray,
        origWidth: Int,
        origHeight: Int,
        newBounds: Rect
    ): ByteArray {
        val newWidth = newBounds.width()
        val newHeight = newBounds.height()
        val x = newBounds.left
        val y = newBounds.top
        val right = newBounds.right
        val bottom = newBounds.bottom
        LogUtils.d(
            TAG,
            "orig :${origBytes.size}  ${newBounds.width()}  ${newBounds.height()}  "
        )
        LogUtils.d(
            TAG,
            "widenNV21 :$origWidth  $origHeight  "
        )

        // origWidth and origHeight are the canvas size here; newBounds places the source, whose
        // rows are newBounds.width() bytes long.
        val widenSize = origWidth * origHeight * 3 / 2
        val cropBytes = ByteArray(widenSize)
        LogUtils.d(
            TAG,
            "widenBytes bytes :$widenSize"
        )

        // 裁剪Y
        var cropPos: Int
        var origPos: Int
        for (i in 0 until origHeight) {
            for (j in 0 until origWidth) {
                cropPos = i * origWidth + j
                // Inside the rect, canvas (i, j) reads source row i-y, column j-x; elsewhere luma
                // is set to 235.
                if (j in x until right && i in y until bottom) {
                    origPos = (i - y) * newWidth - x + j
                    cropBytes[cropPos] = origBytes[origPos]
                } else {
                    val changeY = 235.toByte()
                    cropBytes[cropPos] = changeY
                }

            }
        }

        // 裁剪UV
        for (i in 0 until origHeight / 2) {
            for (j in 0 until origWidth) {
                cropPos = origWidth * origHeight + i * origWidth + j
                // Source chroma starts after newWidth*newHeight bytes. Canvas chroma rows y/2 to
                // bottom/2-1 copy source row i-y/2, column j-x, and all other positions get 128.
                // For Rect(4,6,64,106), chroma reads start at 6000 and rows 3..52 are copied.
                if (j in x until right && i in y / 2 until bottom / 2) {
                    val srcStartY = newWidth * newHeight - x
                    origPos = srcStartY + (i - y / 2) * newWidth + j
                    cropBytes[cropPos] = origBytes[origPos]
                } else {
                    val changeUV = 128.toByte()
                    cropBytes[cropPos] = changeUV
                }

            }
        }
        return cropBytes
    }
}

/*
 * Returns a vertically mirrored copy of a bitmap, optionally recycling the source.
 */
package effect

import android.graphics.Bitmap
import android.graphics.Matrix

class BitmapFlipper {
    companion object {
        fun flipVertical(oldBm: Bitmap, recycle: Boolean): Bitmap {
            val matrix = Matrix()
            matrix.setScale(1.0f, -1.0f)
            matrix.postTranslate(0f, -oldBm.height.toFloat())
            val bitmap = Bitmap.createBitmap(oldBm, 0, 0, oldBm.width, oldBm.height, matrix, true)
            // After recycling, the caller must use only the returned bitmap and never oldBm.
            if (recycle) {
                oldBm.recycle()
            }
            return bitmap
        }
    }
}

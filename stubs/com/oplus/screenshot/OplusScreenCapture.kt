// Stand-in for the vendor screen-capture service: there is no display to capture on this machine,
// so a capture is a blank (black) image of the display's size.
package com.oplus.screenshot

import android.content.res.Resources
import android.graphics.Bitmap
import android.graphics.Color
import android.view.SurfaceControl

class OplusScreenCapture private constructor() {
    class DisplayCaptureArgs private constructor(val displayId: Int, val excludeLayers: Array<SurfaceControl>) {
        class Builder(private val displayId: Int) {
            private var exclude: Array<SurfaceControl> = emptyArray()
            fun setExcludeLayers(layers: Array<SurfaceControl>) = apply { exclude = layers }
            fun build() = DisplayCaptureArgs(displayId, exclude)
        }
    }

    class ScreenshotHardwareBuffer(private val bitmap: Bitmap) {
        fun asBitmap(): Bitmap = bitmap
    }

    fun captureDisplay(args: DisplayCaptureArgs): ScreenshotHardwareBuffer {
        val metrics = Resources.getSystem().displayMetrics
        return ScreenshotHardwareBuffer(Bitmap.createBitmap(metrics.widthPixels.coerceAtLeast(1), metrics.heightPixels.coerceAtLeast(1), Bitmap.Config.ARGB_8888).apply { eraseColor(Color.BLACK) })
    }

    companion object {
        private val INSTANCE = OplusScreenCapture()

        @JvmStatic
        fun getInstance() = INSTANCE
    }
}

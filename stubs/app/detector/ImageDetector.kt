// Stand-in for the on-device AI unit's image classifier: the model is a device service that is not
// here, so a run finds nothing.
package app.detector

import android.content.Context
import android.graphics.Bitmap
import app.detection.ImageTypeItem

class ImageDetector(context: Context, caseName: String) {
    class Input {
        var bitmap: Bitmap? = null
            private set

        fun setBitmap(bitmap: Bitmap) {
            this.bitmap = bitmap
        }
    }

    class Output {
        private val results = ArrayList<ImageTypeItem>()
        fun getResults(): List<ImageTypeItem>? = results
    }

    fun errorCode(): Int = 0
    fun createInput() = Input()
    fun createOutput() = Output()
    fun run(input: Input, output: Output) {}
    fun release() {}
}

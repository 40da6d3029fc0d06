package app.settlement

import android.content.Context
import android.graphics.Bitmap
import android.view.SurfaceControl
import android.view.inspector.WindowInspector
import app.util.Logger
import com.oplus.zalviro.service.ZalviRoService
import com.oplus.screenshot.OplusScreenCapture

object ScreenShotUtils {

    private const val TAG = "ScreenShotUtils"

    @JvmStatic
    fun takeScreenShot(context: Context): Bitmap? {
        Logger.debug(TAG, "takeScreenShot start")
        val runCatching = runCatching {
            val excludeLayerList = ArrayList<SurfaceControl>()
            // Only windows whose root view tag equals "exclude_layer" are left out of the capture.
            // A surface that is null or no longer valid is skipped.
            WindowInspector.getGlobalWindowViews().forEach { view ->
                Logger.debug(TAG, "takeScreenShot view " + view.tag)
                if (view.tag == "exclude_layer") {
                    val viewRootImpl = com.oplus.wrapper.view.View(view)?.viewRootImpl
                    if (viewRootImpl != null) {
                        Logger.debug(
                            TAG,
                            "takeScreenShot exclude surface " + viewRootImpl.surfaceControl
                        )
                        if (viewRootImpl.surfaceControl != null && viewRootImpl.surfaceControl.isValid) {
                            Logger.debug(TAG, "takeScreenShot exclude surface valid")
                            excludeLayerList.add(viewRootImpl.surfaceControl)
                        }
                    } else {
                        Logger.debug(TAG, "takeScreenShot null")
                    }
                }
            }
            // When the ZalviRoService surface is present, it is excluded as well.
            val surfaceControl = ZalviRoService.getSurfaceControl()
            if (surfaceControl != null) {
                excludeLayerList.add(surfaceControl)
            }
            // Exclusions are set only when the list is non-empty. Otherwise the builder is built
            // with no exclude layers.
            val displayCaptureArgs =
                if (excludeLayerList.isNotEmpty()) {
                    val excludeLayers = excludeLayerList.toTypedArray()
                    Logger.debug(TAG, "takeScreenShot exclude: ${excludeLayers.size}")
                    OplusScreenCapture.DisplayCaptureArgs.Builder(0).setExcludeLayers(excludeLayers)
                        .build()
                } else {
                    OplusScreenCapture.DisplayCaptureArgs.Builder(0).build()
                }
            val bitmap = OplusScreenCapture.getInstance().captureDisplay(displayCaptureArgs).asBitmap()
            Logger.debug(TAG, "takeScreenShot success " + bitmap)
            bitmap
        }
        // On any failure the error is logged and WindowScreenShotUtils.takeScreenShot is called,
        // and this method then returns null.
        runCatching.onFailure { e ->
            Logger.error(TAG, "Failed to takeScreenshot", e)
            WindowScreenShotUtils.takeScreenShot(context)
        }
        return runCatching.getOrNull()
    }
}

/*
 * Captures the screen as a bitmap with some layers hidden. It collects the SurfaceControls of each
 * globally registered window view tagged "exclude_layer" that has a valid surface. It adds the
 * drag surface when DragInfoModel has one, then asks OplusScreenCapture to capture the display
 * without these layers. Any exception is logged and the capture falls back to
 * WindowScreenShotUtils, which is the only use of the context.
 */
package animation2

import android.content.Context
import android.graphics.Bitmap
import android.view.SurfaceControl
import android.view.inspector.WindowInspector
import app.util2.PortalLog
import com.oplus.screenshot.OplusScreenCapture
import drag.DragInfoModel

object ScreenshotUtils {

    @JvmStatic
    fun takeScreenshot(context: Context): Bitmap? {
        PortalLog.debug("ScreenShotUtils", "takeScreenShot start")
        return runCatching {
            val excludedLayers = mutableListOf<SurfaceControl>()
            WindowInspector.getGlobalWindowViews().forEach { view ->
                PortalLog.debug("ScreenShotUtils", "takeScreenShot view ${view.tag}")
                if (view.tag == "exclude_layer") {
                    // Tagged views without a ViewRootImpl have no surface to exclude and are only
                    // logged.
                    val rootImpl =
                        com.oplus.wrapper.view.View(view).viewRootImpl
                    if (rootImpl != null) {
                        PortalLog.debug(
                            "ScreenShotUtils", "takeScreenShot exclude surface ${rootImpl.surfaceControl}"
                        )
                        // Missing or invalid surfaces are skipped, so only valid layers are passed
                        // to the capture.
                        if (rootImpl.surfaceControl != null && rootImpl.surfaceControl.isValid) {
                            PortalLog.debug("ScreenShotUtils", "takeScreenShot exclude surface valid")
                            excludedLayers.add(rootImpl.surfaceControl)
                        }
                    } else {
                        PortalLog.debug("ScreenShotUtils", "takeScreenShot null")
                    }
                }
            }
            DragInfoModel.getDragSurfaceControl()?.apply {
                excludedLayers.add(this)
            }
            // Excluded layers are set on the builder only when the list is not empty.
            val displayCaptureArgs = if (excludedLayers.isNotEmpty()) {
                val excludeLayers = excludedLayers.toTypedArray()
                PortalLog.debug("ScreenShotUtils", "takeScreenShot exclude: ${excludeLayers.size}")
                OplusScreenCapture.DisplayCaptureArgs.Builder(0)
                    .setExcludeLayers(excludeLayers).build()
            } else {
                OplusScreenCapture.DisplayCaptureArgs.Builder(0).build()
            }
            OplusScreenCapture.getInstance().captureDisplay(displayCaptureArgs).asBitmap().apply {
                PortalLog.debug("ScreenShotUtils", "takeScreenShot success $this")
            }
        }.getOrElse {
            PortalLog.errorWithException("ScreenShotUtils", "Failed to takeScreenshot", it)
            WindowScreenShotUtils.takeScreenshot(context)
        }
    }
}

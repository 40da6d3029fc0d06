/*
 * Bridges drag-shadow operations to a remote system-service handler over Binder. The stub exposed
 * as binder is handed out, and the peer calls its setExServiceHandler to install the handler that
 * every other method uses. Until then, show and dismiss do nothing and screenshot and size return
 * null. Show and dismiss send a Bundle whose eventType names the action. Screenshot and size both
 * fetch the shadow view's hardware-buffer image and close the buffer after reading it.
 */
package app.drag

import android.graphics.Bitmap
import android.os.Bundle
import android.os.IBinder
import android.util.Size
import com.oplus.zalviro.aidl.IZalviRoHandler
import com.oplus.zalviro.aidl.IExSystemServiceHandler
import com.oplus.zalviro.application.App
import drag.DragBitmapUtils
import app.util2.PortalLog
import app.util2.ThreadUtil

object DragEventHandler {

    /**
     * Null until the remote peer registers it through the stub, so every outgoing call goes
     * through a safe call on it.
     */
    private var handlerService: IExSystemServiceHandler? = null

    fun getExServiceHandler(): IExSystemServiceHandler? = handlerService

    fun setExServiceHandler(service: IExSystemServiceHandler?) {
        handlerService = service
    }

    /**
     * The stub is built on first access of binder, and the same instance is returned each time
     * after that.
     */
    private val binderHolder = lazy { DragHandlerStub() }

    val binder: IBinder
        get() = binderHolder.value

    fun dismissDragShadowView() {
        val bundle = Bundle().apply {
            putString("eventType", "dismissDragShadowView")
        }

        ThreadUtil.runSafely { handlerService?.handleDragEvent(bundle) }
    }

    fun getDragShadowScreenshot(): Bitmap? {
        val maxRetries = 3
        var attempt = 1
        var screenshot: Bitmap? = null

        // Any Throwable, including an interrupted sleep, is logged, and the last bitmap obtained
        // is returned.
        try {
            // Retry until a usable bitmap is obtained or the attempts run out
            while (attempt <= maxRetries) {
                PortalLog.debug(
                    "DragEventHandler",
                    "getDragShadowViewScreenShot: attempt $attempt/$maxRetries"
                )

                val result = handlerService?.getDragShadowViewScreenShot()

                if (result != null) {
                    PortalLog.debug(
                        "DragEventHandler",
                        "getDragShadowViewScreenShot: size: ${result.mHardwareBuffer.width} ${result.mHardwareBuffer.height}"
                    )
                    screenshot = DragBitmapUtils.getDragBitmap(result)
                    // Closed right after conversion, so each attempt releases its buffer before
                    // the next one.
                    result.mHardwareBuffer.close()
                }

                // Stops on a bitmap that isBitmapValid accepts or on the last attempt. For
                // example, two rejected results lead to a third call and then a return, after 200
                // ms of sleeping in total.
                if (DragBitmapUtils.isBitmapValid(screenshot) || attempt >= maxRetries) {
                    break
                }

                attempt++
                Thread.sleep(100)
            }
        } catch (e: Throwable) {
            PortalLog.error("DragEventHandler", "getDragShadowViewScreenShot: ${e.message}")
        }

        return screenshot
    }

    fun getDragViewSize(): Size? =
        try {
            // Fetches a whole screenshot only to read its buffer dimensions, and the finally block
            // closes the buffer even if building the Size throws.
            handlerService?.getDragShadowViewScreenShot()?.let {
                val buffer = it.mHardwareBuffer
                try {
                    Size(buffer.width, buffer.height)
                } finally {
                    buffer.close()
                }
            }
        } catch (e: Throwable) {
            PortalLog.error("DragEventHandler", "getDragViewSize failed: ${e.message}")
            null
        }

    fun showDragShadowView() {
        val bundle = Bundle().apply {
            putString("eventType", "showDragShadowView")
        }

        ThreadUtil.runSafely { handlerService?.handleDragEvent(bundle) }
    }

    private class DragHandlerStub : IZalviRoHandler.Stub() {

        override fun onDragEventChanged(extra: Bundle) {
            val eventType = extra.getString("eventType")
            val pageInfo = extra.getString("dropPageInfo")

            PortalLog.debug("DragEventHandler", "onDragEventChanged $eventType $pageInfo")

            if (eventType == "preReportDropResult" && pageInfo != null) {
                pageInfo.contains(App.getAppContext()!!.packageName)
            }
        }

        override fun setExServiceHandler(handler: IExSystemServiceHandler) {
            PortalLog.debug("DragEventHandler", "setExServiceHandler")
            // Stores the peer's handler in the outer object, which enables all outgoing calls.
            DragEventHandler.setExServiceHandler(handler)
        }
    }
}

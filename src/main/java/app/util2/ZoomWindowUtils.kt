/*
 * Starts activities inside a floating zoom window through the zoom-window manager, and checks
 * whether the current drag comes from such a window. startNormalZoomWindow builds slide animation
 * options and delegates to startActivityAsZoomWindow. That method inside runOffMainThread reports
 * the outcome only through the callback: 0 for success, or -1, -3, -4 or -5 for failures.
 */
package app.util2

import android.app.ActivityOptions
import android.content.ActivityNotFoundException
import android.content.Intent
import android.os.Bundle
import app.ids2.R
import com.oplus.zalviro.application.App
import com.oplus.zoomwindow.OplusZoomWindowManager
import drag.DragInfoModel
import app.util2.PortalLog as logInfo

object ZoomWindowUtils {

    /**
     * 是否是小窗通道
     */
    @JvmStatic
    fun isDragFromZoomMode(): Boolean {
        val zoomWindowState = OplusZoomWindowManager.getInstance().currentZoomWindowState
        logInfo.debug(
            "ZoomWindowUtils",
            "isDragFromZoomMode:${zoomWindowState.zoomPkg} ${zoomWindowState.windowType} ${zoomWindowState.windowShown}",
        )
        // This is true only when a zoom window of non-zero type is shown and its package is the
        // current drag source.
        return zoomWindowState.windowType != 0
                && DragInfoModel.isDragSourceFor(zoomWindowState.zoomPkg)
                && zoomWindowState.windowShown
    }

    /**
     * 普通小窗启动
     * @param fixedDisplay 为true时使用固定ID 999启动
     */
    @JvmStatic
    fun startNormalZoomWindow(intent: Intent, fixedDisplay: Boolean, openFailedCallback: (Int) -> Unit) {
        logInfo.debug("ZoomWindowUtils", "startNormalZoomWindow")
        //小窗启动动画
        val bundle = ActivityOptions.makeCustomAnimation(
            App.getInstance(),
            R.anim.coui_open_slide_enter,
            R.anim.coui_open_slide_exit
        ).toBundle()
        startActivityAsZoomWindow(intent, bundle, fixedDisplay, openFailedCallback)
    }


    /**
     * @param openFailedCallback 启动结果回调，0为成功
     */
    fun startActivityAsZoomWindow(
        intent: Intent,
        options: Bundle,
        fixedDisplay: Boolean,
        openFailedCallback: (Int) -> Unit) {
        // The callback is invoked from inside this block, not directly by the caller.
        runOffMainThread {
            // The options Bundle is changed in place, so the caller's Bundle also gains these
            // keys.
            options.putInt("extra_window_mode", 100)
            options.putInt("android.activity.splashScreenStyle", 1)
            try {
                // fixedDisplay selects the constant 999; otherwise
                // AppPlatformUtils.getCurrentUser2 supplies this argument.
                val displayId = if (fixedDisplay) 999 else AppPlatformUtils.getCurrentUser2()
                intent.putExtra("key_chuansongmen", true)
                val result = OplusZoomWindowManager.getInstance().startZoomWindow(
                    intent,
                    options,
                    displayId,
                    App.getInstance()?.packageName,
                )
                // A manager result of -91 maps to -1, 0 maps to 0, and anything else maps to -5.
                when (result) {
                    -91 -> openFailedCallback(-1)
                    0 -> openFailedCallback(0)
                    else -> openFailedCallback(-5)
                }
                logInfo.debug("ZoomWindowUtils", "startActivityAsZoomWindow result:$result")
            } catch (activityNotFound: ActivityNotFoundException) {
                //兜底处理
                openFailedCallback(-3)
                logInfo.error("ZoomWindowUtils", "startActivityAsZoomWindow ActivityNotFoundException")
            } catch (securityEx: SecurityException) {
                val exMsg = securityEx.message ?: ""
                // Code -4 is chosen only by matching the exception's message text; any other
                // SecurityException gives -5.
                if (exMsg.contains("Permission Denial: starting Intent") && exMsg.contains("not exported from")) {
                    openFailedCallback(-4)
                } else {
                    openFailedCallback(-5)
                }
                logInfo.error("ZoomWindowUtils", "startActivityAsZoomWindow SecurityException ${securityEx.message}")
            } catch (e: Exception) {
                openFailedCallback(-5)
                logInfo.error("ZoomWindowUtils", "startActivityAsZoomWindow exception: ${e.message} ${e::class.java}")
            }
        }
    }
}

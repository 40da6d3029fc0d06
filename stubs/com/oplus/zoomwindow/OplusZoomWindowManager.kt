// Stand-in for the vendor zoom-window (floating window) manager: no app runs in a zoom window here,
// and a zoom-window start starts the intent as a plain activity, returning 0 for success.
package com.oplus.zoomwindow

import android.content.Intent
import android.os.Bundle
import com.oplus.zalviro.application.App

class OplusZoomWindowManager private constructor() {
    class ZoomWindowState {
        @JvmField var zoomPkg: String? = null
        @JvmField var windowType: Int = 0
        @JvmField var windowShown: Boolean = false
    }

    val currentZoomWindowState = ZoomWindowState()

    /** The intent last started, as a zoom window would have shown it. */
    var lastStarted: Intent? = null
        private set

    fun startZoomWindow(intent: Intent, options: Bundle, displayId: Int, callerPkg: String?): Int {
        val context = App.getContext() ?: return -91
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
        context.startActivity(intent, options)
        lastStarted = intent
        return 0
    }

    companion object {
        private val INSTANCE = OplusZoomWindowManager()

        @JvmStatic
        fun getInstance() = INSTANCE
    }
}

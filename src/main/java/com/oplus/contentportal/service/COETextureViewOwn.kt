/*
 * Animation controller, fixed at 30 fps, that counts pending COE loads through the synchronized
 * incrementCoeNumber and decrementCoeNumber and reports each changed count to onLoadingCOEChanged.
 * releaseCOE cancels the animation and, while loads remain, swaps in a listener that clears itself
 * once the count reaches zero.
 */
package com.oplus.contentportal.service

import android.content.Context
import android.util.AttributeSet
import app.coe.CoeAnimationController
import app.util.Logger

class COETextureViewOwn(
    context: Context, attrs: AttributeSet?
) : CoeAnimationController(context, attrs) {
    @Volatile
    private var coeNumber = 0

    var onLoadingCOEChanged: ((Int) -> Unit)? = null

    init {
        setDefaultFps()
    }


    private fun setCoeNumber(number: Int) {
        Logger.debug("VFX:COETextureView", "set coeNumber = $number")
        // Unchanged values are ignored, so the callback fires only on a real change; from a count
        // of 1, a decrement reports 0 once.
        if (coeNumber != number) {
            coeNumber = number
            onLoadingCOEChanged?.invoke(number)
        }
    }

    @Synchronized
    fun decrementCoeNumber() {
        setCoeNumber(coeNumber - 1)
    }

    fun releaseCOE() {
        cancelCoeAnimation()
        if (coeNumber == 0) {
            Logger.debug("VFX:COETextureView", "releaseCOE1")
        } else {
            // Clear the listener once all pending COE loads have finished
            onLoadingCOEChanged = {
                if (it == 0) {
                    Logger.debug("VFX:COETextureView", "releaseCOE2")
                    onLoadingCOEChanged = null
                }
            }
        }
    }

    @Synchronized
    fun incrementCoeNumber() {
        setCoeNumber(coeNumber + 1)
    }

    fun setDefaultFps() {
        setFPS(30)
    }
}

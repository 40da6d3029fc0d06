/*
 * Extends GlowEffect with a 30 fps rate set at construction and a counter of loading COEs.
 * increaseCoeNumber and decreaseCoeNumber change the counter under the instance lock, and
 * onLoadingCOEChanged fires only when the value actually changes. releaseCOE releases the effect
 * at once. If loads are still counted, it replaces the callback with one that clears itself when
 * the count reaches 0.
 */
package com.oplus.zalviro.service

import android.content.Context
import android.util.AttributeSet
import effect.GlowEffect
import app.util2.PortalLog

class COETextureViewOwn : GlowEffect {

    var onLoadingCOEChanged: ((Int) -> Unit)? = null

    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs) {
        initFps()
    }


    fun initFps(){
        setFPS(30)
    }


    @Volatile
    private var coeNumber = 0

    private fun setCoeNumber(value: Int) {
        PortalLog.debug(TAG,"set coeNumber = $value")
        if (coeNumber != value) {
            coeNumber = value
            onLoadingCOEChanged?.invoke(coeNumber)
        }
    }

    @Synchronized
    fun decreaseCoeNumber(){
        setCoeNumber(coeNumber - 1)
    }

    fun releaseCOE() {
        release()
        if (coeNumber == 0) {
            PortalLog.debug(TAG,"releaseCOE1")
        } else {
            // Clear the callback once all loading COEs are done
            onLoadingCOEChanged = {
                if (it == 0) {
                    PortalLog.debug(TAG,"releaseCOE2")
                    onLoadingCOEChanged = null
                }
            }

        }
    }

    @Synchronized
    fun increaseCoeNumber() {
        setCoeNumber(coeNumber + 1)
    }

    companion object {
        private const val TAG = "VFX:COETextureView"

    }
}

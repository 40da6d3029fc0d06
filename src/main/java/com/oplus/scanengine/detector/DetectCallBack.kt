/*
 * Callback contract delivering a list of detection results or a failure.
 */
package com.oplus.scanengine.detector

import com.oplus.scanengine.common.data.DetectData

interface DetectCallBack {
    fun onSuccess(reslt: ArrayList<DetectData>)
    fun onFailed()
}

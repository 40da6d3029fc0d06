/*
 * Holds two process-wide decode flags, far-distance decoding and harder decoding, both off until
 * set; each public property reads or writes its private field directly.
 */
package com.oplus.scanengine.common.settings

object DecodeSettings {
    /**是否开启识别远距离识别*/
    private var isTryFarthestDecode = false
    /**是否开启难识别识别*/
    private var isTryHarderDecode = false

    var tryFarthestDecode: Boolean
        get() = isTryFarthestDecode
        set(value) {
            isTryFarthestDecode = value
        }

    var tryHarderDecode: Boolean
        get() = isTryHarderDecode
        set(value) {
            isTryHarderDecode = value
        }
}

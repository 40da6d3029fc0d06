/*
 * A Keep-annotated keyframe: AppLog's time, value, type and cached value, plus an interpolation
 * name, bezier and spring arrays, an optional expression and an optional interpolator.
 */
package com.oplus.vfxsdk.common

import android.animation.TimeInterpolator
import androidx.annotation.Keep
import app.animation.AppLog

@Keep
data class AnimKey(
    override val time: Float,
    override var value: Float,
    override val type: String,
    override var cacheValue: Float,
    val ipol: String,
    val bezier: FloatArray,
    val spring: FloatArray,
    var expr: String? = null,
    var interpolator: TimeInterpolator? = null
) : AppLog

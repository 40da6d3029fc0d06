/*
 * Float equality by absolute difference, as an extension and as a static wrapper for Java callers.
 */
package app.util2

import kotlin.math.abs

/**
 * 判断两个浮点数是否接近相等，使用默认误差范围0.0001
 */
fun Float.isNearlyEqual(other: Float, epsilon: Float = 0.0001f): Boolean {
    return abs(this - other) < epsilon
}

object FloatUtils {
    @JvmStatic
    fun isNearlyEqual(a: Float, b: Float, epsilon: Float = 0.0001f): Boolean = a.isNearlyEqual(b, epsilon)
}

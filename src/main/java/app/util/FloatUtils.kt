package app.util

import kotlin.math.abs

/**
 * 判断两个浮点数是否近似相等
 *
 * 使用绝对误差进行比较，适用于需要精度控制或数值范围较小的场景。
 * 当两数之差的绝对值小于 epsilon 时返回 true
 *
 * @param a 第一个浮点数
 * @param b 第二个浮点数
 * @param epsilon 精度，默认 1e-4f (0.0001)
 * @return 如果两数近似相等返回 true，否则返回 false
 */
fun isNear(a: Float, b: Float, epsilon: Float = 0.0001f): Boolean = abs(a - b) < epsilon

/*
 * Line segment between two points, with a width, printed as its three fields.
 */
package geometry

/**
 * 几何数据结构
 */

data class LineSegment(
    val p1: PointF,
    val p2: PointF,
    val width: Float
) {
    override fun toString(): String = "$p1, $p2, $width"
}

/*
 * Float point with two coordinates, printed as a bracketed x, y pair.
 */
package geometry

data class PointF(val x: Float, val y: Float) {
    override fun toString(): String = "[$x, $y]"
}

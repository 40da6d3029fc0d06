/*
 * Object record pairing an id and a label with a line-segment box.
 */
package geometry

data class ObjectInfo(
    val id: Int,
    val box: LineSegment,
    val label: Int
) {
    override fun toString(): String = "ObjectInfo($id, $box, $label)"
}

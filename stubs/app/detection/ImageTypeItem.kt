// Stand-in for the on-device AI unit's image-type result: one detected type.
package app.detection

class ImageTypeItem(private val type: Int) {
    fun type(): Int = type
    override fun toString() = "ImageTypeItem($type)"
}

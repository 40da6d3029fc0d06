/*
 * Wraps raw image bytes with their width and height; toString prints only the dimensions.
 */
package com.oplus.scanengine.common.data

/**
 * byteArray: ByteArray,width,height
 */
data class ByteArrayEntity(
    val byteArray: ByteArray,
    val width: Int,
    val height: Int
) {
    override fun toString(): String {
        return "byteArray: width:$width, height:$height. "
    }
}

/*
 * Extends ResourcePool over PoolItem and gives the base class two things: a DetectionResultParser
 * built with this pool, and a fixed array of four sizes.
 */
package app.pool

import android.content.Context
import app.resource.PoolItem
import app.resource.ResourcePool
import app.vision.DetectionResultParser

class SizedResourcePool(
    context: Context, name:String
) : ResourcePool<PoolItem, DetectionResultParser>(context = context, name) {

    override fun createParser(): DetectionResultParser {
        return DetectionResultParser(this)
    }

    override fun getSizes(): IntArray {
        return intArrayOf(3072, 3072, 4096, 4096)
    }

    companion object
}

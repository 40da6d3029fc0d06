/*
 * Recycles a bitmap only if it is non-null and not already recycled.
 */
package com.oplus.scanengine.common.utils

import android.graphics.Bitmap

fun recycleSafe(bitmap: Bitmap?) {
    if (bitmap != null && !bitmap.isRecycled) {
        bitmap.recycle()
    }
}

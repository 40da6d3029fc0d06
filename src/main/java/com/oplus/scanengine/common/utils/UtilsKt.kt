/*
 * Adds a null-tolerant Bitmap extension that recycles once and logs instead of throwing.
 */
@file:JvmName("UtilsKt")

package com.oplus.scanengine.common.utils

import android.graphics.Bitmap
import android.util.Log

fun Bitmap?.recycleBitmap() {
    runCatching {
        if (this != null && !this.isRecycled) {
            this.recycle()
        }
    }.onFailure {
        Log.d("scanEngine", "recycle bitmap error:$it")
    }
}

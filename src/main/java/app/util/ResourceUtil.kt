/*
 * Renders a drawable into a square bitmap with rounded corners, sized from a dimension resource. A
 * BitmapDrawable's own bitmap is used directly or scaled to the target size, while any other
 * drawable is drawn onto a fresh bitmap. That intermediate bitmap becomes a clamped shader painted
 * through a rounded rectangle onto a second bitmap, and an intermediate this function created is
 * recycled afterwards. A null drawable, a recycled source or an exception inside the drawing block
 * each yield an empty bitmap of the same size.
 */
package app.util

import android.graphics.Bitmap
import android.graphics.BitmapShader
import android.graphics.Canvas
import android.graphics.Paint
import android.graphics.RectF
import android.graphics.Shader
import android.graphics.drawable.BitmapDrawable
import android.graphics.drawable.Drawable
import androidx.core.graphics.createBitmap
import com.oplus.zalviro.application.App

fun createCircularBitmap(
    drawable: Drawable?,
    tag: String? = null,
    sizeRes: Int = app.resource.ResIds.app_icon_width_height
): Bitmap {
    val context = App.context
    val res = context?.resources
    // When App.context or its resources are null the side length falls back to 128 pixels, so
    // every returned bitmap is still square.
    val sizePx = if (context != null && res != null) {
        res.getDimensionPixelSize(sizeRes)
    } else {
        128
    }

    if (drawable == null) {
        Logger.info(
            "ResourceUtil", "createCircularBitmap: drawable is null, creating empty bitmap"
        )
        return createBitmap(sizePx, sizePx)
    }

    return runCatching {
        // needsRecycle is true only for a bitmap created here (a scaled copy or a canvas render);
        // the drawable's own bitmap is left alone because the drawable still holds it.
        val (originalBitmap, needsRecycle) = when {
            drawable is BitmapDrawable -> {
                var bitmap = drawable.bitmap
                Logger.info("ResourceUtil", "createCircularBitmap origin:${bitmap}")
                var scaledBitmapLocal = false
                // Example: a 192x192 source with sizePx 144 is scaled, with filtering, to 144x144,
                // so the shader maps one source pixel to each output pixel.
                if (bitmap.width != sizePx || bitmap.height != sizePx) {
                    bitmap = Bitmap.createScaledBitmap(bitmap, sizePx, sizePx, true)
                    scaledBitmapLocal = true
                }
                bitmap to scaledBitmapLocal
            }

            else -> {
                val bitmap = createBitmap(sizePx, sizePx)
                val canvas = Canvas(bitmap)
                // Bounds are set before draw so the drawable fills exactly sizePx by sizePx
                // instead of whatever bounds it already had.
                drawable.setBounds(0, 0, sizePx, sizePx)
                drawable.draw(canvas)
                bitmap to true
            }
        }

        // A recycled bitmap cannot back a shader, so that case falls through to the empty bitmap
        // below.
        originalBitmap?.takeIf { !it.isRecycled }?.let { scaledBitmap ->
            val circularBitmap = createBitmap(sizePx, sizePx)
            val canvas = Canvas(circularBitmap)

            val paint = Paint().apply {
                isAntiAlias = true
                shader = BitmapShader(
                    scaledBitmap, Shader.TileMode.CLAMP, Shader.TileMode.CLAMP
                )
            }

            val radius = ResourceUtils.getDimensionPx(
                app.resource.ResIds.app_icon_item_corner_radius
            )
            val rect = RectF(
                0f,
                0f,
                sizePx.toFloat(),
                sizePx.toFloat()
            )
            canvas.drawRoundRect(rect, radius.toFloat(), radius.toFloat(), paint)

            // The shader has already been drawn into circularBitmap, so the intermediate is no
            // longer needed; a recycle error is only logged and the rounded result is still
            // returned.
            if (needsRecycle && !scaledBitmap.isRecycled) {
                runCatching {
                    scaledBitmap.recycle()
                }.onFailure {
                    Logger.warn(
                        "ResourceUtil",
                        "Error recycling scaled bitmap: ${it.message}"
                    )
                }
            }

            circularBitmap
        } ?: run {
            Logger.warn(
                "ResourceUtil",
                "createCircularBitmap: scaledBitmap is null or recycled"
            )
            createBitmap(sizePx, sizePx)
        }
    }.onFailure { e ->
        Logger.info("ResourceUtil", "createCircularBitmap: onFailed: ${e.message}")
    }.getOrElse {
        createBitmap(sizePx, sizePx)
    }
}

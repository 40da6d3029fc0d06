/*
 * Resolves color, dimension, drawable and string resources through the application-wide
 * App.context, so callers need no Context of their own. Every call force-unwraps that context, so
 * it must be set before any of them runs.
 */
package app.util2

import android.graphics.drawable.Drawable
import androidx.annotation.ColorRes
import androidx.annotation.DimenRes
import androidx.annotation.DrawableRes
import androidx.annotation.StringRes
import com.oplus.zalviro.application.App

object ResourceUtils {

    val browserPackages = listOf(
        "com.heytap.browser",
        "com.coloros.browser",
        "com.android.browser"
    )

    fun getColor(@ColorRes id: Int): Int {
        return App.context!!.resources.getColor(id, App.context!!.theme)
    }

    @JvmStatic

    fun getDimensionPixels(@DimenRes id: Int): Int {
        // getDimension returns pixels as a float and toInt truncates, so 10.7 becomes 10.
        return App.context!!.resources.getDimension(id).toInt()
    }

    fun getDrawable2(@DrawableRes id: Int): Drawable {
        return App.context!!.resources.getDrawable(id, App.context!!.theme)
    }

    fun getString2(@StringRes id: Int): String {
        return App.context!!.resources.getString(id)
    }

    fun getFormattedString(@StringRes id: Int, vararg placeholder: Any?): String {
        // The spread operator passes the varargs through as the format arguments of the string
        // resource.
        return App.context!!.resources.getString(id, *placeholder)
    }
}

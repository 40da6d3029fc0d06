/*
 * Wraps resource lookups on App.getAppContext(), resolving colors and drawables against its theme;
 * every accessor dereferences that context with !!, so a call made before it is available throws
 * NullPointerException.
 */
package app.util

import android.graphics.drawable.Drawable
import com.oplus.zalviro.application.App

object ResourceUtils {
    /**
     * Lists three package names that this object's other members never read.
     */
    @JvmField
    val BROWSER_PACKAGES = listOf(
        "com.heytap.browser",
        "com.coloros.browser",
        "com.android.browser"
    )
    @JvmStatic
    fun getColor(resId: Int) = App.getAppContext()!!.resources.getColor(resId, App.getAppContext()!!.theme)

    /**
     * toInt truncates the pixel size, so 10.7 becomes 10.
     */
    @JvmStatic
    fun getDimensionPx(resId: Int) = App.getAppContext()!!.resources.getDimension(resId).toInt()

    @JvmStatic
    fun getDrawable2(resId: Int): Drawable = App.getAppContext()!!.resources.getDrawable(resId, App.getAppContext()!!.theme)

    @JvmStatic
    fun getString2(resId: Int): String = App.getAppContext()!!.resources.getString(resId)

    @JvmStatic
    fun getFormattedString(resId: Int, vararg placeholder: Any): String = App.getAppContext()!!.resources.getString(resId, *placeholder)

}

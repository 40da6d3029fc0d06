// Stand-in for the vendor UI library's theme-colour helper (obfuscated name as the app calls it):
// the colour that a theme attribute resolves to in a context.
package v1

import android.content.Context
import android.util.TypedValue

object a_2 {
    @JvmStatic
    fun a(context: Context?, attr: Int): Int {
        val value = TypedValue()
        return if (context?.theme?.resolveAttribute(attr, value, true) == true) value.data else 0
    }
}

// Stand-in for the vendor UI library's text ripple helper (obfuscated name as the app calls it):
// gives a view the theme's borderless ripple as its background, or takes it away.
package v2

import android.util.TypedValue
import android.view.View

object a_2 {
    @JvmStatic
    fun a(view: View?, enable: Boolean) {
        view ?: return
        if (!enable) {
            view.background = null
            return
        }
        val value = TypedValue()
        if (view.context.theme.resolveAttribute(android.R.attr.selectableItemBackgroundBorderless, value, true)) {
            view.setBackgroundResource(value.resourceId)
        }
    }
}

// Stand-in for the vendor UI library's theme overlay manager: the device theme it would lay over a
// context is not on this machine, so the context keeps the theme it was built with.
package app.theme

import android.content.Context

class ThemeManager private constructor() {
    fun applyTheme(context: Context) {
        // no vendor overlay to apply
    }

    companion object {
        private val instance = ThemeManager()

        @JvmStatic
        fun getInstance(): ThemeManager = instance
    }
}

package app.view

import android.view.View

object ViewUtils {
    /** Turns nested scrolling of [view] on or off; a missing view is skipped. */
    @JvmStatic
    fun setNestedScrollEnabled(view: View?, enabled: Boolean) {
        view?.isNestedScrollingEnabled = enabled
    }
}

/*
 * Reports whether a context's current configuration has its uiMode night bits set to night.
 */
package uimode

import android.content.Context
import android.content.res.Configuration

object UiModeUtil {
    /** Whether [context] is in night mode. */
    @JvmStatic
    fun isNightMode(context: Context): Boolean =
        context.resources.configuration.uiMode and Configuration.UI_MODE_NIGHT_MASK == Configuration.UI_MODE_NIGHT_YES
}

package app.screen

import android.os.Bundle
import androidx.preference.Preference
import androidx.preference.PreferenceGroup
import androidx.preference.PreferenceScreen
import androidx.recyclerview.widget.RecyclerView

object PreferenceScreenHelper {
    /** The key of the row that Settings' search opens the screen at. */
    private const val EXTRA_FRAGMENT_ARG_KEY = ":settings:fragment_args_key"

    /** Scrolls [list] to the row that the opening intent's extras name, when the screen has it. */
    @JvmStatic
    fun initScreen(screen: PreferenceScreen?, list: RecyclerView?, extras: Bundle?) {
        val key = extras?.getString(EXTRA_FRAGMENT_ARG_KEY) ?: return
        screen?.findPreference<Preference>(key) ?: return
        val position = (list?.adapter as? PreferenceGroup.PreferencePositionCallback)?.getPreferenceAdapterPosition(key) ?: return
        if (position != RecyclerView.NO_POSITION) {
            list.scrollToPosition(position)
        }
    }
}

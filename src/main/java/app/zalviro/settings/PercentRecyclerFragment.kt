/*
 * Supplies the preference list view: it inflates the coui_preference_percent_recyclerview layout,
 * gives it the parent's layout manager, and turns off the pointer-down action and both the
 * platform and COUI overscroll effects.
 */
package app.zalviro.settings

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.COUIRecyclerView
import androidx.recyclerview.widget.RecyclerView
import app.resource.R
import app.preference.BasePreferenceFragment

open class PercentRecyclerFragment : BasePreferenceFragment() {
    override fun onCreateRecyclerView(
        inflater: LayoutInflater,
        parent: ViewGroup,
        savedInstanceState: Bundle?
    ): RecyclerView {
        return (inflater.inflate(R.layout.coui_preference_percent_recyclerview, parent, false)
                as COUIRecyclerView).apply {
            setEnablePointerDownAction(false)
            layoutManager = createLayoutManager()
            overScrollMode = View.OVER_SCROLL_NEVER
            setOverScrollEnable(false)
        }
    }
}

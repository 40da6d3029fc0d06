/*
 * Base for settings screens built from a preference XML: it loads the subclass's preference
 * resource, lets the parent fragment inflate the list, styles that list and installs the layout's
 * toolbar as the activity's action bar with an up arrow that finishes the activity. Subclasses
 * supply only the resource id and the title string. On the first resume that has a launching
 * intent, its extras go to the highlighter together with the preference screen and list view.
 */
package zalviro.settings

import android.app.Activity
import android.os.Bundle
import android.view.LayoutInflater
import android.view.MenuItem
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.app.AppCompatActivity
import com.coui.appcompat.toolbar.COUIToolbar
import com.oplus.contentportal.R
import com.oplus.contentportal.utils.PreferenceHighlighter
import com.oplus.contentportal.utils.UiModeUtil
import preference.BasePreferenceFragment

abstract class BaseToolbarFragment : BasePreferenceFragment() {

    /**
     * Set in onCreateView from the parent's inflated view and null before then, so every lookup
     * through it is null-safe.
     */
    protected var rootView: View? = null
    protected var toolbar: COUIToolbar? = null
    protected var dividerLine: View? = null

    protected abstract fun getLayoutResId(): Int

    protected abstract fun getTitleString(): String

    /**
     * Limits the highlight to the first resume that has an activity and an intent, so later
     * resumes do not highlight again.
     */
    private var screenInitialized = false

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // Preferences are added before the parent builds its view, and setupToolbar runs only
        // after rootView is set because it finds the toolbar inside it.
        addPreferencesFromResource(getLayoutResId())
        rootView = super.onCreateView(inflater, container, savedInstanceState)
        UiModeUtil.applyListStyle(rootView?.findViewById<View>(R.id.recycler_view), false)
        setupToolbar()
        return rootView
    }

    /**
     * The host must be an AppCompatActivity, or the casts throw; both the toolbar's navigation
     * icon and the home item close the activity.
     */
    fun setupToolbar() {
        toolbar = rootView?.findViewById(R.id.toolbar)
        dividerLine = rootView?.findViewById(R.id.divider_line)
        dividerLine?.visibility = View.VISIBLE
        (activity as AppCompatActivity).setSupportActionBar(toolbar)
        (activity as AppCompatActivity).supportActionBar?.setDisplayHomeAsUpEnabled(true)
        toolbar?.setNavigationOnClickListener { activity?.finish() }
        activity?.title = getTitleString()
    }

    /**
     * Every item is reported as handled, including items other than home.
     */
    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        when (item.itemId) {
            android.R.id.home -> {
                activity?.finish()
                return true
            }
        }
        return true
    }

    override fun onResume() {
        super.onResume()
        if (!screenInitialized && activity != null && activity?.intent != null) {
            PreferenceHighlighter.highlight(
                preferenceScreen,
                listView,
                activity?.intent?.extras
            )
            screenInitialized = true
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
    }

    override fun onAttach(activity: Activity) {
        super.onAttach(activity)
    }
}

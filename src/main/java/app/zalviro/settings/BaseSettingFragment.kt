/*
 * Sets up a settings screen inside an AppCompat activity: onCreateView sets the subclass layout
 * before the parent inflates it, then makes the toolbar the action bar with an up arrow and the
 * subclass title. Both the up arrow and the home menu item finish the host activity. On the first
 * resume that finds an intent, the preference screen is set up once from the intent extras.
 */
package app.zalviro.settings

import android.app.Activity
import android.os.Bundle
import android.view.LayoutInflater
import android.view.MenuItem
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.app.AppCompatActivity
import app.resource.R
import com.coui.appcompat.toolbar.COUIToolbar
import app.screen.PreferenceScreenHelper
import app.view.ViewUtils

abstract class BaseSettingFragment : PercentRecyclerFragment() {
    private var rootView: View? = null
    private var toolbar: COUIToolbar? = null
    private var dividerLine: View? = null
    /**
     * Set only after initScreen runs; if the activity has no intent it stays false and the next
     * onResume tries again.
     */
    protected var screenInitialized: Boolean = false
    protected abstract fun getLayoutId(): Int
    protected abstract fun getTitle(): String
    override fun onAttach(activity: Activity) {
        super.onAttach(activity)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // Must come before super.onCreateView so the parent inflates the subclass layout;
        // initToolbar then relies on rootView being assigned.
        setLayoutRes(getLayoutId())
        rootView = super.onCreateView(inflater, container, savedInstanceState)
        ViewUtils.setNestedScrollEnabled(rootView?.findViewById(R.id.recycler_view), false)
        initToolbar()
        return rootView
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        if (item.itemId == android.R.id.home) {
            activity?.finish()
        }
        // Every item is reported as handled, not only home.
        return true
    }

    override fun onResume() {
        super.onResume()
        if (!screenInitialized && activity != null) {
            if (activity?.intent != null) {
                PreferenceScreenHelper.initScreen(
                    preferenceScreen, listView, activity?.intent?.extras
                )

                screenInitialized = true
            }
        }
    }

    private fun initToolbar() {
        toolbar = rootView?.findViewById(R.id.toolbar)
        dividerLine = rootView?.findViewById(R.id.divider_line)
        dividerLine?.visibility = View.VISIBLE

        // Hard cast: the host activity must be an AppCompatActivity, or this throws during
        // onCreateView.
        val activity = activity as AppCompatActivity
        activity.setSupportActionBar(toolbar)

        activity.supportActionBar?.setDisplayHomeAsUpEnabled(true)
        toolbar?.setNavigationOnClickListener {
            getActivity()?.finish()
        }
        getActivity()?.setTitle(getTitle())
    }
}

/*
 * Builds a settings screen with two grids: a five-column grid of selected services backed by the
 * shared companion list selectedServices, and a scrollable grid of all services that can be sorted
 * by launch count or by name. onCreate restores the saved sort choice, then loadCustomData checks
 * the network, may refresh online data through DataFusionManager, and loads services in a
 * background post before updating views in a main post. The saved selection is merged with freshly
 * loaded services and filtered before it replaces selectedServices. Sort choices from the popup
 * are persisted and re-sort allServices in place, and two companion Handlers let other code
 * trigger grid refreshes until onDestroy clears them.
 */
package com.oplus.zalviro.settings.activity

import android.content.Context
import android.content.res.Configuration
import android.graphics.Bitmap
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.os.Message
import android.util.Log
import android.util.TypedValue
import android.view.Menu
import android.view.MenuItem
import android.view.View
import android.view.ViewTreeObserver
import android.widget.AdapterView
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import androidx.core.content.ContextCompat
import androidx.core.content.res.ResourcesCompat
import androidx.recyclerview.widget.COUIRecyclerView
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.ItemTouchHelper
import com.coui.appcompat.cardlist.COUICardListSelectedItemLayout
import com.coui.appcompat.preference.COUIHalfHeightHorizontalPaddingLinearLayout
import com.coui.appcompat.toolbar.COUIToolbar
import com.oplus.anim.EffectiveAnimationView
import com.oplus.zalviro.application.App
import com.oplus.zalviro.data.ServiceInfo
import com.oplus.zalviro.settings.view.AppListRecycleView
import com.oplus.zalviro.utils.SharedPrefsUtils
import window.spacing.s_2
import window.spacing.f_2
import app.zalviro.DataFusionManager
import app.device.NetworkUtil
import app.drag.RecommendServiceModel
import app.grid.ServiceListAdapter
import app.grid.ServiceSlotAdapter
import app.grid.GridSpacingDecoration
import app.grid.SlotDragCallback
import app.util2.ThreadUtil
import app.util2.AppInfoUtils
import app.util2.PortalLog
import app.util2.PinyinUtils
import app.util2.ResourceUtils
import app.ids2.ArraysIds
import app.ids2.ColorResources
import app.ids2.DimenIds
import app.ids2.DrawableIds
import app.ids2.IntegerIds
import app.ids2.MenuIds
import app.ids2.ResLayout
import app.ids2.StringIds
import app.ids2.StyleIds
import app.ids2.ViewIds
import alertdialog.AlertDialogBuilder
import app.theme.ThemeManager
import res.AttrIds
import uimode.UiModeUtil
import java.text.Collator
import java.util.Collections
import java.util.Comparator
import java.util.Locale

/**
 * 应用定制页面
 */
class CustomActivity : BaseSettingActivity() {

    /**
     * Wraps the shared selectedServices list; it is created once in refreshSelectedRecycleView,
     * and whether it is null decides if that method builds the grid or only refreshes it.
     */
    private var selectedAdapter: ServiceSlotAdapter? = null
    private var selectedRecyclerView: COUIRecyclerView? = null
    private var appListView: AppListRecycleView? = null
    private var noWifiLayout: LinearLayout? = null
    /**
     * Kept so postCustomListSetup can compare its spanCount with the resource value and replace it
     * only when the two differ.
     */
    private var gridLayoutManager: GridLayoutManager? = null
    /**
     * Guards loadCustomData against a second run while a load is still in flight; a call made
     * while it is true returns without doing anything.
     */
    private var isLoadingData: Boolean = false
    /**
     * loadCustomServices replaces this with a new list on every load, and sortServices reorders it
     * in place, so an existing list adapter has to be handed each new list.
     */
    private var allServices: ArrayList<ServiceInfo> = ArrayList()
    /**
     * Direction of the current sort; it is read from SharedPrefsUtils in initViews and written
     * back whenever the user picks a popup entry.
     */
    private var sortPositive: Boolean = true
    private var timeFilterPopup: f_2? = null
    private var cardLayout: COUICardListSelectedItemLayout? = null
    private var titleLayout: COUIHalfHeightHorizontalPaddingLinearLayout? = null
    private var timeFilterLayout: LinearLayout? = null
    private var sortIcon: ImageView? = null
    private var sortText: TextView? = null
    private var noWifiAnimation: EffectiveAnimationView? = null
    private var noServiceImage: ImageView? = null
    private var noWifiTitle: TextView? = null
    private var noWifiSubtitle: TextView? = null
    private var loadingDialog: AlertDialog? = null
    /**
     * Popup labels indexed by sortIndex; initViews loads them before sortIndex is used to pick the
     * label text.
     */
    private var timeFilterOptions: Array<String> = emptyArray<String>()
    private var toolbar: COUIToolbar? = null
    private var appListAdapter: ServiceListAdapter? = null
    /**
     * Index into timeFilterOptions; sortServices treats 0 as the launch-count sort and any other
     * value as the name sort.
     */
    private var sortIndex: Int = 0
    /**
     * Remembered so addItemDecoration can remove the previous decoration before adding a new one,
     * which keeps spacing from stacking up.
     */
    private var spacingDecoration: GridSpacingDecoration? = null

    /**
     * Reuses one non-cancelable dialog across calls; it is built on first use and only shown again
     * after that.
     */
    fun showLoadingDialog(context: Context) {
        if (loadingDialog == null) {
            loadingDialog = AlertDialogBuilder(context, StyleIds.COUIAlertDialog_Rotating)
                .setCancelable(false)
                .show()
        } else {
            loadingDialog?.show()
        }
        // The progress animation and tip text are set up when the dialog's window attaches,
        // because the views are looked up by id inside that callback.
        loadingDialog?.window?.decorView?.getViewTreeObserver()
            ?.addOnWindowAttachListener(object : ViewTreeObserver.OnWindowAttachListener {
                override fun onWindowAttached() {
                    loadingDialog?.let { dialog ->
                        dialog.findViewById<EffectiveAnimationView>(ViewIds.progress)?.apply {
                            setRepeatCount(-1)
                            playAnimation()
                        }
                        dialog.findViewById<TextView>(ViewIds.progress_tips)?.apply {
                            text = this@CustomActivity.resources.getString(StringIds.loading)
                            setTextColor(this@CustomActivity.resources.getColor(ColorResources.coui_primary_text_color))
                        }
                    }
                }

                override fun onWindowDetached() {
                    loadingDialog?.findViewById<EffectiveAnimationView>(ViewIds.progress)?.apply {
                        setRepeatCount(-1)
                        playAnimation()
                    }
                }
            })
        loadingDialog?.setCanceledOnTouchOutside(false)
    }

    /**
     * 显示时间筛选弹窗
     */
    fun showTimeFilterPopup(view: View?) {
        Log.d(TAG, "showTimeFilterPopupWindow selectIndex:$sortIndex")
        val textInComposition = view?.findViewById<View>(ViewIds.text_in_composition)

        // The popup is created and its item-click listener bound only once; later calls reuse the
        // cached instance and only rebuild its items.
        if (timeFilterPopup == null) {
            val popup = f_2(this)
            popup.e(true)
            popup.e0(true)
            popup.a0(AdapterView.OnItemClickListener { parent, itemView, position, id ->
                onSortItemSelected(popup, this@CustomActivity, parent, itemView, position, id)
            })
            // 缓存PopupWindow
            timeFilterPopup = popup
        }

        val listItems = ArrayList<s_2>()
        val builder = s_2.a_2()
        // Rebuilds every entry on each call: the icon depends on the current direction and each
        // entry is passed whether its index equals sortIndex, so reopening the popup reflects the
        // latest choice.
        for ((index, option) in timeFilterOptions.withIndex()) {
            val iconDrawable = if (sortPositive) {
                ResourcesCompat.getDrawable(
                    resources,
                    DrawableIds.checkbox_myself_positive,
                    theme
                )
            } else {
                ResourcesCompat.getDrawable(
                    resources,
                    DrawableIds.checkbox_myself_reverse,
                    theme
                )
            }
            builder.y()
                .I(option)
                .D(sortIndex == index)
                .G(iconDrawable?.constantState?.newDrawable())
            listItems.add(builder.x())
        }

        // 更新PopupWindow数据
        timeFilterPopup?.apply {
            dismiss()
            W(listItems)
            g0(textInComposition)
        }
    }

    /**
     * 排序项选择回调
     */
    private fun onSortItemSelected(
        popup: f_2,
        activity: CustomActivity,
        parent: AdapterView<*>?,
        view: View?,
        position: Int,
        id: Long
    ) {
        // Picking the current entry flips the direction; picking another entry resets it to
        // positive. For example, with sortIndex 0 and positive, tapping entry 0 gives reversed,
        // while tapping entry 1 gives index 1 and positive.
        popup.dismiss()
        if (position == activity.sortIndex) {
            activity.sortPositive = !activity.sortPositive
        } else {
            activity.sortPositive = true
        }
        // Both direction and index are persisted before re-sorting, so initViews restores the same
        // state on the next launch.
        SharedPrefsUtils.saveSelectSortPositive(activity, activity.sortPositive)
        if (activity.sortPositive) {
            activity.sortIcon?.setImageResource(DrawableIds.icon_sort_positive)
        } else {
            activity.sortIcon?.setImageResource(DrawableIds.icon_sort_reverse)
        }
        activity.sortIndex = position
        activity.sortText?.text = activity.timeFilterOptions[position]
        SharedPrefsUtils.saveSortTypeIndex(activity, activity.sortIndex)
        // allServices is sorted in place and is the same list the adapter holds, so notifying the
        // adapter is enough to show the new order.
        activity.sortServices(activity.sortIndex, activity.sortPositive)
        activity.appListAdapter?.notifyDataSetChanged()
    }

    /**
     * Reorders allServices in place. Type 0 orders by launchCount, ties broken by sourceIndex; any
     * other type orders by appName using a Collator for the default locale, with nulls last. An
     * empty list is left as is.
     */
    fun sortServices(sortType: Int, sortPositive: Boolean) {
        if (sortType == 0) {
            if (allServices.size > 0) {
                // 按包名分组，组内按名称排序，再按组内最大启动次数排序
                val pkgLabel =
                    allServices.groupBy { it.pkgName }.toMutableMap()
                val comparator: Comparator<Any?> =
                    Collator.getInstance(Locale.getDefault())
                // mapValues is only used here for its side effect: each package group's list is
                // sorted in place by translateLabel, and the returned map is discarded.
                pkgLabel.mapValues { (_, labels) ->
                    Collections.sort(
                        labels as MutableList<ServiceInfo>,
                        Comparator.comparing(
                            { s: ServiceInfo -> s.translateLabel },
                            Comparator.nullsLast(comparator)
                        )
                    )
                }

                // Highest launchCount within each package; it is used to order whole package
                // groups before they are flattened.
                val pkgMaxLaunch = pkgLabel.mapValues { (_, labels) ->
                    labels.maxOf { it.launchCount }
                }

                if (sortPositive) {
                    val pkgFrequency = compareByDescending<Pair<String, List<ServiceInfo>>> {
                        pkgMaxLaunch[it.first] ?: 0
                    }
                    val labelFreq = compareByDescending<ServiceInfo> {
                        it.launchCount
                    }
                    // The final sort is stable and ranks the flattened groups by launchCount, then
                    // sourceIndex. Example: A(launch 3, source 1), B(5, 0), C(5, 2) come out B, C,
                    // A in descending order and A, B, C in ascending order.
                    val freqSort = labelFreq.thenBy { it.sourceIndex }
                    val sortedPkg = pkgLabel.toList().sortedWith(pkgFrequency).toMap()
                    val list = sortedPkg.values.flatten()
                    allServices.clear()
                    allServices.addAll(
                        list.sortedWith(freqSort)
                    )

                    PortalLog.debug(
                        TAG,
                        "launchCount|freq desc=" + allServices.joinToString {
                            "${it.translateLabel}:${it.launchCount}"
                        })

                } else {
                    // Mirrors the descending branch with ascending comparators, so services with
                    // the lowest launch counts come first.
                    val pkgFrequency = compareBy<Pair<String, List<ServiceInfo>>> {
                        pkgMaxLaunch[it.first] ?: 0
                    }
                    val labelFreq = compareBy<ServiceInfo> {
                        it.launchCount
                    }
                    val freqSort = labelFreq.thenBy { it.sourceIndex }
                    val sortedPkg = pkgLabel.toList().sortedWith(pkgFrequency).toMap()
                    val list = sortedPkg.values.flatten()
                    allServices.clear()
                    allServices.addAll(
                        list.sortedWith(freqSort)
                    )
                    PortalLog.debug(TAG, "launchCount|freq asc=" + allServices.joinToString {
                        "${it.translateLabel}:${it.launchCount}"
                    })
                }
            }
        } else {
            if (allServices.size > 0) {
                // Each appName is overwritten with the value from PinyinUtils.getFirstLetter
                // before sorting, and that value stays on the ServiceInfo objects after sorting.
                for (service in allServices) {
                    service.appName = PinyinUtils.getFirstLetter(service.appName)
                }
                val localeComparator: Comparator<Any?> =
                    Collator.getInstance(Locale.getDefault())
                if (sortPositive) {
                    Collections.sort(
                        allServices,
                        Comparator.comparing(
                            { s: ServiceInfo -> s.appName },
                            Comparator.nullsLast(localeComparator)
                        )
                    )
                } else {
                    // reversed() flips the whole comparator, including nullsLast, so in this
                    // direction null names come first.
                    Collections.sort(
                        allServices, Comparator.comparing(
                            { s: ServiceInfo -> s.appName },
                            Comparator.nullsLast(localeComparator)
                        ).reversed()
                    )
                }
            }
        }
    }

    /**
     * Called from refreshHandler when it gets message 911; it redraws the full list through
     * whatever adapter is attached.
     */
    fun refreshAdapter() {
        appListView?.adapter?.notifyDataSetChanged()
    }

    /**
     * Called from itemHandler with the slot position carried in the message's obj.
     */
    fun updateSelectedItem(pos: Int) {
        selectedAdapter?.notifySlotInserted(pos)
    }

    // 已选列表不足5个时用空项补齐
    private fun fillSelectedPlaceholders() {
        // Pads the shared list up to five entries with empty ServiceInfo objects: with 3 selected,
        // 2 placeholders are added; with 5 or more, none are added.
        if (selectedServices.size < 5) {
            for (i in 0 until 5 - selectedServices.size) {
                val empty = ServiceInfo()
                selectedServices.add(empty)
            }
        }
    }

    /**
     * Loads data in a background post, then a main post sets up the full list, refreshes the
     * selected grid and cancels the loading dialog if it is still showing.
     */
    private fun loadServiceData() {
        ThreadUtil.postDelayedBackground {
            loadCustomServices()
            ThreadUtil.postDelayedMain {
                postCustomListSetup()
                refreshSelectedRecycleView()
                if (loadingDialog?.isShowing == true) {
                    loadingDialog?.cancel()
                }
            }
        }
    }

    // 已保存的条目用当前列表中相同的服务替换
    private fun mergeSavedOrder(list: List<ServiceInfo>): List<ServiceInfo> {
        // Example: saved [p/1, q/2] with list holding p/1 updates the p/1 entry to the list's
        // object and keeps q/2 as saved. Matching needs pkgName, serviceId and cloned all equal.
        // An empty list returns the saved entries without writing them back.
        var result: List<ServiceInfo> = SharedPrefsUtils.loadServiceList(this)
        if (list.isEmpty()) {
            return result
        }

        PortalLog.debug(TAG, "getSavedList: $result")
        result = result.map { saved ->
            val match = list.find {
                saved.pkgName == it.pkgName &&
                        saved.serviceId == it.serviceId &&
                        saved.cloned == it.cloned
            }
            match ?: saved
        }
        PortalLog.debug(TAG, "getSavedList end: $result")

        SharedPrefsUtils.saveServiceList(this, ArrayList(result))
        return result
    }


    /**
     * Replaces any earlier handler; it runs on the main looper and is stored in the companion so
     * code outside this activity can post to it.
     */
    private fun initRefreshHandler() {
        if (refreshHandler != null) {
            refreshHandler = null
        }
        refreshHandler = object : Handler(Looper.getMainLooper()) {
            override fun handleMessage(msg: Message) {
                // Only message 911 is handled here; every other message goes to the default
                // Handler behaviour.
                if (msg.what == 911) {
                    refreshAdapter()
                } else {
                    super.handleMessage(msg)
                }
            }
        }
    }

    /**
     * The adapter gets the shared selectedServices list itself, so setSelectedData and the
     * placeholder fill change what it shows once it is notified.
     */
    private fun initSelectedAdapter() {
        selectedAdapter = ServiceSlotAdapter(selectedServices, App.getInstance())
        selectedRecyclerView?.adapter = selectedAdapter
    }

    private fun initItemHandler() {
        if (itemHandler != null) {
            itemHandler = null
        }
        itemHandler = object : Handler(Looper.getMainLooper()) {
            override fun handleMessage(msg: Message) {
                // Message 119 is handled only when its obj is set; obj is cast to Int as the slot
                // position.
                if (msg.what == 119) {
                    if (msg.obj != null) {
                        updateSelectedItem(msg.obj as Int)
                    }
                } else {
                    super.handleMessage(msg)
                }
            }
        }
    }

    /**
     * Without an item animator, changes to the selected grid are applied without animation.
     */
    private fun disableItemAnimator() {
        selectedRecyclerView?.itemAnimator = null
    }

    /**
     * Must run after initSelectedAdapter, because SlotDragCallback is built from selectedAdapter
     * and would otherwise get null.
     */
    private fun attachItemTouchHelper() {
        val callback = SlotDragCallback(selectedAdapter)
        val helper = ItemTouchHelper(callback)
        helper.attachToRecyclerView(selectedRecyclerView)
    }

    /**
     * The toolbar becomes the support action bar, and its up arrow is routed through
     * onOptionsItemSelected.
     */
    private fun initToolbar() {
        toolbar = findViewById(ViewIds.toolbar)
        toolbar?.title = resources.getString(StringIds.settings_custom_application)
        setSupportActionBar(toolbar)
        supportActionBar?.setDisplayHomeAsUpEnabled(true)
    }

    /**
     * Finds the views used by the empty-state layouts and the sort entry, then restores the sort
     * label and icon from saved preferences.
     */
    private fun initViews() {
        cardLayout = findViewById<View>(ViewIds.blank_background_view) as? COUICardListSelectedItemLayout
        appListView = findViewById<View>(ViewIds.app_icon_recycle_view) as? AppListRecycleView
        sortIcon = findViewById<View>(ViewIds.icon_in_composition) as? ImageView
        sortText = findViewById<View>(ViewIds.text_in_composition) as? TextView
        noWifiLayout = findViewById<View>(ViewIds.no_wifi_view) as? LinearLayout
        noWifiAnimation = noWifiLayout?.findViewById(ViewIds.no_wifi_animation)
        noWifiSubtitle = noWifiLayout?.findViewById(ViewIds.no_wifi_subtitle)
        noWifiTitle = noWifiLayout?.findViewById(ViewIds.no_wifi_mainTitle)
        noServiceImage = noWifiLayout?.findViewById(ViewIds.no_service)
        timeFilterOptions = resources.getStringArray(ArraysIds.collect_info_time_filter)

        // Read here, before loadCustomData runs in onCreate, so the first load sorts with the
        // saved choice.
        sortIndex = SharedPrefsUtils.getSortTypeIndex(this)
        sortPositive = SharedPrefsUtils.getSelectSortPositive(this)

        PortalLog.debug(TAG, "initView position:$sortIndex, selectSortPositive:$sortPositive")
        sortText?.text = timeFilterOptions.get(sortIndex)
        titleLayout = findViewById<View>(ViewIds.custom_list_title_view) as? COUIHalfHeightHorizontalPaddingLinearLayout
        if (sortPositive) {
            sortIcon?.setImageResource(DrawableIds.icon_sort_positive)
        } else {
            sortIcon?.setImageResource(DrawableIds.icon_sort_reverse)
        }
    }

    /**
     * Without network, services are loaded without icons and the no-network state is shown. With
     * network, DataFusionManager is asked to update online data, and loading starts only from its
     * result callback.
     */
    private fun loadCustomData() {
        if (isLoadingData) {
            PortalLog.debug(TAG, "loadCustomAndSelectedView: isLoadingData = true")
            return
        }
        isLoadingData = true

        // The offline path loads with loadOnline false, which passes loadIcon false to
        // RecommendServiceModel.
        if (!NetworkUtil.isNetworkAvailable()) {
            ThreadUtil.postDelayedBackground {
                loadCustomServices(false)
                ThreadUtil.postDelayedMain {
                    showNoWifiState()
                    refreshSelectedRecycleView()
                    appListAdapter?.notifyDataSetChanged()
                }
                // In this branch the flag is cleared from the background post after the
                // main-thread UI work has been queued.
                isLoadingData = false
            }
            return
        }

        // Only the success and frequency-limit codes start a load; both show the loading dialog
        // first.
        DataFusionManager
            .updateOnlineInfoIfNeeded("CustomActivity") { code ->
                when (code) {
                    DataFusionManager.getSuccessCode() -> {
                        showLoadingDialog(this)
                        // On success the load waits 2000 ms in a background post before
                        // loadServiceData is called.
                        ThreadUtil.postDelayedBackground(2000L) {
                            loadServiceData()
                            isLoadingData = false
                        }
                    }

                    DataFusionManager.getFrequencyLimitCode() -> {
                        showLoadingDialog(this)
                        loadServiceData()
                        isLoadingData = false
                    }
                }
            }
    }


    /**
     * Fetches the services distinct by app package, decides the selection source, and sorts
     * allServices with the current sort settings.
     */
    private fun loadCustomServices(loadOnline: Boolean = true) {
        allServices =
            RecommendServiceModel.getAllServiceDataDistinctByAppPackage(
                disableCustom = true,
                loadIcon = loadOnline
            ) as ArrayList<ServiceInfo>
        val checked = SharedPrefsUtils.loadBRList(this)
        PortalLog.debug(
            TAG,
            "customArrayList.size=${allServices.size} ${checked.isNullOrEmpty()}"
        )
        // A non-empty checked list takes precedence. It is cleared after use, so later loads take
        // the allServices path.
        // The shared selection is replaced on the main thread, where the grids' adapters read it;
        // the views are refreshed by the caller's later post.
        if (!checked.isNullOrEmpty()) {
            val restored = mergeSavedOrder(RecommendServiceModel.getServicesFromBackup(checked))
            ThreadUtil.postDelayedMain {
                setSelectedData(restored)
                // This saves selectedServices after setSelectedData has dropped invalid and
                // clone-less entries, overwriting what mergeSavedOrder stored.
                SharedPrefsUtils.saveServiceList(this, selectedServices)
            }
            SharedPrefsUtils.saveBRList(this, null)
        } else {
            // With no backup list, the saved selection is refreshed against the newly loaded
            // services before it replaces the shared selection.
            val merged = mergeSavedOrder(allServices)
            ThreadUtil.postDelayedMain { setSelectedData(merged) }
        }

        // Sorting is skipped for an empty list; sortServices would also leave an empty list
        // untouched.
        if (allServices.size > 0) {
            sortServices(sortIndex, sortPositive)
        }
    }

    /**
     * These members are shared by every instance and outlive the activity; the handlers are
     * cleared in onDestroy, while selectedServices is only cleared by setSelectedData.
     */
    companion object {
        private const val TAG: String = "CustomActivity"
        var refreshHandler: Handler? = null
        var itemHandler: Handler? = null
        /**
         * Shared by both adapters and saved as the user's selection; setSelectedData clears it and
         * refills it, and fillSelectedPlaceholders pads it with empty entries.
         */
        val selectedServices: ArrayList<ServiceInfo> = ArrayList()
    }

    /**
     * Only logs; the span count from resources is checked again the next time postCustomListSetup
     * runs.
     */
    override fun onConfigurationChanged(config: Configuration) {
        super.onConfigurationChanged(config)
        Log.d(TAG, "onConfigurationChanged")
    }

    /**
     * initViews must run before loadCustomData, because loading reads sortIndex and sortPositive
     * and later posts touch the views found there.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        PortalLog.debug(TAG, " onCreate")
        setContentView(ResLayout.activity_custom)
        ThemeManager.getInstance().applyTheme(this)
        initViews()
        loadCustomData()
        initToolbar()
    }

    override fun onCreateOptionsMenu(menu: Menu): Boolean {
        // The menu is inflated straight into the toolbar rather than into the passed menu;
        // returning true keeps the menu enabled.
        toolbar?.inflateMenu(MenuIds.custom_menu)
        return true
    }

    /**
     * Nulling the companion handlers stops other code from posting to this activity's handlers
     * after it is destroyed.
     */
    override fun onDestroy() {
        super.onDestroy()
        PortalLog.debug(TAG, "onDestroy")
        refreshHandler = null
        itemHandler = null
        AppInfoUtils.clearCache()
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        when (item.itemId) {
            // Both the up arrow and the done item close the screen through onBackPressed.
            android.R.id.home, ViewIds.select_done -> {
                onBackPressed()
                return true
            }

            else -> return super.onOptionsItemSelected(item)
        }
    }

    override fun onRestart() {
        super.onRestart()
        PortalLog.debug(TAG, "onRestart")
        // Reloads on return only when the empty-state layout is visible and the network is now
        // available.
        if (noWifiLayout?.visibility == View.VISIBLE && NetworkUtil.isNetworkAvailable()) {
            loadCustomData()
        }
    }

    /**
     * Picks the animation asset that matches night or day mode, then starts it.
     */
    private fun setNoWifiAnimation() {
        if (UiModeUtil.isNightMode(this)) {
            noWifiAnimation?.setAnimation("network_connection_dark.json")
        } else {
            noWifiAnimation?.setAnimation("network_connection_light.json")
        }
        noWifiAnimation?.playAnimation()
    }

    /**
     * Switches from the empty state to the list: it hides the empty-state layout, wires the sort
     * entry to open the popup under titleLayout, restores the enabled text colour and shows the
     * card.
     */
    private fun setupTimeFilterEntry() {
        noWifiLayout?.visibility = View.GONE
        timeFilterLayout = findViewById(ViewIds.text_and_icon_in_composition)
        v2.a_2.a(timeFilterLayout, true)
        val paddingH: Int = resources.getDimensionPixelOffset(DimenIds.text_ripple_bg_padding_horizontal)
        timeFilterLayout?.setPadding(paddingH, 0, paddingH, 0)
        timeFilterLayout?.setOnClickListener {
            Log.d(TAG, "click time filter")
            showTimeFilterPopup(titleLayout)
        }
        sortText?.isEnabled = true
        sortText?.setTextColor(resources.getColor(ColorResources.text_in_composition_text_color))
        cardLayout?.visibility = View.VISIBLE
    }

    private fun addItemDecoration() {
        // Removes the previous decoration first, so a rebuilt layout manager does not collect
        // duplicate spacing.
        spacingDecoration?.let { appListView?.removeItemDecoration(it) }
        appListView?.addItemDecoration(
            GridSpacingDecoration(
                ResourceUtils.getDimensionPixels(DimenIds.setting_custom_top_margin),
                ResourceUtils.getDimensionPixels(DimenIds.setting_custom_vertical_spacing)
            ).also { spacingDecoration = it }
        )
    }

    private fun postCustomListSetup() {
        // Posted to the root view so it runs from the view's message queue rather than immediately
        // from the caller.
        findViewById<LinearLayout>(ViewIds.rootView)?.post(Runnable {
            // An empty service list shows the no-service state and skips setting up the grid.
            if (allServices.size <= 0) {
                showNoServiceState()
                return@Runnable
            }
            val newSpanCount: Int =
                resources.getInteger(IntegerIds.setting_custom_span_count)
            Log.d(
                TAG,
                "setCustomRecycleView: gridLayoutManager?.spanCount = ${gridLayoutManager?.spanCount}, spanCount=$newSpanCount"
            )
            // The layout manager is rebuilt on first use or when the span-count resource changes,
            // for example after a configuration change; the spacing decoration is reapplied
            // together with it.
            if (gridLayoutManager == null || gridLayoutManager?.spanCount != newSpanCount) {
                gridLayoutManager = GridLayoutManager(App.getInstance(), newSpanCount)
                appListView?.layoutManager = gridLayoutManager
                addItemDecoration()
            }

            initRefreshHandler()
            // An existing adapter is given the current allServices through setServices, because
            // loadCustomServices replaced the list object.
            if (appListAdapter == null) {
                appListAdapter = ServiceListAdapter(allServices, this)
                appListView?.adapter = appListAdapter
            } else {
                appListAdapter?.setServices(allServices)
            }
            setupTimeFilterEntry()
        })
    }

    /**
     * Reuses the no-network layout for the no-service state, showing a title and image instead of
     * the subtitle and animation.
     */
    private fun showNoServiceState() {
        cardLayout?.visibility = View.GONE
        noWifiLayout?.visibility = View.VISIBLE
        noWifiTitle?.setText(StringIds.no_service)
        noWifiTitle?.visibility = View.VISIBLE
        noWifiSubtitle?.visibility = View.GONE
        noWifiAnimation?.visibility = View.GONE
        noServiceImage?.visibility = View.VISIBLE
        noServiceImage?.setImageResource(DrawableIds.icon_no_service)
    }

    /**
     * Disables the sort entry and greys its text with the colour resolved from the theme attribute
     * couiColorSecondNeutral, then shows the animated no-network layout with a retry action.
     */
    private fun showNoWifiState() {
        timeFilterLayout?.setOnClickListener(null)
        sortText?.isEnabled = false
        val value = TypedValue()
        theme.resolveAttribute(AttrIds.couiColorSecondNeutral, value, true)
        val textColor = ContextCompat.getColor(this, value.resourceId)
        sortText?.setTextColor(textColor)
        cardLayout?.visibility = View.GONE
        noWifiLayout?.visibility = View.VISIBLE
        noWifiTitle?.setText(StringIds.no_wifi)
        noWifiSubtitle?.visibility = View.VISIBLE
        noWifiAnimation?.visibility = View.VISIBLE
        noServiceImage?.visibility = View.GONE
        setNoWifiAnimation()
        bindRetryClick()
    }

    /**
     * Replaces the shared selection; null or empty input leaves it empty. Entries that
     * AppInfoUtils.filterInvalidApps drops are not added, and cloned entries are skipped when no
     * cloned app exists for their package.
     */
    fun setSelectedData(list: List<ServiceInfo>?) {
        selectedServices.clear()

        if (list.isNullOrEmpty()) {
            PortalLog.debug(TAG, "setSelectedData return infos is null")
            return
        }
        AppInfoUtils.filterInvalidApps(TAG, list)?.let {
            for (service in it) {
                if (service.cloned) {
                    // 分身app无效，不显示在已选列表
                    if (!AppInfoUtils.hasClonedApp(service.pkgName)) continue

                    val bmImage = AppInfoUtils.getClonedAppIcon(service.pkgName, service.className)
                    // Bitmap.copy makes an immutable ARGB_8888 copy of the icon; if no icon is
                    // found, icon is set to null.
                    service.icon = bmImage?.copy(Bitmap.Config.ARGB_8888, false)
                    selectedServices.add(service)
                } else {
                    val bmImage = AppInfoUtils.getActivityIcon(service.pkgName, service.className)
                    service.icon = bmImage?.copy(Bitmap.Config.ARGB_8888, false)
                    selectedServices.add(service)
                }
            }
        }

        PortalLog.debug(TAG, "setSelectedData $selectedServices")
    }

    /**
     * The first call builds the grid: a five-column GridLayoutManager with vertical scrolling
     * disabled, the item handler, the adapter and drag support. Later calls pad the list to five
     * slots and redraw it.
     */
    private fun refreshSelectedRecycleView() {
        if (selectedAdapter != null) {
            fillSelectedPlaceholders()
            selectedAdapter?.notifyDataSetChanged()
        } else {
            selectedRecyclerView = findViewById(ViewIds.selected_service_recycle_view)
            selectedRecyclerView?.bringToFront()

            selectedRecyclerView?.setLayoutManager(object : GridLayoutManager(
                App.getInstance(),
                5
            ) {
                override fun canScrollVertically(): Boolean {
                    return false
                }
            })
            // This order matters: the adapter has to exist before attachItemTouchHelper builds
            // SlotDragCallback from it.
            initItemHandler()
            disableItemAnimator()
            initSelectedAdapter()
            attachItemTouchHelper()
        }
    }

    /**
     * Tapping the subtitle reloads when the network is back; otherwise it switches to the
     * no-service state.
     */
    private fun bindRetryClick() {
        noWifiSubtitle?.setOnClickListener {
            if (NetworkUtil.isNetworkAvailable()) {
                loadCustomData()
            } else {
                showNoServiceState()
            }
        }
    }
}

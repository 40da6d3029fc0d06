/*
 * Shows every available service in a sortable grid and a five-column selected-services row that
 * can be reordered by dragging. onCreate reads the saved sort settings, then
 * loadCustomAndSelectedView chooses a path by network state. loadServiceLists2 runs on a
 * background thread: it replaces customServices, builds the selected list from a one-time backup
 * or from the saved order, posts that list into the shared companion selectedServices on the main
 * thread, and sorts customServices. Later main-thread posts then build or refresh both grids. The
 * companion handlers turn message codes 911 and 119 into a grid refresh and a selected-position
 * update, and the sort choice round-trips through SharedPrefsUtils.
 */
package com.oplus.contentportal.settings.activity

import adapter.CustomServiceAdapter
import adapter.DragCallback
import adapter.SelectedServiceAdapter
import adapter.SpacingDecoration
import android.animation.ValueAnimator
import android.content.Context
import android.content.res.Configuration
import android.graphics.drawable.Drawable
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.os.Message
import android.util.Log
import android.util.TypedValue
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
import com.oplus.contentportal.R
import com.oplus.contentportal.application.App
import com.oplus.contentportal.data.ServiceInfo
import com.oplus.contentportal.settings.view.AppListRecycleView
import com.oplus.contentportal.utils.SharedPrefsUtils
import app.dragdrop.DataFusionManager
import i2.f_2
import i2.s_2
import network.NetworkStatus
import app.recommend.RecommendedDataManager
import app.util.AppInfoUtils
import app.util.Logger
import app.util.PinyinUtils
import util.ResourceUtils
import app.util.ThreadUtil
import java.text.Collator
import java.util.ArrayList
import java.util.Collections
import java.util.Comparator
import java.util.Locale

class CustomActivity : BaseSettingActivity() {

    /**
     * Created once, in initSelectedAdapter. setupSelectedRecycleView uses its being non-null to
     * skip rebuilding the selected grid.
     */
    private var selectedAdapter: SelectedServiceAdapter? = null
    /**
     * Kept so that updateCustomRecycleView can build a new manager only when the span-count
     * resource differs from the current one.
     */
    private var gridLayoutManager: GridLayoutManager? = null
    /**
     * Set at the start of loadCustomAndSelectedView and cleared by the load paths, so overlapping
     * calls from onCreate, onRestart and retry return early.
     */
    private var isLoadingData: Boolean = false

    /**
     * A tap on the already chosen row flips the direction, and a tap on another row resets it to
     * positive. For example, with sortPosition 0 and sortPositive true, tapping row 0 gives false,
     * while tapping row 1 gives true. Both values are persisted, the icon and label are updated,
     * customServices is re-sorted in place and the grid is redrawn.
     */
    private fun onTimeFilterItemClick(
        window: f_2?,
        parent: AdapterView<*>?,
        view: View?,
        position: Int,
        id: Long
    ) {
        window?.dismiss()
        // This must run before sortPosition is updated below. If it ran after, position would
        // always equal sortPosition and every tap would flip the direction.
        sortPositive = if (position == sortPosition) !sortPositive else true
        SharedPrefsUtils.saveSortPositive(this@CustomActivity, sortPositive)
        sortIconView?.setImageResource(
            if (sortPositive) R.drawable.icon_sort_positive else R.drawable.icon_sort_reverse
        )
        sortPosition = position
        // The position indexes the array loaded in initViews, so it must lie within that array.
        sortTextView?.text = timeFilterItems[position]
        SharedPrefsUtils.saveSortPosition(this@CustomActivity, sortPosition)
        sortCustomServices(sortPosition, sortPositive)
        customAdapter?.notifyDataSetChanged()
    }

    /**
     * The object in timeFilterPopup is built on the first call and reused afterwards. The item
     * list is rebuilt on every call, so the checked row and the icon always match the current
     * sortPosition and sortPositive.
     */
    private fun showTimeFilterPopup(listTitleView: View?) {
        Log.d("CustomActivity", "showTimeFilterPopupWindow selectIndex:$sortPosition")
        val anchor: View? = listTitleView?.findViewById(R.id.text_in_composition)
        // The click lambda receives this same instance, so onTimeFilterItemClick can dismiss it.
        val popup = timeFilterPopup ?: run {
            val w = f_2(this)
            w.e(true)
            w.e0(true)
            w.a0 { parent, view, position, id ->
                onTimeFilterItemClick(w, parent, view, position, id)
            }
            timeFilterPopup = w
            w
        }
        val items = ArrayList<s_2>()
        val itemBuilder = s_2.a_2()
        for ((index, label) in timeFilterItems.withIndex()) {
            // Every row gets the same icon choice, based on sortPositive. Only the checked flag
            // differs between rows, by index.
            val drawableResId = if (sortPositive) R.drawable.checkbox_myself_positive
            else R.drawable.checkbox_myself_reverse
            val drawable: Drawable? = ResourcesCompat.getDrawable(
                resources,
                drawableResId,
                theme
            )
            // newDrawable on the constant state gives each row its own Drawable instance rather
            // than sharing one object between rows.
            itemBuilder.y()
                .I(label)
                .D(sortPosition == index)
                .G(drawable?.constantState?.newDrawable())
            items.add(itemBuilder.x())
        }
        // The existing instance is dismissed before it receives the new items and is shown at the
        // anchor.
        popup?.let {
            it.dismiss()
            it.W(items)
            it.g0(anchor)
        }
    }

    private var selectedRecyclerView: COUIRecyclerView? = null
    private var appListRecyclerView: AppListRecycleView? = null
    private var noWifiView: LinearLayout? = null
    private var timeFilterPopup: f_2? = null
    private var customListTitleView: COUIHalfHeightHorizontalPaddingLinearLayout? = null
    private var blankBackgroundView: COUICardListSelectedItemLayout? = null
    private var textAndIconView: LinearLayout? = null
    private var sortIconView: ImageView? = null
    private var sortTextView: TextView? = null
    private var noWifiAnimation: EffectiveAnimationView? = null
    private var noServiceIcon: ImageView? = null
    private var noWifiMainTitle: TextView? = null
    private var noWifiSubtitle: TextView? = null
    private var loadingDialog: AlertDialog? = null
    private var toolbar: COUIToolbar? = null
    private var customAdapter: CustomServiceAdapter? = null
    /**
     * Index into timeFilterItems. Zero selects the usage-frequency sort and any other value
     * selects the name sort.
     */
    private var sortPosition: Int = 0
    /**
     * Replaced wholesale on a background thread by loadServiceLists2, and sorted in place by
     * sortCustomServices.
     */
    private var customServices: ArrayList<ServiceInfo> = ArrayList()

    /**
     * These live in the companion, so they are reachable without an activity reference and outlive
     * a single activity instance.
     */
    companion object {
        // Rebuilt on every updateCustomRecycleView call. Message 911 triggers refreshRecycleView.
        var refreshHandler: Handler? = null
            private set
        // Message 119, carrying an Int in obj, forwards that index to onSelectedIndex.
        var positionHandler: Handler? = null
            private set
        // The selected adapter is built on this list. Its contents are replaced only inside
        // main-thread posts, and fillPlaceholderServices pads it with empty entries.
        val selectedServices: ArrayList<ServiceInfo> = ArrayList()
    }

    /**
     * For position 0, true means descending launch count. For the name sort, true means ascending
     * order.
     */
    private var sortPositive: Boolean = true
    private var timeFilterItems: Array<String> = emptyArray()

    /**
     * 排序自定义服务列表
     * @param position 排序类型 0: 按使用频率 其他: 按应用名称
     * @param positive 是否正序
     */
    private fun sortCustomServices(position: Int, positive: Boolean) {
        // Frequency path. Services are grouped by pkgName, each group is sorted by translateLabel,
        // and groups are ordered by their highest launchCount. The flattened list is then sorted
        // by launchCount and then sourceIndex. Because that last sort is stable, the group and
        // label order only decides between services equal in both keys. Example, descending:
        // A(count 5, index 2), B(count 9, index 1), C(count 5, index 0) gives B, C, A.
        if (position == 0) {
            if (customServices.isNotEmpty()) {
                // 按包名分组
                val groupedByApp = customServices.groupBy { it.pkgName }

                // 组内按名称排序
                val englishCollator = Collator.getInstance(Locale.getDefault())
                // The mapped result is discarded. The call is kept only for the side effect of
                // Collections.sort on each group's list.
                groupedByApp.mapValues {
                    Collections.sort(
                        it.value,
                        Comparator.comparing(ServiceInfo::translateLabel, Comparator.nullsLast(englishCollator))
                    )
                }

                // 计算每组最大使用频率
                val maxLaunchCountMap = mutableMapOf<String?, Int>()
                for ((pkgName, services) in groupedByApp) {
                    // maxOf would throw on an empty list, but groupBy never produces an empty
                    // group.
                    maxLaunchCountMap[pkgName] = services.maxOf { it.launchCount }
                }

                if (positive) {
                    // 组间按最大使用频率降序，再按使用频率降序，相同时按 sourceIndex 排序
                    val sortedServices = groupedByApp.toList()
                        .sortedByDescending { maxLaunchCountMap[it.first] ?: 0 }
                        .toMap()
                        .values
                        .flatten()
                        .sortedWith(compareByDescending<ServiceInfo> { it.launchCount }.thenBy { it.sourceIndex })
                    customServices.clear()
                    customServices.addAll(sortedServices)
                    Logger.d(
                        "CustomActivity",
                        "launchCount|freq desc=" + customServices.joinToString { "${it.translateLabel}:${it.launchCount}" }
                    )
                } else {
                    // 组间按最大使用频率升序，再按使用频率升序，相同时按 sourceIndex 排序
                    val sortedServices = groupedByApp.toList()
                        .sortedBy { maxLaunchCountMap[it.first] ?: 0 }
                        .toMap()
                        .values
                        .flatten()
                        .sortedWith(compareBy<ServiceInfo> { it.launchCount }.thenBy { it.sourceIndex })
                    customServices.clear()
                    customServices.addAll(sortedServices)
                    Logger.d(
                        "CustomActivity",
                        "launchCount|freq asc=" + customServices.joinToString { "${it.translateLabel}:${it.launchCount}" }
                    )
                }
            }
        } else {
            if (customServices.isNotEmpty()) {
                // appName is overwritten in place with the result of PinyinUtils.getFirstLetter,
                // so the stored field changes every time this branch runs.
                customServices.forEach { it.appName = PinyinUtils.getFirstLetter(it.appName) }
                val englishCollator = Collator.getInstance(Locale.getDefault())
                if (positive) {
                    Collections.sort(
                        customServices,
                        Comparator.comparing(ServiceInfo::appName, Comparator.nullsLast(englishCollator))
                    )
                } else {
                    // reversed() inverts the whole comparator, including nullsLast. In descending
                    // order, services with a null appName therefore come first.
                    Collections.sort(
                        customServices,
                        Comparator.comparing(ServiceInfo::appName, Comparator.nullsLast(englishCollator)).reversed()
                    )
                }
            }
        }
    }

    /**
     * 刷新 CustomRecycleView
     */
    fun refreshRecycleView() {
        // Called by refreshHandler on message 911. It redraws whatever adapter the app grid
        // currently holds.
        val adapter = appListRecyclerView?.adapter
        adapter?.notifyDataSetChanged()
    }

    /**
     * 将已选列表的位置传给已选列表的 Adapter
     * @param index RecycleView Item Index
     */
    fun onSelectedIndex(index: Int) {
        // Reached through positionHandler on message 119.
        selectedAdapter?.updatePosition(index)
    }

    private fun fillPlaceholderServices() {
        // Pads the list to five entries to fill the five-column selected grid. For example, three
        // selected services gain two empty ServiceInfo objects, and five or more gain none.
        if (selectedServices.size < 5) {
            val placeholderCount = 5 - selectedServices.size
            repeat(placeholderCount) {
                selectedServices.add(ServiceInfo())
            }
        }
    }

    private fun loadServicesInBackground() {
        // The posts that loadServiceLists2 makes for selectedServices are issued before this one,
        // which then lays out the app grid and sets up the selected grid.
        ThreadUtil.runBackground {
            loadServiceLists2()
            ThreadUtil.postOnMain {
                postUpdateRecycleView()
                setupSelectedRecycleView()
                // Closes the dialog opened by the loading-state branch of
                // loadCustomAndSelectedView.
                if (loadingDialog?.isShowing == true) {
                    loadingDialog?.cancel()
                }
            }
        }
    }

    /** 读取已保存的已选列表，并用最新的服务数据替换其中匹配的项 */
    private fun mergeSavedOrder(sanitizedSource: List<ServiceInfo>): List<ServiceInfo> {
        val savedList = SharedPrefsUtils.getSelectedServices(this)
        if (sanitizedSource.isNotEmpty()) {
            Logger.d("CustomActivity", "getSavedList: $savedList")
            val mergedList = savedList.map { saved ->
                sanitizedSource.firstOrNull {
                    it.pkgName == saved.pkgName && it.serviceId == saved.serviceId
                } ?: saved
            }
            Logger.d("CustomActivity", "getSavedList end: $mergedList")
            SharedPrefsUtils.saveSelectedServices(this, mergedList)
            return mergedList
        }
        return savedList
    }

    /**
     * 初始化刷新Handler
     */
    private fun initRefreshHandler() {
        if (refreshHandler != null) {
            refreshHandler = null
        }
        // Each call installs a new main-looper handler, and the companion reference then points
        // only at the newest one.
        refreshHandler = object : Handler(Looper.getMainLooper()) {
            override fun handleMessage(msg: Message) {
                when (msg.what) {
                    // Redraws the app grid whenever a 911 message is sent to refreshHandler.
                    911 -> refreshRecycleView()
                    else -> super.handleMessage(msg)
                }
            }
        }
    }

    /**
     * 初始化已选列表的Adapter
     */
    private fun initSelectedAdapter() {
        // The adapter is given the application context rather than the activity.
        val localContext: Context = App.getContext()
        selectedAdapter = SelectedServiceAdapter(selectedServices, localContext)
        selectedRecyclerView?.adapter = selectedAdapter
    }

    /**
     *初始化 已选列表Position的Handler
     */
    private fun initPositionHandler() {
        if (positionHandler != null) {
            positionHandler = null
        }
        positionHandler = object : Handler(Looper.getMainLooper()) {
            override fun handleMessage(msg: Message) {
                when (msg.what) {
                    // The sender must put an Int in obj. A non-null value of another type makes
                    // the cast throw.
                    119 -> msg.obj?.let {
                        val position = it as Int
                        onSelectedIndex(position)
                    }
                    else -> super.handleMessage(msg)
                }
            }
        }
    }

    /**
     *禁用RecyclerView 的动画效果
     */
    private fun disableItemAnimator() {
        // With no ItemAnimator, data changes and drag moves in the selected grid are applied
        // without item animations.
        selectedRecyclerView?.itemAnimator = null
    }

    /**
     *添加拖拽功能
     */
    private fun attachDragHelper() {
        // DragCallback receives selectedAdapter, so this must run after initSelectedAdapter.
        val dragCallback = DragCallback(selectedAdapter)
        val itemTouchHelper = ItemTouchHelper(dragCallback)
        itemTouchHelper.attachToRecyclerView(selectedRecyclerView)
    }

    /**
     * 初始化 ToolBar
     */
    private fun initToolbar() {
        // onCreate calls this after loadCustomAndSelectedView has started.
        toolbar = findViewById(R.id.toolbar)
        toolbar?.title = resources.getString(R.string.settings_custom_application)
        setSupportActionBar(toolbar)
        supportActionBar?.let {
            it.setDisplayHomeAsUpEnabled(true)
        }
    }

    /**
     * 初始化布局View
     */
    private fun initViews() {
        blankBackgroundView =
            findViewById<View>(R.id.blank_background_view) as? COUICardListSelectedItemLayout
        appListRecyclerView = findViewById<View>(R.id.app_icon_recycle_view) as? AppListRecycleView
        sortIconView = findViewById<View>(R.id.icon_in_composition) as? ImageView
        sortTextView = findViewById<View>(R.id.text_in_composition) as? TextView
        noWifiView = findViewById<View>(R.id.no_wifi_view) as LinearLayout
        noWifiAnimation = noWifiView?.findViewById(R.id.no_wifi_animation)
        noWifiSubtitle = noWifiView?.findViewById(R.id.no_wifi_subtitle) as TextView?
        noWifiMainTitle = noWifiView?.findViewById(R.id.no_wifi_mainTitle)
        noServiceIcon = noWifiView?.findViewById(R.id.no_service)
        timeFilterItems =
            resources.getStringArray(R.array.collect_info_time_filter)

        // The saved sortPosition indexes timeFilterItems two lines below, so it must be within
        // that array's bounds.
        sortPosition = SharedPrefsUtils.getSortPosition(this)
        sortPositive = SharedPrefsUtils.getSortPositive(this)
        Logger.d("CustomActivity", "initView position:$sortPosition, selectSortPositive:$sortPositive")
        sortTextView?.text = timeFilterItems[sortPosition]

        customListTitleView =
            findViewById<View>(R.id.custom_list_title_view) as? COUIHalfHeightHorizontalPaddingLinearLayout
    }

    /**
     * 加载自定义和已选服务数据，根据数据融合管理器的就绪状态和网络情况，执行不同的加载策略
     *
     */
    private fun loadCustomAndSelectedView() {
        // Overlapping loads are dropped while isLoadingData is set.
        if (isLoadingData) {
            Logger.d("CustomActivity", "loadCustomAndSelectedView: isLoadingData = true")
            return
        }
        isLoadingData = true
        // When connected, loading waits on DataFusionManager's ready-state listener, registered
        // under this activity's tag.
        if (NetworkStatus.isConnected()) {
            DataFusionManager.addReadyStateListener("CustomActivity") { state ->
                val manager = DataFusionManager
                when (state) {
                    manager.loadingState() -> {
                        // In the loading state, the blocking dialog stays up until
                        // loadServicesInBackground cancels it after its load.
                        showLoadingDialog(this)
                        ThreadUtil.runBackground(2000L) {
                            loadServicesInBackground()
                            // The flag is cleared as soon as the background load is started, not
                            // when it completes.
                            isLoadingData = false
                        }
                    }

                    manager.readyState() -> {
                        loadServicesInBackground()
                        isLoadingData = false
                    }
                }
            }
        } else {
            // When offline, the data is still loaded, but only the no-wifi state and the selected
            // grid are shown. The app grid is not built.
            ThreadUtil.runBackground {
                loadServiceLists2()
                ThreadUtil.postOnMain {
                    showNoWifiState()
                    setupSelectedRecycleView()
                    selectedAdapter?.notifyDataSetChanged()
                }
                isLoadingData = false
            }
        }
    }

    /**
     * Runs on a background thread, replaces the custom list and posts the selected list's
     * replacement to the main thread. The cast throws if getAllServices
     * returns another list type.
     */
    private fun loadServiceLists2() {
        // Runs off the main thread. The custom list is replaced with the latest services, and the
        // cast throws if another list type comes back.
        customServices = RecommendedDataManager.getAllServices(true) as ArrayList<ServiceInfo>
        Logger.d("CustomActivity", "customArrayList.size=${customServices.size}")

        val backupList = SharedPrefsUtils.getBackupServices(this)
        // A stored backup takes precedence over the saved order. It is converted, filtered to
        // installed apps, copied into selectedServices and saved on the main thread, and then
        // cleared so the next load takes the merge path.
        if (backupList != null && backupList.isNotEmpty()) {
            val sanitizedPreselected = RecommendedDataManager.toServiceInfosFromBackup(backupList)
                .filter {
                    AppInfoUtils.isAppInstalled(it.pkgName)
                }
            // The shared list is replaced on the main thread, where the adapters read it; the
            // views are updated by a later post.
            ThreadUtil.postOnMain {
                selectedServices.clear()
                selectedServices.addAll(sanitizedPreselected)
                SharedPrefsUtils.saveSelectedServices(this, selectedServices)
            }
            // The backup is cleared right away on this thread, while the selected list is saved
            // later, inside the main-thread post.
            SharedPrefsUtils.saveBackupServices(this, null)
        } else {
            // The merge runs against the still unsorted customServices. This path keeps only apps
            // that are both installed and enabled, whereas the backup path checks installation
            // only.
            val sortedSelectedList = mergeSavedOrder(customServices)
                .filter {
                    AppInfoUtils.isAppInstalled(it.pkgName) && AppInfoUtils.isAppEnabled(it.pkgName)
                }

            ThreadUtil.postOnMain {
                selectedServices.clear()
                selectedServices.addAll(sortedSelectedList)
            }
        }
        if (customServices.isNotEmpty()) {
            // Sorting happens after the selected list is derived, so the merge never depends on
            // the current sort.
            sortCustomServices(sortPosition, sortPositive)
        }
    }

    override fun onConfigurationChanged(newConfig: Configuration) {
        super.onConfigurationChanged(newConfig)
        // Only logs. No view or layout manager is rebuilt here.
        Log.d("CustomActivity", "onConfigurationChanged")
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        Log.d("CustomActivity", " onCreate")
        setContentView(R.layout.activity_custom)
        // initViews must run before the load starts, because the load sorts using the sortPosition
        // and sortPositive that initViews reads.
        z2.a_2.i().b(this)
        initViews()
        loadCustomAndSelectedView()
        initToolbar()
    }

    override fun onDestroy() {
        super.onDestroy()
        // Clears the icon cache kept by AppInfoUtils when the activity is destroyed.
        AppInfoUtils.clearIconCache()
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        if (item.itemId == android.R.id.home) {
            onBackPressed()
            return true
        }
        return super.onOptionsItemSelected(item)
    }

    override fun onRestart() {
        super.onRestart()
        Logger.d("CustomActivity", "onRestart")
        // Reloads both lists when the activity returns, so changes made while it was stopped are
        // picked up. The isLoadingData guard skips the call if a load is still in progress.
        loadCustomAndSelectedView()
    }

    /**
     * 启动动画
     */
    private fun startNoWifiAnimation() {
        // Picks one of two animation assets according to z1.a_2.a before starting playback.
        if (z1.a_2.a(this@CustomActivity)) {
            noWifiAnimation?.setAnimation("network_connection_dark.json")
        } else {
            noWifiAnimation?.setAnimation("network_connection_light.json")
        }
        noWifiAnimation?.w()
    }

    /**
     * 显示CustomRecycleView
     */
    private fun showTimeFilterView() {
        // Undoes what showNoWifiState disabled. It hides the empty-state view, re-enables the sort
        // label, and binds the tap that opens the sort popup anchored to customListTitleView.
        if (noWifiView != null) {
            noWifiView?.visibility = View.GONE
        }
        textAndIconView =
            findViewById<View>(R.id.text_and_icon_in_composition) as LinearLayout?
        y2.a_2.a(textAndIconView, true)
        val padding: Int = resources.getDimensionPixelOffset(
            R.dimen.text_ripple_bg_padding_horizontal
        )
        textAndIconView?.setPadding(padding, 0, padding, 0)
        textAndIconView?.setOnClickListener {
            Log.d("CustomActivity", "click time filter")
            showTimeFilterPopup(customListTitleView)
        }
        sortTextView?.isEnabled = true
        sortTextView?.setTextColor(resources.getColor(R.color.text_in_composition_text_color))
        blankBackgroundView?.visibility = View.VISIBLE
    }

    /**
     *添加 ItemDecoration
     */
    private fun addItemDecoration() {
        // Adds another decoration on every call. It is only called when a new grid layout manager
        // is made.
        appListRecyclerView?.addItemDecoration(SpacingDecoration(
            ResourceUtils.getDimensionPx(R.dimen.setting_custom_top_margin),
            ResourceUtils.getDimensionPx(R.dimen.setting_custom_vertical_spacing)
        ))
    }

    /**
     * 刷新下RootView 刷新 CustomRecycleView 布局
     */
    private fun postUpdateRecycleView() {
        val rootView = findViewById<LinearLayout>(R.id.rootView)
        // The update is deferred through rootView.post instead of running inline in the caller.
        rootView.post {
            this.updateCustomRecycleView()
        }
    }

    /**
     * 设置 CustomRecycleView 的 Adapter
     */
    private fun updateCustomRecycleView() {
        // An empty customServices list leads to the no-service state. Otherwise the span count
        // comes from resources; for example, with resource 4 and a current manager of 5, a new
        // manager is made and a decoration is added.
        if (customServices.isNotEmpty()) {
            val spanCount = resources.getInteger(R.integer.setting_custom_span_count)
            Log.d(
                "CustomActivity",
                "setCustomRecycleView: gridLayoutManager?.spanCount = ${gridLayoutManager?.spanCount}, spanCount=$spanCount"
            )
            if (gridLayoutManager == null || gridLayoutManager?.spanCount != spanCount) {
                gridLayoutManager = GridLayoutManager(App.getContext(), spanCount).apply {
                    appListRecyclerView?.layoutManager = this
                }
                addItemDecoration()
            }
            // The refresh handler is rebuilt on each call, so 911 messages reach this instance.
            initRefreshHandler()
            // The adapter is built only once. Later calls feed it the new list through updateData
            // and redraw it.
            if (customAdapter == null) {
                customAdapter = CustomServiceAdapter(customServices, this@CustomActivity).apply {
                    appListRecyclerView?.adapter = this
                    updateData(customServices)
                }
            } else {
                customAdapter?.apply {
                    updateData(customServices)
                    notifyDataSetChanged()
                }
            }
            showTimeFilterView()
        } else {
            showNoServiceState()
        }
    }

    /**
     * Reuses the no-wifi container with the no-service title and icon, and hides the animation and
     * subtitle.
     */
    private fun showNoServiceState() {
        blankBackgroundView?.visibility = View.GONE
        noWifiView?.visibility = View.VISIBLE
        noWifiMainTitle?.setText(R.string.no_service)
        noWifiMainTitle?.visibility = View.VISIBLE
        noWifiSubtitle?.visibility = View.GONE
        noWifiAnimation?.visibility = View.GONE
        noServiceIcon?.visibility = View.VISIBLE
        noServiceIcon?.setImageResource(R.drawable.icon_no_service)
    }

    /**
     * Disables the sort control and draws its label in the theme's couiColorSecondNeutral color.
     * It then shows the no-wifi layout and animation, and makes the subtitle the retry target.
     */
    private fun showNoWifiState() {
        textAndIconView?.setOnClickListener(null)
        sortTextView?.isEnabled = false
        val typedValue = TypedValue()
        theme.resolveAttribute(
            R.attr.couiColorSecondNeutral,
            typedValue,
            true
        )
        val color = ContextCompat.getColor(this, typedValue.resourceId)
        sortTextView?.setTextColor(color)
        blankBackgroundView?.visibility = View.GONE
        noWifiView?.visibility = View.VISIBLE
        noWifiMainTitle?.setText(R.string.no_wifi)
        noWifiSubtitle?.visibility = View.VISIBLE
        noWifiAnimation?.visibility = View.VISIBLE
        noServiceIcon?.visibility = View.GONE
        startNoWifiAnimation()
        bindRetryClick()
    }

    /**
     * 设置已选列表的 RecycleView，如果已经存在 selectedAdapter，则仅更新数据，否则初始化 RecycleView 和适配器。
     */
    private fun setupSelectedRecycleView() {
        // On later calls, the list is padded with placeholders and the grid is redrawn. The first
        // call builds the grid without padding.
        if (selectedAdapter != null) {
            fillPlaceholderServices()
            selectedAdapter?.notifyDataSetChanged(); return
        }
        selectedRecyclerView = findViewById(R.id.selected_service_recycle_view)
        selectedRecyclerView?.bringToFront()
        selectedRecyclerView?.layoutManager =
            object : GridLayoutManager(App.getContext(), 5) {
                override fun canScrollVertically(): Boolean { return false }
            }
        // The order matters: the handler and animator are set up first, then the adapter, and the
        // drag helper last because it needs the adapter.
        initPositionHandler()
        disableItemAnimator()
        initSelectedAdapter()

        attachDragHelper()
    }

    /**
     * 绑定重试网络点击事件。
     */
    private fun bindRetryClick() {
        // The subtitle shown in the no-wifi state doubles as the retry control.
        noWifiSubtitle?.setOnClickListener {
            onRetryClick()
        }
    }

    /**
     * 处理重试按钮点击事件，检查网络是否可用，如果可用则重新加载自定义服务和已选服务视图，否则显示无服务状态。
     */
    private fun onRetryClick() {
        // When still offline, a retry shows the no-service layout rather than the no-wifi one.
        if (NetworkStatus.isConnected()) {
            loadCustomAndSelectedView()
        } else {
            showNoServiceState()
        }
    }

    /**
     * 显示加载动画对话框
     * @param context 当前上下文
     */
    fun showLoadingDialog(context: Context) {
        // The dialog is built once through the a2.b_2 builder and re-shown on later calls. Each
        // call registers another window-attach listener on the decor view.
        loadingDialog = if (loadingDialog == null) {
            val builder = a2.b_2(context, R.style.COUIAlertDialog_Rotating)
            builder.setCancelable(false)
            builder.show()
        } else {
            loadingDialog?.show()
            loadingDialog
        }
        loadingDialog?.window?.decorView?.viewTreeObserver?.addOnWindowAttachListener(
            object : ViewTreeObserver.OnWindowAttachListener {
                // Once attached, the progress view is set to repeat indefinitely and the tip text
                // and color are applied.
                override fun onWindowAttached() {
                    val dialog = loadingDialog
                    dialog?.let {
                        val progressBar =
                            it.findViewById<EffectiveAnimationView>(R.id.progress)
                        progressBar?.repeatCount = ValueAnimator.INFINITE
                        progressBar?.w()
                        val progressTips =
                            it.findViewById<TextView>(R.id.progress_tips)
                        progressTips?.text = resources.getString(R.string.loading)
                        progressTips?.setTextColor(resources.getColor(R.color.coui_primary_text_color))
                    }
                }

                override fun onWindowDetached() {
                    val dialog = loadingDialog
                    dialog?.let {
                        val progressBar =
                            it.findViewById<EffectiveAnimationView>(R.id.progress)
                        progressBar?.repeatCount = ValueAnimator.INFINITE
                        progressBar?.w()
                    }
                }
            })
        // Together with setCancelable(false), this keeps the dialog up until code cancels it.
        loadingDialog?.setCanceledOnTouchOutside(false)
    }
}

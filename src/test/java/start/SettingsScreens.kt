/*
 * Drives the two settings activities through Robolectric as a user would, finding views by their
 * texts and ids, and reads back what they show. The main screen is a PreferenceFragmentCompat
 * inside ZalviRoSettingActivity: its rows are read from the preference screen, and taps go to the
 * list child that shows a row's title. The custom screen has two RecyclerViews, the slots and the
 * grid of services, whose items are found by their label text. Each action is followed by idle,
 * which advances the main looper's clock so that posted work settles before the next read. run()
 * syncs rules from a local rules server first, then walks both screens in order.
 */
package start

import ai.detection.OIntentUtils
import android.content.ClipData
import android.view.MotionEvent
import android.view.View
import android.widget.ListView
import android.widget.PopupWindow
import android.widget.TextView
import androidx.preference.Preference
import androidx.preference.PreferenceFragmentCompat
import androidx.recyclerview.widget.ItemTouchHelper
import androidx.recyclerview.widget.RecyclerView
import app.drag.RecommendServiceModel
import app.ids2.ViewIds
import app.util2.DragTypeUtils
import com.oplus.zalviro.application.App
import com.oplus.zalviro.settings.activity.CustomActivity
import com.oplus.zalviro.settings.activity.ZalviRoSettingActivity
import com.oplus.zalviro.utils.SharedPrefsUtils
import org.robolectric.Robolectric
import org.robolectric.Shadows
import org.robolectric.android.controller.ActivityController

/**
 * Opens the settings screens as Settings and the user do: the main screen with its rows, and the
 * custom-services screen with its five slots and the grid of all services.
 */
class SettingsScreens(private val app: App) {
    /**
     * Only its idle is used here; constructing it binds no service.
     */
    private val clock = DragSession(app)

    fun idle(ms: Long = 0) = clock.idle(ms)

    fun openMain(): ActivityController<ZalviRoSettingActivity> {
        val controller = Robolectric.buildActivity(ZalviRoSettingActivity::class.java).setup()
        idle(100)
        return controller
    }

    fun fragment(activity: ZalviRoSettingActivity) =
        activity.supportFragmentManager.fragments.filterIsInstance<PreferenceFragmentCompat>().single()

    /**
     * Throws on an unknown key; the cast to T is unchecked.
     */
    fun <T : Preference> row(activity: ZalviRoSettingActivity, key: String): T = fragment(activity).findPreference(key)!!

    /** The rows that the main screen shows: title, summary and, for the switch, its state. */
    fun rows(activity: ZalviRoSettingActivity): List<String> {
        val screen = fragment(activity).preferenceScreen
        // Hidden rows are skipped. A switch row reads like "title | summary | on", and a row with
        // no title, summary or state joins to "" and is dropped.
        return (0 until screen.preferenceCount).map { screen.getPreference(it) }.filter { it.isVisible }.map { row ->
            listOfNotNull(row.title, row.summary, (row as? androidx.preference.TwoStatePreference)?.isChecked?.let { if (it) "on" else "off" }).joinToString(" | ")
        }.filter { it.isNotEmpty() }
    }

    /** Taps the row with [key] in the screen's list, as the user does. */
    fun tapRow(activity: ZalviRoSettingActivity, key: String) {
        val list = fragment(activity).listView
        val title = row<Preference>(activity, key).title.toString()
        // Only the list's laid-out children are searched, so a row that is scrolled out of view
        // makes first() throw.
        val item = (0 until list.childCount).map { list.getChildAt(it) }.first { texts(it).contains(title) }
        item.performClick()
        idle(100)
    }

    fun openCustom(): ActivityController<CustomActivity> {
        val controller = Robolectric.buildActivity(CustomActivity::class.java).setup()
        // The services load off the main thread; then the grid, or the no-network or no-service state, shows.
        Device.waitFor {
            // The condition idles the main looper itself, since results posted from the loading
            // thread only land when it runs. After five seconds waitFor gives up and the screen is
            // returned as it is.
            idle(50)
            recycler(controller.get(), ViewIds.app_icon_recycle_view).childCount > 0 ||
                controller.get().findViewById<View>(ViewIds.no_wifi_view)!!.visibility == View.VISIBLE
        }
        idle(100)
        return controller
    }

    fun slots(activity: CustomActivity): List<String> = labels(recycler(activity, ViewIds.selected_service_recycle_view))

    fun services(activity: CustomActivity): List<String> = labels(recycler(activity, ViewIds.app_icon_recycle_view))

    /** Taps the service with [label] in the grid of all services. */
    fun add(activity: CustomActivity, label: String) {
        itemView(recycler(activity, ViewIds.app_icon_recycle_view), label).performClick()
        idle(500)
    }

    /** Taps the filled slot with [label], which takes the service out. */
    fun remove(activity: CustomActivity, label: String) {
        itemView(recycler(activity, ViewIds.selected_service_recycle_view), label).performClick()
        idle(500)
    }

    /** Drags the slot with [label] onto the slot at [to], as a long press and a move do. */
    fun moveSlot(activity: CustomActivity, label: String, to: Int) {
        val recycler = recycler(activity, ViewIds.selected_service_recycle_view)
        // ItemTouchHelper attaches itself as an item decoration, so it is found among them;
        // single() requires exactly one.
        val helper = (0 until recycler.itemDecorationCount).map { recycler.getItemDecorationAt(it) }.filterIsInstance<ItemTouchHelper>().single()
        val from = itemView(recycler, label)
        val target = recycler.getChildAt(to)
        val (x, y) = from.left + from.width / 2f to from.top + from.height / 2f
        // The down event comes first so the helper has a pointer to follow once startDrag is
        // called.
        recycler.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, x, y, 0))
        helper.startDrag(recycler.getChildViewHolder(from))
        // A little past the target's centre, so that the dragged slot's edge crosses the target's.
        val (tx, ty) = target.left + target.width / 2f + (target.left - from.left) * 0.2f to target.top + target.height / 2f + (target.top - from.top) * 0.2f
        // Ten moves along a straight line, 16 ms apart: from x = 100 to tx = 300, step 5 is at
        // 200.
        for (step in 1..10) {
            recycler.dispatchTouchEvent(MotionEvent.obtain(0, step * 16L, MotionEvent.ACTION_MOVE, x + (tx - x) * step / 10, y + (ty - y) * step / 10, 0))
            idle(20)
        }
        // Lifting the finger ends the drag; idle then lets the move animation finish.
        recycler.dispatchTouchEvent(MotionEvent.obtain(0, 200, MotionEvent.ACTION_UP, tx, ty, 0))
        idle(500)
    }

    /** Opens the sort popup and picks the option at [index]. */
    fun sortBy(activity: CustomActivity, index: Int): List<String> {
        // Tapping this view opens the sort popup.
        activity.findViewById<View>(ViewIds.text_and_icon_in_composition)!!.performClick()
        idle(100)
        // The cast fails when no popup has been shown.
        val popup = Shadows.shadowOf(app).latestPopupWindow as PopupWindow
        // The popup's content is either the ListView itself or a group whose first child is the
        // ListView.
        val list = popup.contentView.let { it as? ListView ?: (it as android.view.ViewGroup).getChildAt(0) as ListView }
        // The option texts are read before the click so they can be returned to the caller.
        val options = (0 until list.adapter.count).map { list.adapter.getItem(it).toString() }
        // The option at index must be a laid-out child of the list; its position and id are both
        // index.
        list.performItemClick(list.getChildAt(index), index, index.toLong())
        idle(300)
        return options
    }

    /**
     * Services with no translated label, or an empty one, are left out.
     */
    fun saved(): List<String> = SharedPrefsUtils.loadServiceList(app).mapNotNull { it.translateLabel }.filter { it.isNotEmpty() }

    /** The services that the panel offers for a drag of [text], the chosen ones read back from the settings. */
    fun panel(text: String): List<String> {
        // Clearing the map first keeps the types found for earlier text out of this result.
        OIntentUtils.textTypeMap.clear()
        OIntentUtils.getTextIntents(app, text)
        // The fixed scope string and the file types of a plain-text clip select which services are
        // listed.
        RecommendServiceModel.loadServiceDataBySort("单个", DragTypeUtils.getFileTypes(ClipData.newPlainText("drag", text)))
        return RecommendServiceModel.getServiceList().map { it.label.orEmpty() }
    }

    private fun recycler(activity: CustomActivity, id: Int): RecyclerView = activity.findViewById(id)!!

    private fun itemView(recycler: RecyclerView, label: String): View =
        (0 until recycler.childCount).map { recycler.getChildAt(it) }.first { texts(it).contains(label) }

    private fun labels(recycler: RecyclerView): List<String> =
        (0 until recycler.childCount).map { recycler.getChildAt(it) }
            .map { it.findViewById<TextView>(ViewIds.app_name_item)?.text?.toString().orEmpty() }

    /**
     * ConsentScreens is used only for its walk over a view's text views.
     */
    private fun texts(view: View): List<String> = ConsentScreens(app).textViews(view).map { it.text.toString() }

    fun run() {
        println("-- settings: the main screen (ZalviRoSettingActivity), as Settings opens it --")
        val server = rulesserver.RulesServer(java.io.File("stubs/rulesserver/rules.json"))
        // syncRules waits up to five seconds for the rule list to fill before the screens open.
        Device.syncRules(app, "http://127.0.0.1:${server.start()}", "settings")
        val main = openMain()
        println("shows: ${rows(main.get())}")
        println("screenshot: ${Device.screenshot(main.get().window.decorView, "settings")}")
        tapRow(main.get(), "switch_off")
        println("switch tapped: ${rows(main.get()).first()}, setting content_portal_setting_switch_string = ${SharedPrefsUtils.getSwitchState(app)}")
        // A second tap on the same row sets the switch back to its first state.
        tapRow(main.get(), "switch_off")
        println("switch tapped again: setting content_portal_setting_switch_string = ${SharedPrefsUtils.getSwitchState(app)}")
        tapRow(main.get(), "custom_application")
        // The custom-services row should start another activity; nextStartedActivity returns null
        // when it started none.
        val started = Shadows.shadowOf(main.get()).nextStartedActivity
        println("custom services tapped: started ${started?.component?.className}")

        println("-- settings: the custom-services screen (CustomActivity) --")
        val custom = openCustom()
        println("slots: ${slots(custom.get())}")
        println("services: ${services(custom.get())}")
        val all = services(custom.get()).filter { it.isNotEmpty() }
        // all[1] below needs at least two services in the grid; with fewer, it throws.
        all.take(2).forEach { add(custom.get(), it) }
        println("added ${all.take(2)}: slots ${slots(custom.get())}")
        moveSlot(custom.get(), all[1], 0)
        println("moved ${all[1]} to the first slot: slots ${slots(custom.get())}")
        val options = sortBy(custom.get(), 0)
        println("sort options $options; by ${options[0]}: ${services(custom.get())}")
        sortBy(custom.get(), 1)
        println("by ${options[1]}: ${services(custom.get())}")
        // The same option is picked twice so that the listing after a repeated pick is shown.
        sortBy(custom.get(), 1)
        println("by ${options[1]} again (reversed): ${services(custom.get())}")
        println("screenshot: ${Device.screenshot(custom.get().window.decorView, "custom-services")}")
        println("saved list: ${saved()}")
        println("the panel for a dragged phone number: ${panel("13800138000")}")
        // The server is stopped only at the end, after every screen has been read.
        server.stop()
    }
}

/*
 * Shows five selection slots, backed by a list that is padded with blank ServiceInfo entries. A
 * slot with a label shows its icon, label and delete badge, while a blank slot shows a placeholder
 * icon and text. Tapping a filled slot removes its entry and appends a blank, so the list length
 * stays the same. It then saves CustomActivity.selectedServices, posts to
 * CustomActivity.refreshHandler and reports the selection. swapServices reorders two filled slots.
 */
package app.grid

import android.content.Context
import android.view.LayoutInflater
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.RelativeLayout

import androidx.recyclerview.widget.RecyclerView

import com.coui.appcompat.textview.COUITextView
import com.oplus.zalviro.application.App
import com.oplus.zalviro.data.ServiceInfo
import com.oplus.zalviro.settings.activity.CustomActivity
import com.oplus.zalviro.utils.SharedPrefsUtils

import java.util.ArrayList
import java.util.Collections

import app.anim.CommonAnimUtil
import app.ids2.DimenIds
import app.ids2.DrawableIds
import app.ids2.ResLayout
import app.ids2.StringIds
import app.ids2.ViewIds
import app.util2.AppInfoUtils
import app.util2.StringUtils
import app.tracking.ActionTracker

class ServiceSlotAdapter(dataList: ArrayList<ServiceInfo>, private val context: Context?) :
    RecyclerView.Adapter<ServiceSlotAdapter.SlotViewHolder>() {

    private var services = dataList

    fun notifySlotInserted(position: Int) {
        // Rebinds every slot from position to the end before announcing the insert, so later slots
        // show their shifted data.
        notifyItemRangeChanged(position, services.size - position)
        notifyItemInserted(position)
    }

    // Pads the list with empty entries up to the five slots
    fun fillSlots() {
        // A list of 3 entries gets 2 blank ServiceInfo objects, making 5; a longer list is left as
        // is, and only its first five entries are shown.
        if (services.size < 5) {
            val baseLen = services.size
            for (i in 0 until (5 - baseLen)) {
                services.add(ServiceInfo())
            }
        }
    }

    /**
     * Blankness here is judged by label, while bind decides emptiness by translateLabel.
     */
    fun isBlank(slot: Int): Boolean {
        return StringUtils.isNullOrEmpty(services[slot].label)
    }

    fun swapServices(startSlot: Int, endSlot: Int) {
        // Moves involving a blank slot are refused, so filled entries stay ahead of the blanks.
        if (isBlank(startSlot) || isBlank(endSlot)) {
            return
        }
        Collections.swap(services, startSlot, endSlot)
        notifyItemMoved(startSlot, endSlot)
        // The save runs only when an app context exists.
        App.context?.let { context ->
            SharedPrefsUtils.saveServiceList(context, CustomActivity.selectedServices)
        }
    }

    override fun getItemCount(): Int {
        // Fixed at five, whatever the list size; onBindViewHolder covers positions past the list
        // end.
        return 5
    }

    override fun onBindViewHolder(
        holder: SlotViewHolder,
        position: Int
    ) {
        val titleLabelData =
            if (position < services.size) services[position] else ServiceInfo()
        holder.bind(titleLabelData, context)
    }

    override fun onCreateViewHolder(
        parent: ViewGroup,
        viewType: Int
    ): SlotViewHolder {
        // Pads the list before any holder is created, so that every holder's list reference
        // already has five entries.
        fillSlots()
        val itemView = LayoutInflater.from(parent.context).inflate(ResLayout.app_icon_item_view, parent, false)
        return SlotViewHolder(
            itemView =itemView,
            dataList = services
        )
    }

    class SlotViewHolder(itemView: View, dataList: ArrayList<ServiceInfo>) : RecyclerView.ViewHolder(itemView), View.OnTouchListener {

        private val iconView = itemView.findViewById<ImageView?>(ViewIds.app_icon_item)
        private val container = itemView.findViewById<RelativeLayout?>(ViewIds.app_main_icon)
        private val labelView = itemView.findViewById<COUITextView?>(ViewIds.app_name_item)
        private val deleteView = itemView.findViewById<ImageView?>(ViewIds.addOrDelete)
        /**
         * Updated on every bind so a click on a reused holder checks the slot's current state.
         */
        private var empty = false

        init {
            // Listeners are set once here; the click handler gets the shared list, not a single
            // item, and looks up the adapter position when clicked.
            itemView.setOnTouchListener(this)
            itemView.setOnClickListener { v: View? ->
                onRemoveClick(
                    v, dataList
                )
            }
        }
        fun bind(
            titleLabelData: ServiceInfo,
            context: Context?
        ) {

            var layoutParams = container?.layoutParams
            // An empty translateLabel means an unused slot, which shows the not-added icon and
            // text with no delete badge.
            if (StringUtils.isNullOrEmpty(titleLabelData.translateLabel)) {
                empty = true
                iconView?.setImageResource(DrawableIds.ic_not_added)
                labelView?.text = context?.resources?.getString(StringIds.not_added)
                deleteView?.visibility = View.GONE
            } else {
                empty = false
                // Icon container and delete badge are resized from dimension resources only for
                // filled slots.
                layoutParams?.width = itemView.resources.getDimensionPixelSize(DimenIds.app_icon_width_height_s)
                deleteView?.layoutParams?.width = itemView.resources.getDimensionPixelSize(DimenIds.add_service_width_height_s)
                deleteView?.layoutParams?.height = itemView.resources.getDimensionPixelSize(DimenIds.add_service_width_height_s)
                val icon =
                    titleLabelData.icon ?: AppInfoUtils.getActivityIcon(
                        titleLabelData.pkgName,
                        titleLabelData.className
                    )
                iconView?.setImageBitmap(icon)
                deleteView?.setImageResource(DrawableIds.icon_delete)
                deleteView?.visibility = View.VISIBLE
                labelView?.text = titleLabelData.translateLabel
            }
        }

        private fun appendEmptyService(dataList: ArrayList<ServiceInfo>) {
            dataList.add(ServiceInfo())
        }

        private fun onRemoveClick(
            view: View?,
            dataList: ArrayList<ServiceInfo>
        ) {
            val rv = itemView.parent as RecyclerView
            val position = adapterPosition
            // Clicks on blank slots, or on holders no longer bound to a position, remove nothing.
            if (position != RecyclerView.NO_POSITION && !empty) {
                removeService(position, dataList)
            }
            // The animator still runs with the shared duration and curve whether or not anything
            // was removed.
            val animation = itemView.animate()
                .setDuration(AnimationConfig.duration)
                .setInterpolator(AnimationConfig.interpolator)
            animation.start()
        }
        private fun removeService(
            position: Int,
            dataList: ArrayList<ServiceInfo>
        ) {
            // Guards against a stale position that no longer fits the list.
            if (position < 0 || position >= dataList.size) {
                return
            }
            dataList.removeAt(position)
            // Appending a blank after the removal keeps the list length constant: [A, B, C, "",
            // ""] with position 1 becomes [A, C, "", "", ""].
            appendEmptyService(dataList)
            val adapter = bindingAdapter
            adapter?.notifyItemRemoved(position)
            // Rebinds the shifted slots from position to the end after the removal notice.
            adapter?.notifyItemRangeChanged(position, dataList.size - position)
            App.context?.let { context ->
                SharedPrefsUtils.saveServiceList(context, CustomActivity.selectedServices)
            }
            sendRefreshMessage()
            App.context?.let {
                ActionTracker.reportServices(it, CustomActivity.selectedServices)
            }
        }

        private fun sendRefreshMessage() {
            val handler = CustomActivity.refreshHandler
            // Without a registered handler, no refresh is sent; the message carries no position.
            if (handler != null) {
                val msg = handler.obtainMessage()
                msg.what = 911
                handler.sendMessage(msg)
            }
        }

        override fun onTouch(v: View?, event: MotionEvent?): Boolean {
            // Plays press and release animations and returns false so the click still fires.
            when (event?.action) {
                MotionEvent.ACTION_DOWN -> {
                    CommonAnimUtil.performPressAnim(itemView).start()
                }

                MotionEvent.ACTION_UP, MotionEvent.ACTION_CANCEL -> {
                    CommonAnimUtil.performCancelAnim(itemView).start()
                }
            }
            return false
        }
    }

}

/*
 * Shows candidate services in a grid and lets the user add one to the shared selection held in
 * CustomActivity.selectedServices. Items already in that selection are bound dimmed and disabled,
 * with the add/delete badge hidden. A click puts the service into the slot after the last labelled
 * entry, saves the list, posts the new index to CustomActivity.itemHandler and reports the
 * selection. When index 4 is already labelled, a toast is shown and nothing changes.
 */
package app.grid

import android.content.Context
import android.graphics.Bitmap
import android.view.LayoutInflater
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.Toast

import androidx.recyclerview.widget.RecyclerView

import com.coui.appcompat.textview.COUITextView
import com.oplus.zalviro.application.App
import com.oplus.zalviro.data.ServiceInfo
import com.oplus.zalviro.settings.activity.CustomActivity
import com.oplus.zalviro.utils.SharedPrefsUtils

import java.util.ArrayList

import app.anim.CommonAnimUtil
import app.ids2.ResLayout
import app.ids2.StringIds
import app.ids2.ViewIds
import app.util2.AppInfoUtils
import app.util2.PortalLog
import app.util2.StringUtils
import app.tracking.ActionTracker

class ServiceListAdapter(dataList: ArrayList<ServiceInfo>, private val context: Context?) : RecyclerView.Adapter<ServiceListAdapter.ServiceViewHolder>() {

    /**
     * Replaced as a whole by setServices; every lookup goes through getService by position.
     */
    private var services = dataList

    /**
     * Returns null for out-of-range positions instead of throwing, so callers must handle a
     * missing item.
     */
    private fun getService(position: Int): ServiceInfo? {
        if (position < 0 || position >= services.size) {
            return null
        }
        return services[position]
    }

    override fun onBindViewHolder(holder: ServiceViewHolder, position: Int) {
        val services = getService(position)
        if (services != null) {
            // Membership is checked with contains, so it depends on how ServiceInfo defines
            // equality.
            holder.bind(CustomActivity.selectedServices.contains(services), services, context)
        }
    }

    override fun onCreateViewHolder(
        parent: ViewGroup,
        viewType: Int
    ): ServiceViewHolder {
        val itemView = LayoutInflater.from(parent.context)
            .inflate(
                ResLayout.app_icon_item_view,
                parent, false
            )
        // Because getItemViewType returns the position, viewType here is the adapter position of
        // the item being created.
        val service = getService(viewType)
        return ServiceViewHolder(itemView, service, context)
    }

    fun setServices(dataList: ArrayList<ServiceInfo>) {
        this.services = dataList
        // The whole list is rebound, since the new list may differ anywhere.
        notifyDataSetChanged()
    }

    override fun getItemCount(): Int {
        return services.size
    }

    /**
     * Every position has its own view type, so RecyclerView only reuses a holder for the same
     * position.
     */
    override fun getItemViewType(position: Int): Int {
        return position
    }

    class ServiceViewHolder(itemView: View, dataList: ServiceInfo?, context: Context?) : RecyclerView.ViewHolder(itemView), View.OnTouchListener {

        private val iconView = itemView.findViewById<ImageView?>(ViewIds.app_icon_item)
        private val labelView = itemView.findViewById<COUITextView?>(ViewIds.app_name_item)
        private val deleteView = itemView.findViewById<ImageView>(ViewIds.addOrDelete)
        /**
         * Mirrors the last bind or click; onTouch reads it to skip the press animation on items
         * that are already selected.
         */
        private var disabled = false

        fun bind(disabled: Boolean, dataList: ServiceInfo, context: Context?) {
            this.disabled = disabled
            itemView.isEnabled = !disabled
            if (disabled) {
                deleteView?.visibility = View.GONE
                itemView.alpha = 0.3f
            } else {
                deleteView?.visibility = View.VISIBLE
                itemView.alpha = 1f
            }
            PortalLog.debug("CustomAppListAdapter", "bind data icon:" + dataList.icon)
            val icon: Bitmap? =
                dataList.icon ?: AppInfoUtils.getActivityIcon(dataList.pkgName, dataList.className)
            iconView?.setImageBitmap(icon)
            labelView?.text = dataList.translateLabel
            // The listener is set again on each bind so a click always acts on the item currently
            // bound.
            itemView.setOnClickListener { v: View? -> onItemClick(v, dataList, context) }
            itemView.setOnTouchListener(this)
        }

        /**
         * Replaces the entry after position rather than shifting the list: with labels [A, B, "",
         * "", ""], position 1 removes the blank at index 2 and inserts the new service there, so
         * the size stays 5.
         */
        private fun insertService(sourceService: ServiceInfo, position: Int) {
            if (position + 1 < CustomActivity.selectedServices.size) {
                CustomActivity.selectedServices.removeAt(position + 1)
            }
            CustomActivity.selectedServices.add(position + 1, sourceService)

            // The list is changed even without an app context, but saving, the update message and
            // tracking all need it.
            App.context?.let { context ->
                SharedPrefsUtils.saveServiceList(context, CustomActivity.selectedServices)
                sendUpdateMessage(position + 1)
                ActionTracker.reportServices(context, CustomActivity.selectedServices)
            }
        }

        /**
         * Scans from the end; labels [A, B, "", "", ""] give 1, and a list with no labelled entry
         * gives -1, so the insert then goes to index 0.
         */
        private fun findLastFilledIndex(): Int {
            for (i in CustomActivity.selectedServices.indices.reversed()) {
                if (!StringUtils.isNullOrEmpty(CustomActivity.selectedServices[i].translateLabel)) {
                    return i
                }
            }
            return -1
        }

        private fun onItemClick(
            view: View?,
            dataList: ServiceInfo,
            context: Context?
        ) {
            // Assumes the item is attached directly to a RecyclerView; the cast throws otherwise.
            val rv = itemView.parent as RecyclerView
            // Clicks are ignored while the list animates, so taps during an insert or remove
            // animation do nothing.
            if (rv.isAnimating) {
                return
            }
            val position = findLastFilledIndex()
            if (position == 4) { // Check if the last slot is filled
                val message = context?.resources?.getString(StringIds.custom_application_toast_message)
                Toast.makeText(context, message,
                    Toast.LENGTH_SHORT
                ).show()
                return
            }

            // The item is disabled before the insert so a second tap cannot add it again, and it
            // fades to the same alpha that bind uses for selected items.
            disabled = true
            itemView.isEnabled = false
            deleteView?.visibility = View.GONE
            val animation =
                itemView.animate().alpha(0.3f).setDuration(AnimationConfig.duration).setInterpolator(AnimationConfig.interpolator)
            animation.start()
            insertService(dataList, position)
        }

        private fun sendUpdateMessage(position: Int) {
            // Without a registered handler, the inserted index is not sent anywhere.
            val handler = CustomActivity.itemHandler ?: return
            val msg = handler.obtainMessage()
            msg.what = 119
            msg.obj = position
            handler.sendMessage(msg)
        }

        override fun onTouch(v: View?, event: MotionEvent?): Boolean {
            // Returning false here and below leaves the event to the click listener; disabled
            // items get no press feedback.
            if (disabled) {
                return false
            }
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

    companion object
}

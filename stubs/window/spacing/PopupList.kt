// Stand-ins for the vendor UI library's popup list (obfuscated names as the app calls them): f_2 is
// the popup window, a ListPopupWindow that shows one row per item, the checked one marked; s_2 is
// a row, built with its builder a_2.
package window.spacing

import android.content.Context
import android.graphics.drawable.Drawable
import android.view.View
import android.widget.AdapterView
import android.widget.ArrayAdapter
import android.widget.ListPopupWindow

class f_2(private val context: Context) : ListPopupWindow(context) {
    private var items: List<s_2> = emptyList()

    /** Dismiss when touched outside. */
    fun e(dismissOutside: Boolean) {
        isModal = dismissOutside
    }

    /** Size the popup to its rows. */
    fun e0(wrapContent: Boolean) {
        if (wrapContent) width = WRAP_CONTENT
    }

    fun a0(listener: AdapterView.OnItemClickListener) {
        setOnItemClickListener(listener)
    }

    /** The rows to show. */
    fun W(list: List<s_2>) {
        items = list
        setAdapter(ArrayAdapter(context, android.R.layout.simple_list_item_single_choice, list.map { it.title }))
    }

    /** Shows the popup under [anchor], with the checked row marked. */
    fun g0(anchor: View?) {
        anchorView = anchor
        show()
        listView?.choiceMode = android.widget.ListView.CHOICE_MODE_SINGLE
        items.indexOfFirst { it.checked }.takeIf { it >= 0 }?.let { listView?.setItemChecked(it, true) }
    }
}

class s_2(val title: String?, val checked: Boolean, val icon: Drawable?) {
    class a_2 {
        private var title: String? = null
        private var checked = false
        private var icon: Drawable? = null

        /** Starts a new row. */
        fun y(): a_2 {
            title = null
            checked = false
            icon = null
            return this
        }

        fun I(title: String?): a_2 = apply { this.title = title }

        fun D(checked: Boolean): a_2 = apply { this.checked = checked }

        fun G(icon: Drawable?): a_2 = apply { this.icon = icon }

        fun x(): s_2 = s_2(title, checked, icon)
    }
}

// Stand-in for the vendor UI library's recycler view (it lives in the androidx package to reach the
// recycler's internals): a plain RecyclerView.
package androidx.recyclerview.widget

import android.content.Context
import android.util.AttributeSet

open class COUIRecyclerView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) : RecyclerView(context, attrs) {
    /** The recycler's fling runner, which settles a scroll. */
    fun getViewFlinger(): Any? = mViewFlinger

    fun setEnablePointerDownAction(enable: Boolean) {}

    fun setOverScrollEnable(enable: Boolean) {
        overScrollMode = if (enable) OVER_SCROLL_ALWAYS else OVER_SCROLL_NEVER
    }
}

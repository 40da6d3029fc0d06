// Stand-in for the vendor UI library's text-scale limiter: the stock text scale stays as it is.
package textstyle

import android.widget.TextView

object TextStyleAdapter {
    @JvmStatic
    fun applyStyle(textView: TextView, level: Int) {}
}

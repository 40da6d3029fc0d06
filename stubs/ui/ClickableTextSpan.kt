// Stand-in for the vendor UI library's link span: a ClickableSpan in the theme's link colour,
// without underline.
package ui

import android.content.Context
import android.text.TextPaint
import android.text.style.ClickableSpan
import android.view.View

abstract class ClickableTextSpan(private val context: Context) : ClickableSpan() {
    override fun updateDrawState(ds: TextPaint) {
        ds.color = ds.linkColor
        ds.isUnderlineText = false
    }

    abstract override fun onClick(widget: View)
}

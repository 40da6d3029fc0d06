/*
 * Passes a TextView to TextViewHelper.applyStyle with style value 2.
 */
package app.util

import android.widget.TextView
import app.text.TextViewHelper

object TextViewUtils {
    fun applyTextStyle(textView: TextView) {
        TextViewHelper.applyStyle(textView, 2)
    }
}

// Stand-in for the vendor UI library's rounded image view: an ImageView that clips its image to a
// rounded rectangle of the given corner radius.
package com.coui.appcompat.imageview

import android.content.Context
import android.graphics.Outline
import android.util.AttributeSet
import android.view.View
import android.view.ViewOutlineProvider
import androidx.appcompat.widget.AppCompatImageView

open class COUIRoundImageView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) : AppCompatImageView(context, attrs) {
    private var radius = 0

    fun setType(type: Int) {}

    fun setBorderRectRadius(radius: Int) {
        this.radius = radius
        clipToOutline = true
        outlineProvider = object : ViewOutlineProvider() {
            override fun getOutline(view: View, outline: Outline) {
                outline.setRoundRect(0, 0, view.width, view.height, this@COUIRoundImageView.radius.toFloat())
            }
        }
    }
}

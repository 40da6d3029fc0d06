/*
 * A COUI preference that, each time its view is bound, looks up the view with id
 * ViewIds.assignment as a TextView and keeps it in versionTextView. It applies textColor only when
 * the lookup found a TextView and the colour is non-zero. The shorter constructors chain down to
 * the four-argument one, passing 0 for the style attribute and style resource.
 */
package com.oplus.zalviro.sau

import android.content.Context
import android.util.AttributeSet
import android.widget.TextView
import androidx.preference.PreferenceViewHolder
import com.coui.appcompat.preference.COUIPreference
import app.ids2.ViewIds

class VersionPreference : COUIPreference {

    constructor(context: Context, attrs: AttributeSet?) : this(context, attrs, 0)

    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int) : this(
        context,
        attrs,
        defStyleAttr,
        0
    )

    constructor(
        context: Context,
        attrs: AttributeSet?,
        defStyleAttr: Int,
        defStyleRes: Int
    ) : super(
        context, attrs, defStyleAttr, defStyleRes
    )

    private var textColor = 0
    private var versionTextView: TextView? = null

    override fun onBindViewHolder(holder: PreferenceViewHolder) {
        super.onBindViewHolder(holder)

        versionTextView = holder.findViewById(ViewIds.assignment) as? TextView
        if (versionTextView != null && textColor != 0) {
            versionTextView!!.setTextColor(textColor)
        }
    }
}

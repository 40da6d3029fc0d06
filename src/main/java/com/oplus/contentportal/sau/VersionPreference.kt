/*
 * A COUI preference row that, on every bind, finds the view with id assignment and recolors its
 * text with textColor when that field is set.
 */
package com.oplus.contentportal.sau

import android.content.Context
import android.util.AttributeSet
import android.widget.TextView
import androidx.preference.PreferenceViewHolder
import app.resource.R
import com.coui.appcompat.preference.COUIPreference

class VersionPreference(context: Context, attrs: AttributeSet?, defStyleAttr: Int, defStyleRes: Int) :
    COUIPreference(context, attrs, defStyleAttr, defStyleRes) {
    private var versionText: TextView? = null
    @JvmField
    var textColor: Int = 0


    constructor(context: Context, attrs: AttributeSet?) : this(context, attrs, 0)
    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int) : this(context, attrs, defStyleAttr, 0)

    override fun onBindViewHolder(holder: PreferenceViewHolder) {
        super.onBindViewHolder(holder)
        versionText = holder.findViewById(R.id.assignment) as? TextView
        // Zero means unset, so the layout's own color is kept; a color assigned after binding
        // applies only at the next bind.
        if (textColor != 0) versionText?.setTextColor(textColor)
    }
}

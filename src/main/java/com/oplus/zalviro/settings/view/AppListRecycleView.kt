package com.oplus.zalviro.settings.view

import android.content.Context
import android.util.AttributeSet
import androidx.recyclerview.widget.COUIRecyclerView

/** The grid of all services on the custom-services screen. */
class AppListRecycleView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) :
    COUIRecyclerView(context, attrs)

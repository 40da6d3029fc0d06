// Stand-in for the vendor UI library's card-list item layout: a plain LinearLayout.
package com.coui.appcompat.cardlist

import android.content.Context
import android.util.AttributeSet
import android.widget.LinearLayout

open class COUICardListSelectedItemLayout @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null
) : LinearLayout(context, attrs)

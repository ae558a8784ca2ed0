package com.normeno.app.crm.widget

import android.content.Context
import android.util.AttributeSet
import android.view.View
import androidx.appcompat.widget.AppCompatTextView

/**
 * A small count badge: shows the count it is given and hides itself for none.
 */
class BadgeView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) : AppCompatTextView(context, attrs) {

    fun setBadgeCount(count: Int?) {
        visibility = if (count == null || count <= 0) View.GONE else View.VISIBLE
        text = (count ?: 0).toString()
    }
}

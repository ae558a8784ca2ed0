package com.normeno.app.crm.channel.util

import android.view.View
import android.view.ViewGroup

/**
 * Places a view under a transparent status bar by setting its margins (pixels).
 */
object ViewLayoutHelper {

    /**
     * Sets the view's left, top, right and bottom margins; does nothing when its parent gives no
     * margin layout params.
     */
    fun adaptStatusBar(view: View?, left: Int, top: Int, right: Int, bottom: Int) {
        val lp = view?.layoutParams as? ViewGroup.MarginLayoutParams ?: return
        lp.setMargins(left, top, right, bottom)
        view.layoutParams = lp
    }
}

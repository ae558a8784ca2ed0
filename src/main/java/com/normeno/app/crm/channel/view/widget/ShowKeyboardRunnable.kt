/*
 * A Runnable that asks KeyboardUtils to show the soft keyboard for one field, meant for delayed
 * posting.
 */
package com.normeno.app.crm.channel.view.widget

import android.widget.EditText
import com.lannetia.common.util.KeyboardUtils

class ShowKeyboardRunnable(private val editText: EditText?) : Runnable {
    override fun run() {
        KeyboardUtils.showSoftInput(editText)
    }
}

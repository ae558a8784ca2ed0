/*
 * Keeps the AddOrReduceView count inside rootView in step with the quantity field as the user
 * types. On each change it reads the field's whole current text rather than the changed slice,
 * sets the count to 0 when that text is empty, and otherwise converts the text to an integer.
 */
package com.normeno.app.crm.channel.view.widget

import android.text.Editable
import android.text.TextUtils
import android.text.TextWatcher
import android.view.View
import android.widget.EditText
import com.normeno.app.crm.channel.R

class QuantityTextWatcher(
    private val editText: EditText,
    private val rootView: View
) : TextWatcher {

    override fun beforeTextChanged(
        s: CharSequence?,
        start: Int,
        count: Int,
        after: Int
    ) {
    }

    override fun onTextChanged(
        s: CharSequence?,
        start: Int,
        before: Int,
        count: Int
    ) {
        val str = editText.text?.toString()
        val e = TextUtils.isEmpty(str)
        if (!e)
            rootView?.findViewById<AddOrReduceView>(R.id.addOrReduceView)?.count = str?.toInt() ?: 0
        else {
            rootView?.findViewById<AddOrReduceView>(R.id.addOrReduceView)?.count = 0

        }
    }

    override fun afterTextChanged(s: Editable?) {}
}

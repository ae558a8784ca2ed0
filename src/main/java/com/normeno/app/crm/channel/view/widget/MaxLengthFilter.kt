/*
 * Length-limiting input filter; only maxLength reaches the superclass.
 */
package com.normeno.app.crm.channel.view.widget

import android.text.InputFilter

class MaxLengthFilter(max: Int,maxLength: Int): InputFilter.LengthFilter(maxLength){

}

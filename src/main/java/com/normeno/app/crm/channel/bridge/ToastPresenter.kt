/*
 * Shows the given text as a short toast through ToastUtils, and does nothing when the text is
 * null.
 */
package com.normeno.app.crm.channel.bridge

import android.content.Context
import com.lannetia.common.util.ToastUtils

class ToastPresenter {
    fun showToast(context: Context, toastStr_: String?, duration: String?) {
        if(toastStr_ != null){
            ToastUtils.showShortSafe(toastStr_)
        }
    }
}

/*
 * Drives a verification-code resend button. Each tick disables the TextView and shows the whole
 * remaining seconds with an "s" suffix, and on finish the button is re-enabled with the resend
 * text. An optional listener, set through the chainable setListener, gets the same events, and a
 * null TextView is tolerated.
 */
package com.normeno.app.crm.channel.util

import android.os.CountDownTimer
import android.widget.TextView

/**
 * 验证码倒计时控制
 */
class CodeCountDownTimer constructor(private val textView: TextView?, millisInFuture: Long, countDownInterval: Long) : CountDownTimer(millisInFuture, countDownInterval) {

    private var listener: TickListener? = null

    private var unitSuffix: String = "s"

    private var finishText: String = "重新发送"

    fun setListener(listener: TickListener?): CodeCountDownTimer {
        this.listener = listener
        return this
    }

    override fun onFinish() {
        textView?.isEnabled = true
        textView?.text = finishText
        listener?.onFinish2(textView)
    }

    override fun onTick(millisUntilFinished: Long) {
        textView?.isEnabled = false
        // Integer division floors, so 4999 ms shows "4s".
        textView?.text = (millisUntilFinished / 1000).toString() + unitSuffix
        listener?.onTick2(textView, (millisUntilFinished / 1000).toString())
    }

    interface TickListener {
        fun onFinish2(view: TextView?)
        fun onTick2(view: TextView?, second: String)
    }
}

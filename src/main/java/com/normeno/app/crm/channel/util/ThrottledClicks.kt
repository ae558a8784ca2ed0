package com.normeno.app.crm.channel.util

import android.app.Activity
import android.view.View
import com.jakewharton.rxbinding2.view.RxView
import io.reactivex.android.schedulers.AndroidSchedulers
import java.util.concurrent.TimeUnit

/**
 * 通用多击工具：
 * - 以点击停顿 300ms 为界缓冲点击，一组点击达到 [count] 次时跳转
 */
object ThrottledClicks {

    /**
     * @param observableView 被监听视图
     * @param activity 发起跳转的Activity
     * @param targetClass 点击 [count] 次后需要跳转的Activity
     * @param count 点击次数达到时跳转，默认 5 次
     */
    fun setThrottledClickListener(
        observableView: View,
        activity: Activity,
        targetClass: Class<*>,
        count: Int? = 5,
    ) {
        // share() lets the buffered stream and its boundary use one click subscription, since a
        // view holds a single click listener.
        val clicks = RxView.clicks(observableView).share()
        // Each group holds the clicks collected until 300 ms pass without a further click, so a
        // burst of clicks forms one group.
        clicks
            .observeOn(AndroidSchedulers.mainThread())
            .buffer(clicks.debounce(300, TimeUnit.MILLISECONDS))
            .map(SizeMapper)
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(ClickObserver(count, activity, targetClass))
    }
}

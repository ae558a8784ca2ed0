/*
 * Receives click-group sizes and opens the given Activity when a group's size exactly equals the
 * configured count; a null count never matches.
 */
package com.normeno.app.crm.channel.util

import android.app.Activity
import com.lannetia.common.util.ActivityUtils
import io.reactivex.Observer
import io.reactivex.disposables.Disposable

internal class ClickObserver(
    private val useCount: Int?,
    private val activity: Activity,
    private val clazz: Class<*>
) : Observer<Int> {
    override fun onSubscribe(d: Disposable) {}

    override fun onNext(size: Int) {
        startIfMatched(size)
    }

    /**
     * Only an exact match fires, so with useCount 5 a burst of 6 clicks opens nothing.
     */
    fun startIfMatched(size: Int) {
        if (useCount != null && size == useCount) {
            ActivityUtils.startActivity(activity, clazz)
        }
    }

    override fun onError(e: Throwable) {}

    override fun onComplete() {}
}

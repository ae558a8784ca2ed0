package com.normeno.app.crm.channel.util

import com.lannetia.appupdate.callback.ActionCallback
import com.lannetia.appupdate.callback.CompletionCallback
import com.lannetia.appupdate.callback.StartCallback
import com.lannetia.appupdate.manager.AppUpdate
import com.lannetia.common.util.ToastUtils

/**
 * The app's reactions to the steps of an update prompt. AppUpdate is a process-wide singleton, so prepare() drops
 * the callbacks an earlier prompt left before new ones are bound.
 */
class AppUpdateHooks private constructor(private val appUpdate: AppUpdate) {

    fun prepare() {
        appUpdate.setResultCallback(null)
        appUpdate.setStartCallback(null)
        appUpdate.setActionCallback(null)
        appUpdate.setCompletionCallback(null)
    }

    /** Tells the user the download has started. */
    fun bind() {
        appUpdate.setStartCallback(StartCallback { ToastUtils.showShort("正在下载新版本") })
    }

    /** A tap on the dialog's button while it is open is tracked. */
    fun refresh() {
        appUpdate.setActionCallback(ActionCallback { BehaviorTracker.trackEvent("update_click", HashMap<String, String>()) })
    }

    /** Tells the user the download is done. */
    fun complete() {
        appUpdate.setCompletionCallback(CompletionCallback { ToastUtils.showShort("新版本下载完成") })
    }

    companion object {
        @JvmStatic
        fun of(appUpdate: AppUpdate) = AppUpdateHooks(appUpdate)
    }
}

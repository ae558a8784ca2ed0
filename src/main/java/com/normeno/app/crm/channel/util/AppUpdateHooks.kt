package com.normeno.app.crm.channel.util

import com.lannetia.appupdate.manager.AppUpdate

/**
 * The app's part in the steps of an update prompt. AppUpdate is a process-wide singleton, so prepare() drops
 * the callbacks an earlier prompt left; the app binds none of its own (the dialog closes as the download starts, and
 * the library's notification, with the small icon the app sets, shows the download's progress and end).
 */
class AppUpdateHooks private constructor(private val appUpdate: AppUpdate) {

    fun prepare() {
        appUpdate.setResultCallback(null)
        appUpdate.setStartCallback(null)
        appUpdate.setActionCallback(null)
        appUpdate.setCompletionCallback(null)
    }

    fun bind() {}

    fun refresh() {}

    fun complete() {}

    companion object {
        @JvmStatic
        fun of(appUpdate: AppUpdate) = AppUpdateHooks(appUpdate)
    }
}

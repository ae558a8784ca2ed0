/*
 * Bridge handler that asks the user to confirm logout in a titled dialog. The confirm callback
 * first calls LoginManager.logout with the still-open activity, then closes every activity in
 * ActivityStack. Logging out before finishAll means the activity passed to logout has not yet been
 * finished.
 */
package com.normeno.app.crm.channel.bridge.b

import com.lannetia.flutter.container.container.bridge.BaseHandler
import com.lannetia.flutter.container.container.ui.FlutterRunnerActivity
import com.normeno.app.crm.channel.util.ActivityStack
import com.normeno.app.crm.channel.util.DialogUtils
import com.normeno.app.crm.channel.util.LoginManager
import common.ui.dialog.callback.ConfirmCallback

class LogoutHandler : BaseHandler() {
    override fun execute(activity: FlutterRunnerActivity, params: Map<String, Any?>) {
        DialogUtils.showTitleDialog(activity, "确认退出登录", LogoutCallback(activity))
    }

    class LogoutCallback(private val activity: FlutterRunnerActivity) : ConfirmCallback() {
        override fun onConfirm() {
            LoginManager.logout(activity)
            ActivityStack.finishAll()
        }
    }
}

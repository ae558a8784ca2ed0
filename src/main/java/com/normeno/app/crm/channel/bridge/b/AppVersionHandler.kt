/*
 * Bridge handler that answers a Flutter call with the app's version name and version code from
 * AppUtils. Both are sent through the handler's result as one map of two strings, with the code
 * converted by toString.
 */
package com.normeno.app.crm.channel.bridge.b

import com.lannetia.common.util.AppUtils
import com.lannetia.flutter.container.container.bridge.BaseHandler
import com.lannetia.flutter.container.container.ui.FlutterRunnerActivity

class AppVersionHandler : BaseHandler() {
    override fun execute(activity: FlutterRunnerActivity, params: Map<String, Any?>) {
        val versionName = AppUtils.getAppVersionName()
        val versionCode = AppUtils.getAppVersionCode()
        val result = mapOf("versionCode" to versionCode.toString(), "versionName" to versionName)
        this.result?.success(result)
    }
}

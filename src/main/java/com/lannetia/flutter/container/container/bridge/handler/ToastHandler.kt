/*
 * Hands the msg and type parameters to the bridge implementation's openPageWithTitle with the
 * current activity; either may be null, since neither gets a default. Without a bridge
 * implementation, it replies with NOT_IMPLEMENTED.
 */
package com.lannetia.flutter.container.container.bridge.handler

import com.lannetia.flutter.container.container.ContainerManager
import com.lannetia.flutter.container.container.bridge.BaseHandler
import com.lannetia.flutter.container.container.bridge.ContainerErrorCode
import com.lannetia.flutter.container.container.ui.FlutterRunnerActivity

class ToastHandler : BaseHandler() {

    override fun execute(activity: FlutterRunnerActivity, params: Map<String, Any?>) {
        val msg = params["msg"]?.toString()
        val type = params["type"]?.toString()
        val bridge = ContainerManager.bridge.getImpl()
        if (bridge == null) {
            error(ContainerErrorCode.NOT_IMPLEMENTED.errorCode,ContainerErrorCode.NOT_IMPLEMENTED.errorMsg)
        } else {
            bridge.openPageWithTitle(activity,msg,type)
        }
    }

}

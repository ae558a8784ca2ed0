/*
 * Passes the errorDetail parameter to the bridge implementation's openPage, along with the current
 * activity. A missing errorDetail becomes an empty string. When ContainerManager has no bridge
 * implementation, it replies with the NOT_IMPLEMENTED error code and message instead.
 */
package com.lannetia.flutter.container.container.bridge.handler

import com.lannetia.flutter.container.container.ContainerManager
import com.lannetia.flutter.container.container.bridge.BaseHandler
import com.lannetia.flutter.container.container.bridge.ContainerErrorCode
import com.lannetia.flutter.container.container.ui.FlutterRunnerActivity

class ErrorReportHandler : BaseHandler() {

    override fun execute(activity: FlutterRunnerActivity, params: Map<String, Any?>) {
        val errorDetail = params["errorDetail"]?.toString() ?: ""
        val bridge = ContainerManager.bridge.getImpl()
        if (bridge == null) {
            error(ContainerErrorCode.NOT_IMPLEMENTED.errorCode,ContainerErrorCode.NOT_IMPLEMENTED.errorMsg)
        } else {
            bridge.openPage(activity,errorDetail)
        }
    }

}

/*
 * Finishes the hosting FlutterRunnerActivity when called, ignores every parameter and sends no
 * result itself.
 */
package com.lannetia.flutter.container.container.bridge.handler

import com.lannetia.flutter.container.container.bridge.BaseHandler
import com.lannetia.flutter.container.container.ui.FlutterRunnerActivity

class FinishHandler : BaseHandler() {
    override fun execute(activity: FlutterRunnerActivity, params: Map<String, Any?>) {
        activity.finish()
    }

}

/*
 * Routes the url parameter through ContainerManager's router with the current activity. A missing
 * url is passed as null, while a non-string value fails the cast.
 */
package com.lannetia.flutter.container.container.bridge.handler

import com.lannetia.flutter.container.container.ContainerManager
import com.lannetia.flutter.container.container.bridge.BaseHandler
import com.lannetia.flutter.container.container.ui.FlutterRunnerActivity

class OpenUrlHandler : BaseHandler() {

    override fun execute(activity: FlutterRunnerActivity, params: Map<String, Any?>) {
            ContainerManager.router.route(activity,params["url"] as String?)
    }

}

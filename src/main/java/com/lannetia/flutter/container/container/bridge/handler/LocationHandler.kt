/*
 * Asks the bridge implementation for a location and answers the Flutter call once the bridge calls
 * back. A success goes to the inherited result only if one is set. A failure forwards its code and
 * message through the inherited error. Without a bridge implementation, it answers NOT_IMPLEMENTED
 * and makes no request.
 */
package com.lannetia.flutter.container.container.bridge.handler

import android.annotation.SuppressLint
import android.util.Log
import com.lannetia.flutter.container.container.ContainerManager
import com.lannetia.flutter.container.container.bridge.BaseHandler
import com.lannetia.flutter.container.container.bridge.ContainerErrorCode
import com.lannetia.flutter.container.container.bridge.callback.ResultCallback
import com.lannetia.flutter.container.container.ui.FlutterRunnerActivity

class LocationHandler : BaseHandler() {

    /**
     * The annotations only silence lint checks; no permission is checked or requested here.
     */
    @SuppressLint("CheckResult", "MissingPermission")
    override fun execute(activity: FlutterRunnerActivity, params: Map<String, Any?>) {
        Log.e("jdoe","""调用了定位""")
       val bridge =  ContainerManager.bridge.getImpl()
        if (bridge==null){
            error(ContainerErrorCode.NOT_IMPLEMENTED.errorCode,ContainerErrorCode.NOT_IMPLEMENTED.errorMsg)
        }else{
            // The callback relays the fix, or the error, back to Flutter.
            bridge.requestLocation(activity,object :ResultCallback{
                override fun success(result: Any?) {
                    this@LocationHandler.result?.success(result)
                }

                override fun error(code: String, msg: String?) {
                    this@LocationHandler.error(code, msg)
                }
            })
        }
    }

}

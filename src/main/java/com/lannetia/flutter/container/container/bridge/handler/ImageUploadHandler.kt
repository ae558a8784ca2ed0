/*
 * Passes an image upload request from Flutter to the host bridge implementation. execute reads the
 * upload URL, the local paths and the size limits from params, then calls pickPhotos on the
 * bridge. The bridge's callback sends success to the handler's result and failures to its error
 * method. If no bridge implementation is registered, execute reports NOT_IMPLEMENTED and returns.
 */
package com.lannetia.flutter.container.container.bridge.handler

import com.lannetia.flutter.container.container.ContainerManager
import com.lannetia.flutter.container.container.bridge.BaseHandler
import com.lannetia.flutter.container.container.bridge.ContainerErrorCode
import com.lannetia.flutter.container.container.bridge.callback.ResultCallback2
import com.lannetia.flutter.container.container.ui.FlutterRunnerActivity

class ImageUploadHandler : BaseHandler() {
    override fun execute(
        activity: FlutterRunnerActivity,
        params: Map<String, Any?>
    ) {
        val uploadUrl = params["uploadUrl"]?.toString() ?: ""
        val localPaths = params["localPaths"] as List<String>? ?: emptyList()
        // A missing limit becomes the text "null" and a non-integer such as 800.0 becomes "800.0";
        // toIntOrNull rejects both, so the limit falls back to 1024.
        val limitWidth = "${params["limitWidth"]}".toIntOrNull() ?: 1024
        val limitHeight = "${params["limitHeight"]}".toIntOrNull() ?: 1024

        val bridge = ContainerManager.bridge.getImpl()
        if (bridge == null) {
            error(ContainerErrorCode.NOT_IMPLEMENTED.errorCode, ContainerErrorCode.NOT_IMPLEMENTED.errorMsg)
            return
        }

        bridge.pickPhotos(
            activity,
            uploadUrl,
            localPaths,
            limitWidth,
            limitHeight,
            object : ResultCallback2<Map<String, Any?>, String> {
                override fun success(result: Map<String, Any?>) {
                    this@ImageUploadHandler.result?.success(result)
                }

                override fun error(code: String, error: String) {
                    this@ImageUploadHandler.error(code, error)
                }
            }
        )
    }
}

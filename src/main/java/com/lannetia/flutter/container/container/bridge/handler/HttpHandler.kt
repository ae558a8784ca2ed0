/*
 * Passes HTTP-style parameters from Flutter, together with a reply callback, to the bridge
 * implementation's openWebView. A missing method, path or content_type defaults to "get", "" or
 * "". The parameters value passes through untouched, and headers are normalized by parseHeaders.
 * The callback relays the body as a success or the failure as an error, sending a null code as an
 * empty string. Without a bridge implementation, the call fails with NOT_IMPLEMENTED.
 */
package com.lannetia.flutter.container.container.bridge.handler

import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import com.lannetia.flutter.container.container.ContainerManager
import com.lannetia.flutter.container.container.bridge.BaseHandler
import com.lannetia.flutter.container.container.bridge.ContainerErrorCode
import com.lannetia.flutter.container.container.bridge.callback.NetRequestParam
import com.lannetia.flutter.container.container.ui.FlutterRunnerActivity

class HttpHandler : BaseHandler() {

    override fun execute(activity: FlutterRunnerActivity, params: Map<String, Any?>) {

        val method = params["method"]?.toString() ?: "get"
        val path = params["path"]?.toString() ?: ""
        val contentType=params["content_type"]?.toString() ?: ""

        val parameters = params["parameters"]
        val headers = parseHeaders(params["header"])

        val bridge =  ContainerManager.bridge.getImpl()
        if (bridge==null){
            error(ContainerErrorCode.NOT_IMPLEMENTED.errorCode,ContainerErrorCode.NOT_IMPLEMENTED.errorMsg)
        }else{
            bridge.openWebView(activity,method,path,contentType,parameters,headers,object :NetRequestParam{
                override fun success(responseBody: String) {
                    this@HttpHandler.success(responseBody)
                }

                override fun error(code: String?, exception: String) {
                    this@HttpHandler.error(code?:"",exception)
                }
            })
        }
    }

    /**
     * Subclassed so Gson sees the full Map<String, String> type at runtime.
     */
    class HeaderTypeToken : TypeToken<Map<String, String>>()

    /**
     * A JSON string such as {"Accept":"text/plain"} is parsed into a map, and text that fails to
     * parse gives an empty map. A HashMap is cast without checking its entries. Null or any other
     * type gives an empty map.
     */
    private fun parseHeaders(headers: Any?): Map<String, String> {
        if (headers is String) {
            return try {
                val type = HeaderTypeToken().type
                Gson().fromJson(headers, type)
            } catch (e: Exception) {
                HashMap()
            }
        } else if (headers is HashMap<*, *>) {
            return headers as Map<String, String>
        }
        return HashMap()
    }
}

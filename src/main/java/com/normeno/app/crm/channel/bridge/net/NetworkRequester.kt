/*
 * Sends one bridge HTTP request and reports the outcome to a NetRequestParam callback. The method
 * and content type pick the ApiService call: GET sends data as query parameters, JSON POST as a
 * body, and form POST as fields. An empty path, or an unknown method or content type, throws
 * IllegalStateException before anything is sent. The request runs on an IO thread and delivers on
 * the main thread. Its subscription is added to the activity's compositeDisposable, so it is made
 * only when the context is a CustomFlutterActivity.
 */
package com.normeno.app.crm.channel.bridge.net

import android.content.Context
import com.google.gson.Gson
import com.lannetia.flutter.container.container.bridge.callback.NetRequestParam
import com.normeno.app.crm.channel.CustomFlutterActivity
import com.normeno.app.crm.channel.bridge.ErrorCode
import com.normeno.app.crm.channel.http.RetrofitClient
import com.normeno.app.crm.channel.util.GsonUtils
import app.rx.RxSchedulers
import app.net.error.RequestErrorHandler
import io.reactivex.Observable
import okhttp3.MediaType.Companion.toMediaTypeOrNull
import okhttp3.RequestBody

class NetworkRequester {

    fun sendRequest(
        activity: Context,
        method: String,
        path: String,
        contentType: String,
        data: Any?,
        headerMap: Map<String, String>,
        callback: NetRequestParam
    ) {
        // The exception message is the enum constant's name, here INVALID_REQUEST_PATH, not its
        // numeric code or text.
        if (path.isEmpty()) throw IllegalStateException(ErrorCode.INVALID_REQUEST_PATH.toString())

        val api = RetrofitClient.getInstance()
            .create(ApiService::class.java, GsonConverterFactory.create())
        // Method and content type are lower-cased before matching, so "GET" or "Json" are
        // accepted. headerMap is copied into a HashMap because every ApiService signature takes
        // HashMap.
        val request: Observable<String> = when (method.lowercase()) {
            "get" -> api.getRequest(HashMap(headerMap), path, data.toHeaderMap())
            "post" -> when (contentType.lowercase()) {
                "json" -> {
                    // A string is sent as it is; other data is serialised by Gson. Null data becomes
                    // the JSON text "null".
                    val json = if (data is String) data else Gson().toJson(data)
                    val jsonBody = RequestBody.create(
                        "application/json; charset=utf-8".toMediaTypeOrNull(), json ?: ""
                    )
                    api.postJson(HashMap(headerMap), path, jsonBody)
                }
                "form" -> api.postForm(HashMap(headerMap), path, data.toHeaderMap())
                else -> throw IllegalStateException(ErrorCode.INVALID_CONTENT_TYPE.toString())
            }
            else -> throw IllegalStateException(ErrorCode.INVALID_METHOD.toString())
        }

        if (activity is CustomFlutterActivity) {
            val disposable = request.compose(RxSchedulers.ioToMain()).subscribe(
                object : ResponseObserver<String>(activity) {
                    override fun onResult(data: String?, code: Int?, msg: String?) {
                        // A throw from this consumer is caught by RxJava and sent to the error
                        // consumer below, so an empty body ends in onRequestError rather than
                        // crashing.
                        if (data.isNullOrEmpty()) throw IllegalStateException(ErrorCode.RESPONSE_EMPTY.toString())
                        callback.success(data)
                    }
                },
                object : RequestErrorHandler(activity) {
                    override fun onRequestError(e: Throwable?, msg: String?) {
                        callback.error(ErrorCode.REQUEST_ERROR.errorCode, msg ?: ErrorCode.REQUEST_ERROR.errorMsg)
                    }
                }
            )
            // Adding the subscription to the activity's compositeDisposable ties it to that
            // activity's disposal.
            activity.compositeDisposable.add(disposable)

        } else {
            // With any other kind of Context, no request is subscribed and the callback receives
            // code 1001 with the container message.
            callback.error(ErrorCode.ERROR_CONTAINER.errorCode, ErrorCode.ERROR_CONTAINER.errorMsg)
        }

    }

    /**
     * Turns request data into string pairs. A String is parsed as JSON by GsonUtils.fromJsonToMap,
     * and becomes an empty map if parsing throws. A HashMap, including a LinkedHashMap, is used as
     * it is, with an unchecked cast. Null and every other type, such as a non-HashMap Map or an
     * Int, give an empty map, so no parameters are sent.
     */
    private fun Any?.toHeaderMap(): HashMap<String, String> {
        return when (this) {
            is String -> {
                try {
                    val json = this
                    HashMap(GsonUtils.fromJsonToMap(json))
                } catch (error: Exception) {
                    HashMap()
                }
            }
            is HashMap<*, *> -> {
                this as HashMap<String, String>
            }
            else -> HashMap<String, String>()
        }
    }
}

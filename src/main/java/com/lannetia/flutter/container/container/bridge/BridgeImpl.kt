/*
 * Contract the host app implements for the native features that Dart requests: opening pages,
 * dialogs, location, web views and photo picking, with results passed back through the given
 * callbacks.
 */
package com.lannetia.flutter.container.container.bridge

import android.content.Context
import com.lannetia.flutter.container.container.bridge.callback.NetRequestParam
import com.lannetia.flutter.container.container.bridge.callback.ResultCallback
import com.lannetia.flutter.container.container.bridge.callback.ResultCallback2
import com.lannetia.flutter.container.container.ui.FlutterRunnerActivity

interface BridgeImpl {
    ///打开新的原生页面
    fun openPage(context: Context, url: String)
    ///打开新的原生页面
    fun openPageWithTitle(context: Context, url: String?, title: String?)
    ///弹出提示框
    fun showDialog(context: Context, callback: ResultCallback)

    ///定位 (called by LocationHandler)
    fun requestLocation(context: Context, callback: ResultCallback)


    /**
     * Cookies are untyped, and headers, their values and requestParam may all be null.
     */
    fun openWebView(context: Context, url: String, title: String, body: String, cookies: Any?, headers: Map<String, String?>?, requestParam: NetRequestParam?)


    /**
     * Takes the runner activity rather than a plain Context, and delivers its outcome through
     * callback.
     */
    fun pickPhotos(
        activity: FlutterRunnerActivity,
        mediaType: String,
        encodeImages: List<String>,
        maxCount: Int,
        type: Int,
        callback: ResultCallback2<Map<String, Any?>, String>
    )
}

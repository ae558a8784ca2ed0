/*
 * Routes Dart calls on the bridge channel to handler classes. attachToEngine installs the channel
 * on an engine. Each call is looked up by method name, first among the built-in handlers and then
 * among the custom ones added through registerHandler. A new handler instance is created for every
 * call and replies through the Result.
 */
package com.lannetia.flutter.container.container.bridge

import com.lannetia.flutter.container.container.bridge.handler.ErrorReportHandler
import com.lannetia.flutter.container.container.bridge.handler.FinishHandler
import com.lannetia.flutter.container.container.bridge.handler.HttpHandler
import com.lannetia.flutter.container.container.bridge.handler.ImageUploadHandler
import com.lannetia.flutter.container.container.bridge.handler.LocationHandler
import com.lannetia.flutter.container.container.bridge.handler.OpenUrlHandler
import com.lannetia.flutter.container.container.bridge.handler.PhotoHandler
import com.lannetia.flutter.container.container.bridge.handler.StorageHandler
import com.lannetia.flutter.container.container.bridge.handler.ToastHandler
import com.lannetia.flutter.container.container.ui.FlutterRunnerActivity
import io.flutter.embedding.engine.FlutterEngine
import io.flutter.plugin.common.MethodCall
import io.flutter.plugin.common.MethodChannel

/**
 * 注册MethodChannel，接收dart端通信
 */
object BridgeRegistry {
    /**
     * Fixed table of method names; because it is checked first, a custom handler registered under
     * one of these names is never used.
     */
    private val builtInHandlers: Map<String, Class<out BaseHandler>> = mapOf(
        Pair("exit_container", FinishHandler::class.java),  //关闭页面
        Pair("storage", StorageHandler::class.java),        //文件存储
        Pair("router", OpenUrlHandler::class.java),         //路由跳转
        Pair("location", LocationHandler::class.java),      //定位信息
        Pair("network", HttpHandler::class.java),           //网络请求
        Pair("toast", ToastHandler::class.java),            //Toast提示
        Pair("select_photo", PhotoHandler::class.java),     //图片选择
        Pair("upload_photo", ImageUploadHandler::class.java),   //图片上传
        Pair("report_error", ErrorReportHandler::class.java)    //错误上报
    )
    /**
     * Values may be null: a name registered with null still counts as present, but calls to it are
     * answered with notImplemented.
     */
    private val customHandlers = mutableMapOf<String, Class<out BaseHandler>?>()


    /**
     * 注册自定义Handler
     * @param name 方法名
     * @param handler MethodCall处理实现类
     */
    fun registerHandler(name: String, handler: Class<out BaseHandler>?) {
        // Registering the same name again replaces the earlier class.
        customHandlers[name] = handler
    }


    /**
     * 在FlutterEngine上注册桥接通道，将dart端调用分发给对应Handler
     * @param activity FlutterRunnerActivity
     * @param flutterEngine FlutterEngine
     */
    fun attachToEngine(activity: FlutterRunnerActivity?, flutterEngine: FlutterEngine) {
        // Every call on this engine is handled with the activity captured here.
        MethodChannel(flutterEngine.dartExecutor.binaryMessenger, "XYYXX_bridge").setMethodCallHandler { call, result ->
            handleCall(activity, call, result)
        }
    }

    private fun handleCall(activity: FlutterRunnerActivity?, call: MethodCall?, result: MethodChannel.Result?) {
        // With no call or no result there is nothing to reply to, so it returns without answering.
        if (call == null || result == null) {
            return
        }
        if (activity == null) {
            result.error(ContainerErrorCode.ACTIVITY_IS_NULL.errorCode, ContainerErrorCode.ACTIVITY_IS_NULL.errorMsg, null)
            return
        }
        val handler = when {
            builtInHandlers.containsKey(call.method) -> builtInHandlers[call.method]
            customHandlers.containsKey(call.method) -> customHandlers[call.method]
            else -> null
        }
        // Unknown method names end up here.
        if (handler == null) {
            result.notImplemented()
            return
        }
        // newInstance needs a public no-argument constructor, and an exception from constructing
        // the handler is not caught here, unlike one thrown inside execute.
        handler.newInstance().handle(activity, call, result)
    }
}

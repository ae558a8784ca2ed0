/*
 * Base for bridge method handlers: handle turns the call's arguments into a map, keeps the Result
 * and runs execute, which subclasses implement and answer through success or error.
 */
package com.lannetia.flutter.container.container.bridge

import com.lannetia.flutter.container.container.ui.FlutterRunnerActivity
import io.flutter.plugin.common.MethodCall
import io.flutter.plugin.common.MethodChannel

/**
 * handler基类
 */
abstract class BaseHandler {

    /**
     * Kept so that execute can answer later; success and error do nothing while it is null.
     */
    var result: MethodChannel.Result? = null
        private set

    fun error(errorCode: String, errorMsg: String?) {
        result?.error(errorCode, errorMsg, null)
    }

    fun success(value: String?) {
        result?.success(value)
    }

    fun handle(activity: FlutterRunnerActivity, call: MethodCall, result: MethodChannel.Result) {
        val params = call.arguments<Map<String, Any?>>() ?: emptyMap()
        this.result = result
        try {
            execute(activity, params)
        } catch (e: Exception) {
            error(ContainerErrorCode.INTERNAL_ERROR.errorCode, e.message)
        }
    }

    /**
     * 实现方法
     * @param activity FlutterRunnerActivity
     * @param params 参数
     */
    abstract fun execute(activity: FlutterRunnerActivity, params: Map<String, Any?>)
}

/*
 * Base RxJava consumer that turns each emitted value into a call to onResult. A raw string is
 * parsed as a RequestBean only to read its code and message, while the string itself is passed on
 * unchanged.
 */
package com.normeno.app.crm.channel.bridge.net

import com.normeno.app.crm.channel.util.GsonUtils
import app.mvp.PlatformView
import io.reactivex.functions.Consumer

abstract class ResponseObserver<T>(private val view: PlatformView?, private val showLoading: Boolean = false) :
    Consumer<T> {

    init {
        if (this.showLoading) {
            view?.setMessage("")
        }
    }

    private fun parseBean(result: String?): RequestBean<*>? {
        return if (result != null) {
            GsonUtils.fromJson(result, RequestBean::class.java)
        } else null
    }

    override fun accept(result: T) {
        if (result is String || result == null) {
            val bean = parseBean(result as String?)
            // A null result gives no bean, so the code defaults to 1001 and the message is null.
            onResult(result, bean?.code ?: 1001, bean?.msg)
        } else if (result is RequestBean<*>) {
            view?.hideLoading()
            // Only code 200 reaches onResult. For 1002 and every other code, the view gets a
            // status message instead, with a default text when msg is null.
            when (result.code) {
                200 -> onResult(result, result.code, result.msg)
                1002 -> view?.setStatus(result.msg ?: "token失效，您需要重新登录")
                else -> view?.setStatus(result.msg ?: "网络请求错误，请稍后重试")
            }
        }
    }

    abstract fun onResult(data: T?, code: Int?, msg: String?)
}

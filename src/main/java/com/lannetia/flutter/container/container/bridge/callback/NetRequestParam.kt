/*
 * Receives a bridged request's response body, or an optional error code and message.
 */
package com.lannetia.flutter.container.container.bridge.callback

interface NetRequestParam {

    fun success(responseBody: String)

    fun error(code: String?, exception: String)

}

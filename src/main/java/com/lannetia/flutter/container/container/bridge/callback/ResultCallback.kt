package com.lannetia.flutter.container.container.bridge.callback

/**
 * Receives the outcome of a bridged action; LocationHandler relays both outcomes to Flutter.
 */
interface ResultCallback {

    fun success(result: Any?)

    fun error(code: String, msg: String?)

}

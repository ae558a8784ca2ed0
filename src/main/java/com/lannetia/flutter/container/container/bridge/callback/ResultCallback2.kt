package com.lannetia.flutter.container.container.bridge.callback

/**
 * Receives a typed outcome (S on success, E with an error code); ImageUploadHandler relays both
 * outcomes to Flutter.
 */
interface ResultCallback2<S, E> {

    fun success(result: S)

    fun error(code: String, error: E)

}

/*
 * Bridge API that holds the host BridgeImpl and registers handlers by method name.
 */
package com.lannetia.flutter.container.container.bridge

interface FlutterBridge {
    fun getImpl(): BridgeImpl?

    fun setImpl(impl: BridgeImpl)

    fun registerHandler(name: String?, handler: Class<out BaseHandler>?)
}

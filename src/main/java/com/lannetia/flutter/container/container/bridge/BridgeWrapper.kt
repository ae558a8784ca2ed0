/*
 * Forwards every FlutterBridge call to the given bridge. DefaultBridge keeps one BridgeImpl and
 * passes handler registration on to BridgeRegistry.
 */
package com.lannetia.flutter.container.container.bridge

/**
 * 桥接实现类
 */
internal class BridgeWrapper(private val delegate: FlutterBridge) : FlutterBridge by delegate {

    class DefaultBridge : FlutterBridge {
        private var bridgeImpl: BridgeImpl? = null

        override fun registerHandler(name: String?, handler: Class<out BaseHandler>?) {
            // Null or empty names are dropped without any error.
            if (!name.isNullOrEmpty()) {
                BridgeRegistry.registerHandler(name, handler)
            }
        }

        override fun setImpl(impl: BridgeImpl) {
            bridgeImpl = impl
        }

        override fun getImpl(): BridgeImpl? = bridgeImpl
    }
}

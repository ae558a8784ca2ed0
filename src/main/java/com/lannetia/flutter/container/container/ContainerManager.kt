/*
 * Process-wide holder that wires the container together. init stores the application context and
 * the config, then creates the engine manager, the router built from it and the bridge, each a
 * delegate around a default implementation. Every property is lateinit, so reading one before init
 * throws.
 */
package com.lannetia.flutter.container.container

import android.content.Context
import com.lannetia.flutter.container.container.bridge.BridgeWrapper
import com.lannetia.flutter.container.container.bridge.FlutterBridge
import com.lannetia.flutter.container.container.engine.EngineManager
import com.lannetia.flutter.container.container.engine.EngineManagerDelegate
import com.lannetia.flutter.container.container.router.Router
import com.lannetia.flutter.container.container.router.RouterDelegate

/**
 * 容器管理类
 */
object ContainerManager {

    lateinit var context: Context
    lateinit var config: ContainerConfig
    lateinit var engineManager: EngineManager
    lateinit var router: Router
    lateinit var bridge: FlutterBridge

    /**
     * Returns the same object as router, so it also throws if read before init.
     */
    val routerChecked
        get() = router

    private fun initBridge() {
        bridge = BridgeWrapper(BridgeWrapper.DefaultBridge())
    }

    private fun initEngineManager() {
        engineManager = EngineManagerDelegate(EngineManagerDelegate.DefaultEngineManager(context))
    }

    private fun initRouter() {
        router = RouterDelegate(RouterDelegate.DefaultFlutterRouter(context, engineManager))
    }

    /**
     * 容器初始化
     * @param context Context
     */
    fun init(context: Context?, config: ContainerConfig? = null) {
        // The application context is kept, and a null context throws before the config or any
        // manager is set.
        this.context = context?.applicationContext ?: throw Exception("context is null")
        this.config = config ?: ContainerConfig.Builder().build()
        // The engine manager must exist first because the router is constructed with it.
        initEngineManager() //engine管理类
        initRouter() //router跳转类
        initBridge() //桥接通信类
    }

}

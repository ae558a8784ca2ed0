package com.normeno.app.crm.platform

import android.app.Application
import com.baidu.mapapi.CoordType
import com.baidu.mapapi.SDKInitializer
import com.flyco.tablayout.SlidingTabLayout
import com.lannetia.common.ActivityStackManager
import com.lannetia.common.util.Abase
import com.yhbuao.image.glide.ImageCfgList
import f.g.a.f_2
import f.g.a.h_2

/**
 * Holds the env, switches and callbacks passed to initialize. Reading application, isDebug or
 * channel before initialize has run throws NullPointerException.
 */
object AppInitializer {

    private var env: AppEnv? = null
    private var switches: ConfigSwitch? = null
    private var callbacks: Bootstrapper? = null

    val application: Application
        get() = env!!.getApplication()

    val isDebug: Boolean
        get() = env!!.isDebug()

    val channel: String
        get() = env!!.getChannel()

    fun getCallbacks() = callbacks

    private fun initBaiduMap() {
        SDKInitializer.initialize(application)
        SDKInitializer.setCoordType(CoordType.BD09LL)
    }

    private fun initTabLayout() {
        // When switches is null, this step is skipped.
        switches?.let { SlidingTabLayout.a(it.isEnabled) }
    }

    private fun initLogger() {
        val strategy = h_2.a()
                .a(true)
                .a(2)
                .b(0)
                .a("----")
                .a()
        f_2.a(LogAdapter(strategy, strategy))
    }

    fun initialize(env: AppEnv?, switches: ConfigSwitch?, callbacks: Bootstrapper?) {
        // A null env is rejected up front because every later step reads application through env.
        if (env == null) {
            throw IllegalArgumentException("Env is null")
        }
        // The fields are assigned before the init steps because those steps read application and
        // switches.
        this@AppInitializer.env = env
        this@AppInitializer.switches = switches
        this@AppInitializer.callbacks = callbacks

        initTabLayout()
        Abase.initialize(application)
        ActivityStackManager.getInstance().init(application)
        // 百度地图
        initBaiduMap()
        initLogger()
        // 图片加载库
        f.o.a.b.a(application, ImageCfgList())
    }

    interface Bootstrapper {

        fun init()

        fun isReady(): Boolean

        fun start()
    }

    interface AppEnv {

        fun getApplication(): Application

        fun isDebug(): Boolean

        fun getChannel(): String
    }

    interface ConfigSwitch {
        val isEnabled: Boolean
    }

    class LogAdapter internal constructor(strategy: h_2, formatStrategy: f.g.a.b) : f.g.a.a(formatStrategy) {

        override fun a(priority: Int, tag: String?): Boolean {
            // Output is allowed only in debug builds. Priority and tag are ignored.
            return isDebug
        }
    }
}

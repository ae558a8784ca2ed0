/*
 * Holds app-wide configuration and runs one-time startup of shared libraries. initialize must be
 * called first: it stores the environment, switches and callbacks, then initializes Abase, the
 * activity stack, Baidu Map, the logger and the image loader. Each of those steps reads
 * application from the stored env. The application, isDebug and channel accessors all dereference
 * env with !!, so reading them before initialize throws NullPointerException.
 */
package com.normeno.app.crm.platform

import android.app.Application
import com.baidu.mapapi.CoordType
import com.baidu.mapapi.SDKInitializer
import com.lannetia.common.ActivityStackManager
import com.lannetia.common.util.Abase
import app.util.ImageLoader
import com.yhbuao.image.glide.ImageCfgList
import com.orhanobut.logger.AndroidLogAdapter
import com.orhanobut.logger.FormatStrategy
import com.orhanobut.logger.Logger
import com.orhanobut.logger.PrettyFormatStrategy

object AppInitializer {

    private var env: AppEnv? = null
    private var switches: ConfigSwitch? = null
    private var callbacks: Bootstrapper? = null

    @JvmStatic
    val application: Application
        get() = env!!.getApplication()

    @JvmStatic
    val isDebug: Boolean
        get() = env!!.isDebug()

    @JvmStatic
    val channel: String
        get() = env!!.getChannel()

    @JvmStatic
    fun getCallbacks() = callbacks

    private fun initBaiduMap() {
        SDKInitializer.initialize(application)
        // BD09LL sets the coordinate system that the map SDK uses for latitude and longitude.
        SDKInitializer.setCoordType(CoordType.BD09LL)
    }

    private fun initTabLayout() {
        // The served FlycoTabLayout has no global switch (the static SlidingTabLayout.a(boolean) of
        // the original build's patched copy), so switches.isEnabled has nothing to set here.
    }

    private fun initLogger() {
        val strategy = PrettyFormatStrategy.newBuilder()
                .showThreadInfo(true)
                .methodCount(2)
                .methodOffset(0)
                .tag("----")
                .build()
        // Logger consults LogAdapter.isLoggable for output, so nothing is printed when isDebug is
        // false.
        Logger.addLogAdapter(LogAdapter(strategy, strategy))
    }

    fun initialize(env: AppEnv?, switches: ConfigSwitch?, callbacks: Bootstrapper?) {
        if (env == null) {
            // Rejecting null up front keeps the env!! accessors from failing later, after startup
            // has partly run.
            throw IllegalArgumentException("Env is null")
        }
        // env must be assigned before the init calls below, because they obtain application
        // through it.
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
        ImageLoader.init(application, ImageCfgList())
    }

    interface Bootstrapper {

        fun init()

        fun isShakeEnabled(): Boolean

        fun showDebugTools()
    }

    interface AppEnv {

        fun getApplication(): Application

        fun isDebug(): Boolean

        fun getChannel(): String
    }

    interface ConfigSwitch {
        val isEnabled: Boolean
    }

    class LogAdapter internal constructor(strategy: PrettyFormatStrategy, formatStrategy: FormatStrategy) : AndroidLogAdapter(formatStrategy) {

        override fun isLoggable(priority: Int, tag: String?): Boolean {
            // Priority and tag are ignored: every message passes when isDebug is true and none
            // passes otherwise.
            return isDebug
        }
    }
}

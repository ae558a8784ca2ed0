/*
 * Application entry point that runs the start-up chain in onCreate and serves as its own
 * environment and bootstrapper for AppInitializer. It records launch timing in an AppLaunchData
 * handed to ApplicationEvent before anything else starts, then stores the elapsed time once the
 * last step is done. The Flutter container is configured with CustomFlutterActivity as its page
 * class and is then given the bridge and its named handlers. The companion exposes the instance to
 * static callers.
 */
package com.normeno.app.crm.channel.app

import android.app.Application
import android.content.Intent
import android.content.pm.ApplicationInfo
import android.os.Handler
import android.os.Looper
import com.lannetia.apm.anr.collector.AnrDataCollector
import com.lannetia.apm.common.config.ApmClient
import com.lannetia.apm.common.config.ApmConfig
import com.lannetia.apm.crash.collector.internal.CrashDataCollector
import com.lannetia.apm.lifecycle.ApplicationEvent
import com.lannetia.apm.lifecycle.collector.ActivityLaunchDataCollector
import com.lannetia.apm.lifecycle.collector.AppLaunchDataCollector
import com.lannetia.apm.lifecycle.internal.model.AppLaunchData
import com.lannetia.apm.okhttp.collector.OkHttpDataCollector
import com.lannetia.apm.uploader.manager.LiveUploadManager
import com.lannetia.common.util.ActivityUtils
import com.lannetia.common.util.DeviceUtils
import com.lannetia.flutter.container.container.ContainerConfig
import com.lannetia.flutter.container.container.ContainerManager
import com.normeno.app.crm.channel.CustomFlutterActivity
import com.normeno.app.crm.channel.bridge.ChannelBridgeImpl
import com.normeno.app.crm.channel.bridge.b.AppVersionHandler
import com.normeno.app.crm.channel.bridge.b.LogoutHandler
import com.normeno.app.crm.channel.bridge.b.ShareHandler
import com.normeno.app.crm.channel.service.ApiSpeedMonitorService
import com.normeno.app.crm.channel.util.BehaviorTracker
import com.normeno.app.crm.channel.util.CrashReporter
import com.normeno.app.crm.channel.util.RouterInit
import com.normeno.app.crm.channel.view.activity.DebugModeActivity
import com.normeno.app.crm.platform.AppInitializer

/**
 * The app's Application: starts what the code expects at start, in AppInitializer's order, then the
 * analytics SDK, the router, the Flutter page container, crash reporting and the APM client.
 */
open class BeanSproutApplication : Application(), AppInitializer.AppEnv, AppInitializer.Bootstrapper {

    private val mainHandler = Handler(Looper.getMainLooper())

    override fun onCreate() {
        // Taken before super.onCreate so that the measured span covers everything this method
        // starts.
        val launch = AppLaunchData(className = javaClass.name, beginTime = System.currentTimeMillis())
        ApplicationEvent.appLaunchData = launch
        super.onCreate()
        // Set only here; because instance is lateinit, calling app() before this line throws.
        instance = this
        // This object is passed for two of the arguments, as it implements both AppEnv and
        // Bootstrapper.
        AppInitializer.initialize(this, null, this)
        BehaviorTracker.initTracking(this, getChannel(), DeviceUtils.getXyyDeviceUid())
        RouterInit.initRouter(this, isDebug())
        ContainerManager.init(this, ContainerConfig.Builder().setContainerClass(CustomFlutterActivity::class.java).build())
        // Runs after ContainerManager.init. Each handler is registered as a class under the name
        // it answers, such as logout for LogoutHandler.
        ContainerManager.bridge.setImpl(ChannelBridgeImpl())
        ContainerManager.bridge.registerHandler("app_version", AppVersionHandler::class.java)
        ContainerManager.bridge.registerHandler("logout", LogoutHandler::class.java)
        ContainerManager.bridge.registerHandler("share", ShareHandler::class.java)
        CrashReporter.initCrashReport()
        ApmClient.attach(ApmConfig.Builder.newBuilder().appContext(this).apmInfo(packageName)
                .collectors(OkHttpDataCollector(), ActivityLaunchDataCollector(), AppLaunchDataCollector(),
                        CrashDataCollector(), AnrDataCollector()).uploadManager(LiveUploadManager()).build())
        // Elapsed start-up time in milliseconds: a begin time of 1000 and an end of 1350 gives
        // 350.
        launch.initDuration = System.currentTimeMillis() - launch.beginTime
    }

    /** Runs the task on the main thread after the delay. */
    fun postDelayed(task: Runnable, delayMillis: Long): Boolean = mainHandler.postDelayed(task, delayMillis)

    override fun getApplication(): Application = this

    /**
     * Tests the debuggable bit of the application flags. The infix and binds tighter than !=, so
     * this reads as (flags and FLAG_DEBUGGABLE) != 0.
     */
    override fun isDebug(): Boolean = applicationInfo.flags and ApplicationInfo.FLAG_DEBUGGABLE != 0

    /**
     * Fixed channel name, passed to the behaviour tracker at start.
     */
    override fun getChannel(): String = "official"

    /** The API speed overlay: it monitors the app's requests while it shows. */
    override fun init() {
        startService(Intent(this, ApiSpeedMonitorService::class.java))
    }

    /**
     * Shake for debug tools is on exactly when the build is debuggable; showDebugTools then opens
     * DebugModeActivity.
     */
    override fun isShakeEnabled(): Boolean = isDebug()

    override fun showDebugTools() {
        ActivityUtils.startActivity(this, DebugModeActivity::class.java)
    }

    companion object {
        private lateinit var instance: BeanSproutApplication

        @JvmStatic
        fun app(): BeanSproutApplication = instance
    }
}

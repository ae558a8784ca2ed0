/*
 * Builds the SDK configuration through a staged builder whose five interfaces each return the
 * next, so callers must give the context, then apmInfo, then collectors, then the upload manager
 * before build is reachable. ApmConfig copies the builder's values once and wraps the collectors
 * in a Configurator for lookup by strategy class.
 */
package com.lannetia.apm.common.config

import android.content.Context
import com.lannetia.apm.common.config.base.BaseConfig
import com.lannetia.apm.common.config.base.BaseModel
import com.lannetia.apm.common.config.collection.CollectionStrategy
import com.lannetia.apm.common.config.collection.Collector
import com.lannetia.apm.common.config.upload.UploadManager
import com.lannetia.apm.common.utils.Configurator
import com.lannetia.apm.common.utils.Logger
import kotlin.reflect.KClass

/**
 * apm 配置
 *
 */
class ApmConfig private constructor(builder: Builder) : BaseConfig() {

    /**
     * Each collector is labelled by the simple class name of its strategy, so a collector using
     * AnrCollectionStrategy gets "AnrCollectionStrategy".
     */
    internal var collectorsConfigurator: Configurator<Collector<out BaseModel, out CollectionStrategy>> = Configurator(builder.collectors) {
        it.collectionStrategy.javaClass.simpleName
    }

    val uploadManager = builder.uploadManager

    val apmId = builder.apmId
    val appVersion = builder.appVersion
    val appVersionCode = builder.appVersionCode
    val appPkgName = builder.appPkgName
    val appContext = builder.appContext

    /**
     * Lookup goes through the configurator, and the generic cast is unchecked, so the type
     * arguments are not verified here.
     */
    @Suppress("UNCHECKED_CAST")
    fun <T : CollectionStrategy> getCollector(strategyClazz: KClass<T>): Collector<BaseModel, T>? {
        return collectorsConfigurator.getBaseConfig(strategyClazz) as Collector<BaseModel, T>?
    }

    /**
     * Same lookup for Java callers that pass a Class instead of a KClass.
     */
    @Suppress("UNCHECKED_CAST")
    fun <T : CollectionStrategy> getCollector(strategyClazz: Class<T>): Collector<BaseModel, T>? {
        return collectorsConfigurator.getBaseConfig(strategyClazz) as Collector<BaseModel, T>?
    }

    /**
     * 开始构建
     */
    interface Start {
        fun appContext(context: Context): AppContext
    }

    /**
     * 设置app上下文
     */
    interface AppContext {
        fun apmInfo(apmId: String, logLevel: Logger.LogLevel = Logger.LogLevel.NONE): ApmInfo
    }

    /**
     * 设置appInfo
     */
    interface ApmInfo {
        fun collectors(vararg collector: Collector<out BaseModel, out CollectionStrategy>): Collections
    }

    /**
     * 指标收集器
     */
    interface Collections {
        fun uploadManager(uploadManager: UploadManager): Build
    }

    /**
     * 完成
     */
    interface Build {
        fun build(): ApmConfig
    }

    /**
     * Every stage method returns this same object typed as the next stage, so one instance gathers
     * all the values.
     */
    class Builder private constructor() : Start, AppContext, ApmInfo, Collections, Build {
        companion object {
            fun newBuilder(): Start = Builder()
        }

        /**
         * ApmConfig's constructor reads these lateinit fields, and the staged interfaces ensure
         * they are assigned before build can be called.
         */
        internal lateinit var appContext: Context
        internal lateinit var appVersion: String
        internal lateinit var apmId: String
        internal lateinit var appPkgName: String
        internal var appVersionCode: Long = 0

        internal var collectors: Array<out Collector<out BaseModel, out CollectionStrategy>>? = null
        internal var uploadManager: UploadManager? = null

        /**
         * Sets Logger.level as a side effect, so the last call overrides any earlier one.
         */
        override fun apmInfo(apmId: String, logLevel: Logger.LogLevel): ApmInfo = apply {
            this.apmId = apmId
            Logger.level = logLevel
        }

        override fun build(): ApmConfig = ApmConfig(this)

        override fun appContext(appContext: Context): AppContext = apply {
            this.appContext = appContext
            // Reads the version name, version code and package from the app's own PackageInfo, and
            // flags 0 asks for no extra sections.
            appContext.packageManager.getPackageInfo(appContext.packageName, 0).let {
                appVersion = it.versionName
                // API 28 and later expose the full long code, while older releases fall back to
                // the int versionCode.
                appVersionCode = when {
                    android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.P -> it.longVersionCode
                    android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.P -> it.longVersionCode
                    else -> it.versionCode.toLong()
                }
                appPkgName = it.packageName
            }
        }

        override fun collectors(vararg collector: Collector<out BaseModel, out CollectionStrategy>): Collections = apply {
            // Stores the vararg array, so a call with no collectors leaves an empty array rather
            // than null.
            collectors = collector
        }

        override fun uploadManager(uploadManager: UploadManager): Build = apply {
            this.uploadManager = uploadManager
        }
    }
}

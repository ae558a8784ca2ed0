/*
 * Process-wide holder for the active ApmConfig: attach stores a config and starts its upload
 * manager, detach stops that manager, and get returns the one shared instance.
 */
package com.lannetia.apm.common.config

/**
 *  apm 客户端
 */
class ApmClient private constructor() {
    companion object {
        /**
         * 当前SDK版本号
         */
        const val SDK_VERSION = "0.3.10"

        private val INSTANCE: ApmClient by lazy(mode = LazyThreadSafetyMode.SYNCHRONIZED) { ApmClient() }

        fun attach(apmConfig: ApmConfig): ApmClient = INSTANCE.apply {
            this.apmConfig = apmConfig
            this.apmConfig?.let { config ->
                config.uploadManager?.start(config.appContext)
            }
        }

        fun detach() {
            INSTANCE.apmConfig?.also { config ->
                config.uploadManager?.stop(config.appContext)
            }
        }

        fun get(): ApmClient = INSTANCE
    }

    /**
     * Stays null until attach, and detach leaves it set.
     */
    var apmConfig: ApmConfig? = null
}

/*
 * Settings for the container that can only be created through Builder, whose defaults are three
 * pages, caching on and FlutterRunnerActivity as the page class.
 */
package com.lannetia.flutter.container.container

import com.lannetia.flutter.container.container.ui.FlutterRunnerActivity

/**
 * 容器配置
 */
class ContainerConfig private constructor(builder: Builder) {
    val maxPages = builder.maxPages
    val containerClass = builder.containerClass
    var enableCache = builder.enableCache
        private set

    class Builder {
        var maxPages = 3
            private set
        var enableCache = true
            private set
        var containerClass: Class<out FlutterRunnerActivity> = FlutterRunnerActivity::class.java
            private set

        /**
         * Only the page class can be changed here, and it returns the same Builder so the call can
         * be chained before build.
         */
        fun setContainerClass(containerClass: Class<out FlutterRunnerActivity>) = apply { this.containerClass = containerClass }

        fun build() = ContainerConfig(this)
    }
}

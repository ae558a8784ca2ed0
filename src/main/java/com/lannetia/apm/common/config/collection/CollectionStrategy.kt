/*
 * Strategy base that forwards enable to BaseConfig and prints the instance with a timestamp when
 * it is created and when it is finalized.
 */
package com.lannetia.apm.common.config.collection

import com.lannetia.apm.common.config.base.BaseConfig

abstract class CollectionStrategy(enable: Boolean = true) : BaseConfig(enable) {
    init {
        println("$this init at ${System.currentTimeMillis()}")
    }

    /**
     * Called by the garbage collector, if ever, before this instance is reclaimed.
     */
    protected fun finalize() {
        println("$this finalize at ${System.currentTimeMillis()}")
    }
}

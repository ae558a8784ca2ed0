/*
 * Hands each emitted item to a background coroutine, which collects it only when the strategy is
 * enabled and filter accepts it.
 */
package com.lannetia.apm.common.config.collection

import com.lannetia.apm.common.config.base.BaseConfig
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.launch

abstract class Collector<T : Any?, R : CollectionStrategy>(var collectionStrategy: R) : BaseConfig(){

    /**
     * The SupervisorJob keeps one failing collect from cancelling the scope and later emits.
     */
    private val scope = CoroutineScope(Dispatchers.Default + SupervisorJob())


    /**
     * Returns at once, and collected items may arrive in any order. Enable is read when the
     * coroutine runs, not at emit time.
     */
    fun emit(data: T){
        scope.launch {
            if(collectionStrategy.enable && filter(data)){
                collect(data)
            }
        }
    }

    protected abstract fun filter(data: T): Boolean

    protected abstract suspend fun collect(data: T)
}

/*
 * Takes crash records from the collector pipeline, keeps every one, turns each into a persistent
 * entity and inserts it through the crash repository. If no strategy is passed, the base Collector
 * gets a new CrashCollectionStrategy.
 */
package com.lannetia.apm.crash.collector.internal

import com.lannetia.apm.common.config.collection.Collector
import com.lannetia.apm.crash.collector.internal.mapper.toEntity
import com.lannetia.apm.crash.internal.model.CrashData
import com.lannetia.apm.crash.internal.strategy.CrashCollectionStrategy
import com.lannetia.apm.persistent.repository.CrashRepository

internal class CrashDataCollector(
    strategy: CrashCollectionStrategy = CrashCollectionStrategy()
) : Collector<CrashData, CrashCollectionStrategy>(strategy) {

    override fun filter(data: CrashData): Boolean {
        return true
    }

    /**
     * Runs as a suspend function, so the repository insert happens inside the caller's coroutine.
     */
    override suspend fun collect(data: CrashData) {
        val entity = data.toEntity()
        CrashRepository.get().insert(entity)
    }
}

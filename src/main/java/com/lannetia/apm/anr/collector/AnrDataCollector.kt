/*
 * Stores ANR records: each AnrData passed to collect is converted to an entity and inserted
 * through AnrRepository.
 */
package com.lannetia.apm.anr.collector

import com.lannetia.apm.anr.collector.internal.toEntity
import com.lannetia.apm.anr.internal.model.AnrData
import com.lannetia.apm.anr.internal.strategy.AnrCollectionStrategy
import com.lannetia.apm.common.config.collection.Collector
import com.lannetia.apm.persistent.repository.AnrRepository

class AnrDataCollector(collectionStrategy: AnrCollectionStrategy = AnrCollectionStrategy()) :
    Collector<AnrData, AnrCollectionStrategy>(collectionStrategy) {
    /**
     * Returns true for every record; nothing is rejected here.
     */
    override fun filter(data: AnrData) = true

    override suspend fun collect(data: AnrData) {
        AnrRepository.get().insert(data.toEntity())
    }
}

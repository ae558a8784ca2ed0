/*
 * Inserts each app launch record that reaches collect into the app launch repository as a new row,
 * without looking up existing rows; filter lets through only records whose cold launch duration
 * meets the strategy threshold.
 */
package com.lannetia.apm.lifecycle.collector

import com.lannetia.apm.common.config.collection.Collector
import com.lannetia.apm.lifecycle.collector.internal.mapper.toEntity
import com.lannetia.apm.lifecycle.collector.internal.util.Logger
import com.lannetia.apm.lifecycle.internal.model.AppLaunchData
import com.lannetia.apm.lifecycle.internal.strategy.AppLaunchCollectionStrategy
import com.lannetia.apm.persistent.repository.AppLaunchRepository

internal class AppLaunchDataCollector(
    collectionStrategy: AppLaunchCollectionStrategy = AppLaunchCollectionStrategy()
) : Collector<AppLaunchData, AppLaunchCollectionStrategy>(collectionStrategy) {

    override suspend fun collect(data: AppLaunchData) {
        val appLaunchEntity = data.toEntity()
        Logger.d("insert $data into db")
        AppLaunchRepository.get().insert(appLaunchEntity)
    }

    /**
     * Equality passes: a duration of 500 with a threshold of 500 returns true.
     */
    override fun filter(data: AppLaunchData): Boolean {
        // 只记录耗时不小于阈值的数据
        return data.coldLaunchDuration >= collectionStrategy.appFirstLaunchDurationThreshold
    }
}

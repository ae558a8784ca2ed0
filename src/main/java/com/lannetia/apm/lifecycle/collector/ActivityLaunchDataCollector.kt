/*
 * Stores activity launch records in the activity lifecycle repository, skipping onResume records
 * whose onCreate-to-onResume time is under the strategy threshold; a stored row is overwritten
 * only while it is not yet marked uploaded.
 */
package com.lannetia.apm.lifecycle.collector

import com.lannetia.apm.common.config.collection.Collector
import com.lannetia.apm.lifecycle.collector.internal.mapper.toEntity
import com.lannetia.apm.lifecycle.collector.internal.util.Logger
import com.lannetia.apm.lifecycle.internal.model.ActivityLaunchData
import com.lannetia.apm.lifecycle.internal.strategy.ActivityLaunchCollectionStrategy
import com.lannetia.apm.persistent.base.BaseEntity
import com.lannetia.apm.persistent.repository.ActivityLifecycleRepository

internal class ActivityLaunchDataCollector(
    collectionStrategy: ActivityLaunchCollectionStrategy = ActivityLaunchCollectionStrategy()
) : Collector<ActivityLaunchData, ActivityLaunchCollectionStrategy>(collectionStrategy) {

    override suspend fun collect(data: ActivityLaunchData) {
        val oldEntity: BaseEntity? = ActivityLifecycleRepository.get().findById(data.id)
        val activityEntity = data.toEntity()

        // No stored row with this id means insert; a stored row already marked uploaded is left
        // untouched, so uploaded data is never overwritten here.
        if (oldEntity == null) {
            Logger.d("insert $data into db")
            ActivityLifecycleRepository.get().insert(activityEntity)
        } else if (!oldEntity.isUpload) {
            Logger.d("update $data")
            ActivityLifecycleRepository.get().update(activityEntity)
        }
    }

    /**
     * Only onResume events are checked: onCreateTime 100, onResumeTime 350 and threshold 300 give
     * 250 < 300, so it returns false; any other event returns true.
     */
    override fun filter(data: ActivityLaunchData): Boolean {
        // 过滤 onResume，只记录耗时不小于阈值的数据
        val needFilterOnResume =
            data.eventName == "onResume" &&
                (data.onResumeTime - data.onCreateTime) < collectionStrategy.activityLaunchDurationThreshold

        return !needFilterOnResume
    }
}

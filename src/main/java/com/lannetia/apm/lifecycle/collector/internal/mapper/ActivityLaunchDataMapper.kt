/*
 * Maps activity launch data to a lifecycle entity through an implementation resolved by
 * ServiceLocator, looked up lazily on the first get() call and then reused; the toEntity extension
 * delegates to it.
 */
package com.lannetia.apm.lifecycle.collector.internal.mapper

import com.lannetia.apm.lifecycle.internal.model.ActivityLaunchData
import com.lannetia.apm.persistent.entity.ActivityLifecycleEntity
import service.locator.core.ServiceLocator

internal interface ActivityLaunchDataMapper {

    companion object {

        private val INSTANCE by lazy { ServiceLocator.get(ActivityLaunchDataMapper::class.java) }

        fun get(): ActivityLaunchDataMapper = INSTANCE
    }

    fun toEntity(launchData: ActivityLaunchData): ActivityLifecycleEntity
}

internal fun ActivityLaunchData.toEntity(): ActivityLifecycleEntity {
    return ActivityLaunchDataMapper.get().toEntity(this)
}

/*
 * The same pattern for app launch data: toEntity on AppLaunchData calls the mapper resolved
 * through ServiceLocator, which is fetched on the first get() call and cached afterwards.
 */
package com.lannetia.apm.lifecycle.collector.internal.mapper

import com.lannetia.apm.lifecycle.internal.model.AppLaunchData
import com.lannetia.apm.persistent.entity.AppLaunchEntity
import service.locator.core.ServiceLocator

internal interface AppLaunchDataMapper {

    companion object {

        private val INSTANCE by lazy { ServiceLocator.get(AppLaunchDataMapper::class.java) }

        fun get(): AppLaunchDataMapper = INSTANCE
    }

    fun toEntity(launchData: AppLaunchData): AppLaunchEntity
}

internal fun AppLaunchData.toEntity(): AppLaunchEntity {
    return AppLaunchDataMapper.get().toEntity(this)
}

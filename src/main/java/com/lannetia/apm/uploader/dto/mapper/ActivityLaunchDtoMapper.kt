/*
 * A MapStruct abstract mapper that turns activity lifecycle records into launch DTOs, one at a
 * time or as a list. The generated implementation is fetched through Mappers.getMapper and cached
 * in the companion.
 */
package com.lannetia.apm.uploader.dto.mapper

import com.lannetia.apm.persistent.entity.ActivityLifecycleEntity
import com.lannetia.apm.uploader.dto.ActivityLaunchDto
import org.mapstruct.factory.Mappers

abstract class ActivityLaunchDtoMapper {

        abstract fun toDto(entity: ActivityLifecycleEntity): ActivityLaunchDto

        abstract fun toDtoList(entities: List<ActivityLifecycleEntity>): List<ActivityLaunchDto>

        /**
         * Copies the create timestamp into beginTime and stores resume minus create as the
         * duration. For example, create 1000 and resume 1450 give 450, while resume 900 gives 0.
         */
        fun afterToDto(activityLifecycleEntity: ActivityLifecycleEntity, activityLaunchDto: ActivityLaunchDto) {
                activityLaunchDto.beginTime = activityLifecycleEntity.onCreateTime

                // Negative durations are clamped to zero
                val launchDuration = activityLifecycleEntity.onResumeTime - activityLifecycleEntity.onCreateTime
                activityLaunchDto.launchDuration = if (launchDuration > 0) launchDuration else 0
        }

        companion object {
                /**
                 * A plain lazy is synchronized, so getMapper runs only once, on the first get().
                 */
                private val INSTANCE by lazy {
                        Mappers.getMapper(ActivityLaunchDtoMapper::class.java)
                }

                fun get(): ActivityLaunchDtoMapper {
                        return INSTANCE
                }
        }

}

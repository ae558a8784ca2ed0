/*
 * Gives lifecycle entity lists a toDtoList extension that delegates to the cached mapper; JvmName
 * fixes the class name Java callers see.
 */
@file:JvmName("ActivityLaunchDtoMapperKt")

package com.lannetia.apm.uploader.dto.mapper

import com.lannetia.apm.persistent.entity.ActivityLifecycleEntity
import com.lannetia.apm.uploader.dto.ActivityLaunchDto

// <editor-fold desc="ActivityLifecycleEntity > ActivityLaunchDto">

fun List<ActivityLifecycleEntity>.toDtoList(): List<ActivityLaunchDto> {
        return ActivityLaunchDtoMapper.get().toDtoList(this)
}

// </editor-fold>

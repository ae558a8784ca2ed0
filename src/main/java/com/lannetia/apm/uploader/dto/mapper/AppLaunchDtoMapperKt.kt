/*
 * Extension functions that let app launch entities and lists convert themselves through the shared
 * mapper instance.
 */
@file:JvmName("AppLaunchDtoMapperKt")

package com.lannetia.apm.uploader.dto.mapper

import com.lannetia.apm.persistent.entity.AppLaunchEntity
import com.lannetia.apm.uploader.dto.AppLaunchDto

fun AppLaunchEntity.toDto(): AppLaunchDto {
    return AppLaunchDtoMapper.get().toDto(this)
}

fun List<AppLaunchEntity>.toDtoList(): List<AppLaunchDto> {
    return AppLaunchDtoMapper.get().toDtoList(this)
}

/*
 * Extension functions that let ANR entities and lists call toDto and toDtoList directly through
 * the cached mapper.
 */
@file:JvmName("AnrDtoMapperKt")

package com.lannetia.apm.uploader.dto.mapper

import com.lannetia.apm.persistent.entity.AnrEntity
import com.lannetia.apm.uploader.dto.AnrDto

fun AnrEntity.toDto(): AnrDto {
    return AnrDtoMapper.get().toDto(this)
}

fun List<AnrEntity>.toDtoList(): List<AnrDto> {
    return AnrDtoMapper.get().toDtoList(this)
}

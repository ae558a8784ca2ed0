/*
 * Converts persisted crash records into upload DTOs, one at a time or as a list, through a
 * MapStruct-generated implementation of this interface that the companion fetches once and the
 * top-level extension functions reuse.
 */
package com.lannetia.apm.uploader.dto.mapper

import com.lannetia.apm.persistent.entity.CrashEntity
import com.lannetia.apm.uploader.dto.CrashDto
import org.mapstruct.factory.Mappers
import kotlin.LazyThreadSafetyMode

/**
 * CrashEntity -> CrashDto
 */
interface CrashDtoMapper {

    fun toDto(entity: CrashEntity): CrashDto

    fun toDtoList(entities: List<CrashEntity>): List<CrashDto>

    companion object {

        // The synchronized lazy delegate calls Mappers.getMapper only on first use, so threads
        // racing on that first call all receive the same instance.
        private val INSTANCE: CrashDtoMapper by lazy(LazyThreadSafetyMode.SYNCHRONIZED) {
            Mappers.getMapper(CrashDtoMapper::class.java)
        }

        fun get() = INSTANCE
    }

}

/**
 * Entity -> Dto
 */
fun CrashEntity.toDto(): CrashDto = CrashDtoMapper.get().toDto(this)

fun List<CrashEntity>.toDtoList(): List<CrashDto> = CrashDtoMapper.get().toDtoList(this)

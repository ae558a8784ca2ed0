/*
 * Declares a MapStruct mapper from ANR entities to DTOs, for a single entity or a list. The
 * generated implementation is looked up once and cached behind a synchronized lazy.
 */
package com.lannetia.apm.uploader.dto.mapper

import com.lannetia.apm.persistent.entity.AnrEntity
import com.lannetia.apm.uploader.dto.AnrDto
import org.mapstruct.factory.Mappers

interface AnrDtoMapper {

    fun toDto(entity: AnrEntity): AnrDto

    fun toDtoList(entities: List<AnrEntity>): List<AnrDto>

    companion object {
        private val INSTANCE by lazy(LazyThreadSafetyMode.SYNCHRONIZED) {
            Mappers.getMapper(AnrDtoMapper::class.java)
        }

        fun get(): AnrDtoMapper {
            return INSTANCE
        }
    }
}

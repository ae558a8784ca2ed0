/*
 * Declares a MapStruct mapper from app launch entities to DTOs, for a single entity or a list, and
 * exposes one lazily created shared instance.
 */
package com.lannetia.apm.uploader.dto.mapper

import com.lannetia.apm.persistent.entity.AppLaunchEntity
import com.lannetia.apm.uploader.dto.AppLaunchDto
import org.mapstruct.factory.Mappers

interface AppLaunchDtoMapper {

    fun toDto(entity: AppLaunchEntity): AppLaunchDto

    fun toDtoList(entities: List<AppLaunchEntity>): List<AppLaunchDto>

    companion object {
        // A lazy with no mode is synchronized, so concurrent first calls still create one mapper.
        private val INSTANCE by lazy {
            Mappers.getMapper(AppLaunchDtoMapper::class.java)
        }

        fun get(): AppLaunchDtoMapper {
            return INSTANCE
        }
    }

}

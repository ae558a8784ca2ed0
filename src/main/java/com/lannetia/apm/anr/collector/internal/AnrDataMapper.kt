/*
 * Declares the AnrData-to-AnrEntity conversion; its MapStruct-generated implementation is loaded
 * once, lazily under a lock, and shared through get().
 */
package com.lannetia.apm.anr.collector.internal

import com.lannetia.apm.anr.internal.model.AnrData
import com.lannetia.apm.persistent.entity.AnrEntity
import org.mapstruct.factory.Mappers

interface AnrDataMapper {
    fun toEntity(data: AnrData): AnrEntity
    companion object {
        private val INSTANCE: AnrDataMapper by lazy(LazyThreadSafetyMode.SYNCHRONIZED) {
            Mappers.getMapper(AnrDataMapper::class.java)
        }

        fun get(): AnrDataMapper = INSTANCE
    }
}

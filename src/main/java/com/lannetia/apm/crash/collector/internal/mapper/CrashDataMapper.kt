/*
 * Declares the conversion from a crash record to an entity and exposes one implementation, looked
 * up through ServiceLocator the first time get() is called.
 */
package com.lannetia.apm.crash.collector.internal.mapper

import com.lannetia.apm.crash.internal.model.CrashData
import com.lannetia.apm.persistent.entity.CrashEntity
import service.locator.core.ServiceLocator

interface CrashDataMapper {

    fun toEntity(data: CrashData): CrashEntity

    companion object {
        /**
         * Synchronized lazy setup means that when several threads call get() for the first time
         * together, the ServiceLocator lookup still runs only once.
         */
        private val INSTANCE: CrashDataMapper by lazy(LazyThreadSafetyMode.SYNCHRONIZED) {
            ServiceLocator.get(CrashDataMapper::class.java)
        }

        fun get(): CrashDataMapper {
            return INSTANCE
        }
    }
}

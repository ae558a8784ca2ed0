/*
 * Maps OkHttpData to the stored OkHttpEntity through one MapStruct-generated implementation shared
 * via get().
 */
package com.lannetia.apm.okhttp.collector.internal.mapper

import com.lannetia.apm.okhttp.internal.model.OkHttpData
import com.lannetia.apm.persistent.entity.OkHttpEntity
import org.mapstruct.factory.Mappers

interface OkHttpDataMapper {
    companion object {
        /**
         * Created on first use under a lock, so concurrent first callers share one instance.
         */
        private val INSTANCE: OkHttpDataMapper by lazy(mode = LazyThreadSafetyMode.SYNCHRONIZED) { Mappers.getMapper(OkHttpDataMapper::class.java) }
        fun get(): OkHttpDataMapper = INSTANCE
    }
    fun toEntity(data: OkHttpData): OkHttpEntity
}

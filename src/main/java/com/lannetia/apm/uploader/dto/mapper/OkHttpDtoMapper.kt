/*
 * Turns stored OkHttp call records into upload DTOs, with afterMapping deriving the values the
 * field mapping cannot copy directly. Durations are computed from start and end timestamp pairs,
 * flags become 0/1 integers, and the first failed network stage is recorded as an error code with
 * a description. The companion lazily obtains a single MapStruct implementation, which the list
 * extension function uses.
 */
package com.lannetia.apm.uploader.dto.mapper

import com.lannetia.apm.persistent.entity.OkHttpEntity
import com.lannetia.apm.uploader.dto.OkHttpDto
import org.mapstruct.factory.Mappers
import kotlin.LazyThreadSafetyMode
import kotlin.math.max

abstract class OkHttpDtoMapper {

    abstract fun toDto(entity: OkHttpEntity): OkHttpDto

    abstract fun toDtoList(entities: List<OkHttpEntity>): List<OkHttpDto>

    /**
     * 在 entity 转换 dto 之后，补全一些数据
     */
    protected fun afterMapping(okHttpEntity: OkHttpEntity, okHttpDto: OkHttpDto) {
        // Each duration is clamped at zero, so an end time that is unset or earlier than its start
        // gives 0 rather than a negative value: start 120, end 0 gives -120, stored as 0.
        okHttpDto.dnsResolveDuration = max(okHttpEntity.dnsEndTime - okHttpEntity.dnsStartTime, 0)
        okHttpDto.connectionDuration =
            max(okHttpEntity.connectEndTime - okHttpEntity.connectStartTime, 0)
        // This reads requestSize and responseSize from the DTO, not the entity, so both must
        // already be mapped before this method runs.
        okHttpDto.totalSize = okHttpDto.requestSize + okHttpDto.responseSize
        okHttpDto.requestDuration =
            max(okHttpEntity.requestBodyEndTime - okHttpEntity.requestHeaderStartTime, 0)
        okHttpDto.responseDuration =
            max(okHttpEntity.responseBodyEndTime - okHttpEntity.responseHeaderStartTime, 0)
        okHttpDto.totalDuration = max(okHttpEntity.callEndTime - okHttpEntity.callStartTime, 0)
        //如果是https
        if (okHttpEntity.isHttps) {
            // The flag is only ever raised to 1 here, so for plain HTTP the DTO keeps whatever the
            // mapping put there.
            okHttpDto.isTls = 1
        }
        //如果是业务异常
        if (okHttpEntity.isBizException) {
            okHttpDto.isBizException = 1
        }
        when {
            // 如果DNS解析失败
            !okHttpEntity.isDnsSuccess -> {
                okHttpDto.errorType = 1
                okHttpDto.errorDesc = "DNS 解析失败 (${okHttpEntity.url})"
            }
            // 如果TLS握手失败
            !okHttpEntity.isSecureConnectionSuccess -> {
                okHttpDto.errorType = 2
                okHttpDto.errorDesc = "TLS 协商失败"
            }
            // 如果连接失败
            !okHttpEntity.isConnectionSuccess -> {
                okHttpDto.errorType = 3
                okHttpDto.errorDesc = "网络连接失败 (${okHttpEntity.url} - ${okHttpEntity.ip})"
            }
            // 如果请求失败
            !okHttpEntity.isRequestSuccess -> {
                okHttpDto.errorType = 4
                okHttpDto.errorDesc = "发送请求失败"
            }
            // 如果接收响应失败
            !okHttpEntity.isResponseSuccess -> {
                okHttpDto.errorType = 5
                okHttpDto.errorDesc = "接收响应失败"
            }
            // 如果网络调用失败
            !okHttpEntity.isCallSuccess -> {
                okHttpDto.errorType = 6
                okHttpDto.errorDesc = "网络调用失败"
            }
            // An HTTP error status is recorded only when every stage succeeded. A completed call
            // returning 404 sets exceptionType to 404 and leaves errorType untouched.
            okHttpEntity.code >= 400 -> {
                okHttpDto.exceptionType = okHttpEntity.code
            }
        }
    }

    companion object {

        private val NetworkMapper: OkHttpDtoMapper by lazy(LazyThreadSafetyMode.SYNCHRONIZED) {
            Mappers.getMapper(OkHttpDtoMapper::class.java)
        }

        fun get() = NetworkMapper
    }

}

/**
 * Entity -> Dto
 */
fun List<OkHttpEntity>.toDtoList(): List<OkHttpDto> = OkHttpDtoMapper.get().toDtoList(this)

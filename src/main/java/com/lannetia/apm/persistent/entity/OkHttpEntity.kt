package com.lannetia.apm.persistent.entity

import androidx.room.Entity
import androidx.room.PrimaryKey
import com.lannetia.apm.common.utils.exts.plainString
import com.lannetia.apm.persistent.base.BaseEntity
import java.util.UUID

/**
 * desc : 网络请求数据库实体; columns in the order of the OkHttpEntity table (RoomDb_Impl).
 */
@Entity
data class OkHttpEntity(
    @PrimaryKey
    var callId: String = UUID.randomUUID().plainString(),
    var url: String? = null,
    var host: String? = null,
    var port: String? = null,
    var path: String? = null,
    var method: String? = null,
    var protocol: String? = null,
    var requestLine: String? = null,
    var statusLine: String? = null,
    var query: String? = null,
    var ip: String? = null,
    var tlsVersion: String? = null,
    var requestHeadersMap: Map<String, String>? = null,
    var responseHeaderMap: Map<String, String>? = null,
    var requestBody: String? = null,
    var code: Int = 0,
    var requestLineSize: Int = 0,
    var statusLineSize: Int = 0,
    var requestHeaderSize: Long = 0,
    var requestBodySize: Long = 0,
    var requestTotalSize: Long = 0,
    var responseHeaderSize: Long = 0,
    var responseBodySize: Long = 0,
    var responseTotalSize: Long = 0,
    var callStartTime: Long = 0,
    var proxySelectStartTime: Long = 0,
    var proxySelectEndTime: Long = 0,
    var dnsStartTime: Long = 0,
    var dnsEndTime: Long = 0,
    var connectStartTime: Long = 0,
    var secureConnectStartTime: Long = 0,
    var secureConnectEndTime: Long = 0,
    var connectEndTime: Long = 0,
    var connectFailedTime: Long = 0,
    var connectionAcquiredTime: Long = 0,
    var connectionReleasedTime: Long = 0,
    var requestHeaderStartTime: Long = 0,
    var requestHeaderEndTime: Long = 0,
    var requestBodyStartTime: Long = 0,
    var requestBodyEndTime: Long = 0,
    var requestFailedTime: Long = 0,
    var responseHeaderStartTime: Long = 0,
    var responseHeaderEndTime: Long = 0,
    var responseBodyStartTime: Long = 0,
    var responseBodyEndTime: Long = 0,
    var responseFailedTime: Long = 0,
    var callEndTime: Long = 0,
    var callFailedTime: Long = 0,
    var bizExceptionCode: String? = null,
    var bizExceptionDesc: String? = null,
    var isDnsSuccess: Boolean = false,
    var isSecureConnectionSuccess: Boolean = false,
    var isConnectionSuccess: Boolean = false,
    var isRequestSuccess: Boolean = false,
    var isResponseSuccess: Boolean = false,
    var isCallSuccess: Boolean = false,
    var isReusedConnection: Boolean = false,
    var isHttps: Boolean = false,
    var isBizException: Boolean = false
) : BaseEntity()

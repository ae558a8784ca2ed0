/*
 * Holds the measurements of one HTTP call as a mutable record: its identity, timings split into
 * DNS, connection, request and response phases, byte sizes, response code, and error, exception
 * and business-error details.
 */
package com.lannetia.apm.uploader.dto

import com.lannetia.apm.common.config.base.BaseModel

data class OkHttpDto @JvmOverloads constructor(
    var callId: String = "",                 //请求唯一标识
    var url: String = "",                   //请求地址
    var method: String = "",                //请求方式,get post
    var body: String? = "",                 // 请求的body
    var ip: String? = "",                   // 请求地址的ip
    var isTls: Int = 0,                     //是否是https请求
    var dnsResolveDuration: Long = 0L,      //Dns解析所需要的时间
    var connectionDuration: Long = 0L,      //连接所需要的时间
    var requestDuration: Long = 0L,         //请求所需要的时间
    var responseDuration: Long = 0L,        //响应所需要的时间
    var totalDuration: Long = 0L,           //总时间
    var requestSize: Long = 0L,            //请求大小
    var responseSize: Long = 0L,           //响应大小
    var totalSize: Long = 0L,              //总大小
    var responseCode: Int = 0,             //响应码
    var errorType: Int = 0,                //请求错误类型
    var errorDesc: String = "",            // 错误的描述
    var exceptionType: Int = 0,             //异常指标类型
    var exceptionDesc: String = "",         //异常信息的描述
    var beginTime: Long = 0L,               //请求开始时间
    var isBizException: Int = 0,       //是否为业务异常
    var bizExceptionCode: String? = "",     //业务错误码
    var bizExceptionDesc: String? = ""      // 业务错误描述
) : BaseModel()

/*
 * Declares the Retrofit endpoints that upload batches of monitoring records: each suspend method
 * POSTs a RequestDto wrapping a list of one record type as the JSON body, and returns the server's
 * ResponseDto.
 */
package com.lannetia.apm.uploader.api

import com.lannetia.apm.uploader.dto.ActivityLaunchDto
import com.lannetia.apm.uploader.dto.AnrDto
import com.lannetia.apm.uploader.dto.AppLaunchDto
import com.lannetia.apm.uploader.dto.CrashDto
import com.lannetia.apm.uploader.dto.OkHttpDto
import com.lannetia.apm.uploader.dto.RequestDto
import com.lannetia.apm.uploader.dto.ResponseDto
import retrofit2.http.Body
import retrofit2.http.POST

/**
 * @Description: API文档
 */
interface Api {

    /**
     * Paths have no leading slash, so Retrofit appends them to the base URL's path instead of
     * replacing that path.
     */
    @POST("applicationStart/saveBach")
    suspend fun postAppLaunchInfo(@Body dto: RequestDto<AppLaunchDto>): ResponseDto<Any>

    @POST("pageStart/saveBach")
    suspend fun postActivityLaunchInfo(@Body dto: RequestDto<ActivityLaunchDto>): ResponseDto<Any>

    @POST("anrExceptionInfo/saveBach")
    suspend fun postAnrInfo(@Body dto: RequestDto<AnrDto>): ResponseDto<Any>

    @POST("collapseInfo/saveBach")
    suspend fun postCrashInfo(@Body dto: RequestDto<CrashDto>): ResponseDto<Any>

    //网络监控
    @POST("networkMonitor/saveBach")
    suspend fun postNetworkInfo(@Body dto: RequestDto<OkHttpDto>): ResponseDto<Any>

}

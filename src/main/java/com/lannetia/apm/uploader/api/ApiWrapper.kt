/*
 * Implements Api by forwarding each call to a Retrofit proxy that is built lazily on first use,
 * and adds list overloads that wrap raw records in a RequestDto before sending. The list overloads
 * fill in app identity from ApmClient's config and the device's ANDROID_ID, so ApmClient must be
 * configured with an app context before any of them runs.
 */
package com.lannetia.apm.uploader.api

import android.annotation.SuppressLint
import android.provider.Settings
import com.lannetia.apm.common.api.Api.BASE_URL
import com.lannetia.apm.common.config.ApmClient
import com.lannetia.apm.common.utils.GsonProvider
import com.lannetia.apm.uploader.dto.ActivityLaunchDto
import com.lannetia.apm.uploader.dto.AnrDto
import com.lannetia.apm.uploader.dto.AppLaunchDto
import com.lannetia.apm.uploader.dto.CrashDto
import com.lannetia.apm.uploader.dto.OkHttpDto
import com.lannetia.apm.uploader.dto.RequestDto
import com.lannetia.apm.uploader.dto.ResponseDto
import okhttp3.OkHttpClient
import retrofit2.Retrofit
import retrofit2.converter.gson.GsonConverterFactory

/**
 * @Description: Api Retrofit 封装
 */
object ApiWrapper : Api {

    /**
     * Built once, on first access, with a shared Gson from GsonProvider used to serialize request
     * bodies and parse responses.
     */
    private val retrofit: Retrofit by lazy {
        val okHttpClient = OkHttpClient.Builder().apply {
            addInterceptor { chain ->
                chain.proceed(chain.request().newBuilder().apply {
                    // header() replaces any Content-Type already on the request, so every upload
                    // is sent as UTF-8 JSON.
                    header("Content-Type", "application/json;charset=UTF-8")
                }.build())
            }
        }.build()
        Retrofit.Builder()
            .baseUrl(BASE_URL)
            .client(okHttpClient)
            .addConverterFactory(
                GsonConverterFactory.create(GsonProvider.get())
            )
            .build()
    }

    /**
     * Created from the same Api interface this object implements; the overrides call this proxy,
     * so they never recurse back into ApiWrapper.
     */
    private val api: Api by lazy {
        retrofit.create(Api::class.java)
    }

    @SuppressLint("HardwareIds")
    private fun <T> toRequestDto(list: List<T>): RequestDto<T> {
        return RequestDto<T>().apply {
            // A null apmConfig leaves the four identity fields null, but the deviceId lookup below
            // requires a non-null config with an appContext.
            ApmClient.get().apmConfig.apply {
                appId = this?.apmId
                appPackage = this?.appPkgName
                appVersion = this?.appVersion
                appVersionCode = this?.appVersionCode
            }
            sdkVersion = "0.3.10"

            deviceId = Settings.Secure.getString(
                ApmClient.get().apmConfig!!.appContext.contentResolver,
                Settings.Secure.ANDROID_ID
            )

            this.list = list
        }
    }

    override suspend fun postAppLaunchInfo(dto: RequestDto<AppLaunchDto>): ResponseDto<Any> =
        api.postAppLaunchInfo(dto)

    override suspend fun postActivityLaunchInfo(dto: RequestDto<ActivityLaunchDto>): ResponseDto<Any> =
        api.postActivityLaunchInfo(dto)

    override suspend fun postAnrInfo(dto: RequestDto<AnrDto>): ResponseDto<Any> =
        api.postAnrInfo(dto)

    override suspend fun postCrashInfo(dto: RequestDto<CrashDto>): ResponseDto<Any> =
        api.postCrashInfo(dto)

    override suspend fun postNetworkInfo(dto: RequestDto<OkHttpDto>): ResponseDto<Any> {
        return api.postNetworkInfo(dto)
    }

    /**
     * The list is passed through unchanged, so an empty list still sends a request whose list is
     * empty.
     */
    suspend fun postAppLaunchInfo(list: List<AppLaunchDto>): ResponseDto<Any> =
        postAppLaunchInfo(toRequestDto(list))

    suspend fun postActivityLaunchInfo(list: List<ActivityLaunchDto>): ResponseDto<Any> =
        postActivityLaunchInfo(toRequestDto(list))

    suspend fun postAnrInfo(list: List<AnrDto>): ResponseDto<Any> =
        postAnrInfo(toRequestDto(list))

    suspend fun postCrashInfo(list: List<CrashDto>): ResponseDto<Any> =
        postCrashInfo(toRequestDto(list))

    suspend fun postNetworkInfo(list: List<OkHttpDto>): ResponseDto<Any> =
        postNetworkInfo(toRequestDto(list))


}

package com.normeno.app.crm.channel.http

/**
 * Entry to the app's service: apiService is RetrofitClient's ChannelService, built without a
 * response cache of its own.
 */
class ApiEngine private constructor() {

    val apiService: ChannelService
        @JvmName("apiService") get() = RetrofitClient.getInstance().apiService

    fun getApiService(): ChannelService = apiService

    fun api(): ChannelService = apiService

    companion object {
        private val noCache = ApiEngine()

        /** Prefix of product pictures: RetrofitClient.uploadUrl. */
        val uploadUrl: String get() = RetrofitClient.uploadUrl

        @JvmStatic
        fun getNoCache(): ApiEngine = noCache
    }
}

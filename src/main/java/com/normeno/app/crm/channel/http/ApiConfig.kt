package com.normeno.app.crm.channel.http

/**
 * Address of the web pages that screens load by relative path: RetrofitClient.webUrl.
 */
object ApiConfig {
    val BASE_URL: String get() = RetrofitClient.webUrl
}

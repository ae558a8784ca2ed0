/*
 * Gives every request that passes through it a fresh random "callId" header, which
 * ApmEventListener reads back in requestHeadersEnd. header() replaces any callId already present
 * instead of adding a second one.
 */
package com.lannetia.apm.okhttp

import com.lannetia.apm.common.utils.exts.plainString
import java.io.IOException
import java.util.UUID
import okhttp3.Interceptor
import okhttp3.Response

class ApmHttpInterceptor : Interceptor {
    @Throws(IOException::class)
    override fun intercept(chain: Interceptor.Chain): Response {
        val request = chain.request()
        val requestBuilder = request.newBuilder()

        val uuid = UUID.randomUUID()
        requestBuilder.header("callId", uuid.plainString())
        val newRequest = requestBuilder.build()
        return chain.proceed(newRequest)

    }
}

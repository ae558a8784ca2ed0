/*
 * Advises each OkHttpClient.Builder.build() call outside Keep-annotated classes and the uploader
 * package, adding a callId-stamping interceptor and the ApmEventListener factory before the real
 * build runs.
 */
package com.lannetia.apm.okhttp

import com.lannetia.apm.common.utils.exts.plainString
import okhttp3.Interceptor
import okhttp3.OkHttpClient
import org.aspectj.lang.ProceedingJoinPoint
import org.aspectj.lang.annotation.Around
import org.aspectj.lang.annotation.Aspect
import java.util.UUID

@Aspect
class OkHttpAspect {

  companion object {
    /**
     * Keeps the uploader's own OkHttp clients out of the advice, so upload traffic is not
     * instrumented.
     */
    const val EXCLUDE_APM_UPLOADER = "!within(com.lannetia.apm.uploader..**)"
  }

  /**
   * 添加callId拦截器和事件监听器工厂
   */
  @Around(
    value = "("
            + "!within(@android.support.annotation.Keep *)"
            + " && call(okhttp3.OkHttpClient *.build(..))"
            + " && $EXCLUDE_APM_UPLOADER)",

    )
  @Throws(Throwable::class)
  fun aroundBuild(joinPoint: ProceedingJoinPoint): Any {
    (joinPoint.target as? OkHttpClient.Builder)?.let { self ->
      self.addInterceptor(Interceptor { chain: Interceptor.Chain ->
        val request: okhttp3.Request = chain.request().newBuilder()
            .header("callId", UUID.randomUUID().plainString())
            .build()
        chain.proceed(request)
      })
      self.eventListenerFactory(ApmEventListener.FACTORY)
    }
    // Runs the real build() after the builder is changed; a non-Builder target builds unchanged.
    return joinPoint.proceed()
  }

}

package com.lannetia.apm.okhttp

import com.lannetia.apm.common.utils.exts.plainString
import h.a.a.b
import okhttp3.v
import okhttp3.y
import org.aspectj.lang.annotation.Around
import org.aspectj.lang.annotation.Aspect
import java.util.UUID

@Aspect
class OkHttpAspect {

  companion object {
    /**
     * Keeps client builds inside the uploader package from being intercepted.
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
  fun aroundBuild(joinPoint: b): Any {
    (joinPoint.b() as? y.a)?.let { self ->
      self.a(v { chain: v.a ->
        val request: okhttp3.a0 = chain.w().g()
            .a("callId", UUID.randomUUID().plainString())
            .a()
        chain.a(request)
      })
      self.a(ApmEventListener.FACTORY)
    }
    return joinPoint.a()
  }

}

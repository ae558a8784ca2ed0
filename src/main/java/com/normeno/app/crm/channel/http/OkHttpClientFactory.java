/*
 * Builds the app's OkHttpClient with TLS settings, strict hostname checks, 60-second connect,
 * write and read timeouts, a disk cache and a fixed chain of application interceptors. Requests
 * pass through the interceptors in the order they are added, so the body logger, which comes late,
 * sees headers set by the earlier ones. createClient passes no network interceptor, so that branch
 * is skipped on this path. An APM event listener factory is attached last.
 */
package com.normeno.app.crm.channel.http;

import com.didichuxing.doraemonkit.kit.network.okhttp.DoraemonInterceptor;
import com.lannetia.apm.okhttp.ApmEventListener;
import com.lannetia.apm.okhttp.ApmHttpInterceptor;
import com.lannetia.common.util.Abase;
import com.normeno.app.crm.channel.http.interceptor.CommonHeaderInterceptor;
import com.normeno.app.crm.channel.http.interceptor.HttpLoggingInterceptor;
import com.normeno.app.crm.platform.AppInitializer;

import java.io.File;
import java.io.IOException;
import java.io.UnsupportedEncodingException;
import java.net.URLDecoder;
import java.util.concurrent.TimeUnit;

import okhttp3.Cache;
import okhttp3.Interceptor;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

import org.apache.http.conn.ssl.SSLSocketFactory;

public class OkHttpClientFactory {
  public static OkHttpClient createClient() {
    return buildClient(new HeaderInterceptor(), null);
  }

  private static OkHttpClient buildClient(Interceptor headerInterceptor, Interceptor netWorkInterceptor) {
    OkHttpClient.Builder builder = new OkHttpClient.Builder();
    builder.sslSocketFactory(HttpsHelper.getSslSocketFactory(), HttpsHelper.getTrustManager());
    builder.hostnameVerifier(SSLSocketFactory.STRICT_HOSTNAME_VERIFIER);
    builder.connectTimeout(60L, TimeUnit.SECONDS);
    builder.writeTimeout(60L, TimeUnit.SECONDS);
    builder.readTimeout(60L, TimeUnit.SECONDS);
    // 104857600 bytes is 100 × 1024 × 1024, so the cache under the app cache directory holds at
    // most 100 MiB.
    builder.cache(
        new Cache(
            new File(Abase.getContext().getCacheDir(), "OkHttpCache"),
            104857600L));

    CommonHeaderInterceptor commonHeaderInterceptor = new CommonHeaderInterceptor();
    builder.addInterceptor(commonHeaderInterceptor);

    app.net.monitor.ApiMonitorInterceptor extraInterceptor = new app.net.monitor.ApiMonitorInterceptor();
    builder.addInterceptor(extraInterceptor);

    // This runs after the common-header and monitor interceptors. Its Cache-Control setting
    // replaces any Cache-Control header they set.
    builder.addInterceptor(headerInterceptor);

    // In a debug build DoKit's network monitor (the debug tools' API speed overlay) records the requests.
    if (AppInitializer.isDebug()) {
      builder.addInterceptor(new DoraemonInterceptor());
    }

    if (null != netWorkInterceptor) {
      builder.addNetworkInterceptor(netWorkInterceptor);
    }
    HttpLoggingInterceptor httpLoggingInterceptor =
        new HttpLoggingInterceptor(
            s -> {
              try {
                // Escaping each "%" not followed by two hex digits stops decode from failing on stray
                // percent signs. For example, "50%" becomes "50%25" and decodes back to "50%". A "+"
                // still turns into a space.
                String decode =
                    URLDecoder.decode(s.replaceAll("%(?![0-9a-fA-F]{2})", "%25"), "utf-8");
                // 解码后输出，便于查看中文
                com.orhanobut.logger.Logger.t("OkHttp").d((Object) decode);
              } catch (UnsupportedEncodingException e) {
                // UTF-8 is a charset every Java runtime supports, so this fallback, which logs the
                // raw line, is reached only in theory.
                e.printStackTrace();
                com.orhanobut.logger.Logger.t("OkHttp").d((Object) s);
              }
            });
    // BODY logs request and response lines, headers and bodies, so full payloads reach the log.
    httpLoggingInterceptor.setLevel(HttpLoggingInterceptor.Level.BODY);
    builder.addInterceptor(httpLoggingInterceptor);
    // the APM's call id and per-call listener (what its OkHttpAspect would add around build())
    builder.addInterceptor(new ApmHttpInterceptor());
    // OkHttp asks this factory for one APM event listener per call; the APM interceptor added just
    // above also runs for each call.
    builder.eventListenerFactory(ApmEventListener.Companion.getFACTORY());

    return builder.build();
  }

  private static class HeaderInterceptor implements Interceptor {
    @Override
    public Response intercept(Chain chain) throws IOException {
      Request.Builder builder = chain.request().newBuilder();
      // FORCE_NETWORK stops the disk cache from answering the request, so every response comes
      // from the server.
      builder.cacheControl(okhttp3.CacheControl.FORCE_NETWORK);
      Request build = builder.build();
      return chain.proceed(build);
    }
  }
}

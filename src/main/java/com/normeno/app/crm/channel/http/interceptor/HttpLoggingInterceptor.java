/*
 * Logs each HTTP call through a caller-supplied Logger, at a level that setLevel may change while
 * calls run. At NONE the request passes straight through. Otherwise the request line is logged
 * before proceeding, and the status line with the elapsed milliseconds after it.
 */
package com.normeno.app.crm.channel.http.interceptor;

import java.io.IOException;
import java.nio.charset.Charset;

import okhttp3.Interceptor;
import okhttp3.MediaType;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;
import okio.Buffer;

/**
 * Logs each call line by line: at BASIC the request and status lines, at HEADERS the headers too,
 * at BODY the text bodies too.
 */
public class HttpLoggingInterceptor implements Interceptor {
    public enum Level { NONE, BASIC, HEADERS, BODY }

    public interface Logger {
        void log(String message);
    }

    private static final Charset UTF_8 = Charset.forName("UTF-8");
    private final Logger logger;
    /**
     * Volatile so that a level set on one thread is seen by calls already running on other
     * threads.
     */
    private volatile Level level = Level.NONE;

    public HttpLoggingInterceptor(Logger logger) {
        this.logger = logger;
    }

    public void setLevel(Level level) {
        this.level = level;
    }

    @Override
    public Response intercept(Chain chain) throws IOException {
        Request request = chain.request();
        if (level == Level.NONE) {
            return chain.proceed(request);
        }
        logger.log("--> " + request.method() + " " + request.url());
        if (level.compareTo(Level.HEADERS) >= 0) {
            logger.log(request.headers().toString());
        }
        RequestBody body = request.body();
        if (level == Level.BODY && body != null && isText(body.contentType())) {
            Buffer buffer = new Buffer();
            // Copies the body into a scratch buffer so it can be logged, always decoding it as
            // UTF-8.
            body.writeTo(buffer);
            logger.log(buffer.readString(UTF_8));
        }
        long start = System.nanoTime();
        Response response;
        try {
            response = chain.proceed(request);
        } catch (IOException e) {
            logger.log("<-- HTTP FAILED: " + e);
            throw e;
        }
        // Example: 250,000,000 ns logs as 250ms. The division truncates, so a call of 0.9 ms shows
        // as 0ms.
        long ms = (System.nanoTime() - start) / 1000000L;
        logger.log("<-- " + response.code() + " " + response.message() + " " + response.request().url()
                + " (" + ms + "ms)");
        if (level.compareTo(Level.HEADERS) >= 0) {
            logger.log(response.headers().toString());
        }
        if (level == Level.BODY && response.body() != null && isText(response.body().contentType())) {
            // peekBody copies up to 1 MiB without consuming the body, so the caller can still read
            // it; a longer body is logged cut short.
            logger.log(response.peekBody(1024 * 1024).string());
        }
        return response;
    }

    private static boolean isText(MediaType type) {
        // Example: application/json matches json and application/x-www-form-urlencoded matches
        // form, but image/jpeg matches nothing, and a null type is never logged.
        return type != null && ("text".equals(type.type()) || type.subtype().contains("json")
                || type.subtype().contains("form") || type.subtype().contains("xml"));
    }
}

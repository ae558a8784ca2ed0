/*
 * OkHttp interceptor that times every call and reports one metrics map per request to
 * MonitorLogger. The URL is logged without its query string, and transport failures are mapped to
 * numeric codes. Successful responses contribute a trimmed copy of their JSON body. The result is
 * reported before the original response is returned or the original exception is rethrown, so
 * callers see unchanged behaviour.
 */
package app.net.monitor;

import android.text.TextUtils;

import app.image.MonitorLogger;

import java.io.EOFException;
import java.io.IOException;
import java.io.InterruptedIOException;
import java.net.ConnectException;
import java.net.NoRouteToHostException;
import java.net.PortUnreachableException;
import java.net.ProtocolException;
import java.net.SocketException;
import java.net.SocketTimeoutException;
import java.net.UnknownHostException;
import java.net.UnknownServiceException;
import java.util.HashMap;

import javax.net.ssl.SSLException;
import javax.net.ssl.SSLHandshakeException;
import javax.net.ssl.SSLKeyException;
import javax.net.ssl.SSLPeerUnverifiedException;
import javax.net.ssl.SSLProtocolException;

import okhttp3.HttpUrl;
import okhttp3.Interceptor;
import okhttp3.Request;
import okhttp3.Response;
import okhttp3.internal.http2.ConnectionShutdownException;

import org.json.JSONObject;

/**
 * 接口请求数据全埋点
 */
public class ApiMonitorInterceptor implements Interceptor {

    @Override
    public Response intercept(Chain chain) throws IOException {
        return interceptAndReport(chain);
    }

    public Response interceptAndReport(Chain chain) throws IOException {
        HashMap<String, String> metrics = new HashMap<>();
        Request request = chain.request();
        // The trace id is taken from the outgoing request headers and is logged only when present.
        String traceId = request.header("trace_id");
        String url = stripQueryParams(request);

        long startTime = System.currentTimeMillis();
        Response response = null;
        int statusCode = 0;
        String errorMsg = "";
        String responseBody = "";

        IOException exception = null;
        try {
            response = chain.proceed(chain.request());
        } catch (IOException e) {
            // status_code stays 0 when the call completes at all, even with an HTTP error. The
            // real HTTP code is reported separately as http_status_code.
            statusCode = classifyError(e);
            errorMsg = e.getClass().getSimpleName() + "|" + e.getMessage();
            exception = e;
        }
        long endTime = System.currentTimeMillis();
        long duration = endTime - startTime;

        int realStatusCode = 0;
        if (response != null) {
            // http_status_code is set only when a response exists, so failed connections carry
            // status_code and error_msg instead.
            realStatusCode = response.code();
            // The body is only read when response.isSuccessful() is true.
            if (response.isSuccessful()) {
                responseBody = readResponseBody(response);
            }
        }

        metrics.put("status_code", String.valueOf(statusCode));
        metrics.put("request_time", String.valueOf(startTime));
        metrics.put("response_time", String.valueOf(endTime));
        metrics.put("duration", String.valueOf(duration));

        if (!TextUtils.isEmpty(errorMsg)) {
            metrics.put("error_msg", errorMsg);
        }

        if (!TextUtils.isEmpty(traceId)) {
            metrics.put("trace_id", traceId);
        }

        if (!TextUtils.isEmpty(url)) {
            metrics.put("url", url);
        }

        if (realStatusCode != 0) {
            metrics.put("http_status_code", String.valueOf(realStatusCode));
        }

        if (!TextUtils.isEmpty(responseBody)) {
            metrics.put("response_body", responseBody);
        }

        // Reporting happens before the rethrow, so failed calls are still logged.
        reportMetrics(metrics);

        if (exception != null) {
            throw exception;
        } else {
            return response;
        }
    }

    /**
     * 获取l日志大小有限，只取长度内容
     */

    private String readResponseBody(Response response) {
        String body = "";
        try {
            // peekBody copies up to 1,048,576 bytes without consuming the response, so downstream
            // code can still read the full body. Non-JSON bodies throw, and the body stays empty.
            JSONObject resObj = new JSONObject(response.peekBody(1024 * 1024).string());
            // A "data" member that is not a JSON object makes getJSONObject throw, which also
            // leaves the body empty.
            if (resObj.has("data") && resObj.getJSONObject("data") != null) {
                resObj.remove("data");
            }
            body = resObj.toString();
        } catch (Exception e) {
        }

        // Oversized bodies are dropped entirely rather than cut. A 501-character result becomes an
        // empty string and is then left out of the map.
        if (body.length() > 500) {
            body = "";
        }
        return body;
    }

    /**
     * 上报日志
     */
    private void reportMetrics(HashMap<String, String> metrics) {
        MonitorLogger.report("ApiMonitor", metrics);
    }

    /**
     * 错误分类
     */
    private int classifyError(IOException e) {
        String errorMsg = e.getMessage();
        int statusCode = 1000;
        if (e instanceof SSLException) {
            if (e instanceof SSLHandshakeException) {
                statusCode = 101;
            } else if (e instanceof SSLKeyException) {
                statusCode = 102;
            } else if (e instanceof SSLProtocolException) {
                statusCode = 103;
            } else if (e instanceof SSLPeerUnverifiedException) {
                statusCode = 104;
            } else {
                statusCode = 100;
            }
        } else if (e instanceof SocketException) {
            if (e instanceof ConnectException) {
                statusCode = 201;
            } else if (e instanceof NoRouteToHostException) {
                statusCode = 202;
            } else if (e instanceof PortUnreachableException) {
                statusCode = 203;
            } else {
                statusCode = 200;
            }
        } else if (e instanceof SocketTimeoutException) {
            statusCode = 301;
        } else if (e instanceof InterruptedIOException) {
            statusCode = 300;
        } else if (e instanceof ConnectionShutdownException) {
            statusCode = 302;
        } else if (e instanceof EOFException) {
            statusCode = 303;
        } else if (e instanceof UnknownHostException) {
            statusCode = 401;
        } else if (e instanceof UnknownServiceException) {
            statusCode = 402;
        } else if (e instanceof ProtocolException) {
            statusCode = 500;
        } else if ("Canceled".equals(errorMsg)) {
            statusCode = 999;
        }
        return statusCode;
    }

    /**
     * 清除 query 参数
     */
    private String stripQueryParams(Request request) {
        // Each name is taken from the original URL while a separate builder is edited, so removals
        // do not shift the indices being read. For ?x=1&y=2&x=3 the loop removes x, y and then x
        // again, which leaves no query parameters.
        HttpUrl url = request.url();
        HttpUrl.Builder builder = url.newBuilder();
        int queryCnt = url.querySize();
        for (int i = 0; i < queryCnt; i++) {
            builder.removeAllQueryParameters(url.queryParameterName(i));
        }
        return builder.build().toString();
    }
}

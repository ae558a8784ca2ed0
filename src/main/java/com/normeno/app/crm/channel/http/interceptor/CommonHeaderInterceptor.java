/*
 * An OkHttp interceptor that decorates each outgoing request with common query parameters and
 * headers, forwards it down the chain, then copies the response cookies into the WebView cookie
 * store. intercept first appends the map from buildCommonParams to the URL. It then sets headers:
 * a User-Agent assembled by buildUserAgent, the login token, the version values and a random trace
 * id. It also attaches the cookies that CookieManager holds for the rewritten URL. User id and
 * token are read from the LoginManager singleton on every call, so a login or logout takes effect
 * on the next request.
 */
package com.normeno.app.crm.channel.http.interceptor;

import android.text.TextUtils;
import android.webkit.CookieManager;

import com.tencent.bugly.crashreport.BuglyLog;
import com.tencent.bugly.crashreport.CrashReport;
import com.lannetia.common.util.AppUtils;
import com.lannetia.common.util.DeviceUtils;
import com.lannetia.common.util.NetworkUtils;
import com.lannetia.common.util.StringUtils;
import com.normeno.app.crm.channel.util.LoginManager;

import java.io.IOException;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.UUID;

import okhttp3.HttpUrl;
import okhttp3.Interceptor;
import okhttp3.Request;
import okhttp3.Response;

/**
 * 公共参数请求拦截器
 */
public class CommonHeaderInterceptor implements Interceptor {

    /**
     * 构造公共的请求参数
     */
    private Map<String, String> buildCommonParams() {
        // LinkedHashMap keeps insertion order, so the query gets mtUserId (only when a user id is
        // present), then macAddr, then timestamp.
        Map<String, String> paramMap = new LinkedHashMap<>();
        String macAddr = DeviceUtils.getDeviceId();

        // Epoch milliseconds taken fresh on each request.
        String timestamp = String.valueOf(System.currentTimeMillis());
        String userId = LoginManager.Companion.getInstance().getUserId();
        if (!TextUtils.isEmpty(userId)) {
            paramMap.put("mtUserId", userId);
        }

        paramMap.put("macAddr", macAddr);
        paramMap.put("timestamp", timestamp);
        return paramMap;
    }

    /**
     * 构造 设备信息，作为 header
     */
    public static String buildUserAgent() {
        String agent;

        // The result has the shape "api-client/1 pkg/name(code) phone/os maker model
        // network/type". Any blank piece is replaced by a default and logged to Bugly, so the
        // shape always holds. For example, version name 2.3 with code 23 on a non-tablet gives
        // "2.3(23) phone/".
        StringBuilder userAgent = new StringBuilder();
        userAgent.append("api-client/1").append(" ");

        String packageName;
        if (!StringUtils.isTrimEmpty(AppUtils.getAppPackageName())) {
            packageName = AppUtils.getAppPackageName();
            userAgent.append(packageName + "/");
        } else {
            packageName = "com.yhbuao.demo";
            BuglyLog.e("NETWORK", "packageName null");
            userAgent.append(packageName + "/");
        }

        String appVersionName = AppUtils.getAppVersionName();
        if (StringUtils.isTrimEmpty(appVersionName)) {
            appVersionName = "1.0";
            BuglyLog.e("NETWORK", "appVersionName null");
        }
        int appVersionCode = AppUtils.getAppVersionCode();
        // A version code of -1 is treated as unknown and sent as 1.
        if (appVersionCode == -1) {
            appVersionCode = 1;
            BuglyLog.e("NETWORK", "appVersionCode == -1");
        }
        agent = appVersionName + "(" + appVersionCode + ")";
        userAgent.append(agent + " ");

        boolean isTabletDevice = DeviceUtils.isTabletDevice();
        agent = isTabletDevice ? "pad" : "phone";
        userAgent.append(agent + "/");

        String osVersion = DeviceUtils.getOSVersion();
        if (StringUtils.isTrimEmpty(osVersion)) {
            osVersion = "unknown";
            BuglyLog.e("NETWORK", "osVersion null");
        }
        agent = osVersion;
        String manufacturer = DeviceUtils.getManufacturer();
        if (StringUtils.isTrimEmpty(manufacturer)) {
            manufacturer = "unknown";
            BuglyLog.e("NETWORK", "manufacturer null");
        }
        agent += " " + manufacturer;
        String model = DeviceUtils.getModel();
        if (StringUtils.isTrimEmpty(model)) {
            model = "unknown";
            BuglyLog.e("NETWORK", "model null");
        }
        agent += " " + model;
        String netWorkType = NetworkUtils.getNetworkType().getType();
        if (StringUtils.isTrimEmpty(netWorkType)) {
            netWorkType = "unknown";
            BuglyLog.e("NETWORK", "netWorkType null");
        }
        agent += " network/" + netWorkType;
        userAgent.append(agent);
        String userAgentSignature = userAgent.toString();
        return userAgentSignature;
    }

    @Override
    public Response intercept(Chain chain) throws IOException {
        Request request = chain.request();
        Request.Builder requestBuilder;
        Response response;

        // 1 添加公共参数
        Map<String, String> map = buildCommonParams();
        // addQueryParameter appends, so a parameter the caller already put in the URL under the
        // same name stays and a second copy is added.
        HttpUrl.Builder commHttpUrl = request.url().newBuilder();
        for (Map.Entry<String, String> entry : map.entrySet()) {
            //保证参数不是空的
            if (StringUtils.isTrimEmpty(entry.getKey())) {
                continue;
            }
            commHttpUrl.addQueryParameter(entry.getKey(), entry.getValue());
        }
        HttpUrl modifiedUrl = commHttpUrl.build();
        requestBuilder = request.newBuilder();
        requestBuilder.url(modifiedUrl);
        Request newRequest = requestBuilder.build();

        // 2 添加请求头
        // 请求头的信息由多个 key-value 构成，以文本形式发送
        requestBuilder = newRequest.newBuilder();
        // Every character outside printable ASCII 0x20 to 0x7E becomes '?', because OkHttp rejects
        // header values containing such characters. A model name with a non-Latin letter, for
        // example, is sent with a '?' in its place.
        String userAgent = buildUserAgent().replaceAll("[^\\x20-\\x7E]", "?");
        if (!StringUtils.isTrimEmpty(userAgent)) {
            requestBuilder.header("User-Agent", userAgent);
        } else {
            CrashReport.postCatchedException(new Throwable("userAgent==null"));
            requestBuilder.header
                    ("User-Agent", "api-client/1 com.yhbuao.demo/1.0(1) phone/unknown unknown unknown network/unknown");
        }
        requestBuilder.header("terminalType", "1");
        String securityKey = LoginManager.Companion.getInstance().getToken();
        // With no token, an empty Authorization header is still sent rather than omitted.
        requestBuilder.header("Authorization", TextUtils.isEmpty(securityKey) ? "" : securityKey);
        // 传递客户版本号
        requestBuilder.header("version", String.valueOf(AppUtils.getAppVersionCode()));
        requestBuilder.header("versionName", AppUtils.getAppVersionName());
        // header replaces any earlier value with that name, while addHeader appends, so a trace_id
        // already on the request is kept alongside the new one.
        requestBuilder.addHeader("trace_id", UUID.randomUUID().toString().toLowerCase());
        // 设置cookie
        String httpUrl = newRequest.url().toString();
        String cookie = CookieManager.getInstance().getCookie(httpUrl);
        if (!TextUtils.isEmpty(cookie)) {
            requestBuilder.addHeader("Cookie", cookie);
        }

        // 3 发送请求
        response = chain.proceed(requestBuilder.build());

        // 4 保存cookie信息
        for (String setCookie : response.headers("Set-Cookie")) {
            // Each response cookie goes into the WebView CookieManager, so web content sees the
            // same session.
            if (!TextUtils.isEmpty(setCookie)) {
                CookieManager.getInstance().setCookie(httpUrl, setCookie);
            }
        }

        // The response is returned unchanged; only its Set-Cookie values were copied out.
        return response;
    }

}

// Stand-in for DoKit's com.didichuxing.doraemonkit.kit.network.okhttp.DoraemonInterceptor (DoKit 3.x is served but its
// API does not fit the callers): the OkHttp interceptor that, while NetworkManager monitors, records each request the
// client makes (method, URL, status or 0 when it fails, start and end times).
package com.didichuxing.doraemonkit.kit.network.okhttp;

import com.didichuxing.doraemonkit.kit.network.NetworkManager;
import com.didichuxing.doraemonkit.kit.network.bean.NetworkRecord;

import java.io.IOException;

import okhttp3.Interceptor;
import okhttp3.Request;
import okhttp3.Response;

public class DoraemonInterceptor implements Interceptor {
    @Override
    public Response intercept(Chain chain) throws IOException {
        Request request = chain.request();
        if (!NetworkManager.get().isActive()) return chain.proceed(request);
        NetworkRecord record = new NetworkRecord();
        record.url = request.url().toString();
        record.method = request.method();
        record.startTime = System.currentTimeMillis();
        try {
            Response response = chain.proceed(request);
            record.responseCode = response.code();
            return response;
        } finally {
            record.endTime = System.currentTimeMillis();
            NetworkManager.get().getRecords().add(record);
        }
    }
}

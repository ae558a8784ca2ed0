/*
 * Runs a built request as an asynchronous GET on the shared NetClient OkHttpClient and feeds the
 * body to a FileCallback. OkHttp's worker thread writes the file through convertResponse. A
 * Handler on the main looper carries the progress, success and error calls to the main thread.
 */
package lib.net.http.request;

import android.os.Handler;
import android.os.Looper;
import android.util.Log;

import java.io.File;
import java.io.IOException;

import lib.net.http.NetClient;
import lib.net.http.callback.FileCallback;
import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.Request;
import okhttp3.Response;

/**
 * A GET request that runs: the body is saved by the callback off the main thread, and the result is delivered on it.
 */
public class ExecutableRequest extends BaseRequest {

    public ExecutableRequest(String url) {
        super(url);
    }

    public void execute(final FileCallback callback) {
        // The tag set through tag() goes on the OkHttp request, which is what NetClient.cancelTag
        // matches.
        Request request = new Request.Builder().url(url).tag(tag).build();
        final Handler main = new Handler(Looper.getMainLooper());
        NetClient.getInstance().getClient().newCall(request).enqueue(new Callback() {
            @Override
            public void onFailure(final Call call, final IOException e) {
                Log.e("NetClient", "download failed: " + url, e);
                main.post(new Runnable() {
                    @Override
                    public void run() {
                        callback.onError(call, e);
                    }
                });
            }

            @Override
            public void onResponse(final Call call, final Response response) {
                try {
                    final File file = callback.convertResponse(response, main);
                    main.post(new Runnable() {
                        @Override
                        public void run() {
                            callback.onSuccess(file, call, response);
                        }
                    });
                } catch (IOException e) {
                    // A bad status or a write failure takes the same path as a network failure: it
                    // is logged, then onError runs on the main thread.
                    onFailure(call, e);
                } finally {
                    // The response is closed in every case, once convertResponse returns or
                    // throws.
                    response.close();
                }
            }
        });
    }
}

package lib.net.http;

import lib.net.http.request.BaseRequest;
import lib.net.http.request.ExecutableRequest;

import okhttp3.Call;
import okhttp3.OkHttpClient;

/**
 * Entry point of the http helper: builds requests on one shared OkHttpClient and cancels them by tag.
 */
public class NetClient {
    private static NetClient instance;
    private final OkHttpClient client = new OkHttpClient();

    public static synchronized NetClient getInstance() {
        if (instance == null) {
            instance = new NetClient();
        }
        return instance;
    }

    public static BaseRequest get(String url) {
        return new ExecutableRequest(url);
    }

    public OkHttpClient getClient() {
        return client;
    }

    /** Cancels every queued or running call whose request carries this tag. */
    public void cancelTag(Object tag) {
        for (Call call : client.dispatcher().queuedCalls()) {
            if (tag.equals(call.request().tag())) {
                call.cancel();
            }
        }
        for (Call call : client.dispatcher().runningCalls()) {
            if (tag.equals(call.request().tag())) {
                call.cancel();
            }
        }
    }
}

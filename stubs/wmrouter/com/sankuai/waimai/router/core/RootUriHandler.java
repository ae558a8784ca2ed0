// Stand-in for WMRouter's com.sankuai.waimai.router.core.RootUriHandler (the router is not served by Maven Central):
// starts the activity registered for a request's path with the request's extras and reports the outcome (200, 404,
// 500) to the request's listener, then to the global one.
package com.sankuai.waimai.router.core;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

import java.util.HashMap;
import java.util.Map;

public class RootUriHandler {
    protected final Context context;
    private final Map<String, Class<? extends Activity>> routes = new HashMap<>();
    private OnCompleteListener globalOnCompleteListener;

    public RootUriHandler(Context context) {
        this.context = context.getApplicationContext();
    }

    public void setGlobalOnCompleteListener(OnCompleteListener listener) {
        globalOnCompleteListener = listener;
    }

    /** Maps a path ("/orderList") to the activity that shows it. */
    public void register(String path, Class<? extends Activity> activity) {
        routes.put(path, activity);
    }

    public void startUri(UriRequest request) {
        String path = request.getUri().getPath();
        Class<? extends Activity> target = path == null ? null : routes.get(path);
        int code = UriRequest.CODE_NOT_FOUND;
        if (target != null) {
            Context from = request.getContext() != null ? request.getContext() : context;
            Intent intent = new Intent(from, target).putExtras(request.getExtras());
            if (!(from instanceof Activity)) intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            try {
                from.startActivity(intent);
                code = UriRequest.CODE_SUCCEED;
            } catch (Exception e) {
                Debugger.fatal(e);
                code = UriRequest.CODE_ERROR;
            }
        }
        Debugger.i("startUri " + request.getUri() + " -> " + code);
        for (OnCompleteListener l : new OnCompleteListener[]{request.getOnCompleteListener(), globalOnCompleteListener}) {
            if (l == null) continue;
            if (code == UriRequest.CODE_SUCCEED) l.onSuccess(request);
            else l.onError(request, code);
        }
    }
}

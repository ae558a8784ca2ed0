// Stand-in for WMRouter's com.sankuai.waimai.router.core.UriRequest (the router is not served by Maven Central): the
// context, the path and the extras of one jump.
package com.sankuai.waimai.router.core;

import android.content.Context;
import android.net.Uri;
import android.os.Bundle;

public class UriRequest {
    public static final int CODE_SUCCEED = 200, CODE_NOT_FOUND = 404, CODE_ERROR = 500;

    private final Context context;
    private final Uri uri;
    protected final Bundle extras = new Bundle();
    protected OnCompleteListener onCompleteListener;

    public UriRequest(Context context, String uri) {
        this.context = context;
        this.uri = Uri.parse(uri == null ? "" : uri);
    }

    public Context getContext() {
        return context;
    }

    public Uri getUri() {
        return uri;
    }

    public Bundle getExtras() {
        return extras;
    }

    public OnCompleteListener getOnCompleteListener() {
        return onCompleteListener;
    }
}

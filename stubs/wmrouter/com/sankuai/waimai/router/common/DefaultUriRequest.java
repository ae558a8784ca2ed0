// Stand-in for WMRouter's com.sankuai.waimai.router.common.DefaultUriRequest (the router is not served by Maven Central):
// a request built by chained calls and started through Router.
package com.sankuai.waimai.router.common;

import android.content.Context;

import com.sankuai.waimai.router.Router;
import com.sankuai.waimai.router.core.OnCompleteListener;
import com.sankuai.waimai.router.core.UriRequest;

import java.io.Serializable;

public class DefaultUriRequest extends UriRequest {
    public DefaultUriRequest(Context context, String uri) {
        super(context, uri);
    }

    public DefaultUriRequest onComplete(OnCompleteListener listener) {
        onCompleteListener = listener;
        return this;
    }

    public DefaultUriRequest putExtra(String name, Serializable value) {
        extras.putSerializable(name, value);
        return this;
    }

    public void start() {
        Router.startUri(this);
    }
}

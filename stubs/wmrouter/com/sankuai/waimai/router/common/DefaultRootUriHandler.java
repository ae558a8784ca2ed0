// Stand-in for WMRouter's com.sankuai.waimai.router.common.DefaultRootUriHandler (the router is not served by Maven Central).
package com.sankuai.waimai.router.common;

import android.content.Context;

import com.sankuai.waimai.router.core.RootUriHandler;

public class DefaultRootUriHandler extends RootUriHandler {
    public DefaultRootUriHandler(Context context) {
        super(context);
    }
}

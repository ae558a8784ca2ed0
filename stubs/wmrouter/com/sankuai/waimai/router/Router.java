// Stand-in for WMRouter's com.sankuai.waimai.router.Router (the router is not served by Maven Central): holds the root
// handler and passes requests to it.
package com.sankuai.waimai.router;

import com.sankuai.waimai.router.core.RootUriHandler;
import com.sankuai.waimai.router.core.UriRequest;

public class Router {
    private static RootUriHandler rootHandler;

    public static void init(RootUriHandler handler) {
        rootHandler = handler;
    }

    /** Nothing to load ahead here: routes are registered on the root handler. */
    public static void lazyInit() {
    }

    public static void startUri(UriRequest request) {
        if (rootHandler == null) {
            throw new IllegalStateException("Router.init has not been called");
        }
        rootHandler.startUri(request);
    }
}

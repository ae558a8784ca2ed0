// Stand-in for WMRouter's com.sankuai.waimai.router.core.OnCompleteListener (the router is not served by Maven Central).
package com.sankuai.waimai.router.core;

public interface OnCompleteListener {
    void onSuccess(UriRequest request);

    void onError(UriRequest request, int resultCode);
}

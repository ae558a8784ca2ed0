// Stand-in for WMRouter's com.sankuai.waimai.router.components.DefaultOnCompleteListener (the router is not served by
// Maven Central): logs failed jumps.
package com.sankuai.waimai.router.components;

import android.util.Log;

import com.sankuai.waimai.router.core.OnCompleteListener;
import com.sankuai.waimai.router.core.UriRequest;

public class DefaultOnCompleteListener implements OnCompleteListener {
    public static final DefaultOnCompleteListener INSTANCE = new DefaultOnCompleteListener();

    @Override
    public void onSuccess(UriRequest request) {
    }

    @Override
    public void onError(UriRequest request, int resultCode) {
        Log.w("WMRouter", "jump failed (" + resultCode + "): " + request.getUri());
    }
}

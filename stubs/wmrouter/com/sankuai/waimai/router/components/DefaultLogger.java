// Stand-in for WMRouter's com.sankuai.waimai.router.components.DefaultLogger (the router is not served by Maven Central):
// errors go to Android's log through handleError.
package com.sankuai.waimai.router.components;

import android.util.Log;

import com.sankuai.waimai.router.core.Debugger;

public class DefaultLogger implements Debugger.Logger {
    @Override
    public void e(Throwable t) {
        handleError(t);
    }

    protected void handleError(Throwable t) {
        Log.e("WMRouter", "router error", t);
    }
}

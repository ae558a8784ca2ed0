// Stand-in for Baidu Map SDK's com.baidu.mapapi.SDKInitializer (not served by Maven Central): there is no map engine
// to start; it only keeps the application context and the coordinate type.
package com.baidu.mapapi;

import android.content.Context;

public class SDKInitializer {
    private static Context appContext;
    private static CoordType coordType = CoordType.BD09LL;

    public static void initialize(Context context) {
        appContext = context.getApplicationContext();
    }

    public static void setCoordType(CoordType type) {
        coordType = type;
    }

    public static Context getContext() {
        return appContext;
    }
}

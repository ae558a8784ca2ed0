// Stand-in for WMRouter's com.sankuai.waimai.router.core.Debugger (the router is not served by Maven Central): logging
// switches and the logger that errors go to.
package com.sankuai.waimai.router.core;

import android.util.Log;

public class Debugger {
    public interface Logger {
        void e(Throwable t);
    }

    private static Logger logger;
    private static boolean enableLog, enableDebug;

    public static void setLogger(Logger l) {
        logger = l;
    }

    public static void setEnableLog(boolean enable) {
        enableLog = enable;
    }

    public static void setEnableDebug(boolean enable) {
        enableDebug = enable;
    }

    public static void i(String message) {
        if (enableLog) Log.i("WMRouter", message);
    }

    public static void fatal(Throwable t) {
        if (logger != null) logger.e(t);
        if (enableDebug) throw new RuntimeException(t);
    }
}

package tracker.sdk.internal.util;

import android.util.Log;

/**
 * The analytics SDK's log: silent until enabled, then filtered by level.
 */
public class SdkLog {
    public static boolean enabled;
    public static int level = Log.VERBOSE;

    public static void info(String tag, String msg) {
        if (enabled && level <= Log.INFO) Log.i(tag, msg);
    }

    public static void warn(String tag, String msg) {
        if (enabled && level <= Log.WARN) Log.w(tag, msg);
    }

    public static void error(String tag, String msg, Throwable e) {
        if (enabled && level <= Log.ERROR) Log.e(tag, msg, e);
    }
}

package com.lannetia.appupdate.util;

import android.util.Log;

/**
 * Logging of the update library.
 */
public class Logger2 {

    public static void error(String tag, String msg) {
        Log.e(tag, msg);
    }
}

package tracker.sdk.internal.util;

import android.content.Context;

import tracker.sdk.internal.core.TrackerConfig;

/**
 * Fills the SDK's limits: session 30 min, upload every 20 events or 15 s, at most 5000 kept and 10000 sent a day.
 */
public class ConfigLoader {

    public static void load(Context context, TrackerConfig config) {
        config.sessionTimeout = 30 * 60 * 1000L;
        config.uploadThreshold = 20;
        config.flushInterval = 15 * 1000L;
        config.maxLocalCount = 5000;
        config.maxDailySendCount = 10000;
    }
}

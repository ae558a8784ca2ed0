package tracker.sdk.internal.core;

import android.text.TextUtils;

/**
 * Settings of the analytics SDK (keys and upload address from the app, limits from ConfigLoader).
 */
public class TrackerConfig {
    public String processName;
    public String packageName;
    public String appKey;
    public String appChannel;
    public String eventUploadUrl;
    public String deviceInfoUploadUrl;
    public String deviceId;
    public boolean debug;
    public long sessionTimeout;
    public int uploadThreshold;
    public long flushInterval;
    public int maxLocalCount;
    public int maxDailySendCount;

    public boolean isMainProcess() {
        return !TextUtils.isEmpty(packageName) && TextUtils.equals(processName, packageName);
    }
}

/*
 * Process-wide entry point for event tracking: one eagerly created instance holds a TrackerConfig
 * and an EventDispatcher built around that same config. init must run first, in the main process,
 * to fill the config from the loader and the passed SdkConfig and start the dispatcher; it sets
 * initialized only once both appKey and appChannel are present. The tracking methods copy caller
 * properties and hand them to the dispatcher with a numeric kind, while the debug and log settings
 * change config and SdkLog directly.
 */
package com.valtaza.analysis.sdk;

import android.app.ActivityManager;
import android.content.Context;
import android.text.TextUtils;
import android.util.Log;

import tracker.sdk.internal.core.EventDispatcher;
import tracker.sdk.internal.core.TrackerConfig;
import tracker.sdk.internal.util.ConfigLoader;
import tracker.sdk.internal.util.SdkLog;

import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class AnalyticsSdk {

    /**
     * Created at class load, so getInstance never returns null and all callers share one config
     * and dispatcher.
     */
    public static final AnalyticsSdk instance = new AnalyticsSdk();
    public TrackerConfig config = new TrackerConfig();
    /**
     * Constructed with the same config instance that init later fills in.
     */
    public EventDispatcher dispatcher = new EventDispatcher(config);
    /**
     * Set only after dispatcher.init returns; while false, a later init call runs the whole setup
     * again.
     */
    public boolean initialized;

    public static AnalyticsSdk getInstance() {
        return instance;
    }

    /**
     * The parameter config shadows the field, so this.config is the shared TrackerConfig and
     * config is the caller's SdkConfig, which may be null.
     */
    public void init(Context context, SdkConfig config) {
        String processName = "";
        if (context == null) {
            SdkLog.warn("com.valtaza.analysis.stat.ValtaZaSDK", "初始化错误，init(context), context = null");
            return;
        }
        // Look up the name of the process this SDK is running in
        ActivityManager activityManager = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
        int myPid = android.os.Process.myPid();
        // Finds this process's name by matching its pid; if no entry matches or the lookup throws,
        // processName stays empty.
        try {
            List<ActivityManager.RunningAppProcessInfo> runningAppProcesses = activityManager.getRunningAppProcesses();
            if (runningAppProcesses != null) {
                for (ActivityManager.RunningAppProcessInfo info : runningAppProcesses) {
                    if (info.pid == myPid) {
                        processName = info.processName;
                        break;
                    }
                }
            }
        } catch (Exception e) {
            SdkLog.error("com.valtaza.analysis.util.ActivityServicesUtil", "获取进程名称出错。", e);
        }
        this.config.processName = processName;
        this.config.packageName = context.getPackageName();
        // Other processes stop here, after the name and package have been recorded.
        if (!this.config.isMainProcess()) {
            return;
        }
        try {
            if (!initialized) {
                // Loading runs first so the builder values applied below take precedence over
                // loaded ones.
                ConfigLoader.load(context, this.config);
                if (config != null) {
                    if (config.appKey != null) {
                        this.config.appKey = config.appKey;
                    }
                    if (config.appChannel != null) {
                        this.config.appChannel = config.appChannel;
                    }
                    // A null deviceId or eventUploadUrl stops init after appKey and appChannel
                    // were already copied, leaving initialized false.
                    if (config.deviceId == null) {
                        SdkLog.warn("com.valtaza.analysis.stat.ValtaZaSDK", "请检查埋点上传url或者设备信息上传url");
                        return;
                    }
                    if (config.eventUploadUrl == null) {
                        SdkLog.warn("com.valtaza.analysis.stat.ValtaZaSDK", "请检查埋点上传url或者设备信息上传url");
                        return;
                    }
                    this.config.eventUploadUrl = config.eventUploadUrl;
                    this.config.deviceId = config.deviceId;
                }
                // appKey and appChannel may come from the loader or the builder; if either is
                // still empty, the dispatcher is not started.
                if (TextUtils.isEmpty(this.config.appKey) || TextUtils.isEmpty(this.config.appChannel)) {
                    SdkLog.warn("com.valtaza.analysis.stat.ValtaZaSDK", "请检查appKey和appChannel，缺少appKey和appChannelXYYIO将法统计数据。");
                    return;
                } else {
                    dispatcher.init(context);
                    initialized = true;
                }
                // Reached only after a successful start, since the empty-key branch returns.
                logConfig();
            }
        } catch (Exception e) {
            SdkLog.error("com.valtaza.analysis.stat.ValtaZaSDK", "全局捕捉初始化报错", e);
        }
    }

    /**
     * Sends an empty message with what = 1 straight to the dispatcher's handler instead of going
     * through dispatch.
     */
    public void flush() {
        dispatcher.handler.sendEmptyMessage(1);
    }

    public void enableDebug() {
        config.debug = true;
    }

    public void enableLog() {
        SdkLog.enabled = true;
    }

    /**
     * Clamps into the Log range: 10 becomes Log.ERROR (6) and 0 becomes Log.VERBOSE (2).
     */
    public void setLogLevel(int level) {
        if (level > Log.ERROR) {
            SdkLog.level = Log.ERROR;
        } else if (level < Log.VERBOSE) {
            SdkLog.level = Log.VERBOSE;
        } else {
            SdkLog.level = level;
        }
    }

    public void trackPageStart(String activityName) {
        dispatcher.dispatch(7, activityName, null);
    }

    public void trackPageEnd(String activityName, JSONObject pageProperty) {
        dispatcher.dispatch(8, activityName, cloneJson(pageProperty));
    }

    /**
     * An empty uid is only warned about and still dispatched, unlike trackEvent, which returns on
     * an empty name.
     */
    public void identify(String uid, JSONObject properties) {
        if (TextUtils.isEmpty(uid)) {
            SdkLog.warn("com.valtaza.analysis.stat.ValtaZaSDK", "标识用户传入空的uid是错误的。");
        }
        dispatcher.dispatch(2, uid, cloneJson(properties));
    }

    public void trackEvent(String eventName, JSONObject properties) {
        if (TextUtils.isEmpty(eventName)) {
            SdkLog.warn("com.valtaza.analysis.stat.ValtaZaSDK", "事件名称传入空的event是错误的。");
            return;
        }
        dispatcher.dispatch(4, eventName, cloneJson(properties));
    }

    /**
     * Copies top-level keys into a new object so later edits to the caller's object don't change
     * the keys dispatched; nested objects and arrays are still shared. null gives an empty object,
     * and a key that fails to copy is logged and skipped.
     */
    private JSONObject cloneJson(JSONObject properties) {
        JSONObject copyProps = new JSONObject();
        if (properties == null) {
            return copyProps;
        }
        JSONArray jsonNames = properties.names();

        if (jsonNames != null) {
            for (int i = 0; i < jsonNames.length(); i++) {
                try {
                    String key = jsonNames.optString(i);
                    copyProps.put(key, properties.opt(key));
                } catch (JSONException e) {
                    SdkLog.error("com.valtaza.analysis.stat.ValtaZaSDK", "jsonClone JSONException", e);
                }
            }
        }
        return copyProps;
    }

    /**
     * Prints the effective config only when SdkLog is enabled, so enableLog must be called before
     * init to see it.
     */
    private void logConfig() {
        if (SdkLog.enabled) {
            StringBuilder sb = new StringBuilder();
            sb.append("Valtaza 初始化完成").append("\n");
            sb.append("appKey = ").append(config.appKey).append("\n");
            sb.append("did = ").append(config.deviceId).append("\n");
            sb.append("appChannel = ").append(config.appChannel).append("\n");
            sb.append("session过期时长 = ").append(config.sessionTimeout).append("\n");
            sb.append("本地数据上传阈值 = ").append(config.uploadThreshold).append("\n");
            sb.append("刷新间隔时长 = ").append(config.flushInterval).append("\n");
            sb.append("本地最大存储数量 = ").append(config.maxLocalCount).append("\n");
            sb.append("每日最大发送数量 = ").append(config.maxDailySendCount).append("\n");
            sb.append("是否开启debug = ").append(config.debug);
            SdkLog.info("com.valtaza.analysis.stat.ValtaZaSDK", sb.toString());
        }
    }
}

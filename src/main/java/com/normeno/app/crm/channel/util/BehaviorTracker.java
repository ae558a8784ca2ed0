/*
 * Static facade over two tracking libraries. initTracking configures the analytics SDK from the
 * two static fields, and the other methods pass user info, custom events, page views, page timings
 * and flush requests to TrackingManager. Assign the fields before initTracking, because they are
 * read only when it builds the config. Every method except initTracking catches exceptions from
 * the tracker and only prints them, so a tracking failure never reaches the caller.
 */
package com.normeno.app.crm.channel.util;

import android.content.Context;
import android.text.TextUtils;

import com.lannetia.userbehaviortracking.tracker.TrackingManager;
import com.normeno.app.crm.channel.bean.UserInfoBean;
import com.valtaza.analysis.sdk.AnalyticsSdk;
import com.valtaza.analysis.sdk.SdkConfig;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public class BehaviorTracker {
    //------------------------------------环境配置------------------------------------
    /** Where the analytics SDK posts its event batches, and the app's key there (none is set here: the SDK stays idle until one is). */
    public static String eventUploadUrl = "https://analysis.example/event/upload";
    public static String appKey = "";

    /**
     * Starts the analytics SDK (it starts only in the main process), so the queued events are sent.
     */
    public static void initTracking(Context context, String appChannel, String deviceId) {
        AnalyticsSdk.getInstance().init(context, new SdkConfig.Builder().setAppChannel(appChannel)
                .setAppKey(appKey).setDeviceId(deviceId).setEventUploadUrl(eventUploadUrl).build());
    }

    /**
     * 跟踪自定义事件
     */
    public static void trackUserInfo(String eventName, UserInfoBean userInfo) {
        // A null userInfo still sends the event, with an empty JSON object as the payload. If a
        // put fails, the fields added before it are still sent.
        JSONObject userInfoJson = new JSONObject();
        if (userInfo != null) {
            try {
                userInfoJson.put("账号", userInfo.getUserName());
                userInfoJson.put("userId", userInfo.getUserId());
                userInfoJson.put("地区", userInfo.getAreaScope());
                userInfoJson.put("手机", userInfo.getMobile());
                userInfoJson.put("姓名", userInfo.getRealName());
                userInfoJson.put("角色", userInfo.getRoleName());
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
        try {
            TrackingManager.trackEvent(eventName, userInfoJson);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 跟踪自定义事件
     */
    public static void trackEvent(String eventName, HashMap<String, String> params) {
        // Null or empty event names are dropped before anything is sent.
        if (TextUtils.isEmpty(eventName)) {
            return;
        }

        // A null map is passed on as a null payload rather than an empty object. A failing put
        // leaves a partly filled object, which is still sent.
        if (params != null) {
            JSONObject paramsJson = new JSONObject();
            try {
                for (Map.Entry<String, String> entry : params.entrySet()) {
                    paramsJson.put(entry.getKey(), entry.getValue());
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
            try {
                TrackingManager.trackCustomEvent(eventName, paramsJson);
            } catch (Exception e) {
                e.printStackTrace();
            }
        } else {
            try {
                TrackingManager.trackCustomEvent(eventName, null);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * 跟踪缓存的数据
     */
    public static void flushTracking() {
        try {
            // Asks the tracker to send the events it holds in its cache.
            TrackingManager.flush();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 页面事件跟踪
     *
     * @param pageName 页面名称
     */
    public static void trackPageView(String pageName) {
        try {
            TrackingManager.trackPageView(pageName);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 页面事件跟踪
     *
     * @param pageName 页面名称
     * @param pageTime 页面打开时长
     */
    public static void trackPageTime(String pageName, Double pageTime) {
        try {
            // The page name and duration are sent as a timing under the fixed tag "pageTime".
            TrackingManager.trackTiming(pageName, pageTime, "pageTime");
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

}

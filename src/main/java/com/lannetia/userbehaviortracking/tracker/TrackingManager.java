package com.lannetia.userbehaviortracking.tracker;

import com.valtaza.analysis.sdk.AnalyticsSdk;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * User behaviour tracking: events, page views and page times, handed to the analytics SDK.
 */
public class TrackingManager {

    public static void trackEvent(String eventName, JSONObject properties) {
        AnalyticsSdk.getInstance().trackEvent(eventName, properties);
    }

    public static void trackCustomEvent(String eventName, JSONObject properties) {
        AnalyticsSdk.getInstance().trackEvent(eventName, properties);
    }

    public static void trackPageView(String pageName) {
        AnalyticsSdk.getInstance().trackPageStart(pageName);
    }

    /**
     * Ends the page: its time in seconds goes with it under timeKey.
     */
    public static void trackTiming(String pageName, Double seconds, String timeKey) {
        JSONObject property = new JSONObject();
        try {
            property.put(timeKey, seconds);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        AnalyticsSdk.getInstance().trackPageEnd(pageName, property);
    }

    public static void flush() {
        AnalyticsSdk.getInstance().flush();
    }
}

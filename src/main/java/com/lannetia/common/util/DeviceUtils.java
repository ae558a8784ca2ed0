package com.lannetia.common.util;

import android.content.Context;
import android.content.SharedPreferences;
import android.content.res.Configuration;
import android.os.Build;
import android.provider.Settings;

import java.util.UUID;

/**
 * Device facts for request headers and crash reports.
 */
public class DeviceUtils {

    private static final String UID_FILE = "device_uid";
    private static final String UID_KEY = "uid";

    /**
     * The Android ID (Settings.Secure), or "" when the system has none.
     */
    public static String getDeviceId() {
        String id = Settings.Secure.getString(Abase.getContext().getContentResolver(), Settings.Secure.ANDROID_ID);
        return id == null ? "" : id;
    }

    /**
     * A device id of this app: a UUID made on first use and kept in the app's preferences, so it
     * stays the same until the app data is cleared.
     */
    public static synchronized String getXyyDeviceUid() {
        SharedPreferences sp = Abase.getContext().getSharedPreferences(UID_FILE, Context.MODE_PRIVATE);
        String uid = sp.getString(UID_KEY, null);
        if (uid == null) {
            uid = UUID.randomUUID().toString().replace("-", "");
            sp.edit().putString(UID_KEY, uid).apply();
        }
        return uid;
    }

    /**
     * True on a large or x-large screen.
     */
    public static boolean isTabletDevice() {
        int size = Abase.getResources().getConfiguration().screenLayout & Configuration.SCREENLAYOUT_SIZE_MASK;
        return size >= Configuration.SCREENLAYOUT_SIZE_LARGE;
    }

    public static String getOSVersion() {
        return Build.VERSION.RELEASE;
    }

    public static String getManufacturer() {
        return Build.MANUFACTURER;
    }

    public static String getModel() {
        return Build.MODEL;
    }
}

/*
 * Static helpers that read device, app and locale facts from Android system services and build
 * properties and return them as plain values. Several of them check for a missing service or
 * permission, or catch a lookup failure, and return an empty string instead of throwing.
 * buildDeviceUuid derives a repeatable identifier from build property lengths and the Android ID,
 * and getDeviceUuid simply forwards to it.
 */
package com.valtaza.analysis.device;

import android.Manifest;
import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.net.wifi.WifiInfo;
import android.net.wifi.WifiManager;
import android.os.Build;
import android.provider.Settings;
import android.telephony.TelephonyManager;
import android.util.DisplayMetrics;
import android.view.Display;
import android.view.WindowManager;

import androidx.core.content.ContextCompat;

import tracker.sdk.internal.util.SdkLog;

import java.util.Locale;
import java.util.TimeZone;
import java.util.UUID;

public class DeviceInfo {

    public static String getLanguage2() {
        return Locale.getDefault().getLanguage();
    }

    /**
     * Gives the same UUID on every call on a device as long as its build strings keep their
     * lengths and its Android ID doesn't change; nothing random is involved.
     */
    public static String buildDeviceUuid(Context context) {
        String tag;
        String androidId = getAndroidId(context);

        // One digit per build property, concatenated
        String lengthId = "" + (Build.BOARD.length() % 10) + (Build.BRAND.length() % 10) + (Build.CPU_ABI.length() % 10)
                + (Build.DEVICE.length() % 10)
                + (Build.DISPLAY.length() % 10) + (Build.HOST.length() % 10)
                + (Build.ID.length() % 10) + (Build.MANUFACTURER.length() % 10)
                + (Build.MODEL.length() % 10) + (Build.PRODUCT.length() % 10)
                + (Build.TAGS.length() % 10) + (Build.TYPE.length() % 10)
                + (Build.USER.length() % 10);

        // Each digit is that property's length mod 10, so a 7-character BOARD gives 7 and a
        // 12-character BRAND gives 2; the thirteen properties add 13 digits after the fixed
        // prefix.
        tag = "35" + lengthId;


        // A null Android ID falls back to one fixed string, so such devices differ only by their
        // build-length digits.
        if (androidId == null) {
            androidId = "valtaza.android_id";
        }

        // Both hashCode ints are sign-extended to longs, so each 64-bit half has its top 32 bits
        // all zeros or all ones.
        String uuid = new UUID(tag.hashCode(), androidId.hashCode()).toString();


        return uuid;
    }

    public static String getOsVersion() {
        return Build.VERSION.RELEASE;
    }

    /**
     * Returns whatever the content resolver holds for that key, which may be null; buildDeviceUuid
     * handles the null case.
     */
    public static String getAndroidId(Context context) {
        return Settings.System.getString(context.getContentResolver(),
                Settings.Secure.ANDROID_ID);
    }

    /**
     * Raw offset in milliseconds, ignoring daylight saving: a UTC+8 zone gives 28800000.
     */
    public static int getTimeZoneOffset() {
        TimeZone localTimeZone = TimeZone.getDefault();
        return localTimeZone.getRawOffset();
    }

    /**
     * Reads the label shown for this app; returns an empty string if the package lookup fails.
     */
    public static String getAppName(Context context) {
        String appName = "";
        try {
            PackageInfo packageInfo = context.getPackageManager().getPackageInfo(context.getPackageName(), 0);
            if (packageInfo != null) {
                PackageManager packageManager = context.getPackageManager();
                appName = packageInfo.applicationInfo.loadLabel(packageManager).toString();
            }
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
        return appName;
    }

    /**
     * Returns this package's versionName, or an empty string when the package can't be found.
     */
    public static String getAppVersion(Context context) {
        String appVersion = "";

        try {
            PackageInfo packageInfo = context.getPackageManager().getPackageInfo(context.getPackageName(), 0);

            if (packageInfo != null) {
                appVersion = packageInfo.versionName;
            }
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }

        return appVersion;
    }

    public static String getDeviceUuid(Context context) {
        return buildDeviceUuid(context);
    }

    /**
     * Without READ_PHONE_STATE this logs a warning and returns an empty string instead of calling
     * TelephonyManager.
     */
    public static String getImei(Context context) {
        if (ContextCompat.checkSelfPermission(context, Manifest.permission.READ_PHONE_STATE)
                == PackageManager.PERMISSION_GRANTED) {
            TelephonyManager telecomManager = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
            String imei = telecomManager.getDeviceId();
            return imei;
        } else {
            SdkLog.warn("com.valtaza.analysis.util.DeviceInfoUtils", "应用未获得权限：" + Manifest.permission.READ_PHONE_STATE);
            return "";
        }
    }

    /**
     * Uses the application context for the Wi-Fi service; returns an empty string when either the
     * service or its connection info is unavailable.
     */
    public static String getMacAddress(Context context) {
        WifiManager wifiManager = (WifiManager) context.getApplicationContext().getSystemService(Context.WIFI_SERVICE);

        if (wifiManager != null) {
            WifiInfo wifiInfo = wifiManager.getConnectionInfo();
            if (wifiInfo != null) {
                return wifiInfo.getMacAddress();
            }
        }
        return "";
    }

    /**
     * Formats height before width, e.g. 1920x1080 on a portrait screen 1080 pixels wide; returns
     * the text "null" when there is no WindowManager and an empty string if reading the metrics
     * throws.
     */
    public static String getScreenResolution(Context context) {
        StringBuilder sb = new StringBuilder();
        try {
            WindowManager wm = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
            if (wm == null) {
                return sb.append("null").toString();
            }
            Display display = wm.getDefaultDisplay();
            DisplayMetrics dm = new DisplayMetrics();
            display.getMetrics(dm);
            return sb.append(dm.heightPixels).append("x").append(dm.widthPixels).toString();
        } catch (Exception e) {
            SdkLog.info("Valtaza", "没有检测到分辨率");
            return "";
        }
    }
}

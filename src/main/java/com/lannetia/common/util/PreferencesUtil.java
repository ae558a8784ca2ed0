package com.lannetia.common.util;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * The app's default SharedPreferences ("share_preference_default"). The last camera photo path is
 * kept there under "imgPath".
 */
public class PreferencesUtil {

    private static final String FILE_NAME = "share_preference_default";
    private static final String KEY_CAMERA_IMAGE_PATH = "imgPath";

    private static SharedPreferences sp() {
        return Abase.getContext().getSharedPreferences(FILE_NAME, Context.MODE_PRIVATE);
    }

    public static String get(String key, String defValue) {
        return sp().getString(key, defValue);
    }

    public static boolean get(String key, boolean defValue) {
        return sp().getBoolean(key, defValue);
    }

    public static void put(String key, String value) {
        sp().edit().putString(key, value).apply();
    }

    public static void put(String key, boolean value) {
        sp().edit().putBoolean(key, value).apply();
    }

    public static void remove(String key) {
        sp().edit().remove(key).apply();
    }

    public static void clear() {
        sp().edit().clear().apply();
    }

    public static void setCameraImaFilePath(String path) {
        put(KEY_CAMERA_IMAGE_PATH, path);
    }

    public static String getCameraImaFilePath() {
        return get(KEY_CAMERA_IMAGE_PATH, "");
    }
}

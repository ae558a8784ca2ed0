/*
 * Reads this app's package name, label and version through the application context kept by Abase,
 * and resolves process names by pid. packageInfo is the one package manager lookup that both
 * version getters share.
 */
package com.lannetia.common.util;

import android.app.ActivityManager;
import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;

import java.io.FileInputStream;
import java.io.IOException;

/**
 * Facts about this app from the package manager. Version lookups that fail give "" / -1.
 */
public class AppUtils {

    public static String getAppPackageName() {
        return Abase.getContext().getPackageName();
    }

    public static String getAppName() {
        ApplicationInfo info = Abase.getContext().getApplicationInfo();
        return String.valueOf(info.loadLabel(Abase.getContext().getPackageManager()));
    }

    public static String getAppVersionName() {
        PackageInfo info = packageInfo();
        return info == null || info.versionName == null ? "" : info.versionName;
    }

    public static int getAppVersionCode() {
        PackageInfo info = packageInfo();
        return info == null ? -1 : info.versionCode;
    }

    /**
     * The name of the process with this pid (the package name for the main process), or null.
     */
    public static String getProcessName(int pid) {
        ActivityManager am = (ActivityManager) Abase.getContext().getSystemService(Context.ACTIVITY_SERVICE);
        // The running-process list is checked first; the /proc fallback is tried only when that
        // list is unavailable or has no match.
        if (am != null && am.getRunningAppProcesses() != null) {
            for (ActivityManager.RunningAppProcessInfo process : am.getRunningAppProcesses()) {
                if (process.pid == pid) {
                    return process.processName;
                }
            }
        }
        // cmdline holds NUL-terminated arguments, so the bytes up to the first NUL are the name;
        // at most 256 bytes are read, so longer names are cut.
        try (FileInputStream in = new FileInputStream("/proc/" + pid + "/cmdline")) {
            byte[] buf = new byte[256];
            int len = in.read(buf);
            int end = 0;
            while (end < len && buf[end] != 0) {
                end++;
            }
            // A read that returns -1, or a leading NUL, leaves end at 0 and gives null.
            return end > 0 ? new String(buf, 0, end).trim() : null;
        } catch (IOException e) {
            return null;
        }
    }

    private static PackageInfo packageInfo() {
        try {
            return Abase.getContext().getPackageManager().getPackageInfo(getAppPackageName(), 0);
        } catch (PackageManager.NameNotFoundException e) {
            // The error is only printed; callers get null and map it to "" or -1.
            e.printStackTrace();
            return null;
        }
    }
}

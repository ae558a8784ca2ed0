/*
 * Checks whether a package is installed and launches another app's launcher activity. launchApp
 * gets a context for the target package and an intent aimed at that package's first launcher
 * activity, and starts the activity only when both are found.
 */
package com.normeno.app.crm.channel.view.widget;

import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.text.TextUtils;

import com.tencent.bugly.crashreport.CrashReport;

import java.util.List;

public class PackageUtils {
    /**
     * Scans every installed package for an exact name match. Any Throwable, including one caused
     * by a null packageName, is reported through Bugly's CrashReport and results in false. The
     * method is synchronized on the class.
     */
    public synchronized static boolean isPackageInstalled(Context context,
        String packageName) {
        try {
            PackageManager pm = context.getPackageManager();
            List<PackageInfo> packages = pm.getInstalledPackages(0);
            for (PackageInfo pi : packages) {
                if (packageName.equals(pi.packageName)) {
                    return true;
                }
            }
        } catch (Throwable e) {
            CrashReport.postCatchedException(e);
        }
        return false;
    }

    /**
     * 构建启动指定应用的 intent
     *
     * @param srcContext  原上下文
     * @param packageName 包名
     * @return 启动 intent，找不到启动页时返回 null
     */
    private static Intent createLaunchIntent(Context srcContext, String packageName) {

        PackageManager pm = srcContext.getPackageManager();

        //创建一个启动应用的intent
        Intent launch = new Intent(Intent.ACTION_MAIN);
        launch.addCategory(Intent.CATEGORY_LAUNCHER);
        // FLAG_ACTIVITY_NEW_TASK is needed because the intent is started from a context that may
        // not be an Activity, such as the package context from getPackageContext.
        launch.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | android.content.Intent.FLAG_ACTIVITY_RESET_TASK_IF_NEEDED);

        List<ResolveInfo> list = pm.queryIntentActivities(launch, 1);
        String classname = null;
        // The first launcher activity whose package matches is used; if none matches, classname
        // stays null and the method returns null.
        for (int i = 0; i < list.size(); i++) {
            ResolveInfo info = (ResolveInfo) list.get(i);
            if (info.activityInfo.packageName.equals(packageName)) {
                classname = info.activityInfo.name;
                break;
            }
        }
        if (TextUtils.isEmpty(classname)) {
            return null;
        } else {
            launch.setComponent(new ComponentName(packageName, classname));
            return launch;
        }

    }

    private static Context getPackageContext(Context srcContext, String packageName) {
        Context context = null;
        // For this app's own package the source context is reused; otherwise createPackageContext
        // is used, and a NameNotFoundException leaves the result null.
        if (!srcContext.getPackageName().equals(packageName)) {
            try {
                context = srcContext.createPackageContext(packageName, 0);
            } catch (PackageManager.NameNotFoundException e) {
                e.printStackTrace();
            }
        } else {
            context = srcContext;
        }

        return context;
    }

    public static boolean launchApp(
        Context srcContext,
        String packageName
    ) {
        Context context = getPackageContext(srcContext, packageName);
        Intent launchIntent = createLaunchIntent(srcContext, packageName);
        // Returns false without launching when either the package context or the launcher activity
        // cannot be found; an exception thrown by startActivity is not caught here.
        if (context == null || launchIntent == null) {
            return false;
        } else {
            context.startActivity(launchIntent);
            return true;
        }
    }

}

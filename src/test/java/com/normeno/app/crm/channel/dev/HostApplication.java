package com.normeno.app.crm.channel.dev;

import com.lannetia.apm.common.api.Api;
import com.normeno.app.crm.channel.app.BeanSproutApplication;
import com.normeno.app.crm.channel.http.RetrofitClient;
import com.normeno.app.crm.channel.util.BehaviorTracker;
import com.normeno.app.crm.server.ChannelServer;
import com.tencent.bugly.crashreport.CrashReport;

/**
 * The app in its host (robolectric.properties names it): before the app starts, starts the server stand-in on
 * loopback and points the app's server settings and the crash reporter's, the APM's and the analytics' uploads at it, so that no run or test
 * leaves this machine. Each test starts the app again in this one JVM, so the host first gives back what a new process
 * starts with: the end of the crash chain (Android's own handler, which kills the process; here it prints the crash and
 * the JVM goes on) and no ANR watchdog left running from the last start.
 */
public class HostApplication extends BeanSproutApplication {
    static final ChannelServer SERVER = new ChannelServer();
    private static final Thread.UncaughtExceptionHandler LAST_HANDLER = (t, e) -> {
        System.err.println("FATAL EXCEPTION: " + t.getName());
        e.printStackTrace();
    };
    private static String baseUrl;

    @Override
    public void onCreate() {
        try {
            if (baseUrl == null) baseUrl = SERVER.start();
        } catch (java.io.IOException e) {
            throw new IllegalStateException(e);
        }
        RetrofitClient.baseUrl = baseUrl;
        RetrofitClient.webUrl = SERVER.getWebUrl();
        RetrofitClient.uploadUrl = SERVER.getUploadUrl();
        Api.INSTANCE.setBASE_URL(SERVER.getApmUrl());
        CrashReport.setServerUrl(SERVER.getBaseUrl() + "crash");
        BehaviorTracker.eventUploadUrl = SERVER.getEventUrl();
        BehaviorTracker.appKey = "host";
        Thread.setDefaultUncaughtExceptionHandler(LAST_HANDLER);
        for (Thread t : Thread.getAllStackTraces().keySet()) if (t.getName().equals("|ANR-WatchDog|")) t.interrupt();
        super.onCreate();
    }
}

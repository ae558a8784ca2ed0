/*
 * Sets up the app's URI router at startup. It switches logging and debug mode from isDebug, builds
 * a root handler with a global completion listener and routes for the login and web pages, and
 * installs it. It then runs the router's lazy initialization on a background task.
 */
package com.normeno.app.crm.channel.util;

import android.annotation.SuppressLint;
import android.content.Context;
import android.os.AsyncTask;

/**
 * 路由初始化
 */
public class RouterInit {


    @SuppressLint("StaticFieldLeak")
    public static void initRouter(final Context context, boolean isDebug) {

        com.sankuai.waimai.router.core.Debugger.setLogger(new com.sankuai.waimai.router.components.DefaultLogger() {
            @Override protected void handleError(Throwable e) {
                super.handleError(e);
            }
        });
        // Logging and debug mode are both driven by the same isDebug flag.
        com.sankuai.waimai.router.core.Debugger.setEnableLog(isDebug);
        com.sankuai.waimai.router.core.Debugger.setEnableDebug(isDebug);
        com.sankuai.waimai.router.core.RootUriHandler config = new com.sankuai.waimai.router.common.DefaultRootUriHandler(context);
        config.setGlobalOnCompleteListener(com.sankuai.waimai.router.components.DefaultOnCompleteListener.INSTANCE);
        // The pages that app links open (AppLinkParser: "/webView" for web links, "bschannel://" paths otherwise)
        config.register("/login/home", com.normeno.app.crm.channel.view.activity.LoginActivity.class);
        config.register("/webView", com.normeno.app.crm.channel.view.activity.WebActivity.class);
        // Init has to run first, because the background lazyInit below starts only after the root
        // handler is installed here.
        com.sankuai.waimai.router.Router.init(config);


        // 放到后台线程中调用，不阻塞主线程
        new AsyncTask<Void, Void, Void>() {
            @Override protected Void doInBackground(Void... params) {
                com.sankuai.waimai.router.Router.lazyInit();
                return null;
            }
        }.execute();
    }
}

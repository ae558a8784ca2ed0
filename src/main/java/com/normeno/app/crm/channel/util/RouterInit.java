package com.normeno.app.crm.channel.util;

import android.annotation.SuppressLint;
import android.content.Context;
import android.os.AsyncTask;

/**
 * 路由初始化
 */
public class RouterInit {


    /**
     * Suppression covers the anonymous AsyncTask. It is created in a static method and uses no
     * captured variable, so it holds no outer instance and no context.
     */
    @SuppressLint("StaticFieldLeak")
    public static void initRouter(final Context context, boolean isDebug) {

        com.sankuai.waimai.router.e.c.a(new com.sankuai.waimai.router.d.f_2() {
            @Override protected void d(Throwable e) {
                super.d(e);
            }
        });
        com.sankuai.waimai.router.e.c.b(isDebug);
        com.sankuai.waimai.router.e.c.a(isDebug);
        com.sankuai.waimai.router.e.e_2 config = new com.sankuai.waimai.router.c.a(context);
        config.a(com.sankuai.waimai.router.d.g_2.a);
        com.sankuai.waimai.router.a.a(config);


        // 放到后台线程中调用，不阻塞主线程
        new AsyncTask<Void, Void, Void>() {
            @Override protected Void doInBackground(Void... params) {
                com.sankuai.waimai.router.a.b();
                return null;
            }
        }.execute();
    }
}

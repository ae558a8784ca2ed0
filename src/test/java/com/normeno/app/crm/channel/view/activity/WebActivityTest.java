/*
 * Routes the "/webView" path through AppRouter with a url and a title, checks that the launcher
 * screen was asked to start WebActivity, then builds WebActivity from that same intent and reads
 * its toolbar title and its WebView's url. The two halves share only the captured intent, so the
 * second half checks what the router put into it.
 */
package com.normeno.app.crm.channel.view.activity;

import static org.junit.Assert.assertEquals;

import android.app.Activity;
import android.content.Intent;
import com.tencent.smtt.sdk.WebView;
import android.widget.TextView;
import com.normeno.app.crm.channel.R;
import com.normeno.app.crm.channel.http.RetrofitClient;
import com.normeno.app.crm.channel.util.AppRouter;
import java.io.Serializable;
import java.util.HashMap;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.Shadows;
import org.robolectric.shadows.ShadowLooper;

/** A web link routed by the app-link router opens the web screen on its page, under its title. */
@RunWith(RobolectricTestRunner.class)
public class WebActivityTest {

    @Test
    public void theWebViewRouteOpensThePageWithItsTitle() {
        Activity from = ScreenTests.launcher();
        HashMap<String, Serializable> params = new HashMap<>();
        params.put("url", RetrofitClient.webUrl + "privacyPolicy.html");
        params.put("title", "隐私政策");
        AppRouter.INSTANCE.openUrl(from, "/webView", params);
        // Under Robolectric no activity actually starts; the shadow records the intent, which is
        // taken here and reused below.
        Intent next = Shadows.shadowOf(from).getNextStartedActivity();
        assertEquals(WebActivity.class.getName(), next.getComponent().getClassName());

        WebActivity web = Robolectric.buildActivity(WebActivity.class, next).setup().get();
        // Runs work queued on the main looper during setup before the views are read.
        ShadowLooper.idleMainLooper();
        assertEquals("隐私政策", ((TextView) web.findViewById(R.id.tv_toolbar_title)).getText().toString());
        assertEquals(RetrofitClient.webUrl + "privacyPolicy.html", ((WebView) web.findViewById(R.id.webView)).getUrl());
    }
}

// Stand-in for YCWebView's com.ycbjie.webviewlib.X5WebViewClient (not served by Maven Central): a TBS WebViewClient
// that loads http(s) links in its WebView and hands other schemes (tel:, mailto:, app links) to the system.
package com.ycbjie.webviewlib;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;

import com.tencent.smtt.sdk.WebView;
import com.tencent.smtt.sdk.WebViewClient;

public class X5WebViewClient extends WebViewClient {
    private final Context context;

    public X5WebViewClient(WebView webView, Context context) {
        this.context = context;
    }

    @Override
    public boolean shouldOverrideUrlLoading(WebView view, String url) {
        if (url == null || url.startsWith("http://") || url.startsWith("https://")) {
            return false;
        }
        try {
            Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
            if (!(context instanceof android.app.Activity)) intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            context.startActivity(intent);
        } catch (Exception e) {
            // no app for this scheme: the link is dropped
        }
        return true;
    }
}

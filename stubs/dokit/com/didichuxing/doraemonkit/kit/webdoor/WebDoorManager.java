// Stand-in for DoKit's com.didichuxing.doraemonkit.kit.webdoor.WebDoorManager (DoKit 3.x is served but has only
// saveHistory(String)): keeps the opened URLs in SharedPreferences; the default callback opens a URL with the system.
package com.didichuxing.doraemonkit.kit.webdoor;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.net.Uri;

public class WebDoorManager {
    public interface WebDoorCallback {
        void overrideUrlLoading(Context context, String url);
    }

    private static final WebDoorManager INSTANCE = new WebDoorManager();
    private WebDoorCallback webDoorCallback = new WebDoorCallback() {
        @Override
        public void overrideUrlLoading(Context context, String url) {
            Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
            if (!(context instanceof android.app.Activity)) intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            try {
                context.startActivity(intent);
            } catch (Exception e) {
                // no browser: nothing opens
            }
        }
    };

    public static WebDoorManager getInstance() {
        return INSTANCE;
    }

    public void saveHistory(Context context, String url) {
        SharedPreferences prefs = context.getSharedPreferences("doraemonkit_webdoor", Context.MODE_PRIVATE);
        String history = prefs.getString("history", "");
        prefs.edit().putString("history", history.isEmpty() ? url : url + "\n" + history).apply();
    }

    public WebDoorCallback getWebDoorCallback() {
        return webDoorCallback;
    }

    public void setWebDoorCallback(WebDoorCallback callback) {
        webDoorCallback = callback;
    }
}

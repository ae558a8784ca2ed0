// Stand-in for Umeng Share's com.umeng.socialize.weixin.view.WXCallbackActivity (not served by Maven Central). There is
// no Umeng share session to hand WeChat's answer to, so the activity only closes itself, as the real one does after it.
package com.umeng.socialize.weixin.view;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

public class WXCallbackActivity extends Activity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        finish();
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        setIntent(intent);
        finish();
    }
}

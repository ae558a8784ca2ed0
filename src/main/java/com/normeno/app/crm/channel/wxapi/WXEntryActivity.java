/*
 * Receives WeChat SDK callbacks when WeChat returns to the app, reports the share result, then
 * closes the activity. onCreate passes the launching intent to the shared IWXAPI from getApi,
 * which calls back onReq or onResp on this activity. onResp maps the result code to the static
 * ShareCallback and a toast. Each lifecycle override reports to ActivityEvent before calling
 * super, except onResume, which reports after.
 */
package com.normeno.app.crm.channel.wxapi;

import android.app.Activity;
import android.os.Bundle;

import androidx.annotation.Nullable;

import com.tencent.mm.opensdk.modelbase.BaseReq;
import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.IWXAPIEventHandler;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;
import com.lannetia.apm.lifecycle.ActivityEvent;
import com.lannetia.common.util.Abase;
import com.lannetia.common.util.ToastUtils;

public class WXEntryActivity extends Activity implements IWXAPIEventHandler {


    /**
     * getApi reads appId both to create the API and to register it, so changing appId after the
     * first call only changes the registration.
     */
    public static String appId = "YOUR_WECHAT_APP_ID";
    /**
     * Shared by all instances; created once by getApi and reused afterwards.
     */
    private static IWXAPI api;

    // Lazily creates the WeChat API and registers the app id on every call
    public static IWXAPI getApi() {
        if (api == null) {
            api = WXAPIFactory.createWXAPI(Abase.getContext(), appId, true);
        }
        api.registerApp(appId);
        return api;
    }

    /**
     * Static, so it outlives any single activity instance; onResp checks it for null before each
     * use.
     */
    private static ShareCallback callback;
    private Bundle extras;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        ActivityEvent.Companion.beforeOnCreate(this, WXEntryActivity.class.getCanonicalName());
        super.onCreate(savedInstanceState);
        // handleIntent parses the intent from WeChat and dispatches to onReq or onResp on this
        // handler.
        getApi().handleIntent(getIntent(), this);
    }

    @Override
    public void onReq(BaseReq baseReq) {
        // Requests from WeChat are not handled; the activity just closes.
        finish();
    }

    @Override
    public void onResp(BaseResp baseResp) {
        switch (baseResp.errCode) {
            case BaseResp.ErrCode.ERR_OK:
                // The success callback receives the extras of the intent that launched this
                // activity, which may be null.
                extras = getIntent().getExtras();
                if (callback != null) {
                    callback.onSuccess(extras);
                }
                ToastUtils.showShort("分享成功");
                break;
            case BaseResp.ErrCode.ERR_USER_CANCEL:
                if (callback != null) {
                    callback.cancel();
                }
                ToastUtils.showShort("用户取消");
                break;
            // Any other error code reaches no callback, only a failure toast.
            default:
                ToastUtils.showShort("分享失败");
                break;
        }
        // Runs for every result code, so the activity never stays open after a response.
        finish();
    }

    @Override
    public void onDestroy() {
        ActivityEvent.Companion.beforeOnDestroy(this, WXEntryActivity.class.getCanonicalName());
        super.onDestroy();
    }

    @Override
    public void onPause() {
        ActivityEvent.Companion.beforeOnPause(this, WXEntryActivity.class.getCanonicalName());
        super.onPause();
    }

    @Override
    public void onRestart() {
        ActivityEvent.Companion.beforeOnRestart(this, WXEntryActivity.class.getCanonicalName());
        super.onRestart();
    }

    @Override
    public void onResume() {
        super.onResume();
        ActivityEvent.Companion.afterOnResume(this, WXEntryActivity.class.getCanonicalName());
    }

    @Override
    public void onStart() {
        ActivityEvent.Companion.beforeOnStart(this, WXEntryActivity.class.getCanonicalName());
        super.onStart();
    }

    @Override
    public void onStop() {
        ActivityEvent.Companion.beforeOnStop(this, WXEntryActivity.class.getCanonicalName());
        super.onStop();
    }


    public interface ShareCallback {
        void onSuccess( Bundle mBundle);

        void cancel();
    }
}

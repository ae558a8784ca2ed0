package com.normeno.app.crm.channel.base;

import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;

import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;

import com.normeno.app.crm.channel.event.EventDispatcher;
import com.normeno.app.crm.channel.util.ActivityStack;
import com.normeno.app.crm.channel.util.DialogUtils;

/**
 * Base screen. onCreate runs the hooks in a fixed order: readArguments (intent extras),
 * getLayoutId (0 = no layout), initView, initData, initListeners. usesEventBus() registers the
 * screen with the event dispatcher from create to destroy. Every screen is in ActivityStack.activities
 * from create to destroy, for finishTop and finishAll.
 */
public abstract class BaseActivity extends AppCompatActivity implements BaseView {

    private final Handler handler = new Handler(Looper.getMainLooper());

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ActivityStack.INSTANCE.getActivities().add(this);
        readArguments(getIntent() != null ? getIntent().getExtras() : null);
        int layoutId = getLayoutId(savedInstanceState);
        if (layoutId != 0) {
            setContentView(layoutId);
        }
        if (usesEventBus()) {
            getLifecycle().addObserver(EventDispatcher.getInstance());
        }
        initView();
        initData();
        initListeners();
    }

    public int getLayoutId(@Nullable Bundle savedInstanceState) {
        return 0;
    }

    protected void readArguments(@Nullable Bundle arguments) {
    }

    protected void initView() {
    }

    protected void initData() {
    }

    protected void initListeners() {
    }

    protected boolean usesEventBus() {
        return false;
    }

    public Handler getHandler() {
        return handler;
    }

    /**
     * Same convention as BaseMvpFragment and RequestTransformers.applyProgress: hideLoading() is
     * called when a request starts, showLoading() when it ends.
     */
    @Override
    public void showLoading() {
        DialogUtils.dismissLoading();
    }

    @Override
    public void hideLoading() {
        DialogUtils.showDefaultLoading();
    }

    @Override
    protected void onDestroy() {
        handler.removeCallbacksAndMessages(null);
        ActivityStack.INSTANCE.getActivities().remove(this);
        super.onDestroy();
    }
}

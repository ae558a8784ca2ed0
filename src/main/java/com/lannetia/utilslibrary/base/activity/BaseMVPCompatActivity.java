/*
 * Adds a presenter typed P and the LoadingView calls to the base activity, tying the presenter's
 * attach and detach to the activity's setup and onDestroy.
 */
package com.lannetia.utilslibrary.base.activity;

import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;

import com.lannetia.common.util.ToastUtils;
import com.normeno.app.crm.platform.R;

import app.mvp.BasePresenter;
import app.mvp.LoadingView;

public abstract class BaseMVPCompatActivity<P extends BasePresenter> extends BaseCompatActivity implements LoadingView {

    protected P presenter;

    @Override
    protected void initLoadingDialog() {
        super.initLoadingDialog();
        // Runs inside initContent before initData, so the object from getDialog, cast to P, is
        // attached to this view before subclass setup uses it.
        presenter = (P) getDialog();
        if (presenter != null) {
            presenter.attachView(this);
        }
    }

    @Override
    public void showLoading(String message) {
        // A null or empty message falls back to the R.string.loading text.
        showLoadingDialog(TextUtils.isEmpty(message) ? getResources().getString(R.string.loading) : message);
    }

    @Override
    public void showToast(String message) {
        ToastUtils.showShortSafe(message);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (presenter != null) {
            presenter.detachView();
        }
    }

    @Override
    public void hideLoading() {
        // The dismissal is posted to the main looper 200 ms later. dismissLoadingDialog checks
        // isDestroyed, so a run after teardown leaves the dialog alone.
        new Handler(Looper.getMainLooper()).postDelayed(new Runnable() {
            @Override
            public void run() {
                dismissLoadingDialog();
            }
        }, 200);
    }
}

/*
 * Activity base that creates its presenter through resetShake before super.onCreate runs, so the
 * presenter already exists during the parent's setup, and detaches it from the view in onDestroy.
 */
package com.normeno.app.crm.channel.base;

import android.os.Bundle;

import androidx.annotation.Nullable;

public abstract class BaseMvpActivity<P extends BasePresenter> extends BaseActivity {

    protected P presenter;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        presenter = resetShake();
        super.onCreate(savedInstanceState);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (presenter != null) {
            presenter.detachView();
        }
    }

    protected abstract P resetShake();
}

/*
 * Fragment base that owns one presenter per fragment instance. The presenter is created right
 * after the layout is inflated in onCreateView, so it exists when onViewCreated runs initViews. It
 * is kept across view recreation because it is only built while the field is null. It is detached
 * in onDestroy and again in onDetach, and BasePresenter.detachView tolerates the second call.
 */
package com.normeno.app.crm.channel.base;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.Nullable;

import com.normeno.app.crm.channel.util.DialogUtils;

public abstract class BaseMvpFragment<P extends BasePresenter> extends BaseFragment {
    protected P presenter;

    public P getPresenter() {
        return presenter;
    }

    @Override
    public void showLoading() {
        DialogUtils.dismissLoading();
    }

    @Override
    public void hideLoading() {
        DialogUtils.showDefaultLoading();
    }

    @Override
    @Nullable
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = super.onCreateView(inflater, container, savedInstanceState);
        if (null == presenter) {
            presenter = createPresenter();
        }
        return view;
    }

    /**
     * 创建Presenter
     *
     * @return 相应的Presenter
     */
    protected abstract P createPresenter();

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (presenter != null) {
            presenter.detachView();
        }
    }

    @Override
    public void onDetach() {
        super.onDetach();
        if (presenter != null) {
            presenter.detachView();
        }
    }
}

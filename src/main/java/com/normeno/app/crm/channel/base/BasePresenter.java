/*
 * Presenter base that holds an optional model and a weak reference to its view, so a presenter
 * that outlives its screen does not keep the view alive. attachView replaces the reference;
 * detachView clears it and any collected Rx subscriptions. After detachView, viewRef is null and
 * getView would dereference it, so callers check isViewAttached first or stop using the presenter.
 */
package com.normeno.app.crm.channel.base;

import com.normeno.app.crm.channel.util.Preconditions;

import java.lang.ref.Reference;
import java.lang.ref.WeakReference;

public class BasePresenter<V extends BaseView, M extends ActivityMarker> implements com.normeno.app.crm.channel.base.BasePresenter2<V> {
    protected M model;
    protected Reference<V> viewRef;
    protected io.reactivex.disposables.CompositeDisposable disposables;

    public BasePresenter(M model, V view) {
        Preconditions.checkNotNull(model, "%s cannot be null", ActivityMarker.class.getName());
        Preconditions.checkNotNull(view, "%s cannot be null", BaseView.class.getName());
        this.model = model;
        attachView(view);
    }

    /**
     * Leaves model null, so subclasses using this constructor must not rely on the model.
     */
    public BasePresenter(V view) {
        Preconditions.checkNotNull(view, "%s cannot be null", BaseView.class.getName());
        attachView(view);
    }


    /**
     * 绑定View，一般在初始化中调用改方法
     *
     * @param rootView view
     */
    @Override
    public void attachView(V rootView) {
        viewRef = new WeakReference<>(rootView);
    }


    protected V getView() {
        return viewRef.get();
    }

    public boolean isViewAttached() {
        return viewRef != null && viewRef.get() != null;
    }

    public void clearDisposables() {
        if (disposables != null) {
            disposables.clear();
        }
    }

    @Override
    public void detachView() {
        if (viewRef != null) {
            viewRef.clear();
            viewRef = null;
        }
        clearDisposables();
    }
}

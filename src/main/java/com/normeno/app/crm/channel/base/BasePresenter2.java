package com.normeno.app.crm.channel.base;

/**
 * Presenter contract: bind and release its view.
 */
public interface BasePresenter2<V> {

    void attachView(V view);

    void detachView();
}

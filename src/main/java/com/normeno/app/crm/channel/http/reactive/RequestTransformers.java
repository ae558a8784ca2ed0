/*
 * Static RxJava transformers, applied with compose, that run subscription work on the IO scheduler
 * and deliver items on the Android main thread. The two that take a BaseView also compose
 * view.bindLifecycle(), which ties the stream to that view.
 */
package com.normeno.app.crm.channel.http.reactive;

import com.normeno.app.crm.channel.base.BaseView;

import io.reactivex.ObservableTransformer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.functions.Consumer;
import io.reactivex.schedulers.Schedulers;

public class RequestTransformers {

    /**
     * 线程转换
     */
    public static  <T> ObservableTransformer<T, T> applySchedulers() {
        // subscribeOn is given twice; RxJava uses the one nearest the source, which here is
        // Schedulers.io.
        return upstream -> upstream
                .subscribeOn(Schedulers.io())
                .unsubscribeOn(Schedulers.io())
                .subscribeOn(AndroidSchedulers.mainThread())
                .observeOn(AndroidSchedulers.mainThread());
    }

    /**
     * 进度框
     */
    public static  <T> ObservableTransformer<T, T> applyProgress(final BaseView view) {
        // doFinally fires on completion, on error or on disposal, so the view callback runs
        // however the stream ends.
        return upstream -> upstream
                .subscribeOn(Schedulers.io())
                .doOnSubscribe((Consumer<io.reactivex.disposables.Disposable>) disposable -> view.hideLoading())
                .observeOn(AndroidSchedulers.mainThread())
                .doFinally(view::showLoading)
                .compose(view.bindLifecycle());
    }

    /**
     * 线程转换
     */
    public static  <T> ObservableTransformer<T, T> applyErrorHandler(final BaseView view) {
        return upstream -> upstream
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .compose(view.bindLifecycle());
    }

}

package com.normeno.app.crm.channel.http.reactive;

import com.normeno.app.crm.channel.base.BaseView;

import io.reactivex.k;
import io.reactivex.q.c.a;
import io.reactivex.r.d_2;
import io.reactivex.w.b;

/**
 * Each factory returns a transformer that keeps the element type T unchanged, so it can be
 * composed into any request stream.
 */
public class RequestTransformers {

    /**
     * 线程转换
     */
    public static  <T> k<T, T> applySchedulers() {
        return upstream -> upstream
                .b(b.b())
                .c(b.b())
                .b(a.a())
                .a(a.a());
    }

    /**
     * 进度框
     */
    public static  <T> k<T, T> applyProgress(final BaseView view) {
        // The view is captured by the transformer and its lifecycle binding is taken when the
        // transformer is applied, so the view must be non-null by then.
        return upstream -> upstream
                .b(b.b())
                .a((d_2<io.reactivex.disposables.b>) disposable -> view.hideLoading())
                .a(a.a())
                .a(view::showLoading)
                .a(view.bindLifecycle());
    }

    /**
     * 线程转换
     */
    public static  <T> k<T, T> applyErrorHandler(final BaseView view) {
        // Unlike applyProgress, this shows no loading indicator.
        return upstream -> upstream
                .b(b.b())
                .a(a.a())
                .a(view.bindLifecycle());
    }

}

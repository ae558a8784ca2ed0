/*
 * Declares the loading pair each screen view implements and a transformer that completes a request
 * stream once the view's lifecycle is destroyed. A view that is not a LifecycleOwner gets a
 * pass-through transformer, so its streams run until they end by themselves.
 */
package com.normeno.app.crm.channel.base;

import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleEventObserver;
import androidx.lifecycle.LifecycleOwner;

import io.reactivex.Observable;
import io.reactivex.ObservableTransformer;
import io.reactivex.android.schedulers.AndroidSchedulers;

/**
 * View side of a request: the loading pair, and a binding that ends a request stream when the
 * view (an activity or fragment) is destroyed.
 */
public interface BaseView {

    void showLoading();

    void hideLoading();

    default <T> ObservableTransformer<T, T> bindLifecycle() {
        if (!(this instanceof LifecycleOwner)) {
            return upstream -> upstream;
        }
        final Lifecycle lifecycle = ((LifecycleOwner) this).getLifecycle();
        // Emits true at once for an already destroyed view, otherwise on ON_DESTROY. Subscribing
        // and disposing both run on the main thread because the lifecycle observer is added and
        // removed there.
        Observable<Boolean> destroyed = Observable.<Boolean>create(emitter -> {
            if (lifecycle.getCurrentState() == Lifecycle.State.DESTROYED) {
                emitter.onNext(true);
                return;
            }
            LifecycleEventObserver observer = (source, event) -> {
                if (event == Lifecycle.Event.ON_DESTROY) {
                    emitter.onNext(true);
                }
            };
            lifecycle.addObserver(observer);
            emitter.setCancellable(() -> lifecycle.removeObserver(observer));
        }).subscribeOn(AndroidSchedulers.mainThread()).unsubscribeOn(AndroidSchedulers.mainThread());
        return upstream -> upstream.takeUntil(destroyed);
    }
}

package com.normeno.app.crm.channel.http;

/**
 * A ResponseObserver whose success callback is named onSuccess.
 */
public abstract class DataObserver<T> extends ResponseObserver<T> {
    public abstract void onSuccess(T t);

    @Override
    public void onData(T t) {
        onSuccess(t);
    }
}

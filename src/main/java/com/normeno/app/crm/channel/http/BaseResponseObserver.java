package com.normeno.app.crm.channel.http;

/**
 * A SimpleObserver of the whole envelope, with callbacks named onResponse and onFailure.
 */
public abstract class BaseResponseObserver<T> extends SimpleObserver<T> {
    public abstract void onResponse(T t);

    public abstract void onFailure(ApiException e);

    @Override
    public void onData(T t) {
        onResponse(t);
    }

    @Override
    public void onError(ApiException e) {
        onFailure(e);
    }
}

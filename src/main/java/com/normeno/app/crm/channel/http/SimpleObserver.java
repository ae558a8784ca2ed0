/*
 * Passes every item straight to onData. On error it prints the stack trace, converts the Throwable
 * to ApiException the same way ResponseObserver does, calls onError, and then reports the original
 * Throwable to the crash reporter.
 */
package com.normeno.app.crm.channel.http;

import com.tencent.bugly.crashreport.CrashReport;

import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;

public abstract class SimpleObserver<T> implements Observer<T> {
  public abstract void onData(T t);

  public abstract void onError(ApiException e);

  @Override
  public void onSubscribe(Disposable d) {}

  @Override
  public void onComplete() {}

  @Override
  public void onNext(T t) {
    onData(t);
  }

  @Override
  public void onError(Throwable e) {
    e.printStackTrace();
    ApiException apiException;
    if (e instanceof ResultException) {
      apiException = new ApiException(e, 1);
    } else {
      apiException = ApiException.fromThrowable(e);
    }
    onError(apiException);
    if (null != e) {
      // 传递异常给bugly
      CrashReport.postCatchedException(e);
    }
  }
}

/*
 * Unwraps a BaseResponse stream into three callbacks. A successful response passes its data to
 * onData. Codes 1029 and 1030 go to onBizError with the server message. Any other failure only
 * shows a toast and calls no callback. Stream errors are converted to ApiException, sent to
 * onError, and then reported to the crash reporter.
 */
package com.normeno.app.crm.channel.http;

import com.tencent.bugly.crashreport.CrashReport;
import com.lannetia.common.util.ToastUtils;

import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;

public abstract class ResponseObserver<T> implements Observer<BaseResponse<T>> {
  // 请求成功
  public abstract void onData(T t);

  // 业务错误
  public void onBizError(ApiException e) {}

  // 请求异常
  public abstract void onError(ApiException e);

  @Override
  public void onSubscribe(Disposable d) {}

  @Override
  public void onComplete() {}

  @Override
  public void onNext(BaseResponse<T> data) {
    if (data.isSuccess()) {
      onData(data.getData());
    } else {
      // 1029、1030 交给 onBizError 处理，其余错误直接提示
      if (data.getCode() == 1029 || data.getCode() == 1030) {
        // The default onBizError is empty, so subclasses that don't override it drop these two
        // codes with no feedback.
        ApiException e = new ApiException(data.getCode());
        e.errorUserMsg = data.getMsg();
        onBizError(e);
      } else {
        ToastUtils.showShort(data.getMsg());
      }
    }
  }

  @Override
  public void onError(Throwable e) {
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

/*
 * RxJava error consumer that turns request failures into user-facing status text. It first resets
 * loading and refresh indicators on the view. It then picks a message by exception type and passes
 * the throwable to the onRequestError hook, which subclasses override.
 */
package app.net.error;

import android.text.TextUtils;

import com.google.gson.JsonSyntaxException;
import com.scwang.smartrefresh.layout.constant.RefreshState;
import com.lannetia.utilslibrary.base.activity.BaseCompatActivity;
import com.lannetia.utilslibrary.base.fragment.BaseCompatFragment;
import com.normeno.app.crm.net.exception.ThrottlingException;
import com.normeno.app.crm.platform.AppInitializer;

import app.mvp.PlatformView;

import io.reactivex.functions.Consumer;

import java.net.SocketTimeoutException;

import retrofit2.HttpException;

public class RequestErrorHandler implements Consumer<Throwable> {

    private PlatformView view;
    private String fallbackMessage;

    public RequestErrorHandler(PlatformView view) {
        this.view = view;
    }

    @Override
    public void accept(Throwable throwable) throws Exception {
        // With no view attached the error is dropped completely, not even printed.
        if (view == null) {
            return;
        }
        // Showing and then immediately hiding the loader leaves it hidden, whatever its state was
        // before.
        view.showLoading();
        view.hideLoading();
        throwable.printStackTrace();
        // Any in-progress pull-to-refresh or load-more is ended as failed, before the message is
        // chosen.
        finishRefresh(false);

        if (throwable instanceof SocketTimeoutException) {
            view.setStatus("请求超时,请检查网络连接");
            onRequestError(throwable, "请求超时,请检查网络连接");
        } else if (throwable instanceof JsonSyntaxException) {  //数据解析失败
            view.setStatus("数据错误，请重试");
            onRequestError(throwable, "数据错误，请重试");
        } else if (throwable instanceof HttpException && ((HttpException) throwable).code() >= 500 &&
                AppInitializer.isDebug()) {
            view.setStatus("无法访问服务器");
            onRequestError(throwable, "无法访问服务器");
        } else if (throwable instanceof ThrottlingException) {
            // The throttling message is shown only when non-empty, but it is passed to the hook
            // even when null or empty.
            String msg = throwable.getMessage();
            if (!TextUtils.isEmpty(msg)) {
                view.setStatus(msg);
            }
            onRequestError(throwable, msg);
        } else if (TextUtils.isEmpty(fallbackMessage)) {
            view.setStatus("网络请求失败，请稍后重试");
            onRequestError(throwable, "网络请求失败，请稍后重试");
        } else {
            view.setStatus(fallbackMessage);
            onRequestError(throwable, "网络请求失败，请稍后重试");
        }
    }

    /**
     * 根据刷新控件当前状态结束刷新或加载
     */
    private void finishRefresh(boolean mSuccess) {
        // Refreshing ends via finishRefresh, Loading ends via finishLoadMore, and any other state
        // or a missing refreshLayout is left alone. Views that are neither base class are skipped.
        if (view instanceof BaseCompatFragment) {
            if (((BaseCompatFragment) view).refreshLayout != null) {
                if (((BaseCompatFragment) view).refreshLayout.getState() == RefreshState.Refreshing) {
                    ((BaseCompatFragment) view).refreshLayout.finishRefresh(mSuccess);
                } else if (((BaseCompatFragment) view).refreshLayout.getState() == RefreshState.Loading) {
                    ((BaseCompatFragment) view).refreshLayout.finishLoadMore(mSuccess);
                }

            }

        } else if (view instanceof BaseCompatActivity) {
            if (((BaseCompatActivity) view).refreshLayout != null) {
                if (((BaseCompatActivity) view).refreshLayout.getState() == RefreshState.Refreshing) {
                    ((BaseCompatActivity) view).refreshLayout.finishRefresh(mSuccess);
                } else if (((BaseCompatActivity) view).refreshLayout.getState() == RefreshState.Loading) {
                    ((BaseCompatActivity) view).refreshLayout.finishLoadMore(mSuccess);
                }

            }
        }
    }

    /**
     * 供子类处理请求错误
     */
    protected void onRequestError(Throwable throwable, String toastMessage) {

    }
}

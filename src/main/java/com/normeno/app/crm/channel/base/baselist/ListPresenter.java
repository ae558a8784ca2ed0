/*
 * Loads a paged list one page at a time for a PageListView. loadPage gets a request for the
 * current page from the subclass's createRequest, subscribes to it, and reports the merged items
 * or an ApiException back through onDataLoaded. The pageIndex and items fields carry state from
 * one call to the next. A refresh resets both before the request is built. pageIndex moves forward
 * as soon as a request exists and moves back when the load fails.
 */
package com.normeno.app.crm.channel.base.baselist;

import android.view.Gravity;

import com.lannetia.common.util.NetworkUtils;
import com.lannetia.common.util.ToastUtils;
import com.normeno.app.crm.channel.base.ActivityMarker;
import com.normeno.app.crm.channel.base.BasePresenter;
import com.normeno.app.crm.channel.bean.ConditionBean;
import com.normeno.app.crm.channel.http.ApiException;
import com.normeno.app.crm.channel.http.BaseResponse;
import com.normeno.app.crm.channel.http.ResponseObserver;
import com.normeno.app.crm.channel.http.reactive.RequestTransformers;

import io.reactivex.Observable;

import java.util.ArrayList;
import java.util.List;

/**
 * 封装上拉刷新的case
 */
public abstract class ListPresenter<T> extends BasePresenter<PageListView, ActivityMarker> {

    /**
     * Zero-based index of the next page to request. createRequest receives this value before it is
     * incremented.
     */
    protected int pageIndex;

    /**
     * Rows collected across the loaded pages. A refresh replaces the list, and a later page
     * appends to it.
     */
    protected List<T> items = new ArrayList<>();

    public static int PAGE_SIZE = 20;

    /**
     * When true, the request is composed with the progress transformer. When false, it gets only
     * the error handler.
     */
    protected boolean refreshing = true;

    /**
     * Returns to page 0 with a fresh list. loadPage calls this only when isRefresh is true, before
     * the request is built.
     */
    protected void reset() {
        this.pageIndex = 0;
        this.items = new ArrayList<>();
    }

    protected void setRefreshing(boolean refreshing) {
        this.refreshing = refreshing;
    }

    //初始化请求体
    private Observable<BaseResponse<ConditionBean<T>>> request;

    public ListPresenter(PageListView view) {
        super(view);
    }

    public ConditionBean<T> getCondition() {
        return condition;
    }

    /**
     * The last non-null response body, exposed through getCondition. It stays null until a page
     * arrives.
     */
    private ConditionBean<T> condition;//更新页码等参数

    public boolean isListEmpty() {
        return items.isEmpty();
    }

    /**
     * Loads PAGE_SIZE rows. Passing true restarts from page 0 and replaces the current items.
     */
    public void refresh(boolean isRefresh) {
        loadPage(PAGE_SIZE, isRefresh);
    }

    public void loadPage(int pageSize, boolean isRefresh) {
        // With no network, the view gets a null list and an ApiException of code 4. pageIndex is
        // left as it was, so the same page is asked for next time.
        if (!NetworkUtils.isConnected()) {
            ToastUtils.showShort("网络请求失败，请检查您的网络设置");
            ToastUtils.setGravity(Gravity.CENTER, 0, 0);
            ApiException noNetException = new ApiException(4);
            if (isViewAttached()) {
                getView().onDataLoaded(null, isRefresh, noNetException);
            }
            return;
        }
        if (isRefresh) {
            reset();
        }

        // Example: after a refresh pageIndex is 0, so page 0 is requested and pageIndex becomes 1.
        // The next non-refresh call then asks for page 1.
        this.request = createRequest(pageIndex, pageSize);
        ++pageIndex;
        // A null request means the subclass built nothing to load. When the view is attached, the
        // increment is undone, clamped at 0.
        if (null == request) {
            if (isViewAttached()) {
                pageIndex = pageIndex - 1;
                pageIndex = pageIndex < 0 ? 0 : pageIndex;
            }
            return;
        }
        //默认显示加载框
        Observable<BaseResponse<ConditionBean<T>>> it = refreshing ?
                request.compose(RequestTransformers.applyProgress(getView())) :
                request.compose(RequestTransformers.applyErrorHandler(getView()));
        it.subscribe(new ResponseObserver<ConditionBean<T>>() {
            @Override
            public void onData(ConditionBean<T> data) {
                if (data == null) {
                    ApiException exception = new ApiException(1008);
                    if (isViewAttached()) {
                        getView().onDataLoaded(null, isRefresh, exception);
                    }
                    return;
                }
                condition = data;
                getView().setRefreshing(data.isLastPage());
                List<T> list = data.getList();//解析数据
                //赋值  更新UI
                if (list != null && list.size() > 0) {
                    if (isRefresh) {
                        items = new ArrayList<>(list);
                    } else {
                        items.addAll(list);
                    }

                    if (isViewAttached()) {
                        getView().onDataLoaded(items, isRefresh, null);
                    }
                } else {
                    ApiException listEmptyException = new ApiException(1008);
                    if (isViewAttached()) {
                        getView().onDataLoaded(null, isRefresh, listEmptyException);
                    }
                }
            }

            @Override
            public void onBizError(ApiException exception) {
                // Steps pageIndex back so the failed page is asked for again, never going below 0.
                pageIndex = pageIndex - 1;
                pageIndex = pageIndex < 0 ? 0 : pageIndex;
                getView().onDataLoaded(null, isRefresh, exception);
            }

            @Override
            public void onError(ApiException exception) {
                if (isViewAttached()) {
                    if (exception != null) {
                        // For code 1008 the index stays advanced. Any other non-null error steps
                        // it back, clamped at 0.
                        if (exception.errorCode != 1008) {
                            pageIndex = pageIndex - 1;
                            pageIndex = pageIndex < 0 ? 0 : pageIndex;
                        }
                    }
                    getView().onDataLoaded(null, isRefresh, exception);
                }
            }
        });
    }

    /**
     * Builds the request for the given zero-based page and page size. Returning null makes
     * loadPage skip the load.
     */
    protected abstract Observable<BaseResponse<ConditionBean<T>>> createRequest(int pageIndex, int pageSize);
}

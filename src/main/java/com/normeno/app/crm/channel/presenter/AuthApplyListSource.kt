/*
 * Loads pages of AuthApplyDetilaBean rows by overriding loadPage with its own request, so the base
 * createRequest is not used. Each call checks the keyword and the network, may reset, and sends
 * the keyword, a type value and two page numbers. It then writes the rows into the shared items
 * list and calls the view's onDataLoaded. The pageIndex counter moves forward when the request is
 * built and steps back on most errors.
 */
package com.normeno.app.crm.channel.presenter

import android.view.Gravity
import com.lannetia.common.util.NetworkUtils
import com.lannetia.common.util.ToastUtils
import com.normeno.app.crm.channel.base.baselist.ListPresenter
import com.normeno.app.crm.channel.base.baselist.PageListView
import com.normeno.app.crm.channel.bean.AuthApplyDetilaBean
import com.normeno.app.crm.channel.bean.ConditionBean
import com.normeno.app.crm.channel.http.ApiEngine
import com.normeno.app.crm.channel.http.ApiException
import com.normeno.app.crm.channel.http.BaseResponse
import com.normeno.app.crm.channel.http.reactive.RequestTransformers
import com.normeno.app.crm.channel.http.ResponseObserver
import com.normeno.app.crm.channel.view.fragment.AuthPreviewFragment
import io.reactivex.Observable
import java.util.ArrayList

/**
 * type picks the request's type value, and when it is 0 a keyword is required; a null keyword is
 * sent as an empty string.
 */
class AuthApplyListSource(view: PageListView<*>, private var type: Int?, private var keyword: String?)
    : ListPresenter<AuthApplyDetilaBean.RowsBean>(view) {
    /**
     * Returns null; loadPage below builds its own request without calling this.
     */
    override fun createRequest(page: Int, pageSize: Int): Observable<BaseResponse<ConditionBean<AuthApplyDetilaBean.RowsBean>>>? {
        return null
    }

    override fun loadPage(page: Int, refresh: Boolean) {
        // Example: type 0 with keyword null or "" returns before any toast, request or
        // onDataLoaded call, so the view gets no callback at all.
        if (type == 0 && keyword.isNullOrEmpty()) {// type 为 0 且关键字为空时不请求
            return
        }
        // Offline: shows a centered toast and reports error code 4 to the view, leaving pageIndex
        // and items untouched.
        if (!NetworkUtils.isConnected()) {
            ToastUtils.showShort("网络请求失败，请检查您的网络设置")
            ToastUtils.setGravity(Gravity.CENTER,0,0)
            val apiException = ApiException(4)
            if (isViewAttached) {
                view.onDataLoaded(null, refresh, apiException)
            }
            return
        }
        // reset() runs before pageIndex is read below, so a refresh builds its request from
        // whatever state the base class reset leaves.
        if (refresh) {
            reset()
        }
        // Only type 1 sends "1"; 0 with a keyword, 2, null or any other value all send "2".
        val typeValue = if (type == 1) {
            1.toString()
        } else {
            2.toString()
        }
        // pageIndex is sent with its value before the increment and then moves up by one, e.g. 0
        // is sent and the counter becomes 1; onError undoes this step.
        val observable = ApiEngine.getNoCache().apiService.getPreviewSubOrderStoreSkus(keyword.orEmpty(), typeValue,
                page.toString(), (pageIndex++).toString())
        // While the base flag refreshing is set the progress transformer wraps the call; otherwise
        // only the error-handler transformer does.
        val ob = if (refreshing) {
            observable.compose(RequestTransformers.applyProgress(view))
        } else {
            observable.compose(RequestTransformers.applyErrorHandler(view))
        }
        ob.subscribe(object : ResponseObserver<AuthApplyDetilaBean>() {
            override fun onError(exception: ApiException) {
                if (isViewAttached) {
                    // Example: a counter of 4 after sending 3 goes back to 3 on any code other
                    // than 1008, and it is held at 0 if the result would be negative; a 1008 error
                    // keeps the advanced index.
                    if (exception.errorCode != 1008) {// 1008 为无数据，其他错误回退页码
                        val value = pageIndex - 1
                        if (value < 0) {
                            pageIndex = 0
                        } else {
                            pageIndex = value
                        }
                    }
                    view.onDataLoaded(null, refresh, exception)
                }
            }

            override fun onData(bean: AuthApplyDetilaBean?) {
                // A null bean or empty rows is reported as code 1008 and, unlike onError, leaves
                // pageIndex advanced.
                if (bean == null) {
                    val error = ApiException(1008)
                    if (isViewAttached) {
                        view.onDataLoaded(null, refresh, error)
                    }
                } else {
                    val lastPage = bean.isLastPage()
                    // Passes the server's last-page flag to setRefreshing before the rows are
                    // checked.
                    view.setRefreshing(lastPage)
                    val rows = bean.getRows()
                    if (rows == null || rows.isEmpty()) {
                        val error = ApiException(1008)
                        if (isViewAttached) {
                            view.onDataLoaded(null, refresh, error)
                        }
                    } else {
                        // A refresh passes getOther() to the fragment when the view is an
                        // AuthPreviewFragment and replaces items with a copy of the rows; a later
                        // page appends to the existing list.
                        if (refresh) {
                            (view as? AuthPreviewFragment)?.showContractPage(bean.getOther())
                            items = ArrayList(rows)
                        } else {
                            items.addAll(rows)
                        }
                        if (isViewAttached) {
                            view.onDataLoaded(items, refresh, null)
                        }
                    }
                }
            }
        })
    }
}

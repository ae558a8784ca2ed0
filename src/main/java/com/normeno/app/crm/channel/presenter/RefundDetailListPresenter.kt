/*
 * Loads the paged refund details of one record for a list view and hands each response's header
 * data to a RefundDetailListFragment. loadPage checks the connection and sends detailId with
 * pageSize and the current pageIndex. It then replaces items on refresh or appends to them on
 * load-more. pageIndex advances on each request and is rolled back on most errors.
 */
package com.normeno.app.crm.channel.presenter

import android.view.Gravity
import com.lannetia.common.util.NetworkUtils
import com.lannetia.common.util.ToastUtils
import com.normeno.app.crm.channel.base.baselist.ListPresenter
import com.normeno.app.crm.channel.base.baselist.PageListView
import com.normeno.app.crm.channel.bean.ConditionBean
import com.normeno.app.crm.channel.bean.RefundDetailBean
import com.normeno.app.crm.channel.http.ApiEngine
import com.normeno.app.crm.channel.http.ApiException
import com.normeno.app.crm.channel.http.BaseResponse
import com.normeno.app.crm.channel.http.ResponseObserver
import com.normeno.app.crm.channel.http.RxTransformers
import com.normeno.app.crm.channel.view.fragment.RefundDetailListFragment
import io.reactivex.Observable

class RefundDetailListPresenter(view: PageListView<*>, id: String) : ListPresenter<RefundDetailBean.RowsBean>(view) {
    /**
     * Fixed at construction, so every page request is for this id.
     */
    private var detailId: String = id

    override fun loadPage(pageSize: Int, isRefresh: Boolean) {
        // With no connection, a centered toast is shown and error 4 reaches the view; no request
        // is sent.
        if (!NetworkUtils.isConnected()) {
            ToastUtils.showShort("网络请求失败，请检查您的网络设置")
            ToastUtils.setGravity(Gravity.CENTER, 0, 0)

            if (isViewAttached) {
                view.onDataLoaded(null, isRefresh, ApiException(4))
            }
            return
        }

        if (isRefresh) {
            reset()
        }

        // Here pageSize comes before pageIndex, and pageIndex++ sends the current index and then
        // advances it, e.g. it sends 3 and leaves 4.
        ApiEngine.getNoCache().apiService.getRefundDetail(detailId, pageSize, pageIndex++)
                .run {
                    // applyProgress is used while refreshing, applyErrorHandler otherwise.
                    if (refreshing) {
                        compose(RxTransformers.RequestTransformers.applyProgress(view))
                    } else {
                        compose(RxTransformers.RequestTransformers.applyErrorHandler(view))
                    }
                }
                .subscribe(object : ResponseObserver<RefundDetailBean>() {
                    override fun onData(t: RefundDetailBean?) {
                        if (t != null) {
                            view.setRefreshing(t.lastPage)

                            // The header is rebound from every response, load-more pages included,
                            // but only when the view is a RefundDetailListFragment.
                            val fragment = this@RefundDetailListPresenter.view as? RefundDetailListFragment
                            fragment?.bindHeader(t)

                            val rows = t.rows
                            // Null or empty rows are reported as error 1008 and items stays
                            // unchanged.
                            if (rows.isNullOrEmpty()) {
                                if (isViewAttached) {
                                    view.onDataLoaded(null, isRefresh, ApiException(1008))
                                }
                            } else {
                                // A refresh replaces items with a copy of the rows, a load-more
                                // appends, and the whole list is passed on.
                                if (isRefresh) {
                                    items = ArrayList(rows)
                                } else {
                                    items.addAll(rows)
                                }
                                if (isViewAttached) {
                                    view.onDataLoaded(items, isRefresh, null)
                                }
                            }
                        } else {
                            if (isViewAttached) {
                                view.onDataLoaded(null, isRefresh, ApiException(1008))
                            }
                        }
                    }

                    override fun onError(e: ApiException) {
                        if (isViewAttached) {
                            // Errors other than 1008 move pageIndex back to the failed index,
                            // never below 0, so that page is requested again; nothing happens
                            // while the view is detached.
                            if (e.errorCode != 1008) {
                                pageIndex--
                                if (pageIndex < 0) {
                                    pageIndex = 0
                                }
                            }
                            view.onDataLoaded(null, isRefresh, e)
                        }
                    }
                })
    }

    /**
     * This override returns null; loadPage builds the request itself.
     */
    override fun createRequest(pageSize: Int, index: Int): Observable<BaseResponse<ConditionBean<RefundDetailBean.RowsBean>>>? {
        return null
    }

}

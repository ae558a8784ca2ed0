/*
 * Loads the customer list page by page in its own loadPage, so createRequest returns null here.
 * Each load first checks the network. A refresh also resets the list and fetches the header
 * statistics through loadOtherCustomers. Each page's rows replace or extend items and go to the
 * view, while empty and failed results reach the view as an ApiException. pageIndex goes up when
 * the request is built and back down on most errors, so a retry asks for the same page.
 */
package com.normeno.app.crm.channel.presenter

import android.view.Gravity
import com.lannetia.common.util.NetworkUtils
import com.lannetia.common.util.ToastUtils
import com.normeno.app.crm.channel.base.baselist.ListPresenter
import com.normeno.app.crm.channel.base.baselist.PageListView
import com.normeno.app.crm.channel.bean.ConditionBean
import com.normeno.app.crm.channel.bean.ItemCustomerBean
import com.normeno.app.crm.channel.bean.MineCustomerBean
import com.normeno.app.crm.channel.bean.MineCustomerOtherBean
import com.normeno.app.crm.channel.http.ApiEngine
import com.normeno.app.crm.channel.http.ApiException
import com.normeno.app.crm.channel.http.BaseResponse
import com.normeno.app.crm.channel.http.reactive.RequestTransformers
import com.normeno.app.crm.channel.http.ResponseObserver
import com.normeno.app.crm.channel.view.fragment.MineCustomerFragment
import io.reactivex.Observable

class CustomerListPresenter(view: PageListView<*>, private var map: HashMap<String, String>) :
    ListPresenter<ItemCustomerBean>(view) {
    override fun loadPage(page: Int, refresh: Boolean) {
        // When offline, no request is made: a toast is shown and the view still gets onDataLoaded
        // with null data and ApiException(4).
        if (!NetworkUtils.isConnected()) {
            ToastUtils.showShort("网络请求失败，请检查您的网络设置")
            ToastUtils.setGravity(Gravity.CENTER, 0, 0)
            val exception = ApiException(4)
            if (isViewAttached) (view as PageListView<*>).onDataLoaded(null, refresh, exception)
            return
        }
        // reset runs before the request below reads pageIndex. The header statistics are fetched
        // only on refresh, not when loading more.
        if (refresh) {
            reset()
            loadOtherCustomers()
        }
        // Sends the query map with pageIndex and the page argument, then increments pageIndex
        // straight away, before any response: with pageIndex 2 the request asks for 2 and
        // pageIndex becomes 3. Refreshing requests show progress, and the others only get error
        // handling.
        ApiEngine.getNoCache().apiService.getMyMerchantList(map, pageIndex, page)
            .run { ++pageIndex;if (this@CustomerListPresenter.refreshing) this.compose(RequestTransformers.applyProgress(this@CustomerListPresenter.view)) else this.compose(RequestTransformers.applyErrorHandler(this@CustomerListPresenter.view)) }
            .subscribe(object : ResponseObserver<MineCustomerBean>() {
                override fun onData(bean: MineCustomerBean?) {
                    bean?.run {
                        (this@CustomerListPresenter.view as PageListView<*>).setRefreshing(lastPage ?: false)
                        // A refresh replaces items with a copy of rows; otherwise rows are
                        // appended to the pages loaded before.
                        if (!bean.rows.isNullOrEmpty()) {
                            if (refresh) this@CustomerListPresenter.items = ArrayList(bean.rows) as MutableList<ItemCustomerBean>
                            else this@CustomerListPresenter.items.addAll(bean.rows)
                            if (this@CustomerListPresenter.isViewAttached)
                                this@CustomerListPresenter.view.onDataLoaded(
                                    this@CustomerListPresenter.items,
                                    refresh,
                                    null
                                )
                        } else {
                            // 1008: empty result
                            val exception = ApiException(1008)
                            if (this@CustomerListPresenter.isViewAttached)
                                (this@CustomerListPresenter.view as PageListView<*>).onDataLoaded(
                                    null,
                                    refresh,
                                    exception
                                )
                        }
                    } ?: run {
                        // A null body is treated like empty rows.
                        val exception = ApiException(1008)
                        if (this@CustomerListPresenter.isViewAttached) (this@CustomerListPresenter.view as PageListView<*>).onDataLoaded(
                            null,
                            refresh,
                            exception
                        )
                    }
                }

                override fun onError(exception: ApiException) {
                    if (this@CustomerListPresenter.isViewAttached) {
                        // step the page index back unless the result was merely empty
                        if (exception.errorCode != 1008)
                            if (--pageIndex < 0) pageIndex = 0
                        (this@CustomerListPresenter.view as PageListView<*>).onDataLoaded(null, refresh, exception)
                    }

                }
            })
    }

    override fun createRequest(page: Int, size: Int): Observable<BaseResponse<ConditionBean<ItemCustomerBean>>>? {
        return null
    }

    /**
     * The result reaches the view only when it is a MineCustomerFragment; null bodies and errors
     * leave the header as it is.
     */
    fun loadOtherCustomers() {
        ApiEngine.getNoCache().apiService.getMyMerchantOtherData()
            .compose(RequestTransformers.applyErrorHandler(view))
            .subscribe(object : ResponseObserver<MineCustomerOtherBean>() {
                override fun onData(bean: MineCustomerOtherBean?) {
                    bean?.let { data ->
                        (view as? MineCustomerFragment)?.showStatHeader(data.rows)
                    }
                }

                override fun onError(exception: ApiException) {
                }
            })
    }

    fun setQueryParams(mapOf: HashMap<String, String>) {
        map = mapOf
    }

}

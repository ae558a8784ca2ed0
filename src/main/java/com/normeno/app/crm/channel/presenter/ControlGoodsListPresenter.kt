/*
 * Drives a group-buying goods list and a per-item discount lookup. Paging does not use
 * createRequest. loadPage checks the connection, may reset, requests one page of store products,
 * merges the rows into the inherited items and reports to the view through onDataLoaded. pageIndex
 * moves forward when a request is built and back on most errors, so a failed page can be retried
 * with the same index. Discounts and the total count reach the view only when it is a
 * ControlPinGoodsFragment.
 */
package com.normeno.app.crm.channel.presenter

import android.view.Gravity
import com.lannetia.common.util.NetworkUtils
import com.lannetia.common.util.ToastUtils
import com.normeno.app.crm.channel.base.baselist.ListPresenter
import com.normeno.app.crm.channel.base.baselist.PageListView
import com.normeno.app.crm.channel.bean.ConditionBean
import com.normeno.app.crm.channel.bean.ControlGoodsBean
import com.normeno.app.crm.channel.bean.DiscountsDataBean
import com.normeno.app.crm.channel.bean.ItemControlGoodsBean
import com.normeno.app.crm.channel.http.ApiEngine
import com.normeno.app.crm.channel.http.ApiException
import com.normeno.app.crm.channel.http.BaseResponse
import com.normeno.app.crm.channel.http.ResponseObserver
import com.normeno.app.crm.channel.http.SimpleObserver
import com.normeno.app.crm.channel.http.reactive.RequestTransformers
import com.normeno.app.crm.channel.view.fragment.ControlPinGoodsFragment
import io.reactivex.Observable

/**
 * description ：拼团管控
 */
class ControlGoodsListPresenter(view: PageListView<out Any?>, private val keyword: String?) :
    ListPresenter<ItemControlGoodsBean>(view) {
    override fun createRequest(
        pageIndex: Int,
        pageSize: Int
    ): Observable<BaseResponse<ConditionBean<ItemControlGoodsBean>>>? {
        // loadPage below is overridden, builds its own request and never calls this.
        return null
    }

    /**
     * 获取拼团折扣详情
     */
    fun loadDiscounts(merchantId: String?, itemId: String?) {
        // Null ids go out as empty strings, and the progress transformer is bound to the view.
        ApiEngine.getNoCache().apiService.getProductActivityInfo(merchantId.orEmpty(), itemId.orEmpty())
            .compose(RequestTransformers.applyProgress<BaseResponse<DiscountsDataBean>>(view))
            .subscribe(object : SimpleObserver<BaseResponse<DiscountsDataBean>>() {
                override fun onData(response: BaseResponse<DiscountsDataBean>?) {
                    // A null response is ignored and a failed one shows its msg. A successful one
                    // is shown only if the view casts to ControlPinGoodsFragment; otherwise the
                    // data is dropped.
                    response?.run {
                        if (response.isSuccess) {
                            (view as? ControlPinGoodsFragment)?.apply {
                                showDiscounts(response.data)
                            }
                        } else {
                            ToastUtils.showShort(response.msg)
                        }
                    }
                }

                override fun onError(e: ApiException?) {
                    ToastUtils.showShort(e?.displayMessage)
                }
            })
    }

    /**
     * 加载拼团商品列表数据
     */
    override fun loadPage(page: Int, refresh: Boolean) {
        // When offline, an attached view gets ApiException(4). The method then returns before
        // reset or any request, so pageIndex and items stay as they were.
        if (!NetworkUtils.isConnected()) {
            ToastUtils.showShort("网络请求失败，请检查您的网络设置")
            ToastUtils.setGravity(Gravity.CENTER, 0, 0)
            // 网络不可用
            val error = ApiException(4)
            if (isViewAttached) {
                view.onDataLoaded(null, refresh, error)
            }
            return
        }
        if (refresh) {
            // 刷新，重置page
            reset()
        }
        // pageIndex++ sends the current index and then increments it: with pageIndex 2, page 2 is
        // requested and 3 is left for the next load. The third argument is the page passed into
        // loadPage.
        ApiEngine.getNoCache().apiService.getStoreProductList(
            keyword.orEmpty(),
            pageIndex++ ,
            page
        )
            .run {
                // Exactly one transformer is applied: the progress one while the inherited
                // refreshing flag is set, otherwise the error handler.
                when {
                    refreshing -> compose(RequestTransformers.applyProgress<BaseResponse<ControlGoodsBean>>(view)) //加载框
                    else -> {
                        compose(RequestTransformers.applyErrorHandler<BaseResponse<ControlGoodsBean>>(view))
                    }
                }
            }
            .subscribe(object : ResponseObserver<ControlGoodsBean>() {

                override fun onData(result: ControlGoodsBean?) {
                    // The return inside let exits onData itself, so the ?: run branch runs only
                    // when result is null, not when rows are empty.
                    result?.let {
                        // 设置是否最后一页
                        view.setRefreshing((it.lastPage))

                        // 设置数量
                        (view as? ControlPinGoodsFragment)?.apply {
                            showCount(it.total)
                        }

                        val data = it.rows
                        // Empty or null rows report ApiException(1008) and leave the items already
                        // held unchanged.
                        if (data.isNullOrEmpty()) {
                            // 请求无数据
                            val error = ApiException(1008)
                            if (isViewAttached) {
                                view.onDataLoaded(null, refresh, error)
                            }
                            return
                        }
                        // A refresh replaces items with a new ArrayList copy of the rows.
                        // Otherwise the rows are appended, so 20 held plus 20 returned gives 40.
                        if (refresh) {
                            this@ControlGoodsListPresenter.items = ArrayList(data)
                        } else {
                            this@ControlGoodsListPresenter.items.addAll(data)
                        }
                        if (isViewAttached) {
                            view.onDataLoaded(this@ControlGoodsListPresenter.items, refresh, null)
                        }
                    } ?: run {
                        // 请求无数据
                        val error = ApiException(1008)
                        if (isViewAttached) {
                            view.onDataLoaded(null, refresh, error)
                        }
                    }

                }

                override fun onError(errorException: ApiException) {
                    if (isViewAttached) {
                        // For any code except 1008, the ++ above is undone and the result is
                        // floored at 0: a request sent with 2 left pageIndex at 3, and the error
                        // returns it to 2.
                        if (errorException.errorCode != 1008) {
                            pageIndex--
                            if (pageIndex < 0) {
                                pageIndex = 0
                            }
                        }
                        view.onDataLoaded(null, refresh, errorException)
                    }
                }
            })
    }
}

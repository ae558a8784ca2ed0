/*
 * Loads a customer's vouchers of one coupon type in a single request with no page arguments.
 * loadPage follows the goods presenters: an offline check, an optional reset and one transformer
 * chosen by the refreshing flag. The rows are then stored in the inherited items and passed to the
 * view. Per-type counts go to the view only when it is a CouponFragment.
 */
package com.normeno.app.crm.channel.presenter

import android.view.Gravity
import com.lannetia.common.util.NetworkUtils
import com.lannetia.common.util.ToastUtils
import com.normeno.app.crm.channel.base.baselist.ListPresenter
import com.normeno.app.crm.channel.base.baselist.PageListView
import com.normeno.app.crm.channel.bean.ConditionBean
import com.normeno.app.crm.channel.bean.CouponListBean
import com.normeno.app.crm.channel.http.ApiEngine
import com.normeno.app.crm.channel.http.ApiException
import com.normeno.app.crm.channel.http.BaseResponse
import com.normeno.app.crm.channel.http.ResponseObserver
import com.normeno.app.crm.channel.http.reactive.RequestTransformers
import com.normeno.app.crm.channel.view.fragment.CouponFragment
import io.reactivex.Observable

/**
 * description ：优惠券列表
 */
class CouponListPresenter(private var customerId: String?, private var couponType: String, view: PageListView<out Any?>) :
    ListPresenter<CouponListBean.ItemListBean>(view) {
    override fun createRequest(pageIndex: Int, pageSize: Int): Observable<BaseResponse<ConditionBean<CouponListBean.ItemListBean>>>? {
        // loadPage is overridden and does not call this.
        return null
    }

    override fun loadPage(page: Int, refresh: Boolean) {
        // When offline, an attached view gets ApiException(4). Nothing else runs, so there is no
        // reset and no request.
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
        // Only customerId (null becomes empty) and couponType are sent; pageIndex is neither sent
        // nor advanced here.
        ApiEngine.getNoCache().apiService.getVoucherList(customerId.orEmpty(), couponType)
            .run {
                when {
                    // Applies the progress transformer while refreshing is set, and the error
                    // handler otherwise.
                    refreshing -> compose(RequestTransformers.applyProgress<BaseResponse<CouponListBean>>(view)) //加载框
                    else -> {
                        compose(RequestTransformers.applyErrorHandler<BaseResponse<CouponListBean>>(view))
                    }
                }
            }
            .subscribe(object : ResponseObserver<CouponListBean>(){

                override fun onData(response: CouponListBean?) {
                    // setRefreshing always gets true here, where the goods presenter passes
                    // lastPage. Type counts are updated before the empty check, so a
                    // CouponFragment gets them even when the list is empty.
                    response?.let {
                        // 优惠券一次全部返回，不再分页
                        view.setRefreshing(true)
                        val data = it.list
                        (view as? CouponFragment)?.apply {
                            updateTypeCount(response.typeCount)
                        }

                        // The return exits onData, so empty rows report 1008 without touching
                        // items, and the null branch below is skipped.
                        if (data.isNullOrEmpty()) {
                            // 请求无数据
                            val error = ApiException(1008)
                            if (isViewAttached) {
                                view.onDataLoaded(null, refresh, error)
                            }
                            return
                        }
                        // A refresh swaps in a fresh ArrayList copy. Otherwise the rows are
                        // appended, so 5 held plus 5 returned gives 10.
                        if (refresh) {
                            this@CouponListPresenter.items = ArrayList(data)
                        } else {
                            this@CouponListPresenter.items.addAll(data)
                        }
                        if (isViewAttached) {
                            view.onDataLoaded(this@CouponListPresenter.items, refresh, null)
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
                        // For codes other than 1008, pageIndex is decremented and floored at 0 (1
                        // goes to 0, 0 stays 0). Nothing reaches a detached view.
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

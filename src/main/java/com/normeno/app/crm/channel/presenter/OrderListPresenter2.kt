/*
 * Pages the order list with a replaceable query map, and separately fetches OrderStatusBean data
 * for the view's showOrderStatus.
 */
package com.normeno.app.crm.channel.presenter

import com.normeno.app.crm.channel.base.baselist.ListPresenter
import com.normeno.app.crm.channel.bean.ConditionBean
import com.normeno.app.crm.channel.bean.ItemOrderBean
import com.normeno.app.crm.channel.bean.OrderStatusBean
import com.normeno.app.crm.channel.http.ApiEngine
import com.normeno.app.crm.channel.http.ApiException
import com.normeno.app.crm.channel.http.BaseResponse
import com.normeno.app.crm.channel.http.reactive.RequestTransformers
import com.normeno.app.crm.channel.http.ResponseObserver
import com.normeno.app.crm.channel.contract.OrderStatusListView
import io.reactivex.Observable

class OrderListPresenter2(view: OrderStatusListView<ItemOrderBean>, private var mQueryParameterMap: Map<String, String> = mutableMapOf<String, String>()) :
    ListPresenter<ItemOrderBean>(view) {
    /**
     * Holds the view as OrderStatusListView, the type that offers the showOrderStatus call used
     * below.
     */
    val orderView = view

    override fun createRequest(page: Int, size: Int): Observable<BaseResponse<ConditionBean<ItemOrderBean>>>? {
        // With the default empty map, no request is built and null is returned; a request is built
        // only once setQueryParams supplies a non-empty map.
        if (mQueryParameterMap.isNotEmpty())
            return ApiEngine.getNoCache().apiService.getOrderList(mQueryParameterMap, page, size)
        return null
    }

    fun setQueryParams(mapOf: Map<String, String>) {
        mQueryParameterMap = mapOf
    }

    /**
     * Uses only the map passed in, not mQueryParameterMap, and applies error handling without
     * progress. The result goes to showOrderStatus even when it is null.
     */
    fun loadOrderStatus(mapOf: Map<String, String>) {
        ApiEngine.getNoCache().apiService.getOrderScreen(mapOf)
            .compose(RequestTransformers.applyErrorHandler(orderView))
            .subscribe(object : ResponseObserver<OrderStatusBean>() {
                override fun onData(bean: OrderStatusBean?) {
                    orderView.showOrderStatus(bean)
                }

                override fun onError(exception: ApiException?) {

                }
            })
    }
}

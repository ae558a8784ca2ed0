/*
 * Builds page requests for an order list filtered by a non-null query map that updateQueryParams
 * can replace.
 */
package com.normeno.app.crm.channel.presenter

import com.normeno.app.crm.channel.base.baselist.ListPresenter
import com.normeno.app.crm.channel.base.baselist.PageListView
import com.normeno.app.crm.channel.bean.ConditionBean
import com.normeno.app.crm.channel.bean.ItemOrderBean
import com.normeno.app.crm.channel.http.ApiEngine
import com.normeno.app.crm.channel.http.BaseResponse
import io.reactivex.Observable

/**
 * description ：订单列表
 */
class OrderListPresenter(view: PageListView<out Any?>, private var queryParams: Map<String, String>) :
        ListPresenter<ItemOrderBean>(view) {

    override fun createRequest(pageIndex: Int, pageSize: Int): Observable<BaseResponse<ConditionBean<ItemOrderBean>>> {
        // The map is read at call time, so a replacement applies from the next page requested.
        return ApiEngine.getNoCache().apiService.getOrderList(queryParams, pageIndex, pageSize)
    }

    /**
     * Stores the given reference as it is; it starts no reload by itself.
     */
    fun updateQueryParams(mapOf: Map<String, String>) {
        queryParams = mapOf
    }
}

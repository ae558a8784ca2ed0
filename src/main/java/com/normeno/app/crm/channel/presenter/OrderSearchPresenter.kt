/*
 * Pages order search results and sends the query map given at construction with every page and
 * size.
 */
package com.normeno.app.crm.channel.presenter

import com.normeno.app.crm.channel.base.baselist.ListPresenter
import com.normeno.app.crm.channel.base.baselist.PageListView
import com.normeno.app.crm.channel.bean.ConditionBean
import com.normeno.app.crm.channel.bean.ItemOrderBean
import com.normeno.app.crm.channel.http.ApiEngine
import com.normeno.app.crm.channel.http.BaseResponse
import io.reactivex.Observable

class OrderSearchPresenter(view: PageListView<*>, private var map: Map<String, String>) :
    ListPresenter<ItemOrderBean>(view) {
    override fun createRequest(page: Int, size: Int): Observable<BaseResponse<ConditionBean<ItemOrderBean>>> {
        // Uses the same getOrderList call as OrderListPresenter2 but has no empty-map check, so a
        // request is always built.
        return ApiEngine.getNoCache().apiService.getOrderList(map, page, size)
    }
}

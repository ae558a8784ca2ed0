/*
 * Builds order-list page requests from a filter map that setFilters can swap out.
 */
package com.normeno.app.crm.channel.presenter

import com.normeno.app.crm.channel.base.baselist.ListPresenter
import com.normeno.app.crm.channel.base.baselist.PageListView
import com.normeno.app.crm.channel.bean.ConditionBean
import com.normeno.app.crm.channel.bean.ItemOrderBean
import com.normeno.app.crm.channel.http.ApiEngine
import com.normeno.app.crm.channel.http.BaseResponse
import io.reactivex.Observable

class OrderListSource(view: PageListView<*>, map: Map<String, String>): ListPresenter<ItemOrderBean>(view) {

    private var filters = map

    override fun createRequest(page: Int, pageSize: Int):  Observable<BaseResponse<ConditionBean<ItemOrderBean>>>? {
        // An empty map yields null, so no order request is built until a non-empty map is set;
        // otherwise the map is sent with page and pageSize.
        return filters.takeIf { it.isNotEmpty() }
                ?.let { ApiEngine.getNoCache().apiService.getOrderList(filters, page, pageSize) }
    }

    /**
     * Keeps the passed map by reference for the next request.
     */
    fun setFilters(mapOf: HashMap<String, String>) {
        this.filters = mapOf
    }
}

/*
 * Requests merchant list pages with a filter map that setFilters can replace, so the next
 * createRequest uses the new map.
 */
package com.normeno.app.crm.channel.presenter

import com.normeno.app.crm.channel.base.baselist.ListPresenter
import com.normeno.app.crm.channel.base.baselist.PageListView
import com.normeno.app.crm.channel.bean.ConditionBean
import com.normeno.app.crm.channel.bean.ItemCustomerBean
import com.normeno.app.crm.channel.http.ApiEngine
import com.normeno.app.crm.channel.http.BaseResponse
import io.reactivex.Observable

class CustomerListSource(view: PageListView<*>, map: HashMap<String, String>): ListPresenter<ItemCustomerBean>(view) {

    private var filters: HashMap<String, String>? = map

    /**
     * Returns null only when filters is null; otherwise it sends the map with page, then pageSize.
     */
    override fun createRequest(page: Int, pageSize: Int): Observable<BaseResponse<ConditionBean<ItemCustomerBean>>>? {
        filters?.let {
            return ApiEngine.getNoCache().apiService.getAllMerchantList(it, page, pageSize)
        }
        return null
    }

    /**
     * Stores the caller's map itself, so later changes to that map also reach the next request.
     */
    fun setFilters(mapOf: HashMap<String, String>) {
        this.filters = mapOf
    }
}

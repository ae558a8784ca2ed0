/*
 * Builds page requests for a goods list filtered by a query map that callers can replace through
 * updateQueryParams.
 */
package com.normeno.app.crm.channel.presenter

import com.normeno.app.crm.channel.base.baselist.ListPresenter
import com.normeno.app.crm.channel.base.baselist.PageListView
import com.normeno.app.crm.channel.bean.ConditionBean
import com.normeno.app.crm.channel.bean.ItemGoodsBean
import com.normeno.app.crm.channel.http.ApiEngine
import com.normeno.app.crm.channel.http.BaseResponse
import io.reactivex.Observable

/**
 * description ：商品列表
 */
class GoodsListPresenter(view: PageListView<out Any?>, private var queryParams: Map<String, String>? = HashMap()) :
        ListPresenter<ItemGoodsBean>(view) {
    override fun createRequest(pageIndex: Int, pageSize: Int): Observable<BaseResponse<ConditionBean<ItemGoodsBean>>> {
        // A null map, possible after updateQueryParams(null), is sent as an empty map through
        // orEmpty.
        return ApiEngine.getNoCache().apiService.getShopProductList(queryParams.orEmpty(), pageIndex, pageSize)
    }

    /**
     * Replaces the filters for later requests only; it triggers no load.
     */
    fun updateQueryParams(queryParams: HashMap<String, String>?) {
        this.queryParams = queryParams
    }
}

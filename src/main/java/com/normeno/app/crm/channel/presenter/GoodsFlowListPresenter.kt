/*
 * Builds page requests for a goods flow list, sending the whole queryMap with each page index and
 * size.
 */
package com.normeno.app.crm.channel.presenter

import com.normeno.app.crm.channel.base.baselist.ListPresenter
import com.normeno.app.crm.channel.base.baselist.PageListView
import com.normeno.app.crm.channel.bean.ConditionBean
import com.normeno.app.crm.channel.bean.ItemGoodsFlowBean
import com.normeno.app.crm.channel.http.ApiEngine
import com.normeno.app.crm.channel.http.BaseResponse
import io.reactivex.Observable

/**
 * description：商品流向类
 */
class GoodsFlowListPresenter(var queryMap: Map<String, String>, view: PageListView<out Any?>)
    : ListPresenter<ItemGoodsFlowBean>(view) {

    override fun createRequest(pageIndex: Int, pageSize: Int): Observable<BaseResponse<ConditionBean<ItemGoodsFlowBean>>> {
        // queryMap is a public var read at call time, so replacing it changes only the filters of
        // later requests; nothing here reloads.
        return ApiEngine.getNoCache().apiService.getSkuAnalysisList(queryMap, pageIndex, pageSize)
    }

}

/*
 * Builds each page request for a goods flow detail list from four filters given at construction
 * plus the paging values supplied by the inherited ListPresenter.
 */
package com.normeno.app.crm.channel.presenter

import com.normeno.app.crm.channel.base.baselist.ListPresenter
import com.normeno.app.crm.channel.base.baselist.PageListView
import com.normeno.app.crm.channel.bean.ConditionBean
import com.normeno.app.crm.channel.bean.ItemGoodsFlowDetailListBean
import com.normeno.app.crm.channel.http.ApiEngine
import com.normeno.app.crm.channel.http.BaseResponse
import io.reactivex.Observable

/**
 * description ：商品流向明细列表
 */
class GoodsFlowDetailListPresenter(private val id: String, private val isPurchased: String, var pageIndex2: Int, private var timeFilter: String,

                                   view: PageListView<out Any?>)
    : ListPresenter<ItemGoodsFlowDetailListBean>(view) {

    override fun createRequest(pageIndex: Int, pageSize: Int): Observable<BaseResponse<ConditionBean<ItemGoodsFlowDetailListBean>>> {

        // pageIndex2 is a public var read on every call, so a value set between loads goes out
        // with the next page. It is separate from the pageIndex argument, which is sent next to
        // pageSize.
        return ApiEngine.getNoCache().apiService.getSkuDetailAnalysis(this@GoodsFlowDetailListPresenter.id, this@GoodsFlowDetailListPresenter.isPurchased, this@GoodsFlowDetailListPresenter.pageIndex2, this@GoodsFlowDetailListPresenter.timeFilter, pageIndex, pageSize)
    }

}

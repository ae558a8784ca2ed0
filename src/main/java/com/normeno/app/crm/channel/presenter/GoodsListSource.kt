/*
 * Supplies paged goods requests to ListPresenter with no filters of its own.
 */
package com.normeno.app.crm.channel.presenter

import com.normeno.app.crm.channel.base.baselist.ListPresenter
import com.normeno.app.crm.channel.base.baselist.PageListView
import com.normeno.app.crm.channel.bean.ConditionBean
import com.normeno.app.crm.channel.bean.ItemGoodsBean
import com.normeno.app.crm.channel.http.ApiEngine
import com.normeno.app.crm.channel.http.BaseResponse
import io.reactivex.Observable

class GoodsListSource(view: PageListView<*>): ListPresenter<ItemGoodsBean>(view) {

    override fun createRequest(page: Int, pageSize: Int):  Observable<BaseResponse<ConditionBean<ItemGoodsBean>>> {
        // Passes pageSize before page, in the argument order getPreviewSubOrderSkus takes.
        return ApiEngine.getNoCache().apiService.getPreviewSubOrderSkus(pageSize, page)
    }
}

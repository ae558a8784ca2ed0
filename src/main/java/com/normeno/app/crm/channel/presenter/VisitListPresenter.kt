/*
 * Builds page requests for a visit list, filtered by an optional query map set at construction or
 * through updateQueryParams.
 */
package com.normeno.app.crm.channel.presenter

import com.normeno.app.crm.channel.base.baselist.ListPresenter
import com.normeno.app.crm.channel.base.baselist.PageListView
import com.normeno.app.crm.channel.bean.ConditionBean
import com.normeno.app.crm.channel.bean.ItemVisitBean
import com.normeno.app.crm.channel.http.ApiEngine
import com.normeno.app.crm.channel.http.BaseResponse
import io.reactivex.Observable

/**
 * description ：拜访列表
 */
class VisitListPresenter(view: PageListView<out Any?>, private var queryParams: Map<String, String>?) :
        ListPresenter<ItemVisitBean>(view) {

    /**
     * Accepts null; the change applies to later requests and triggers no load.
     */
    fun updateQueryParams(queryParams: HashMap<String, String>?) {
        this.queryParams = queryParams
    }

    override fun createRequest(pageIndex: Int, pageSize: Int): Observable<BaseResponse<ConditionBean<ItemVisitBean>>> {
        // orEmpty sends an empty map when queryParams is null.
        return ApiEngine.getNoCache().apiService.listVisits(queryParams.orEmpty(), pageIndex, pageSize)
    }
}

/*
 * Supplies ListPresenter with one request keyed by bdCode, which setBdCode can replace between
 * loads.
 */
package com.normeno.app.crm.channel.presenter

import com.normeno.app.crm.channel.base.baselist.ListPresenter
import com.normeno.app.crm.channel.base.baselist.PageListView
import com.normeno.app.crm.channel.bean.BDListBean
import com.normeno.app.crm.channel.bean.ConditionBean
import com.normeno.app.crm.channel.http.ApiEngine
import com.normeno.app.crm.channel.http.BaseResponse
import io.reactivex.Observable

class BdListSource(private var bdCode: String?,view: PageListView<*>): ListPresenter<BDListBean.Row>(view) {
    fun setBdCode(bdCode: String?) {
        this.bdCode = bdCode
    }

    override fun createRequest(
            page: Int,
            pageSize: Int
    ): Observable<BaseResponse<ConditionBean<BDListBean.Row>>> {
        // page and pageSize are not sent, so every page request is the same call; a null bdCode is
        // sent as an empty string.
        return ApiEngine.getNoCache().apiService.switchOrAssignCustomer(bdCode.orEmpty())
    }
}

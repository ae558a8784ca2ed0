/*
 * Supplies team account requests for an area code, which setAreaCode can change before the next
 * load.
 */
package com.normeno.app.crm.channel.presenter

import com.normeno.app.crm.channel.base.baselist.ListPresenter
import com.normeno.app.crm.channel.base.baselist.PageListView
import com.normeno.app.crm.channel.bean.ConditionBean
import com.normeno.app.crm.channel.bean.ItemTeamAccountsBean
import com.normeno.app.crm.channel.http.ApiEngine
import com.normeno.app.crm.channel.http.BaseResponse
import io.reactivex.Observable

class TeamAccountsListSource(view: PageListView<*>, private var areaCode: String?): ListPresenter<ItemTeamAccountsBean>(view) {
    override fun createRequest(page: Int, pageSize: Int): Observable<BaseResponse<ConditionBean<ItemTeamAccountsBean>>> {
        // page and pageSize are not sent, so each page asks for the same data; a null areaCode is
        // sent as an empty string.
        return ApiEngine.getNoCache().apiService.getTeamNumber(areaCode.orEmpty())
    }

    fun setAreaCode(areaCode: String) {
        this.areaCode = areaCode
    }

}

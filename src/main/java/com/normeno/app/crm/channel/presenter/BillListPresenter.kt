/*
 * Pages the account-record list through ListPresenter and sends the current filter with each page
 * request, turning a null filter into an empty string.
 */
package com.normeno.app.crm.channel.presenter

import com.normeno.app.crm.channel.base.baselist.ListPresenter
import com.normeno.app.crm.channel.base.baselist.PageListView
import com.normeno.app.crm.channel.bean.ConditionBean
import com.normeno.app.crm.channel.bean.ItemMyBillBean
import com.normeno.app.crm.channel.http.ApiEngine
import com.normeno.app.crm.channel.http.BaseResponse
import io.reactivex.Observable

class BillListPresenter(view: PageListView<*>, private var filter: String?) : ListPresenter<ItemMyBillBean>(view) {
    override fun createRequest(page: Int, size: Int): Observable<BaseResponse<ConditionBean<ItemMyBillBean>>> {
        return ApiEngine.getNoCache().apiService.getAccountRecord(filter.orEmpty(), page, size)
    }

    /**
     * Only requests built after this call use the new filter; items already loaded are not touched
     * here.
     */
    fun setFilter(filter: String?) {
        this.filter = filter
    }
}

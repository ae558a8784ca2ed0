/*
 * Builds the paged contact-person request for one customer through ListPresenter's createRequest
 * hook.
 */
package com.normeno.app.crm.channel.presenter

import com.normeno.app.crm.channel.base.baselist.ListPresenter
import com.normeno.app.crm.channel.base.baselist.PageListView
import com.normeno.app.crm.channel.bean.ConditionBean
import com.normeno.app.crm.channel.bean.ItemContactPersonBean
import com.normeno.app.crm.channel.http.ApiEngine
import com.normeno.app.crm.channel.http.BaseResponse
import io.reactivex.Observable

class ContactPersonListSource(view: PageListView<*>,private var customerId: String?): ListPresenter<ItemContactPersonBean>(view) {
    override fun createRequest(page: Int, pageSize: Int): Observable<BaseResponse<ConditionBean<ItemContactPersonBean>>> {
        // In this call pageSize comes before page, and a null customerId is sent as an empty
        // string; customerId is set only at construction.
        return ApiEngine.getNoCache()
                .apiService
                .getContactPersonList(customerId.orEmpty(), pageSize, page)
    }
}

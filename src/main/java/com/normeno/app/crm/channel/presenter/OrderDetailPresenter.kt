/*
 * Loads the items of one order through ListPresenter, chosen by order id, order type and status; a
 * null id or type is sent as an empty string.
 */
package com.normeno.app.crm.channel.presenter

import com.normeno.app.crm.channel.base.baselist.ListPresenter
import com.normeno.app.crm.channel.base.baselist.PageListView
import com.normeno.app.crm.channel.bean.ConditionBean
import com.normeno.app.crm.channel.bean.ItemOrderDetailBean
import com.normeno.app.crm.channel.http.ApiEngine
import com.normeno.app.crm.channel.http.BaseResponse
import io.reactivex.Observable

class OrderDetailPresenter(private val orderId: String?, private val orderType: String?, private val status: String, view: PageListView<*>) :
    ListPresenter<ItemOrderDetailBean>(view) {
    /**
     * page and size are not sent, so every page request asks for the same detail.
     */
    override fun createRequest(page: Int, size: Int): Observable<BaseResponse<ConditionBean<ItemOrderDetailBean>>> {
        return ApiEngine.getNoCache().apiService.getOrderDetail(orderId.orEmpty(), orderType.orEmpty(), status)
    }
}

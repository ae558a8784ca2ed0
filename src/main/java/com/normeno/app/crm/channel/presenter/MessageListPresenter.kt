/*
 * Pages the message list and picks the list name from messageType, which is fixed at construction:
 * 0 gives "orderMessageList" and any other value gives "noticeMessageList".
 */
package com.normeno.app.crm.channel.presenter

import com.normeno.app.crm.channel.base.baselist.ListPresenter
import com.normeno.app.crm.channel.base.baselist.PageListView
import com.normeno.app.crm.channel.bean.ConditionBean
import com.normeno.app.crm.channel.bean.MsgListBean
import com.normeno.app.crm.channel.http.ApiEngine
import com.normeno.app.crm.channel.http.BaseResponse
import io.reactivex.Observable

class MessageListPresenter(view: PageListView<*>, private var messageType: Int) : ListPresenter<MsgListBean>(view) {
    override fun createRequest(page: Int, size: Int): Observable<BaseResponse<ConditionBean<MsgListBean>>> {
        // Unlike the other list calls in these presenters, getMessageList takes size before page.
        return ApiEngine.getNoCache().apiService.getMessageList(
            if (messageType == 0) "orderMessageList" else "noticeMessageList",
            size,
            page
        )
    }
}

/*
 * Supplies ListPresenter with a single account lookup for a fixed userId.
 */
package com.normeno.app.crm.channel.presenter

import com.normeno.app.crm.channel.base.baselist.ListPresenter
import com.normeno.app.crm.channel.base.baselist.PageListView
import com.normeno.app.crm.channel.bean.ConditionBean
import com.normeno.app.crm.channel.bean.UserInfoBean
import com.normeno.app.crm.channel.http.ApiEngine
import com.normeno.app.crm.channel.http.BaseResponse
import io.reactivex.Observable

class UserInfoListSource(view: PageListView<*>, private val userId: String?): ListPresenter<UserInfoBean>(view) {
    override fun createRequest(page: Int, pageSize: Int): Observable<BaseResponse<ConditionBean<UserInfoBean>>> {
        // page and pageSize are ignored, so every page call repeats the same selectAccount
        // request; a null userId is sent as an empty string.
        return  ApiEngine.getNoCache().apiService.selectAccount(userId.orEmpty())
    }

}

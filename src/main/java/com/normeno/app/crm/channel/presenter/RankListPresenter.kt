/*
 * Gives the paged list base class a rank request built from the filters map, leaving paging and
 * delivery to ListPresenter.
 */
package com.normeno.app.crm.channel.presenter

import com.normeno.app.crm.channel.base.baselist.ListPresenter
import com.normeno.app.crm.channel.base.baselist.PageListView
import com.normeno.app.crm.channel.bean.ConditionBean
import com.normeno.app.crm.channel.bean.RankBean
import com.normeno.app.crm.channel.http.ApiEngine
import com.normeno.app.crm.channel.http.BaseResponse
import io.reactivex.Observable

class RankListPresenter(view: PageListView<*>, var filters: Map<String, String>? = HashMap()) : ListPresenter<RankBean>(view) {

    override fun createRequest(pageSize: Int, index: Int): Observable<BaseResponse<ConditionBean<RankBean>>>? {
        // Null or empty filters yield no request; pageSize and index are not sent with the call.
        if (filters.isNullOrEmpty()) {
            return null
        }

        return ApiEngine.getNoCache().apiService.getRank(filters!!)
    }

}

/*
 * Pages through getPreviewSubOrderStores and adds the logged-in user's location to each request.
 */
package com.normeno.app.crm.channel.presenter

import com.normeno.app.crm.channel.base.baselist.ListPresenter
import com.normeno.app.crm.channel.base.baselist.PageListView
import com.normeno.app.crm.channel.bean.ConditionBean
import com.normeno.app.crm.channel.bean.ItemDrugBean
import com.normeno.app.crm.channel.http.ApiEngine
import com.normeno.app.crm.channel.http.BaseResponse
import com.normeno.app.crm.channel.util.LoginManager
import io.reactivex.Observable

class DrugListSource(view: PageListView<*>): ListPresenter<ItemDrugBean>(view) {

    override fun createRequest(page: Int,
                               pageSize: Int
    ): Observable<BaseResponse<ConditionBean<ItemDrugBean>>> {
        // pageSize comes before page here; latitude and longitude are read from LoginManager's
        // user info on every call, so each page uses the values current at that moment.
        return ApiEngine.getNoCache().apiService.getPreviewSubOrderStores(pageSize, page,
                LoginManager.instance.getUserInfo().latitude, LoginManager.instance.getUserInfo().longitude)
    }


}

/*
 * Pages ItemDrugBean items through getCartOrderList, filling the stored query map in place with
 * the current location and a type value before each page request.
 */
package com.normeno.app.crm.channel.presenter

import com.lannetia.common.util.ToastUtils
import com.normeno.app.crm.channel.base.baselist.ListPresenter
import com.normeno.app.crm.channel.base.baselist.PageListView
import com.normeno.app.crm.channel.bean.ConditionBean
import com.normeno.app.crm.channel.bean.ItemDrugBean
import com.normeno.app.crm.channel.http.ApiEngine
import com.normeno.app.crm.channel.http.BaseResponse
import com.normeno.app.crm.channel.util.LoginManager
import io.reactivex.Observable

class DrugListPresenter(
    view: PageListView<*>,
    private var sourcePage: String?,
    private var map: HashMap<String, String>
) : ListPresenter<ItemDrugBean>(view) {

    override fun createRequest(page: Int, size: Int): Observable<BaseResponse<ConditionBean<ItemDrugBean>>> {
        // The coordinates are written into the stored map itself, so a map passed through the
        // constructor or setQueryParams keeps these keys afterwards. A failed location only shows
        // a toast, and the request is still sent.
        val latitude = LoginManager.instance.latitude
        val longitude = LoginManager.instance.longitude
        map["lat"] = latitude
        map["lon"] = longitude
        if (!LoginManager.instance.isLocationSucceed) {
            ToastUtils.showShort("定位失败")
        }

        // Only the exact sourcePage "NewVisitActivity" gets type 2; null or any other value gets
        // 1.
        if (sourcePage == "NewVisitActivity") {
            map["type"] = 2.toString()
        } else {
            map["type"] = 1.toString()
        }

        return ApiEngine.getNoCache().apiService.getCartOrderList(map, page, size)
    }

    fun setQueryParams(mapOf: HashMap<String, String>) {
        map = mapOf
    }
}

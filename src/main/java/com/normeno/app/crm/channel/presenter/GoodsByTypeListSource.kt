/*
 * Chooses between two goods-list requests by type, and both share one parameter map; setType and
 * setParams change which request and which map the next load uses.
 */
package com.normeno.app.crm.channel.presenter

import com.normeno.app.crm.channel.base.baselist.ListPresenter
import com.normeno.app.crm.channel.base.baselist.PageListView
import com.normeno.app.crm.channel.bean.ConditionBean
import com.normeno.app.crm.channel.bean.ItemGoodsBean
import com.normeno.app.crm.channel.http.ApiEngine
import com.normeno.app.crm.channel.http.BaseResponse
import io.reactivex.Observable

class GoodsByTypeListSource(view: PageListView<*>, private var type: Int?, private var params: Map<String, String>?): ListPresenter<ItemGoodsBean>(view) {

    override fun createRequest(page: Int, pageSize: Int): Observable<BaseResponse<ConditionBean<ItemGoodsBean>>> {
        // Type 1 calls getCartSkuList with the map only, ignoring page and pageSize; any other
        // type, null included, calls getSelectProductList with the map, page and pageSize. A null
        // map is sent as an empty one.
        return if (type == 1) {
           ApiEngine.getNoCache().apiService.getCartSkuList(params.orEmpty())
        } else {
           ApiEngine.getNoCache().apiService.getSelectProductList(params.orEmpty(), page, pageSize)
        }
    }

    fun setType(type: Int?) {
        this.type = type
    }

    fun setParams(mapOf: HashMap<String, String>) {
        this.params = mapOf
    }
}

/*
 * Builds each page request for a list of category and merchant achievement items: the inherited
 * ListPresenter supplies the page index and size, and this class adds the category, merchant and
 * keyword filters given at construction.
 */
package com.normeno.app.crm.channel.presenter

import com.normeno.app.crm.channel.base.baselist.ListPresenter
import com.normeno.app.crm.channel.base.baselist.PageListView
import com.normeno.app.crm.channel.bean.ConditionBean
import com.normeno.app.crm.channel.bean.ItemCategoryAndMerchantBean
import com.normeno.app.crm.channel.http.ApiEngine
import com.normeno.app.crm.channel.http.BaseResponse
import io.reactivex.Observable

/**
 * description ：查询分类和商家信息
 */
class CategoryMerchantPresenter(keyword: String?, private var categoryId: Int?, private var merchantId: String?, view: PageListView<out Any?>) :
    ListPresenter<ItemCategoryAndMerchantBean>(view){

    private val keyword: String? = keyword
    override fun createRequest(pageIndex: Int, pageSize: Int): Observable<BaseResponse<ConditionBean<ItemCategoryAndMerchantBean>>> {
        // categoryId is sent as it is, possibly null, while orEmpty turns a null merchantId or
        // keyword into an empty string.
        return ApiEngine.getNoCache().apiService.getCategoryAndMerchantAchievement(categoryId,merchantId.orEmpty(),keyword.orEmpty(),pageIndex,pageSize)
    }


}

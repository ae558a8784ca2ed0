/*
 * Loads goods detail, sale data and group-buying discounts for a sale detail screen, through a
 * SalesServiceImpl handed to BasePresenter as the model. The three calls are independent and share
 * one pattern. A null response is ignored, a failed one shows its msg, and a successful one goes
 * to the matching view method. An ApiException shows its display message. The view is reached with
 * a null-safe call, so results are dropped while it is null.
 */
package com.normeno.app.crm.channel.presenter

import com.lannetia.common.util.ToastUtils
import com.normeno.app.crm.channel.base.BasePresenter
import com.normeno.app.crm.channel.bean.DiscountsDataBean
import com.normeno.app.crm.channel.bean.GoodsDetailBean
import com.normeno.app.crm.channel.bean.SaleDataBean
import com.normeno.app.crm.channel.http.ApiException
import com.normeno.app.crm.channel.http.BaseResponse
import com.normeno.app.crm.channel.http.SimpleObserver
import com.normeno.app.crm.channel.http.reactive.RequestTransformers
import com.normeno.app.crm.channel.contract.SaleDetailView
import com.normeno.app.crm.channel.contract.SalesService
import com.normeno.app.crm.channel.impl.SalesServiceImpl

/**
 * description ：商品详情、售卖数据、商品折扣
 */
class GoodsDetailPresenter(view: SaleDetailView) :

        BasePresenter<SaleDetailView, SalesService>(SalesServiceImpl(), view) {

    /**
     * 加载商品详情
     */
    fun loadGoodsDetail(itemId: String?, form: String?) {
        // itemId and form are handed to the model as given, nulls included, with the progress
        // transformer tied to the view.
        model.getGoodsDetail(itemId, form)
                .compose(RequestTransformers.applyProgress<BaseResponse<GoodsDetailBean>>(view))
                .subscribe(object : SimpleObserver<BaseResponse<GoodsDetailBean>>() {
                    override fun onData(response: BaseResponse<GoodsDetailBean>?) {
                        response?.run {
                            if (response.isSuccess) {
                                view?.showGoodsDetail(response.data)
                            } else {
                                ToastUtils.showShort(response.msg)
                            }
                        }
                    }

                    // Errors only show a toast; the view is not told, so it keeps whatever it
                    // showed before.
                    override fun onError(e: ApiException?) {
                        ToastUtils.showShort(e?.displayMessage)
                    }
                })
    }

    /**
     * 拉取售卖数据
     */
    fun loadSaleData(merchantId: String?, form: String) {
        // Same flow for sale data, keyed by merchantId and a non-null form.
        model.getSaleData(merchantId, form)
                .compose(RequestTransformers.applyProgress<BaseResponse<SaleDataBean>>(view))
                .subscribe(object : SimpleObserver<BaseResponse<SaleDataBean>>() {
                    override fun onData(response: BaseResponse<SaleDataBean>?) {
                        response?.run {
                            if (response.isSuccess) {
                                view?.showSaleData(response.data)
                            } else {
                                ToastUtils.showShort(response.msg)
                            }
                        }
                    }

                    override fun onError(e: ApiException?) {
                        ToastUtils.showShort(e?.displayMessage)
                    }
                })
    }

    /**
     * 获取拼团折扣详情
     */
    fun loadDiscounts(merchantId: String?, itemId: String?) {
        // Unlike the two loads above, this applies only the scheduler transformer, so no progress
        // display is bound to the view for this request.
        model.getDiscounts(merchantId, itemId)
                .compose(RequestTransformers.applySchedulers<BaseResponse<DiscountsDataBean>>())
                .subscribe(object : SimpleObserver<BaseResponse<DiscountsDataBean>>() {
                    override fun onData(response: BaseResponse<DiscountsDataBean>?) {
                        response?.run {
                            if (response.isSuccess) {
                                view?.showDiscountsData(response.data)
                            } else {
                                ToastUtils.showShort(response.msg)
                            }
                        }
                    }

                    override fun onError(e: ApiException?) {
                        ToastUtils.showShort(e?.displayMessage)
                    }
                })
    }
}

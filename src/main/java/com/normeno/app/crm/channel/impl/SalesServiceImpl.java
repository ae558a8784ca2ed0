/*
 * Implements the goods detail model by handing each request straight to the shared
 * RetrofitClient's ChannelService. It adds no subscribeOn or observeOn, so callers choose the
 * threads when they subscribe.
 */
package com.normeno.app.crm.channel.impl;

import com.normeno.app.crm.channel.bean.DiscountsDataBean;
import com.normeno.app.crm.channel.bean.GoodsDetailBean;
import com.normeno.app.crm.channel.bean.SaleDataBean;
import com.normeno.app.crm.channel.contract.SalesService;
import com.normeno.app.crm.channel.http.BaseResponse;
import com.normeno.app.crm.channel.http.RetrofitClient;

import io.reactivex.Observable;

/**
 * Goods detail model: shop product detail, sale data and group-buy discounts from ChannelService.
 */
public class SalesServiceImpl implements SalesService {

    @Override
    public Observable<BaseResponse<GoodsDetailBean>> getGoodsDetail(String itemId, String merchantId) {
        return RetrofitClient.getInstance().getApiService().getShopProductDetail(itemId, merchantId);
    }

    @Override
    public Observable<BaseResponse<SaleDataBean>> getSaleData(String skuId, String period) {
        return RetrofitClient.getInstance().getApiService().getSalesDetail(skuId, period);
    }

    @Override
    public Observable<BaseResponse<DiscountsDataBean>> getDiscounts(String merchantId, String itemId) {
        // Arguments pass through in the same order, merchantId then itemId, while getGoodsDetail
        // sends itemId first.
        return RetrofitClient.getInstance().getApiService().getProductActivityInfo(merchantId, itemId);
    }
}

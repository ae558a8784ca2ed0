/*
 * Declares the three requests behind the goods detail screen. Each returns an Observable of the
 * server envelope, which the caller subscribes to and checks for success.
 */
package com.normeno.app.crm.channel.contract;

import com.normeno.app.crm.channel.base.ActivityMarker;
import com.normeno.app.crm.channel.bean.DiscountsDataBean;
import com.normeno.app.crm.channel.bean.GoodsDetailBean;
import com.normeno.app.crm.channel.bean.SaleDataBean;
import com.normeno.app.crm.channel.http.BaseResponse;

import io.reactivex.Observable;

/**
 * Model of the goods detail screen.
 */
public interface SalesService extends ActivityMarker {

    Observable<BaseResponse<GoodsDetailBean>> getGoodsDetail(String itemId, String merchantId);

    Observable<BaseResponse<SaleDataBean>> getSaleData(String skuId, String period);

    /**
     * Mind the argument order: merchantId comes first here but second in getGoodsDetail.
     */
    Observable<BaseResponse<DiscountsDataBean>> getDiscounts(String merchantId, String itemId);
}

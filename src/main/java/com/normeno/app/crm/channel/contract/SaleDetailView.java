/*
 * Lets the goods detail screen receive its product detail, sale data and discounts through
 * separate callbacks, with loading and lifecycle binding from BaseView.
 */
package com.normeno.app.crm.channel.contract;

import com.normeno.app.crm.channel.base.BaseView;
import com.normeno.app.crm.channel.bean.DiscountsDataBean;
import com.normeno.app.crm.channel.bean.GoodsDetailBean;
import com.normeno.app.crm.channel.bean.SaleDataBean;

/**
 * Goods detail screen: detail, sale data and group-buy discounts.
 */
public interface SaleDetailView extends BaseView {

    void showGoodsDetail(GoodsDetailBean data);

    void showSaleData(SaleDataBean data);

    void showDiscountsData(DiscountsDataBean data);
}

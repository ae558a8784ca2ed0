/*
 * Binds one row of a team performance list in one of two shapes, chosen by displayMode. A product
 * row shows the image, SKU name, spec, achievement, sales amount and two order-channel splits,
 * plus an optional ratio. A merchant row shows the name, purchase amount, sales amount and the
 * same two splits. The caller supplies the layout, which must hold the view ids of the chosen
 * shape.
 */
package com.normeno.app.crm.channel.view.adapter

import android.widget.ImageView
import com.fold.recyclyerview.BaseQuickAdapter
import com.fold.recyclyerview.BaseViewHolder
import com.lannetia.common.util.StringUtils
import com.normeno.app.crm.channel.R
import com.normeno.app.crm.channel.bean.ItemCategoryAndMerchantBean
import com.normeno.app.crm.channel.http.RetrofitClient
import com.normeno.app.crm.channel.util.SpanTextUtils
import app.util.ImageLoader

// displayMode 为 1 时展示商品数据，否则展示商户数据
// showCategoryRatio 仅在商品模式下决定是否展示总业绩占比

class TeamPerformanceDetailListAdapter(private val displayMode: Int, layoutResId: Int, private val showCategoryRatio: Boolean? = false) :
        BaseQuickAdapter<ItemCategoryAndMerchantBean, BaseViewHolder>(layoutResId) {

    override fun convert(helper: BaseViewHolder, bean: ItemCategoryAndMerchantBean?) {
        bean ?: return
        // Any displayMode other than 1, for example 0 or 2, takes the merchant branch.
        if (displayMode == 1) {

            val imageLoader = ImageLoader.with(mContext)
            imageLoader.load(RetrofitClient.uploadUrl + bean!!.imageUrl)
            imageLoader.into(helper.getView(R.id.iv_product) as ImageView)
            helper.setText(R.id.tvName, bean!!.skuName ?: "")
            helper.setText(R.id.tvSpecification, bean!!.spec ?: "")
            // The helper gets a fixed label and the achievement in brackets, with color_333333 and
            // factor 0.85; for example, an achievement of 120 gives (120) as the second part.
            helper.setText(R.id.tv_achievement, SpanTextUtils
                    .buildTwoPartText(mContext, R.color.color_333333, 0.85f, "业绩", "(${bean.achievement})"))
            helper.setText(R.id.tv_sold_price, StringUtils.handleString(bean!!.saleAmount, 0.6f))
            helper.setText(R.id.tv_customer_buy_drug,
                    SpanTextUtils.buildThreePartText(mContext, R.color.color_757C95, 0.85f,
                            "代客下单:", bean.dkOrderAmount, "(${bean.dkOrderAchievement})"))
            helper.setText(R.id.tv_shop_buy_drug,
                    SpanTextUtils.buildThreePartText(mContext, R.color.color_757C95, 0.85f,
                            "客户下单:", bean.customerOrderAmount, "(${bean.customerOrderAchievement})"))
            //是否显示总业绩占比
            showCategoryRatio?.let {
                // Inside let, showCategoryRatio is smart-cast to non-null. A null value skips the
                // block and leaves tv_coverage_rate as the layout or the recycled row had it. With
                // a ratio of 12.5, the text is the label followed by 12.5%.
                if (showCategoryRatio) {
                    helper.setGone(R.id.tv_coverage_rate, true)
                    helper.setText(R.id.tv_coverage_rate,
                            "总业绩占比" + bean.categoryRatio + "%")
                } else {
                    helper.setGone(R.id.tv_coverage_rate, false)
                }
            }
        } else {
            helper.setText(R.id.tvShopName, bean.merchantName ?: "")
            helper.setText(R.id.tv_buy_money, SpanTextUtils.buildTwoPartText(mContext, R.color.color_333333, 0.85f,
                    "采购额", "(${bean.purchaseAmount})"))
            helper.setText(R.id.tv_xioashou_money, StringUtils.handleString(bean.saleAmount, 0.6f))
            // Merchant rows reuse the same two order-split views, but here the bracketed figure is
            // the purchase amount instead of the achievement.
            helper.setText(R.id.tv_customer_buy_drug,
                    SpanTextUtils.buildThreePartText(mContext, R.color.color_757C95, 0.85f,
                            "代客下单:", bean.dkOrderAmount, "(${bean.dkOrderPurchaseAmount})"))
            helper.setText(R.id.tv_shop_buy_drug,
                    SpanTextUtils.buildThreePartText(mContext, R.color.color_757C95, 0.85f,
                            "客户下单:", bean.customerOrderAmount, "(${bean.customerOrderPurchaseAmount})"))
        }


    }
}

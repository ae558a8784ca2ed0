/*
 * Binds one goods-flow row from an ItemGoodsFlowBean: the product image, name and spec, the total
 * purchase figures, a split of amounts between the two order sources, and the counts of customers
 * who did and did not buy. Each nullable money or count string is checked with isNullOrEmpty, so
 * both null and empty values are swapped for a fixed fallback before they reach SpanTextUtils or
 * StringUtils. A null bean skips the whole bind, and the row keeps whatever a recycled view last
 * showed.
 */
package com.normeno.app.crm.channel.view.adapter

import android.widget.ImageView
import com.fold.recyclyerview.BaseQuickAdapter
import com.fold.recyclyerview.BaseViewHolder
import com.lannetia.common.util.StringUtils
import com.normeno.app.crm.channel.R
import com.normeno.app.crm.channel.bean.ItemGoodsFlowBean
import com.normeno.app.crm.channel.http.RetrofitClient
import com.normeno.app.crm.channel.util.SpanTextUtils
import app.util.ImageLoader

class GoodsFlowAdapter : BaseQuickAdapter<ItemGoodsFlowBean, BaseViewHolder>(R.layout.item_goods_flow) {
    override fun convert(helper: BaseViewHolder, bean: ItemGoodsFlowBean?) {
        bean?.let {
            val imageLoader = ImageLoader.with(mContext)
            // The bean's image path is appended straight after RetrofitClient.uploadUrl with no
            // separator, so the path and base must already join correctly.
            imageLoader.load("${RetrofitClient.uploadUrl}${it.imageUrl}")
            imageLoader.into(helper.getView<ImageView>(R.id.iv_goods_flow_image))
            // In the two order-source rows, the money part falls back to a string with a unit
            // suffix while the count part falls back to a bare "0". Both rows use colorPrimary at
            // scale 0.85f, and the total purchase line uses textColorPrimary with a two-part span.
            helper.setText(R.id.tv_show_name, it.showName)
                    .setText(R.id.tv_spec, it.spec)
                    .setText(R.id.tv_purchased_number, SpanTextUtils.buildTwoPartText(mContext, R.color.textColorPrimary, 0.85f, "采购额", "(${(if (!it.purchaseNumber.isNullOrEmpty()) {
                        it.purchaseNumber
                    } else {
                        "0盒"
                    })} )"))
                    .setText(R.id.tv_purchased_amount, StringUtils.handleStringWithoutException(if (!it.purchaseMoney.isNullOrEmpty()) {
                        it.purchaseMoney
                    } else {
                        "0.00元"
                    }, 0.6f))
                    .setText(R.id.tv_agent_amount_order, SpanTextUtils.buildThreePartText(mContext, R.color.colorPrimary, 0.85f, "代客下单:", (if (!it.purchaseMoneySale.isNullOrEmpty()) {
                        it.purchaseMoneySale
                    } else {
                        "0.00元"
                    }), "(${ (if (!it.purchaseNumberSale.isNullOrEmpty()) {
                        it.purchaseNumberSale
                    } else {
                        "0"
                    })})"))
                    .setText(R.id.tv_shop_amount_order, SpanTextUtils.buildThreePartText(mContext, R.color.colorPrimary, 0.85f, "客户下单:", (if (!it.purchaseMoneyShop.isNullOrEmpty()) {
                        it.purchaseMoneyShop
                    } else {
                        "0.00元"
                    }), "(${ (if (!it.purchaseNumberShop.isNullOrEmpty()) {
                        it.purchaseNumberShop
                    } else {
                        "0"
                    })})"))
                    .setText(R.id.tv_shop_number, "已购客户${it.purchasedShop}家，未购客户${it.unPurchasedShop}家")
        }
    }
}

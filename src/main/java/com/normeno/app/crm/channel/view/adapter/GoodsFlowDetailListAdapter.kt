/*
 * Binds one per-pharmacy detail row: name, purchase count, latest purchase time, and the same
 * purchase spans and amount text that GoodsFlowAdapter builds, with the same colors and scales.
 * Unlike that adapter, it passes each bean field through as given, with no fallback text.
 */
package com.normeno.app.crm.channel.view.adapter

import com.fold.recyclyerview.BaseQuickAdapter
import com.fold.recyclyerview.BaseViewHolder
import com.lannetia.common.util.StringUtils
import com.normeno.app.crm.channel.R
import com.normeno.app.crm.channel.bean.ItemGoodsFlowDetailListBean
import com.normeno.app.crm.channel.util.SpanTextUtils

class GoodsFlowDetailListAdapter : BaseQuickAdapter<ItemGoodsFlowDetailListBean, BaseViewHolder>(R.layout.item_goods_flow_detail_list) {
    override fun convert(helper: BaseViewHolder, bean: ItemGoodsFlowDetailListBean?) {
        bean?.let {
            helper.setText(R.id.tv_pharm_name, it.name)
                    .setText(R.id.tv_times, "采购次数:  ${it.times}次")
                    .setText(R.id.tv_distance, "")
                    .setText(R.id.tv_recent_time, "药品最近采购时间:  ${it.lastRecent}")
                    .setText(R.id.tv_purchased_number, SpanTextUtils.buildTwoPartText(mContext, R.color.textColorPrimary, 0.85f, "采购额", "(${it.purchaseNumber})"))
                    .setText(R.id.tv_purchased_amount, StringUtils.handleString(it.purchaseMoney, 0.6f))
                    .setText(R.id.tv_agent_amount_order, SpanTextUtils.buildThreePartText(mContext, R.color.colorPrimary, 0.85f, "代客下单:", it.purchaseMoneySale,
                            "(${it.purchaseNumberSale})"))
                    .setText(R.id.tv_shop_amount_order, SpanTextUtils.buildThreePartText(mContext, R.color.colorPrimary, 0.85f, "客户下单:", it.purchaseMoneyShop,
                            "(${it.purchaseNumberShop})"))
        }
    }
}

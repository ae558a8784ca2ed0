/*
 * Fills one item_purchase_variety row per ItemVarietyBean. The row shows the product name, spec,
 * ship-to company, last month's volume and sales, and the current volume and sales. The values are
 * written exactly as the bean holds them, with no formatting.
 */
package com.normeno.app.crm.channel.view.adapter

import com.fold.recyclyerview.BaseQuickAdapter
import com.fold.recyclyerview.BaseViewHolder
import com.normeno.app.crm.channel.R
import com.normeno.app.crm.channel.bean.ItemVarietyBean

class PurchaseVarietyAdapter : BaseQuickAdapter<ItemVarietyBean, BaseViewHolder>(
    R.layout.item_purchase_variety
) {
    override fun convert(helper: BaseViewHolder, bean: ItemVarietyBean?) {
        // A null bean leaves the recycled row untouched.
        if (bean == null) return
        helper.setText(R.id.tv_title, bean.productName)
            .setText(R.id.tv_sub_title, bean.spec)
            .setText(R.id.tvShipTo, bean.companyName)
            .setText(R.id.tvLastNum, bean.lastMonthPurchaseVolume)
            .setText(R.id.tvLastMoney, bean.lastMonthTotalSalesStr)
            .setText(R.id.tvNum, bean.purchaseVolume)
            .setText(R.id.tvMoney, bean.totalSalesStr)
    }
}

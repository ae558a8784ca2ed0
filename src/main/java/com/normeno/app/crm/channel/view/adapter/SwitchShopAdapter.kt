/*
 * Lists shops to switch between. A shop whose shopStatus is 1 gets blue name text and a visible
 * check mark, and every other shop gets the color_757C95 text with the mark hidden.
 */
package com.normeno.app.crm.channel.view.adapter

import androidx.core.content.ContextCompat
import com.fold.recyclyerview.BaseQuickAdapter
import com.fold.recyclyerview.BaseViewHolder
import com.normeno.app.crm.channel.R
import com.normeno.app.crm.channel.bean.ItemStore

/**
 * 切换门店Adapter
 */
class SwitchShopAdapter protected constructor() : BaseQuickAdapter<ItemStore, BaseViewHolder>(R.layout.item_switch_shop) {


    override fun convert(helper: BaseViewHolder, store: ItemStore?) {
        store?.let {
            val shopStatus = it.shopStatus
            // Both branches set the colour and the mark, so a recycled holder does not keep the
            // highlight of a shop it showed earlier. A null store leaves the row unchanged.
            if (shopStatus != null && shopStatus == 1) {
                helper.setText(R.id.tvShopName, it.shopName).setTextColor(R.id.tvShopName,
                        ContextCompat.getColor(mContext, R.color.colorBlue))
                helper.setVisible(R.id.ivSelected, true)
            } else {
                helper.setText(R.id.tvShopName, it.shopName).setTextColor(R.id.tvShopName,
                        ContextCompat.getColor(mContext, R.color.color_757C95))
                helper.setVisible(R.id.ivSelected, false)
            }
        }


    }
}

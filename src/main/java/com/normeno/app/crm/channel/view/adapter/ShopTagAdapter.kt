/*
 * Shows shop tags as rounded labels: one fixed tag text gets the colorBlue background and every
 * other tag gets txt_tag_2.
 */
package com.normeno.app.crm.channel.view.adapter

import androidx.core.content.ContextCompat
import com.fold.recyclyerview.BaseQuickAdapter
import com.fold.recyclyerview.BaseViewHolder
import com.lannetia.common.widget.RoundTextView
import com.normeno.app.crm.channel.R

/**
 * 店铺标签列表适配器
 */
class ShopTagAdapter constructor(list: List<String>) : BaseQuickAdapter<String, BaseViewHolder>(R.layout.item_shop_tag, list) {
    override fun convert(helper: BaseViewHolder, s: String?) {
        if (s != null) {
            helper.setText(R.id.textTag, s)
            // Both branches set the background because a recycled holder keeps the colour of the
            // tag it showed before. A null tag leaves the view as it was.
            if (s == "自营") {
                (helper.getView(R.id.textTag) as RoundTextView)
                    .setBackgroundColor(ContextCompat.getColor(mContext, R.color.colorBlue))
            } else {
                (helper.getView(R.id.textTag) as RoundTextView)
                    .setBackgroundColor(ContextCompat.getColor(mContext, R.color.txt_tag_2))
            }
        }
    }
}

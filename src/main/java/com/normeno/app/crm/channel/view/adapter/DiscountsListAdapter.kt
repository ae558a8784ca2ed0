/*
 * Shows each promotion as a label with its type text and a description, coloured by text,
 * background and border colour strings carried on the item.
 */
package com.normeno.app.crm.channel.view.adapter

import android.graphics.Color
import com.fold.recyclyerview.BaseQuickAdapter
import com.fold.recyclyerview.BaseViewHolder
import com.lannetia.common.widget.RoundTextView
import com.normeno.app.crm.R
import com.normeno.app.crm.channel.bean.PromoBean

class DiscountsListAdapter(list: MutableList<PromoBean>?) :
    BaseQuickAdapter<PromoBean, BaseViewHolder>(
        R.layout.item_discounts,
        list
    ) {
    override fun convert(helper: BaseViewHolder, item: PromoBean?) {
        if (item != null) {
            val tvLab = helper.getView<RoundTextView>(R.id.tv_lab)
            tvLab.text = item.promoTypeStr
            helper.setText(R.id.tv_discounts, item.planDescription)

            // A null colour falls back to a fixed default. A non-null value that Color.parseColor
            // cannot read throws IllegalArgumentException during the bind.
            tvLab.setTextColor(Color.parseColor(item.textColor ?: "#FFF6F5"))
            tvLab.setBackgroundColor(Color.parseColor(item.bgColor ?: "#FF9E9B"))
            tvLab.setStrokeColor(Color.parseColor(item.borderColor ?: "#FF4741"))
        }
    }

}

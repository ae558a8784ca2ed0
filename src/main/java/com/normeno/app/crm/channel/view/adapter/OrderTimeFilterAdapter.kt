/*
 * Renders filter tags with the same checked and unchecked colours as OrderStatusAdapter. The
 * layout comes from the caller, so any layout that contains tvTagName can reuse this binding.
 */
package com.normeno.app.crm.channel.view.adapter

import androidx.core.content.ContextCompat
import com.fold.recyclyerview.BaseQuickAdapter
import com.fold.recyclyerview.BaseViewHolder
import com.normeno.app.crm.channel.R
import com.normeno.app.crm.channel.bean.OrderFilterTagBean

class OrderTimeFilterAdapter(list: List<OrderFilterTagBean>?, layoutResId: Int) :
    BaseQuickAdapter<OrderFilterTagBean, BaseViewHolder>(layoutResId!!, list) {
    override fun convert(helper: BaseViewHolder, bean: OrderFilterTagBean?) {
        if (bean == null) {
            return
        }
        helper.setText(R.id.tvTagName, bean.tagName)
        // Both branches set the text and background colours, so recycling never mixes the checked
        // and unchecked looks.
        if (bean.isChecked) {
            helper.setTextColor(
                R.id.tvTagName,
                ContextCompat.getColor(mContext, R.color.colorTextZ4)
            ).setBackgroundColor(
                R.id.tvTagName,
                ContextCompat.getColor(mContext, R.color.colorBgZ8)
            )
        } else {
            helper.setTextColor(
                R.id.tvTagName,
                ContextCompat.getColor(mContext, R.color.colorTextZ9)
            ).setBackgroundColor(
                R.id.tvTagName,
                ContextCompat.getColor(mContext, R.color.colorBgZ11)
            )
        }
    }

}

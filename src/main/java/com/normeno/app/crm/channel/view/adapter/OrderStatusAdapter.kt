/*
 * Shows one order-status tag per OrderStatusesBean, taking its initial list through the
 * constructor. Each tag gets its name, checked or unchecked colours and a count badge. The adapter
 * only reads isChecked and num and never changes them.
 */
package com.normeno.app.crm.channel.view.adapter

import android.view.View
import androidx.core.content.ContextCompat
import com.fold.recyclyerview.BaseQuickAdapter
import com.fold.recyclyerview.BaseViewHolder
import com.normeno.app.crm.channel.R
import com.normeno.app.crm.channel.bean.OrderStatusBean
import com.normeno.app.crm.widget.BadgeView

class OrderStatusAdapter(list: List<OrderStatusBean.OrderStatusesBean>?) :
    BaseQuickAdapter<OrderStatusBean.OrderStatusesBean, BaseViewHolder>(
        R.layout.item_order_status,
        list
    ) {
    override fun convert(helper: BaseViewHolder, bean: OrderStatusBean.OrderStatusesBean?) {
        if (bean == null) {
            return
        }
        helper.setText(R.id.tvTagName, bean.value)
        // Both branches set the text and background colours, so a recycled tag switches fully
        // between the two styles.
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
        // A num of 0 or less hides the badge. A num from 1 to 99 shows the number as is, and
        // anything above 99 is capped. For example, 150 shows "99+" and 99 shows "99".
        if (bean.num > 0) {
            helper.getView<BadgeView>(R.id.bv_count).visibility = View.VISIBLE
            if (bean.num > 99) {
                helper.setText(R.id.bv_count, "99+")
            } else {
                helper.setText(R.id.bv_count, "${bean.num}")
            }
        } else {
            helper.getView<BadgeView>(R.id.bv_count).visibility = View.GONE
        }
    }
}

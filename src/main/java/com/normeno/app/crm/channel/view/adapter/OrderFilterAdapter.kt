/*
 * Flow-tag adapter for order-status filters. Each tag shows the status value, and its selected
 * state mirrors the bean's isChecked flag, so a bind after the flag changes updates the highlight.
 */
package com.normeno.app.crm.channel.view.adapter

import android.widget.TextView
import com.lannetia.common.widget.flowtag.adaper.BaseFlowAdapter
import com.lannetia.common.widget.flowtag.adaper.BaseTagHolder
import com.normeno.app.crm.channel.R
import com.normeno.app.crm.channel.bean.OrderStatusBean

class OrderFilterAdapter protected constructor() : BaseFlowAdapter<OrderStatusBean.OrderStatusesBean, BaseTagHolder>(0) {
    override fun convert(holder: BaseTagHolder?, bean: OrderStatusBean.OrderStatusesBean?) {
        holder?.setText(R.id.tag_flow,bean?.value)
        holder?.getView<TextView>(R.id.tag_flow)?.isSelected=bean?.isChecked!!
    }
}

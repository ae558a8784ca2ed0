/*
 * Binds a customer row with a status label, store name, distance in metres and address, and
 * registers the row root so taps reach the adapter's child-click listener.
 */
package com.normeno.app.crm.channel.view.adapter

import com.fold.recyclyerview.BaseQuickAdapter
import com.fold.recyclyerview.BaseViewHolder
import com.normeno.app.crm.channel.R
import com.normeno.app.crm.channel.bean.ItemDrugBean

/**
 * 选择客户
 */
class SelectCustomerAdapter : BaseQuickAdapter<ItemDrugBean, BaseViewHolder>(R.layout.item_select_customer) {
    override fun convert(helper: BaseViewHolder, bean: ItemDrugBean?) {
        bean ?: return
        helper.addOnClickListener(R.id.ll_root)
        // Status codes 1, 2 and 3 each map to a fixed label, and any other value shows empty text.
        var status = when (bean.status) {
            1 -> "激活"
            2 -> "未激活"
            3 -> "冻结"
            else -> ""
        }
        helper.setText(R.id.tv_status, status)
        helper.setText(R.id.tv_name, bean.storeName)
        helper.setText(R.id.tv_distance, "距您${bean.distance}m")
        helper.setText(R.id.tv_address, bean.address)
    }
}

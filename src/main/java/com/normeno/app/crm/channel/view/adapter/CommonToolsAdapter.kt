/*
 * Shows each common tool as a text label with its icon drawn above the text.
 */
package com.normeno.app.crm.channel.view.adapter

import android.widget.TextView
import com.fold.recyclyerview.BaseQuickAdapter
import com.fold.recyclyerview.BaseViewHolder
import com.normeno.app.crm.channel.R
import com.normeno.app.crm.channel.bean.MineBean

/**
 * 常用工具
 *
 */
class CommonToolsAdapter : BaseQuickAdapter<MineBean.ItemCommonToolsBean, BaseViewHolder>(R.layout.activity_common_tools_item) {
    override fun convert(helper: BaseViewHolder, item: MineBean.ItemCommonToolsBean?) {
        if (item != null) {
            val tvToolsName = helper.getView<TextView>(R.id.tvToolsName)
            tvToolsName.text = item.menuName
            // The top slot gets toolIcon; a null icon becomes 0, which Android treats as no
            // drawable.
            tvToolsName.setCompoundDrawablesWithIntrinsicBounds(0, item.toolIcon ?: 0, 0, 0)
        }
    }
}

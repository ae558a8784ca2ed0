/*
 * Binds one monthly bill row: month, bill number, settlement time and state name. It then renders
 * a labeled promotion fee through ClickableTextUtils in redOrange, and finally colors the state
 * label by the bill's numeric state.
 */
package com.normeno.app.crm.channel.view.adapter

import android.widget.TextView
import androidx.core.content.ContextCompat
import com.fold.recyclyerview.BaseQuickAdapter
import com.fold.recyclyerview.BaseViewHolder
import com.normeno.app.crm.channel.R
import com.normeno.app.crm.channel.bean.ItemMyBillBean
import com.normeno.app.crm.channel.util.ClickableTextUtils

class MyBillAdapter : BaseQuickAdapter<ItemMyBillBean, BaseViewHolder>(R.layout.item_mybill) {
    override fun convert(helper: BaseViewHolder, bean: ItemMyBillBean?) {
        if (bean == null) return
        helper.setText(R.id.tv_month, "${bean.month}月账单")
                .setText(R.id.tv_mybill_no, "账单号：${bean.statementNo}")
                .setText(R.id.tv_time, "结算时间：${bean.balanceTime}")
                .setText(R.id.tv_mybill_state, bean.stateName)
        ClickableTextUtils.applyLabeledText(mContext, helper.getView<TextView>(R.id.tv_promotion_fee), "推广费：", bean.promotionFee, "",
                R.color.redOrange)

        // Only states 2 and 4 (yellow), 3 (green) and 6 (primary text) set a color. Any other
        // state leaves the label's current text color unchanged.
        when (bean.state) {
            2, 4 -> {
                helper.setTextColor(R.id.tv_mybill_state, ContextCompat.getColor(mContext, R.color.lightningYellow))
            }
            3 -> {
                helper.setTextColor(R.id.tv_mybill_state, ContextCompat.getColor(mContext, R.color.greenText))

            }
            6 -> {
                helper.setTextColor(R.id.tv_mybill_state, ContextCompat.getColor(mContext, R.color.textColorPrimary))

            }
        }
    }
}

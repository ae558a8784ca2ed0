/*
 * Binds visit records into a list grouped by day. Each row shows the type, salesperson, time,
 * store, purpose (-- when empty) and summary, and a day header appears only where the day changes.
 * The header check compares the bean at this holder's adapter position with the bean before it in
 * the adapter data, so rows must be ordered by day to get one header per day.
 */
package com.normeno.app.crm.channel.view.adapter

import android.text.TextUtils
import androidx.core.content.ContextCompat
import com.fold.recyclyerview.BaseQuickAdapter
import com.fold.recyclyerview.BaseViewHolder
import com.normeno.app.crm.channel.R
import com.normeno.app.crm.channel.bean.ItemVisitBean

class VisitListAdapter : BaseQuickAdapter<ItemVisitBean, BaseViewHolder> {
    constructor() : super(R.layout.item_visit)

    override fun convert(helper: BaseViewHolder, bean: ItemVisitBean?) {
        if(bean != null) {
            helper.setText(R.id.tvType, bean.visitTypeStr)
            helper.setText(R.id.tvSaleName, bean.saleName)
            helper.setText(R.id.tvTime, bean.time)
            helper.setText(R.id.tvStore, bean.merchantName)
            helper.setText(R.id.tvPurpose, "目的：${if (TextUtils.isEmpty(bean.visitObjectiveStr)) "--" else bean.visitObjectiveStr}")
            helper.setText(R.id.tvSummary, "总结：${bean.visitContent}")

            val adapterPosition = helper.adapterPosition // 当前item的position
            // For days A, A, B at positions 0 to 2, position 0 shows A, position 1 hides its
            // header and position 2 shows B. A negative position runs neither branch, so the
            // header keeps its earlier state.
            if (adapterPosition > 0) {
                val bean1: ItemVisitBean = data[adapterPosition]
                val bean2: ItemVisitBean = data[adapterPosition - 1]
                when (bean2.day == bean1.day) {
                    true -> { //相同
                        helper.setGone(R.id.isExitTime, false)
                    }
                    false -> {//不相同
                        helper.setGone(R.id.isExitTime, true)
                        helper.setText(R.id.isExitTime, bean.day) //设置time
                    }

                }
            } else if (adapterPosition == 0) {     // 第一个滚动都要增加时间
                helper.setGone(R.id.isExitTime, true)
                helper.setText(R.id.isExitTime, bean.day) //设置time
            }
            // Only the door-visit and phone-visit types set the line colour; any other type keeps
            // the colour the reused view already had.
            when (bean.visitType) {
                ItemVisitBean.TYPE_SHANG_MEN_VISIT -> {     // 上门拜访
                    helper.setBackgroundColor(R.id.tv_line, ContextCompat.getColor(mContext, R.color.txt_green_light))
                }
                ItemVisitBean.TYPE_PHONE_VISIT -> {           // 电话拜访
                    helper.setBackgroundColor(R.id.tv_line, ContextCompat.getColor(mContext, R.color.txt_yellow_light))
                }
            }
        }
    }

}

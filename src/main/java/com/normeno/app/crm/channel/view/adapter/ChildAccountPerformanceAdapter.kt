/*
 * Ranks subordinate staff by sales. Each row shows a rank badge, identity, order count and amount,
 * assisted and self-placed order totals, and the share of the team total. convert binds the text,
 * while updateRankIcon picks either a medal image or a plain number for the rank.
 */
package com.normeno.app.crm.channel.view.adapter

import android.view.View
import android.widget.ImageView
import android.widget.TextView
import com.fold.recyclyerview.BaseQuickAdapter
import com.fold.recyclyerview.BaseViewHolder
import com.lannetia.common.util.MathUtils
import com.lannetia.common.util.StringUtils
import com.normeno.app.crm.channel.R
import com.normeno.app.crm.channel.bean.ItemTeamAchievementRankBean
import com.normeno.app.crm.channel.util.SpanTextUtils

/**
 * 描述: 渠道员工-下属业绩
 *
 */
class ChildAccountPerformanceAdapter : BaseQuickAdapter<ItemTeamAchievementRankBean, BaseViewHolder>(R.layout.view_aviation_rank_item) {

    override fun convert(helper: BaseViewHolder, item: ItemTeamAchievementRankBean?) {
        item?:return
        // The badge is chosen by adapter position through getItem, not from the item passed to
        // convert.
        updateRankIcon(helper, helper.adapterPosition)
        //姓名
        helper.setText(R.id.tv_name, "${item.saleName}(${item.mobile})·${item.roleTypeStr}")
        helper.setText(R.id.tv_telephone,item.areaScope)

        //业绩
        helper.setText(R.id.tv_sale_order_count,"(${item.saleOrderCount})")
        // A missing amount falls back to the string "0.00元" before it is styled with factor
        // 0.7058.
        helper.getView<TextView>(R.id.tv_sale_order_amount).text = StringUtils.handleString(item.saleOrderAmount ?: "0.00元", 0.7058f)
        //代客下单
        helper.setText(R.id.tv_dk_sale_amount,SpanTextUtils.buildThreePartText(mContext,R.color.color_gray_404040,0.85f,"代客下单:",item.dkSaleAmount,"(${item.dkOrderCount})"))

        //客户下单
        helper.setText(R.id.tv_customer_sale_amount,SpanTextUtils.buildThreePartText(mContext,R.color.color_gray_404040,0.85f,"客户下单:",item.customerSaleAmount,"(${item.customerOrderCount})"))
        //团队占比
        helper.setText(R.id.tv_team_percent,"团队占比${MathUtils.getFormatNumNoZero(item.teamPercent?.toFloat()?:0f)}%")
    }
    /**
     * 设置排名图标
     */
    private fun updateRankIcon(helper: BaseViewHolder?, position: Int) {
        val rankIcon=helper?.getView<ImageView>(R.id.iv_rank)
            // Ranks 1 to 3 show a medal image and hide the number view; every other rank,
            // including null, takes the else branch.
            when(getItem(position)?.rank){
                1->{//第一名
                    rankIcon?.visibility = View.VISIBLE
                    helper?.setVisible(R.id.tv_rank_number,false)
                    rankIcon?.setImageResource(R.mipmap.icon_rank_first)
                }
                2->{//第二名
                    rankIcon?.visibility = View.VISIBLE
                    helper?.setVisible(R.id.tv_rank_number,false)
                    rankIcon?.setImageResource(R.mipmap.icon_rank_second)
                }
                3->{//第三名
                    rankIcon?.visibility = View.VISIBLE
                    helper?.setVisible(R.id.tv_rank_number,false)
                    rankIcon?.setImageResource(R.mipmap.icon_rank_third)
                }
                else -> {
                    // INVISIBLE rather than GONE keeps the icon's space, so numbered rows line up
                    // with medal rows.
                    rankIcon?.visibility = View.INVISIBLE
                    helper?.setVisible(R.id.tv_rank_number,true)
                    helper?.setText(R.id.tv_rank_number,getItem(position)?.rank.toString())
                }
            }
    }
}

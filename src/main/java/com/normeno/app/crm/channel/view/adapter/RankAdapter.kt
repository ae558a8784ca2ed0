/*
 * Renders a RankBean as a titled ranking card with the area name, rank position and amount behind
 * first place. It can also show a month-on-month change badge. The badge depends on monthRingMode,
 * which convert reads at bind time. Changing the mode therefore affects only rows bound
 * afterwards, unless the list is refreshed.
 */
package com.normeno.app.crm.channel.view.adapter

import android.annotation.SuppressLint
import android.graphics.drawable.Drawable
import android.view.View
import androidx.core.content.ContextCompat
import com.fold.recyclyerview.BaseQuickAdapter
import com.fold.recyclyerview.BaseViewHolder
import com.lannetia.common.widget.RoundTextView
import com.normeno.app.crm.channel.R
import com.normeno.app.crm.channel.bean.RankBean

class RankAdapter :
    BaseQuickAdapter<RankBean, BaseViewHolder>(R.layout.item_rank) {

    /**
     * Only true shows the trend badge. Both null and false hide it.
     */
    private var monthRingMode: Boolean? = null

    //是否是月环比
    fun setMonthRingMode(monthRingMode: Boolean?) {
        this.monthRingMode = monthRingMode
    }

    @SuppressLint("SetTextI18n")
    override fun convert(helper: BaseViewHolder, bean: RankBean?) {
        if (bean == null) {
            return
        }
        //标题
        helper.setText(R.id.tv_order_type_prefix, "我的" + bean.areaName + "排名")
        //排名
        val rank = bean.rank
        helper.setText(R.id.tv_rank, "第${rank}名")
        //非第1名时显示与第1名的差额
        helper.setGone(R.id.tvFirstGap, rank != 1)
        // tvFirstGap is visible only when the rank is not 1. Its text is filled either way, and a
        // null gapFirstAmount shows nothing after the currency sign.
        helper.setText(R.id.tvFirstGap, "距离第1名还差￥${bean.gapFirstAmount ?: ""}")
        //月环比
        val tvRank = helper.getView<RoundTextView?>(R.id.tvRank)
        // The badge text uses the absolute change, so a rankChange of -3 reads "3名(月环比)" with the
        // down icon. A change of 0 hides the badge. A positive change shows the up icon on the W2
        // background, and a negative change shows the down icon on the R6 background.
        if (monthRingMode == true) {
            val rankChange = bean.rankChange
            tvRank?.setText("${Math.abs(rankChange)}" + "名(月环比)")
            when {
                rankChange == 0 -> tvRank?.visibility = View.GONE
                rankChange > 0 -> {
                    tvRank?.visibility = View.VISIBLE
                    applyRankTrend(true, tvRank)
                }
                rankChange < 0 -> {
                    tvRank?.visibility = View.VISIBLE
                    applyRankTrend(false, tvRank)
                }
            }
        } else {
            tvRank?.visibility = View.GONE
        }
    }

    /**
     * setBounds is required because setCompoundDrawables draws with the drawable's own bounds, and
     * without them the icon would have zero size. The icon goes in the left slot. If the drawable
     * or the view is null, that step is skipped.
     */
    private fun applyRankTrend(increase: Boolean, tvRank: RoundTextView?) {
        val drawable: Drawable?
        if (increase) {
            drawable = ContextCompat.getDrawable(mContext, R.drawable.ic_up)
            drawable?.setBounds(0, 0, drawable.minimumWidth, drawable.minimumHeight)
            tvRank?.setCompoundDrawables(drawable,null, null, null)
            tvRank?.setBackgroundColor(
                ContextCompat.getColor(
                    mContext,
                    R.color.colorBgW2
                )
            )
        } else {
            drawable = ContextCompat.getDrawable(mContext, R.drawable.ic_down)
            drawable?.setBounds(0, 0, drawable.minimumWidth, drawable.minimumHeight)
            tvRank?.setCompoundDrawables(drawable,null, null, null)
            tvRank?.setBackgroundColor(
                ContextCompat.getColor(
                    mContext,
                    R.color.colorBgR6
                )
            )
        }
    }
}

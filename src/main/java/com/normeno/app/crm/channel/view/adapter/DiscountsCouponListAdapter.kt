/*
 * Binds discount vouchers into the same coupon row layout that the coupon list uses, always in the
 * red style. The shop name is hidden, the voucher title serves as the heading, and an extra marker
 * appears only for vouchers in state 2. The item list is handed to the base adapter at
 * construction.
 */
package com.normeno.app.crm.channel.view.adapter

import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import com.fold.recyclyerview.BaseQuickAdapter
import com.fold.recyclyerview.BaseViewHolder
import com.normeno.app.crm.R
import com.normeno.app.crm.channel.bean.DiscountsDataBean

/**
 * 优惠券列表适配器
 */
class DiscountsCouponListAdapter (list: MutableList<DiscountsDataBean.DiscountsVoucherBean>?) :
        BaseQuickAdapter<DiscountsDataBean.DiscountsVoucherBean, BaseViewHolder>(R.layout.item_coupon_list,list) {

    override fun convert(
        helper: BaseViewHolder,
        bean: DiscountsDataBean.DiscountsVoucherBean?
    ) {
        if (bean == null) {
            return
        }
        helper.setText(R.id.tv_money_num, bean.moneyInVoucher?.toString()?:"0")
        // This uses the same size rule as the coupon list: below 1000 gets 30 and 1000 or more
        // gets 26. A null amount shows "0" and keeps the current size.
        if (bean.moneyInVoucher != null && bean.moneyInVoucher!! <1000){
            helper.getView<TextView>(R.id.tv_money_num).textSize = 30f
        }else  if (bean.moneyInVoucher != null && bean.moneyInVoucher!! >=1000){
            helper.getView<TextView>(R.id.tv_money_num).textSize = 26f
        }
        helper.setText(R.id.tv_available_amount, bean.minMoneyToEnableDesc)
        helper.setText(R.id.tv_validd, "${bean.validDate}-${bean.expireDate}")
        helper.setVisible(R.id.tv_bus_name,false)
        helper.setText(R.id.tv_coupon_title, bean?.voucherTitle)
        val mMoney = if (bean.maxMoneyInVoucher != null && bean.maxMoneyInVoucher != 0) "最高减${bean.maxMoneyInVoucher}元" else ""
        // Only state 2 shows the tv_fivepl_to_fivepl view; any other state, including null, hides
        // it.
        val withinTheEffectiveState = (bean.state == 2)
        helper.setVisible(R.id.tv_fivepl_to_fivepl,withinTheEffectiveState)
        helper.setText(R.id.tv_the_maximum_reduction, mMoney)
        helper.setText(R.id.tv_usage_instructions, bean.voucherInstructions)

        //红色的优惠表头
        helper.getView<ConstraintLayout>(R.id.cl_content).setBackgroundResource(R.mipmap.bg_discount_coupon_item)
        // Background and colours are applied on every bind with no condition, so each voucher gets
        // the same red styling regardless of its type.
        helper.getView<TextView>(R.id.tv_money_num).setTextColor(ContextCompat.getColor(mContext,R.color.frame_tint_fc625a))
        helper.setTextColor(R.id.tv_discount_type,ContextCompat.getColor(mContext,R.color.frame_tint_fc625a))
        helper.setTextColor(R.id.tv_available_amount,ContextCompat.getColor(mContext,R.color.frame_tint_fc625a))
        helper.setTextColor(R.id.tv_the_maximum_reduction,ContextCompat.getColor(mContext,R.color.frame_tint_fc625a))
  }
}

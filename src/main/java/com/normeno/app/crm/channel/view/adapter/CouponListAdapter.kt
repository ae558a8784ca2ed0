/*
 * Binds coupon items into coupon-list rows: amount, threshold text, validity range, shop, title,
 * maximum reduction and instructions are filled first, then the type passed to the constructor
 * picks the row background and the colour of the amount-related texts. The type never changes
 * after construction, so one adapter instance styles every row alike.
 */
package com.normeno.app.crm.channel.view.adapter

import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import com.fold.recyclyerview.BaseQuickAdapter
import com.fold.recyclyerview.BaseViewHolder
import com.normeno.app.crm.R
import com.normeno.app.crm.channel.bean.CouponListBean

/**
 * 优惠券列表适配器，type 决定背景和文字颜色
 */
class CouponListAdapter(type:String) :
        BaseQuickAdapter<CouponListBean.ItemListBean, BaseViewHolder>(R.layout.item_coupon_list) {

    private var couponType = type
    override fun convert(helper: BaseViewHolder, bean: CouponListBean.ItemListBean?) {

        if (bean == null) {
            return
        }
        // A null amount shows "0" and skips both size branches below, so the text keeps the size
        // set by the layout or by an earlier bind of this row.
        helper.setText(R.id.tv_money_num, bean.moneyInVoucher?.toString()?:"0")
        // Amounts below 1000 get size 30 and amounts of 1000 or more get 26, so 999 shows at 30
        // and 1000 at 26.
        if (bean.moneyInVoucher != null && bean.moneyInVoucher!! < 1000){
            val money  =helper.getView<TextView>(R.id.tv_money_num)
            money.textSize = 30f
        }else  if (bean.moneyInVoucher != null && bean.moneyInVoucher!! >= 1000){
            val money  =helper.getView<TextView>(R.id.tv_money_num)
            money.textSize = 26f
        }
        helper.setText(R.id.tv_available_amount, bean.minMoneyToEnableDesc)
        helper.setText(R.id.tv_validd, "${bean.validDate}-${bean.expireDate}")
        helper.setText(R.id.tv_bus_name, bean?.shopName)
        helper.setText(R.id.tv_coupon_title, bean?.templateName)
        // Only a non-null, non-zero maximum yields text, e.g. 50 becomes "最高减50元"; otherwise the
        // view is set to an empty string.
        val mMoney = if (bean.maxMoneyInVoucher != null && bean.maxMoneyInVoucher != 0) "最高减${bean.maxMoneyInVoucher}元" else ""
        helper.setText(R.id.tv_the_maximum_reduction, mMoney)
        helper.setText(R.id.tv_usage_instructions, bean.voucherInstructions)
        // Type "2" gets the red background and red texts, and "3" and "4" get the second
        // background with white texts; any other type applies neither, leaving whatever the layout
        // or a previous bind set.
        when (couponType) {
            "2"->{
                helper.getView<ConstraintLayout>(R.id.cl_content).setBackgroundResource(R.mipmap.bg_discount_coupon_item)
                helper.getView<TextView>(R.id.tv_money_num).setTextColor(ContextCompat.getColor(mContext,R.color.frame_tint_fc625a))
                helper.setTextColor(R.id.tv_discount_type,ContextCompat.getColor(mContext,R.color.frame_tint_fc625a))
                helper.setTextColor(R.id.tv_available_amount,ContextCompat.getColor(mContext,R.color.frame_tint_fc625a))
                helper.setTextColor(R.id.tv_the_maximum_reduction,ContextCompat.getColor(mContext,R.color.frame_tint_fc625a))

            }
            "3","4"->{
                helper.getView<ConstraintLayout>(R.id.cl_content).setBackgroundResource(R.mipmap.bg_discount_coupon_item_2)
                helper.setTextColor(R.id.tv_money_num,ContextCompat.getColor(mContext,R.color.frame_tint_ffffff))
                helper.setTextColor(R.id.tv_discount_type,ContextCompat.getColor(mContext,R.color.frame_tint_ffffff))
                helper.setTextColor(R.id.tv_available_amount,ContextCompat.getColor(mContext,R.color.frame_tint_ffffff))
                helper.setTextColor(R.id.tv_the_maximum_reduction,ContextCompat.getColor(mContext,R.color.frame_tint_ffffff))
            }
            else->{

            }
        }
    }
}

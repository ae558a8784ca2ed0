/*
 * Binds customer rows in one of two modes chosen by listMode: mode 0 shows purchase figures, a
 * percent badge, a new-order badge and a licence image behind a contact button, while mode 1 shows
 * visit status with an assign or reassign button. After either mode, a shared step fills name,
 * distance, address, customer type and sales contact, with null fields shown as empty. A listMode
 * other than 0 or 1, including null, runs only that shared step.
 */
package com.normeno.app.crm.channel.view.adapter

import android.widget.ImageView
import androidx.core.content.ContextCompat
import com.fold.recyclyerview.BaseQuickAdapter
import com.fold.recyclyerview.BaseViewHolder
import com.lannetia.common.widget.RoundTextView
import com.normeno.app.crm.R
import com.normeno.app.crm.channel.bean.ItemCustomerBean
import com.normeno.app.crm.channel.util.ChannelViewUtils
import com.normeno.app.crm.channel.util.FlagConverter
import com.normeno.app.crm.channel.util.LoginManager
import com.normeno.app.crm.widget.BadgeView

/**
 * 客户列表适配器，listMode 为列表模式
 */
class CustomerManageAdapter(private val listMode: Int? = 0) :
        BaseQuickAdapter<ItemCustomerBean, BaseViewHolder>(R.layout.item_customer_manage) {
    override fun convert(helper: BaseViewHolder, bean: ItemCustomerBean?) {
        if (bean == null) {
            return
        }
        //状态图片
        val mCustomerStatus = helper.getView<ImageView>(R.id.iv_customer_status)
        //按钮
        val mBtRight = helper.getView<RoundTextView>(R.id.bt_right)
        val mUnViewCount = helper.getView<BadgeView>(R.id.tv_unread_order_count)
        // 显示隐藏拜访次数
        helper.setGone(R.id.ll_visits_count, listMode == 0)
        when (listMode) {
            0-> {
                mBtRight.text = "联系客户"
                helper.setGone(R.id.tv_reallocation,true)
                helper.setText(R.id.tv_reallocation,"添加拜访")
                // Mode 0 registers three clickable children for the adapter's listener, with the
                // reallocation view relabelled as the add-visit action.
                helper.addOnClickListener(R.id.tv_reallocation)
                helper.addOnClickListener(R.id.bt_right)
                helper.addOnClickListener(R.id.tv_new_orders)
                mBtRight.setBackgroundColor(ContextCompat.getColor(mContext,R.color.frame_tint_ffffff))

                mBtRight.setStrokeColor(ContextCompat.getColor(mContext,R.color.frame_tint_333333))
                mBtRight.setTextColor(ContextCompat.getColor(mContext,R.color.frame_tint_333333))
                // Only statuses 0 and 1 set an icon; any other status keeps the icon already on
                // this row.
                when (bean.status) {
                    0 -> mCustomerStatus.setBackgroundResource(R.mipmap.call_on_customers)
                    1 -> mCustomerStatus.setBackgroundResource(R.mipmap.customers_have_been_visited)
                }
                // The percent badge below receives lifting, or 0 when it is null, together with
                // compare.
                helper.setText(R.id.tv_last_month,"上月采购${bean.lastMonthPurchase}万")
                helper.setText(R.id.tv_this_month,"当月采购${bean.monthlyPurchase}万")
                //设置提升
                ChannelViewUtils.applyPercentBadge(mContext, helper.getView<RoundTextView>(R.id.tv_percentage_gain), bean.lifting?:0, bean.compare)
                //有子账号时显示销售负责人
                if (FlagConverter.isTrueValue(LoginManager.getUserInfo().hasChildren)){
                    // Whether the sales contact shows depends on the logged-in user's hasChildren
                    // flag, not on anything in this customer.
                    helper.setGone(R.id.tv_saler_name,true)
                }else{
                    helper.setGone(R.id.tv_saler_name,false)
                }
                // Only a positive skuIdCount shows the new-orders view with its badge count; a
                // null, zero or negative count hides it.
                if (bean.skuIdCount != null && bean.skuIdCount!! >0){
                    helper.setGone(R.id.tv_new_orders,true)
                    mUnViewCount.setBadgeCount(bean.skuIdCount)
                }else{
                    helper.setGone(R.id.tv_new_orders,false)
                }
                //授权状态为 1 或 2 时显示对应图片，否则隐藏
                if (bean.licenseStatus == 1 ||bean.licenseStatus == 2 ){
                    // A licenseStatus of 1 picks the authorised image and 2 picks the
                    // about-to-expire image; any other value hides the view.
                    if (bean.licenseStatus == 1){
                        helper.setImageResource(R.id.tv_authorized_customer,R.mipmap.bg_authorized_customer)
                    }else{
                        helper.setImageResource(R.id.tv_authorized_customer,R.mipmap.bg_authorized_customer_about_to_expire)
                    }
                    helper.setGone(R.id.tv_authorized_customer,true)
                }else{
                    helper.setGone(R.id.tv_authorized_customer,false)
                }

            }
            1 -> {
                // Statuses 0 and 1 keep the reallocation view clickable, status 2 hides it without
                // registering a click, and other statuses touch none of these three views.
                when(bean.status){
                    0->{
                        helper.setGone(R.id.tv_reallocation,true)
                        mCustomerStatus.setBackgroundResource(R.mipmap.active_pending_visit)
                        helper.setGone(R.id.tv_saler_name,false)
                        helper.addOnClickListener(R.id.tv_reallocation)
                    }
                    1->{
                        helper.setGone(R.id.tv_reallocation,true)
                        helper.setGone(R.id.tv_saler_name,true)
                        helper.addOnClickListener(R.id.tv_reallocation)
                        mCustomerStatus.setBackgroundResource(R.mipmap.already_invalid)
                    }
                    2->{
                        helper.setGone(R.id.tv_reallocation,false)
                        helper.setGone(R.id.tv_saler_name,true)
                        mCustomerStatus.setBackgroundResource(R.mipmap.already_invalid)
                    }
                    else->{

                    }
                }
                helper.addOnClickListener(R.id.bt_right)
                // Labels follow FlagConverter's reading of status and hasReallocation: both true
                // gives 重新分配, only hasReallocation true gives 分配客户, and hasReallocation false
                // leaves the label as it was. These branches cover every combination, so the call
                // icon is always hidden in mode 1.
                if (FlagConverter.isTrueValue(bean.status) && FlagConverter.isTrueValue(bean.hasReallocation)){
                    mBtRight.text ="重新分配"
                    helper.setGone(R.id.iv_call,false)
                }else if (!FlagConverter.isTrueValue(bean.status) && FlagConverter.isTrueValue(bean.hasReallocation)){
                    mBtRight.text ="分配客户"
                    helper.setGone(R.id.iv_call,false)
                }else if (!FlagConverter.isTrueValue(bean.hasReallocation)){//无重新分配
                    helper.setGone(R.id.iv_call,false)
                }


                // Mode 1 hides the new-orders and licence views unconditionally, since it never
                // fills them.
                helper.setGone(R.id.tv_new_orders,false)
                helper.setGone(R.id.tv_authorized_customer,false)

            }
        }

        //客户名称
        helper.setText(R.id.tv_customer_name,bean.merchantName?:"")
        //距离
        helper.setText(R.id.tv_distance,"距您${bean.distance?:""}")
        //地址
        helper.setText(R.id.tv_address,bean.merchantAddress?:"")
        //客户类型
        helper.setText(R.id.tv_customer_type,"客户类型：${bean.merchantTypeName?:""}")
        //销售负责人
        helper.setText(R.id.tv_saler_name,"销售：${bean.saleName?:""}")
    }
}

/*
 * Shows each authorisation applicant's store name in a row and registers the action button as a
 * clickable child, so taps on it go to the listener set on the adapter rather than being handled
 * here.
 */
package com.normeno.app.crm.channel.view.adapter

import com.fold.recyclyerview.BaseQuickAdapter
import com.fold.recyclyerview.BaseViewHolder
import com.normeno.app.crm.R
import com.normeno.app.crm.channel.bean.AuthApplyBean

/**
 * 客户适配器
 */
class CustomerAdapter :
        BaseQuickAdapter<AuthApplyBean.GrantInfoMerchantVoBean, BaseViewHolder>(R.layout.item_customer) {
    override fun convert(helper: BaseViewHolder, bean: AuthApplyBean.GrantInfoMerchantVoBean?) {

        if (bean == null) {
            return
        }
        helper.setText(R.id.tv_customer_name, bean.storeName)
        helper.addOnClickListener(R.id.bt_customer_action)
    }
}

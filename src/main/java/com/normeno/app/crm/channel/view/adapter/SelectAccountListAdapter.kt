/*
 * Fills each account row with the user name, the role name after a fixed prefix, and the area
 * scope; a null bean is skipped and null fields show as empty text.
 */
package com.normeno.app.crm.channel.view.adapter

import com.fold.recyclyerview.BaseQuickAdapter
import com.fold.recyclyerview.BaseViewHolder
import com.normeno.app.crm.channel.R
import com.normeno.app.crm.channel.bean.UserInfoBean

class SelectAccountListAdapter : BaseQuickAdapter<UserInfoBean, BaseViewHolder>(R.layout.item_select_account_list) {
    override fun convert(helper: BaseViewHolder, bean: UserInfoBean?) {
        bean ?: return
        helper.setText(R.id.tv_account, bean.userName ?: "")
        helper.setText(R.id.tv_role_name, "角色:${bean.roleName ?: ""}")
        helper.setText(R.id.tv_region, bean.areaScope ?: "")
    }
}

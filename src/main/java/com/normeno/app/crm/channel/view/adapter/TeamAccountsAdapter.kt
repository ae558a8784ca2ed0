/*
 * Binds one team member row with the real name, role, user name after an account prefix, and area
 * scope. Each field is read with safe calls, so a null bean still binds.
 */
package com.normeno.app.crm.channel.view.adapter

import com.fold.recyclyerview.BaseQuickAdapter
import com.fold.recyclyerview.BaseViewHolder
import com.normeno.app.crm.channel.R
import com.normeno.app.crm.channel.bean.ItemTeamAccountsBean

class TeamAccountsAdapter : BaseQuickAdapter<ItemTeamAccountsBean, BaseViewHolder>(R.layout.item_team_accounts) {
    override fun convert(helper: BaseViewHolder, bean: ItemTeamAccountsBean?) {
        helper.setText(R.id.tvRealName, bean?.realName)
        helper.setText(R.id.tvRole, bean?.roleName)
        helper.setText(R.id.tv_account, "账号:${bean?.userName}")
        helper.setText(R.id.tvLocal, bean?.areaScope)
    }
}

/*
 * Holds the profile data: contact fields, order status counts and a list of tool entries.
 * handleToolbarData walks the power list and writes a drawable resource id into each entry's
 * mutable toolIcon according to its id, so it must run before the icons are read.
 */
package com.normeno.app.crm.channel.bean

import com.normeno.app.crm.channel.R

data class MineBean(
    val orderStatusNum: OrderStatusNum? = OrderStatusNum(),
    val id: Int? = 0,
    val mobile: String?,
    val realName: String?,
    val username: String?,
    val power: List<ItemCommonToolsBean>?,
    val isShow: Int?
) {
    /**
     * Menu ids compared against ItemCommonToolsBean.id when choosing an icon.
     */
    companion object {
        const val VISIT_MANAGE = 4//拜访管理
        const val BLOCK_TEAM_ACCOUNTS = 14 //团队客户
        const val BLOCK_MY_PERFORMANCE = 1 //我的业绩
        const val BLOCK_NEW_CUSTOMER_REGISTRATION = 2 //新增客户
        const val BLOCK_GOODS_FLOW = 3 //货款流水
        const val BLOCK_TEAM_PERFORMANCE = 16 //团队业绩
        const val BLOCK_MY_BILL = 17 //我的账单
    }

    // Assigns each tool entry its icon according to its menu id
    fun handleToolbarData(): List<ItemCommonToolsBean>? {
        val list = this.power
        // Icons are written into the items themselves, so power carries them afterwards; an id
        // matching no constant, such as 5, leaves toolIcon unchanged.
        list?.map {
            when (it?.id) {
                BLOCK_TEAM_ACCOUNTS -> {
                    it?.toolIcon = R.drawable.ic_channel_tools_mine_list_team_accounts
                }
                BLOCK_MY_PERFORMANCE -> {
                    it?.toolIcon = R.drawable.ic_channel_tools_mine_list_trade
                }
                BLOCK_NEW_CUSTOMER_REGISTRATION -> {
                    it?.toolIcon = R.drawable.ic_channel_tools_mine_list_new_customer
                }
                BLOCK_GOODS_FLOW -> {
                    it?.toolIcon = R.drawable.ic_channel_mine_visit
                }
                VISIT_MANAGE -> {
                    it?.toolIcon = R.drawable.crm_ic_channel_visit
                }
                BLOCK_TEAM_PERFORMANCE -> {
                    it?.toolIcon = R.drawable.ic_channel_tools_volume_team
                }
                BLOCK_MY_BILL -> {
                    it?.toolIcon = R.drawable.ic_channel_incomes_purse
                }

            }
        }
        // Returns the same list instance, or null when power is null.
        return power
    }

    /**
     * toolIcon is var so handleToolbarData can fill it in.
     */
    data class ItemCommonToolsBean(
        val id: Int? = 1,
        var toolIcon: Int?,
        val menuName: String?
    )

    data class OrderStatusNum(
        val cancelNum: Int? = 0,//已取消数量
        val rejectNum: Int? = 0,
        val timeOutNum: Int? = 0,
        val unPayNum: Int? = 0,
        val unconfirmNum: Int? = 0
    )
}

/*
 * Holds one immutable set of header figures for a team achievement view. Kotlin generates value
 * equality, copy and destructuring for it because it is a data class.
 */
package com.normeno.app.crm.channel.bean

/**
 * Every property is nullable and has no default, so a caller must supply all nineteen values,
 * passing null where one is absent. Counts and amounts are kept as String, the two percentages as
 * Float, and isNext and roleType as Int.
 */
data class TeamAchievementHeaderBean(

        val areaScope: String?, // 区域代表/省区
        val chainOfMonth: String?,
        val customerCount: String?, // 协助BD拓展客户数
        val customerOrderPercent: Float?, // 协助BD下单客户占比
        val customerSaleAmount: String?, // 协助BD下单产生销售额
        val dkOrderPercent: Float?, // 独立客户下单占比
        val dkSaleAmount: String?, // 独立客户销售额
        val isNext: Int?, // 是否有下级
        val merchantCount: String?, // 可跟进商家数量
        val orderMerchantCount: String?, // BD下单商家数
        val roleType: Int?, // 角色ID
        val roleTypeStr: String?, // 角色名称
        val saleAmountOfLastMonth: String?, // 上月实际销售额
        val saleAmountOfMonth: String?, // 本月销售额
        val saleName: String?, // BD姓名
        val saleOrderCount: String?,
        val customerOrderCount: String?, // 协助BD下单客户数
        val dkOrderCount: String?, // 独立客户下单客户数
        val unCustomerCount: String? // 未留痕客户
)

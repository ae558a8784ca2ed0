/*
 * Holds one team achievement ranking row as an immutable data class.
 */
package com.normeno.app.crm.channel.bean

/**
 * Every field is nullable and has no default, so all fourteen must be passed; counts and amounts
 * are kept as strings.
 */
data class ItemTeamAchievementRankBean(
     val saleOrderCount: String?,
     val saleOrderAmount: String?,
     val saleName: String?,
     val saleId: String?,
     val rank: Int?,
     val areaScope: String?,
     val customerOrderCount: String?,
     val customerSaleAmount: String?,
     val dkOrderCount: String?,
     val dkSaleAmount: String?,
     val mobile: String?,
     val roleType: Int?,
     val roleTypeStr: String?,
     val teamPercent: Float?

)

/*
 * Holds one team account record as immutable values; every field has an empty or zero default, so
 * it can be built with no arguments.
 */
package com.normeno.app.crm.channel.bean

data class ItemTeamAccountsBean(
        val areaScope: String = "",
        val isUse: Int = 0,
        val mobile: String = "",
        val realName: String = "",
        val roleName: String = "",
        val roleType: Int = 0,
        val servStoreNum: Int = 0,
        val userId: Int = 0,
        val userName: String = ""
)

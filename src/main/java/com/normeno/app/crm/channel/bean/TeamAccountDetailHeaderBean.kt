/*
 * Immutable profile fields for one team account; each defaults to an empty string or 0, so it can
 * be built without arguments.
 */
package com.normeno.app.crm.channel.bean

data class TeamAccountDetailHeaderBean(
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

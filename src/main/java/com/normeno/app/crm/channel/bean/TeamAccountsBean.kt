/*
 * Pairs a nullable list of product rows with one nullable user profile; every field defaults to an
 * empty value, so omitted arguments give an empty list and a blank UserInfo.
 */
package com.normeno.app.crm.channel.bean

data class TeamAccountsBean(
    val rows: List<Row>? = listOf(),
    val userInfo: UserInfo? = UserInfo()
) {
    /**
     * One product entry with stock quantity, prices, margin text, image and display details, each
     * nullable with an empty or zero default.
     */
    data class Row(
        val availableQty: Int? = 0,
        val fob: Double? = 0.0,
        val grossMargin: String? = "",
        val imageUrl: String? = "",
        val productFlag: String? = "",
        val productId: Int? = 0,
        val showName: String? = "",
        val spec: String? = "",
        val suggestPrice: Double? = 0.0
    )

    /**
     * Has the same fields as TeamAccountDetailHeaderBean except roleType, with every field
     * nullable.
     */
    data class UserInfo(
        val areaScope: String? = "",
        val isUse: Int? = 0,
        val mobile: String? = "",
        val realName: String? = "",
        val roleName: String? = "",
        val servStoreNum: Int? = 0,
        val userId: Int? = 0,
        val userName: String? = ""
    )
}

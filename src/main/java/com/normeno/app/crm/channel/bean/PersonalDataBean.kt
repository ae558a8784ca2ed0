/*
 * Holds a user profile and its shop list; every field has a default, so an empty instance needs no
 * arguments.
 */
package com.normeno.app.crm.channel.bean

data class PersonalDataBean (
    val areaScope: String? = "",
    val mobile: String? = "",
    val realName: String? = "",
    val roleName: String? = "",
    val shopList: List<Shop>?  = listOf(),
    val userId: Int? = 0,
    val userName: String? = ""
) {
    /**
     * Both shop fields default to empty strings.
     */
    data class Shop(
        val shopCode: String? = "",
        val shopName: String? = ""
    )
}

/*
 * Holds a user's login session, identity, role and location as a Serializable object; latitude and
 * longitude start at the fixed defaults below until assigned.
 */
package com.normeno.app.crm.channel.bean

import java.io.Serializable

/**
 * 用户信息Bean
 */
class UserInfoBean : Serializable {
    var token: String? = null
    var userName: String? = null
    var realName: String? = null
    var mobile: String? = null
    val hasChildren: Int? = 0
    var userId: String? = null
    var roleName: String? = null
    /**
     * Starts at -1 until a role type is assigned.
     */
    var roleType: Int = -1
    /**
     * true：登录成功后，定位数据请求接口请求成功后为true
     */
    var isLocationSucceed: Boolean = false
    val region: String? = null
    var areaScope: String? = null
    var latitude: String = DEFAULT_LATITUDE
    var longitude: String = DEFAULT_LONGITUDE

    companion object {
        const val DEFAULT_LATITUDE = "30.461216"
        const val DEFAULT_LONGITUDE = "114.428133"
    }
}

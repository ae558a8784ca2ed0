/*
 * Keeps the logged-in user as one JSON string stored in preferences under a single key, serialized
 * with GsonUtils. Nothing is cached: every property getter and every getUserInfo call reads and
 * parses the stored string again. The companion's functions forward to one shared instance.
 */
package com.normeno.app.crm.channel.util

import android.app.Activity
import android.content.Intent
import android.net.Uri
import com.lannetia.common.util.PreferencesUtil
import com.normeno.app.crm.channel.bean.UserInfoBean

/**
 * 单例：管理登录信息（通过 PreferencesUtil 本地存储）
 */
class LoginManager private constructor() {

    private var prefKey = "LoginInfo"

    val userId: String? get() = getUserInfo().userId
    val token: String? get() = getUserInfo().token
    val latitude: String get() = getUserInfo().latitude
    val longitude: String get() = getUserInfo().longitude
    val isLocationSucceed: Boolean get() = getUserInfo().isLocationSucceed
    val hasChildren: Int? get() = getUserInfo().hasChildren

    /** 保存用户信息到本地（空则清空存储） */
    fun saveUserInfo(userInfo: UserInfoBean?) {
        // Null stores an empty string rather than removing the key, and getUserInfo turns an empty
        // string into a blank UserInfoBean.
        if (userInfo == null) {
            PreferencesUtil.put(prefKey, "")
        } else {
            val json = GsonUtils.toJson(userInfo)
            PreferencesUtil.put(prefKey, json)
        }
    }

    /**
     * True only when the stored token is neither null nor empty, so after saveUserInfo(null) it
     * returns false.
     */
    fun isLoggedIn(): Boolean = getUserInfo().token.isNullOrEmpty().not()

    /** 返回本地保存的用户信息，无记录时返回空对象 */
    fun getUserInfo(): UserInfoBean {
        val json: String = PreferencesUtil.get(prefKey, "")
        if (json.isEmpty()) return UserInfoBean()
        return GsonUtils.fromJson(json, UserInfoBean::class.java) as UserInfoBean
    }

    /** 退出登录：清除本地数据并跳转登录页 */
    fun logout(activity: Activity?) {
        // Local data is removed before the login screen is opened; with a null activity only the
        // removal happens.
        PreferencesUtil.remove(prefKey)
        val uri =
            Uri.parse("bschannel://crm-mt.example/login/home")
        activity?.startActivity(Intent(Intent.ACTION_VIEW, uri))
    }

    /** The one instance; the static-style calls below act on it. */
    companion object {
        @JvmField
        val instance = LoginManager()

        fun getInstance(): LoginManager = instance

        val userInfo: UserInfoBean
            @JvmName("userInfo") get() = instance.getUserInfo()

        fun getUserInfo(): UserInfoBean = instance.getUserInfo()

        fun saveUserInfo(userInfo: UserInfoBean?) = instance.saveUserInfo(userInfo)

        fun isLoggedIn(): Boolean = instance.isLoggedIn()

        fun logout(activity: Activity?) = instance.logout(activity)
    }
}

/*
 * Launch screen that decides how the user enters the app. On first launch it shows a privacy
 * dialog, then checks storage permission, requests a location fix, and after a fixed delay routes
 * to the main screen or to login. onCreate drops duplicate plain launches, sizes the splash image
 * and calls showPrivacyOrStart. Accepting the dialog, or a remembered acceptance, leads to
 * resetFontScale, which reaches locateAndNavigate directly or through onPermissionsGranted. Both
 * callbacks registered there post jumpRunnable, which forwards any incoming link captured in
 * onCreate, logs a startup event and finishes the activity.
 */
package com.normeno.app.crm.channel.view.activity

import android.app.Dialog
import android.content.Intent
import android.os.Bundle
import android.text.SpannableString
import android.text.Spanned
import android.text.TextPaint
import android.text.style.ClickableSpan
import android.view.KeyEvent
import android.view.View

import androidx.core.content.ContextCompat

import com.lannetia.common.util.ActivityUtils
import com.lannetia.common.util.DeviceUtils
import com.lannetia.common.util.PreferencesUtil
import com.lannetia.common.util.ScreenUtils
import com.lannetia.common.widget.ScaleImageView
import com.normeno.app.crm.channel.R
import com.normeno.app.crm.channel.http.RetrofitClient
import com.normeno.app.crm.channel.location.LocationHelper
import com.normeno.app.crm.channel.util.AppLinkParser
import com.normeno.app.crm.channel.util.AppRouter
import com.normeno.app.crm.channel.util.BehaviorTracker
import com.normeno.app.crm.channel.util.LoginManager
import com.normeno.app.crm.channel.util.PermissionDialogUtils
import com.normeno.app.crm.channel.view.widget.MessageDialog

import kotlinx.android.synthetic.main.activity_splash.*

import java.net.URLDecoder

/**
 * @desc 启动屏
 */
class SplashActivity : PermissionActivity() {


    /**
     * Raw intent data captured in onCreate. Null or empty means a plain launch; otherwise it is a
     * link to route now when logged in, or to hand to login when not.
     */
    private var dataString: String? = null
    /**
     * Milliseconds jumpRunnable waits after location handling, so the splash stays up about 2 s.
     */
    private val splashDelay = 2000L
    /**
     * Chooses the next screen from login state and fills the startup event map, which holds only
     * deviceId when logged out. It then finishes the splash, so Back cannot return to it.
     */
    private val jumpRunnable = Runnable {
        //页面跳转操作
        val map = HashMap<String, String>()
        if (LoginManager.instance.isLoggedIn()) {
            //已经登录
            BehaviorTracker.trackUserInfo(LoginManager.instance.getUserInfo().userName, LoginManager.instance.getUserInfo())
            map["deviceId"] = DeviceUtils.getXyyDeviceUid()
            // Nullable profile fields become empty strings, so the event map holds no nulls.
            map["地区"] =  LoginManager.instance.getUserInfo().areaScope ?: ""
            map["账号"] =  LoginManager.instance.getUserInfo().userName ?: ""
            map["手机"] =  LoginManager.instance.getUserInfo().mobile ?: ""
            map["姓名"] =  LoginManager.instance.getUserInfo().realName ?: ""
            map["角色"] =  LoginManager.instance.getUserInfo().roleName ?: ""
            map["userId"] =  LoginManager.instance.getUserInfo().userId ?: ""
            // MainActivity is started first, so the linked page opened below sits on top of it.
            ActivityUtils.startActivity(this@SplashActivity, MainActivity::class.java)
            if (!dataString.isNullOrEmpty()) {
                val appLink = try {
                    // The link arrives URL-encoded; decoding turns e.g. %2F into / before the
                    // route and params are parsed.
                    URLDecoder.decode(dataString, "UTF-8")
                } catch (e: IllegalArgumentException) {
                    // A malformed escape such as a lone % throws IllegalArgumentException, and the
                    // raw string is parsed as is.
                    dataString.orEmpty()
                }
                //找到对应的页面路由
                val router = AppLinkParser.parseAppLink(appLink)
                //找到对应的参数
                val params = AppLinkParser.parseParams(appLink)
                AppRouter.openUrl(this@SplashActivity,router, params)
            }
        } else {
            //未登录
            BehaviorTracker.trackUserInfo("", null)
            map["deviceId"] = DeviceUtils.getXyyDeviceUid()
            val bundle = Bundle()
            // When logged out, the undecoded link goes to LoginActivity under STR_APP_LINK. It may
            // be null.
            bundle.putString("STR_APP_LINK", dataString)
            ActivityUtils.startActivity(bundle,this@SplashActivity, LoginActivity::class.java)
        }
        // Sent on both branches, before finish.
        BehaviorTracker.trackEvent("StartUp", map)
        finish()

    }

    //隐私政策提示文本，含服务条款和隐私政策链接
    private fun resetShake(): SpannableString {
        // The two clickable spans below are placed by fixed character offsets into this text, so
        // editing the text shifts what they cover unless the offsets change with it.
        var spanStr = SpannableString("感谢您信任并使用货麦麦！\n我们依据最新的法律要求，更新了隐私权政策，特地向您推送本提示。\n我们一直采取行业领先的安全防护措施来保护您的信息安全。我们会根据您使用\n服务的具体功能需要收集使用信息（可能涉及账户、交易、设备等相关信息）。\n我们不会向任何第三方提供您的信息，除非得到您的授权。若我们将信息用于您\n未授权用途或目的，我们会事先再次征求您的同意。\n您可以阅读我们完整的《用户服务协议》和《隐私政策》了解我们的承诺。")
        // Covers offsets 187 up to, but not including, 195 and opens the terms page under
        // RetrofitClient.webUrl.
        spanStr.setSpan(object : ClickableSpan() {
            override fun onClick(widget: View) {
                //服务条款
                WebActivity.start(this@SplashActivity, RetrofitClient.webUrl + "serversTerm.html", "服务条款")
            }

            override fun updateDrawState(ds: TextPaint) {
                super.updateDrawState(ds)
                // Keeps the default span drawing, then applies the theme colour and drops the
                // underline.
                ds?.color = ContextCompat.getColor(this@SplashActivity, R.color.app_color_theme)
                ds?.isUnderlineText = false
            }
        }, 187, 195, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
        // Covers 196 up to 202 and opens the privacy policy page, styled the same way.
        spanStr.setSpan(object : ClickableSpan() {
            override fun onClick(widget: View) {
                //隐私政策
                WebActivity.start(this@SplashActivity, RetrofitClient.webUrl + "privacyPolicy.html", "隐私政策")
            }

            override fun updateDrawState(ds: TextPaint) {
                super.updateDrawState(ds)
                ds?.color = ContextCompat.getColor(this@SplashActivity, R.color.app_color_theme)
                ds?.isUnderlineText = false
            }

        }, 196, 202, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
        return spanStr
    }

    /**
     * If checkSdcardPermission(true) is false, nothing more happens here. onPermissionsGranted
     * calls locateAndNavigate for request code 123.
     */
    private fun resetFontScale() {
        //检测权限
        if (checkSdcardPermission(true)) {
           locateAndNavigate()
        }
    }

    //调整图片
    private fun adjustSplashImage() {
        val width = ScreenUtils.getScreenWidth()
        val height = ScreenUtils.getScreenHeight()
        // Screen aspect ratio, e.g. 1080 / 2160 = 0.5, given to the image view together with the
        // WIDTH scale type.
        val radio = width.toFloat() / height
        siv.setScaleRadio(radio)
        siv.setScaleType(ScaleImageView.ImageScaleType.WIDTH)
    }

    private fun locateAndNavigate() {
        //检测定位权限
        LocationHelper.getInstance().requestLocation(object : LocationHelper.LocationCallback {
            override fun onLocated(success: Boolean) {
                // The first fix decides: later fixes (the client answers each request) would post the jump again.
                LocationHelper.getInstance().requestLocation(null)
                // On a failed fix the saved profile gets fixed fallback coordinates and
                // isLocationSucceed = false, so later readers can tell the position was not
                // located.
                if (!success) {
                    val bean = LoginManager.instance.getUserInfo()
                    bean.latitude = "30.461216"
                    bean.longitude = "114.428133"
                    bean.isLocationSucceed = false
                    LoginManager.instance.saveUserInfo(bean)
                }
                // Posted on both outcomes, so navigation does not wait on a successful fix.
                handler.postDelayed(jumpRunnable, splashDelay)
            }
        })
        // If this cancel listener fires, the same fallback profile is saved and navigation still
        // proceeds after the delay.
        LocationHelper.getInstance().requestLocation(this, true,  object : PermissionDialogUtils.CancelListener {
            override fun cancel() {
                val bean = LoginManager.instance.getUserInfo()
                bean.latitude = "30.461216"
                bean.longitude = "114.428133"
                bean.isLocationSucceed = false
                LoginManager.instance.saveUserInfo(bean)
                handler.postDelayed(jumpRunnable, splashDelay)
            }
        })

    }

    private fun showPrivacyOrStart() {
        //检测隐私政策
        if (PreferencesUtil.get("is_first_launch", true)) {
            val alertDialog = MessageDialog(this, object : MessageDialog.MessageDialogCallback {
                override fun onNegativeClick(alertDialog: Dialog) {
                    alertDialog.dismiss()
                    finish()
                    // Declining ends the process instead of continuing without consent.
                    System.exit(0)
                }

                override fun onPositiveClick(alertDialog: Dialog) {
                    alertDialog.dismiss()
                    PreferencesUtil.put("is_first_launch", false)
                    resetFontScale()
                }

            })
            alertDialog.setTitle("温馨提示")
            alertDialog.setMessage(resetShake())
            alertDialog.show()
        } else {
            resetFontScale()
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        dataString = intent.dataString
        // Duplicate-launch checks apply only to plain launches; a launch carrying a link always
        // continues so the link is handled.
        if (dataString.isNullOrEmpty()) {
            //判断应用是否已经启动,若已启动，则关闭此Activity
            if (!isTaskRoot) {
                finish()
                return
            }
            // A relaunch that only brought an existing task to the front is dropped as well.
            if (intent != null && intent.flags and Intent.FLAG_ACTIVITY_BROUGHT_TO_FRONT != 0) {
                finish()
                return
            }
        }

        window.decorView.systemUiVisibility = View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN or View.SYSTEM_UI_FLAG_LAYOUT_STABLE or View.SYSTEM_UI_FLAG_FULLSCREEN
        setContentView(R.layout.activity_splash)
        adjustSplashImage()
        showPrivacyOrStart()

    }


    override fun onKeyDown(keyCode: Int, event: KeyEvent): Boolean {
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            // Back is consumed, so the splash cannot be left before navigation.
            return true
        }
        return super.onKeyDown(keyCode, event)
    }

    override fun onPermissionsGranted(requestCode: Int, perms: MutableList<String>) {
        super.onPermissionsGranted(requestCode, perms)
        // Other request codes are left to the base class.
        if (requestCode == 123) {
            locateAndNavigate()
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        // Flushes queued tracking, which includes the StartUp event sent just before finish.
        BehaviorTracker.flushTracking()
        // Passing null drops the callback registered in locateAndNavigate, so a fix arriving after
        // destroy cannot post the jump again.
        LocationHelper.getInstance().requestLocation(null)
    }
}

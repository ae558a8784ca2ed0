/*
 * Signs a user in. The login button is enabled only while the username has at least 4 characters
 * and the password at least 6, and the password is MD5-hashed before the login request. A
 * successful response saves the user info, queues a LoginTask on the shared TaskDispatcher and
 * finishes this screen. The work after login runs in a finish callback given to that dispatcher:
 * it tracks the user, opens MainActivity and then routes any app link read in readArguments. Text
 * watchers added in resetShake are removed in onDestroy, and MaxLengthFilter caps the username at
 * 40 characters.
 */
package com.normeno.app.crm.channel.view.activity

import android.os.Bundle
import android.text.Editable
import android.text.InputFilter
import android.text.Spanned
import android.text.TextUtils
import android.text.TextWatcher
import com.lannetia.common.util.ActivityUtils
import com.lannetia.common.util.DeviceUtils
import com.lannetia.common.util.EncryptUtils
import com.lannetia.common.util.PreferencesUtil
import com.lannetia.common.util.ToastUtils
import com.normeno.app.crm.channel.R
import com.normeno.app.crm.channel.base.BaseActivity
import com.normeno.app.crm.channel.bean.UserInfoBean
import com.normeno.app.crm.channel.http.ApiException
import com.normeno.app.crm.channel.http.ResponseObserver
import com.normeno.app.crm.channel.http.RetrofitClient
import com.normeno.app.crm.channel.http.RxTransformers
import com.normeno.app.crm.channel.util.AppLinkParser
import com.normeno.app.crm.channel.util.AppRouter
import com.normeno.app.crm.channel.util.BehaviorTracker
import com.normeno.app.crm.channel.util.ClickableTextUtils
import com.normeno.app.crm.channel.util.DialogUtils
import com.normeno.app.crm.channel.util.LoginManager
import com.normeno.app.crm.channel.util.PhoneCallHelper
import com.normeno.app.crm.channel.util.ThrottledClicks
import com.normeno.app.crm.channel.view.widget.taskqueue.FinishCallback
import com.normeno.app.crm.channel.view.widget.taskqueue.TaskDispatcher
import com.normeno.app.crm.channel.view.widget.taskqueue.login.LoginTask
import kotlinx.android.synthetic.main.activity_login.*
import java.net.URLDecoder

class LoginActivity : BaseActivity() {

    /**
     * The watchers are kept in fields so onDestroy can detach the same instances that were added.
     */
    private var passwordWatcher: TextWatcher? = null
    private var usernameWatcher: TextWatcher? = null
    /**
     * Each watcher writes its own flag but recomputes the button state from both flags, so the
     * button is enabled only when both are true.
     */
    private var passwordValid = false
    private var usernameValid = false
    /**
     * Deep link carried in by the launching intent; null or empty means no routing after login.
     */
    private var appLink: String? = null
    override fun initListeners() {
        resetShake()
        tv_serviceTerms.setOnClickListener {
            WebActivity.start(this@LoginActivity, "${RetrofitClient.webUrl}serversTerm.html", "服务条款")
        }
        tv_forgotPassword.setOnClickListener { ActivityUtils.startActivity(this@LoginActivity, FindPasswordActivity::class.java) }
        bt_login.setOnClickListener {
            // Only a password that is blank after trimming is rejected here; the minimum lengths
            // are already enforced by the button's enabled state.
            val trim = tv_password.text.toString()
            if (TextUtils.isEmpty(trim.trim()))
                ToastUtils.showShort("密码错误，请重新输入")
            else {
                val userName = et_username.text.toString().trim()
                // The request carries the MD5 hex string of the trimmed password rather than the
                // typed text.
                val password = EncryptUtils.encryptMD5ToString(tv_password.text.toString().trim())
                login(userName, password)
            }
        }
        ClickableTextUtils.applyLabeledText(this,
                tv_phone, "开通账号请联系客服:",
                "400-0000-000",
                "", R.color.common_color_blue)
        tv_phone.setOnClickListener { PhoneCallHelper.dialPhone(this, "400 - 0000 - 000") }
        // 账号最多40个字符
        et_username.filters = arrayOf<InputFilter>(LoginActivity.MaxLengthFilter(41))
        // A FLAVOR extra is stored under DEBUG_MODE_FLAVOR, and then the shared RetrofitClient is
        // reset.
        intent?.extras?.getString("FLAVOR")?.let {
            PreferencesUtil.put("DEBUG_MODE_FLAVOR", it)
            RetrofitClient.getInstance().reset()
        }
        ThrottledClicks.setThrottledClickListener(tv_title, this, NetworkDiagnosticActivity::class.java)
    }

    private fun resetShake() {
        usernameWatcher = object : TextWatcher {
            override fun afterTextChanged(s: Editable) {
                // The length counts raw characters, including spaces that the login click later
                // trims.
                usernameValid = s.length >= 4
                bt_login.isEnabled = passwordValid && usernameValid
            }

            override fun beforeTextChanged(s: CharSequence, start: Int, count: Int, after: Int) {

            }

            override fun onTextChanged(s: CharSequence, start: Int, before: Int, count: Int) {
                // do nothing
            }
        }
        et_username.addTextChangedListener(usernameWatcher)

        passwordWatcher = object : TextWatcher {
            override fun onTextChanged(s: CharSequence, start: Int, before: Int, count: Int) {
                // do nothing
            }

            override fun beforeTextChanged(s: CharSequence, start: Int, count: Int, after: Int) {
                // do nothing
            }

            override fun afterTextChanged(s: Editable) {
                passwordValid = s.length >= 6
                bt_login.isEnabled = passwordValid && usernameValid
            }
        }
        tv_password.addTextChangedListener(passwordWatcher)
    }


    override fun getLayoutId(savedInstanceState: Bundle?) = R.layout.activity_login

    override fun showLoading() {
        DialogUtils.dismissLoading()
    }

    override fun hideLoading() {
        DialogUtils.showDefaultLoading()
    }

    /**
     * Caps the field at maxLength - 1 characters. Typed or pasted text is cut down to what fits,
     * and a toast is shown whenever anything is cut or rejected.
     */
    class MaxLengthFilter(maxLength: Int) : InputFilter {
        private val limit = maxLength - 1

        override fun filter(source: CharSequence, start: Int, end: Int, dest: Spanned, dstart: Int, dend: Int): CharSequence? {
            // Room left after the edit is the limit minus the text that stays. With a limit of 40,
            // 38 characters in the field and nothing selected, keep is 2; typing 5 characters
            // shows the toast and inserts only the first 2.
            val keep = limit - (dest.length - (dend - dstart))
            val sourceLength = end - start
            if (keep < sourceLength) {
                ToastUtils.showShort("账号需在40个字符以内")
            }
            if (keep <= 0) {
                // With no room left, the empty string discards the whole insertion.
                return ""
            } else if (keep >= sourceLength) {
                // Returning null tells the framework to accept the source unchanged.
                return null
            }
            return source.subSequence(start, start + keep)
        }
    }

    override fun onBackPressed() {
        AppRouter.handleBackPress()
    }

    override fun onDestroy() {
        super.onDestroy()
        if (usernameWatcher != null) {
            et_username.removeTextChangedListener(usernameWatcher)
        }
        if (passwordWatcher != null) {
            tv_password.removeTextChangedListener(passwordWatcher)
        }
        BehaviorTracker.flushTracking()

    }

    override fun readArguments(bundle: Bundle?) {
        // The link is read here but used only in the post-login finish callback.
        appLink = intent?.extras?.getString("STR_APP_LINK")
    }

    private fun login(userName: String, password: String) {
        RetrofitClient.getInstance()
                .apiService.login(userName, password)
                .compose(RxTransformers.applyProgress(this))
                .subscribe(object : ResponseObserver<UserInfoBean>() {
                    override fun onData(data: UserInfoBean?) {
                        // User info is saved before the dispatcher is set up, because the finish
                        // callback reads it back through LoginManager.userInfo.
                        LoginManager.saveUserInfo(data)
                        BehaviorTracker.trackUserInfo(data?.userName ?: "", data)

                        val dispatcher = TaskDispatcher.getInstance()
                        dispatcher.withFinishCallback(object : FinishCallback {
                            override fun call() {
                                val params = HashMap<String, String>()
                                BehaviorTracker.trackUserInfo(LoginManager.userInfo.userName, LoginManager.userInfo)
                                params.put("deviceId", DeviceUtils.getXyyDeviceUid())
                                // Missing profile fields are sent as empty strings, so the event
                                // map holds no nulls.
                                params.put("地区", LoginManager.userInfo.areaScope ?: "")
                                params.put("账号", LoginManager.userInfo.userName ?: "")
                                params.put("手机", LoginManager.userInfo.mobile ?: "")
                                params.put("姓名", LoginManager.userInfo.realName ?: "")
                                params.put("角色", LoginManager.userInfo.roleName ?: "")
                                params.put("userId", LoginManager.userInfo.userId ?: "")
                                BehaviorTracker.trackEvent("StartUp", params)

                                // MainActivity is started before the app link route is opened.
                                ActivityUtils.startActivity(this@LoginActivity, MainActivity::class.java)
                                appLink?.takeUnless {
                                    return@takeUnless it.isNullOrEmpty()
                                }?.let {
                                    // A malformed percent sequence makes URLDecoder throw
                                    // IllegalArgumentException; the raw link is then parsed as it
                                    // is.
                                    val decode = try {
                                        URLDecoder.decode(it, "UTF-8")
                                    } catch (e: IllegalArgumentException) {
                                        it
                                    }
                                    val rout = AppLinkParser.parseAppLink(decode)
                                    val params = AppLinkParser.parseParams(decode)
                                    AppRouter.openUrl(this@LoginActivity, rout, params)
                                }
                            }
                        })

                        // The callback is set before the task is queued and dispatch starts. This
                        // activity finishes right after dispatchNext returns.
                        dispatcher.enqueue(LoginTask(this@LoginActivity))
                        dispatcher.dispatchNext()
                        this@LoginActivity.finish()
                    }

                    override fun onError(e: ApiException?) {
                        // A failure only shows the server's user-facing message, and the entered
                        // fields stay as they are.
                        ToastUtils.showShort(e?.errorUserMsg)
                    }
                })
    }

    companion object

}

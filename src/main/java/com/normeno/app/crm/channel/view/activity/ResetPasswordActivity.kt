/*
 * Lets a user enter a new password twice and sends its MD5 hash, with the userId from the
 * launching intent, to the password reset endpoint. Text watchers on both fields recompute a
 * strength level from the new password and keep the confirm button enabled only while both fields
 * hold at least six characters. The click handler checks the stored strength and that the trimmed
 * entries match before calling the API; a successful response opens the login screen.
 */
package com.normeno.app.crm.channel.view.activity

import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.view.View
import android.widget.RadioButton
import androidx.core.content.ContextCompat
import com.lannetia.apm.lifecycle.ActivityEvent
import com.lannetia.common.navigationbar.ChannelDefaultNavigationBar
import com.lannetia.common.util.ActivityUtils
import com.lannetia.common.util.EncryptUtils
import com.lannetia.common.util.ToastUtils
import com.normeno.app.crm.channel.R
import com.normeno.app.crm.channel.base.BaseActivity
import com.normeno.app.crm.channel.http.ApiEngine
import com.normeno.app.crm.channel.http.ApiException
import com.normeno.app.crm.channel.http.BaseResponse
import com.normeno.app.crm.channel.http.SimpleObserver
import com.normeno.app.crm.channel.http.RxTransformers
import com.normeno.app.crm.channel.view.widget.CustomToast
import kotlinx.android.synthetic.main.activity_reset_password.*

class ResetPasswordActivity : BaseActivity() {

    // Indexed by strength level 0..2 in highlightStrengthBar, so its size has to match the three
    // children of rg_password_strength.
    private val strengthColors = arrayOf(
        R.color.password_strength_color_1,
        R.color.password_strength_color_2,
        R.color.password_strength_color_3
    )

    // ASCII code ranges matched against the password's bytes in computeStrength, only after the
    // 33..126 check has passed.
    private val digitRange = 48..57

    private val lowerCaseRange = 97..122

    private val upperCaseRange = 65..90

    // Read once from the launching intent; it stays null if the extra is absent and is then passed
    // as-is to forgetUserPassword.
    private var userId: String? = null

    // Last level computed by the new-password watcher, 0..2; resetShake refuses to submit while it
    // is 0. Edits to the confirm field never change it.
    private var passwordStrength = 0

    override fun getLayoutId(savedInstanceState: Bundle?): Int {
        return R.layout.activity_reset_password
    }

    override fun readArguments(savedInstanceState: Bundle?) {
        userId = intent?.getStringExtra("userId")
    }

    override fun initData() {
        ChannelDefaultNavigationBar.Builder(this)
            .setTitle("重置密码")
            .builder()
    }

    override fun initListeners() {

        // Focus on the confirm field swaps the two underline colors, giving line the active color
        // and line1 the strength color; the new-password listener does the reverse.
        tv_confirmPassword_value.onFocusChangeListener = View.OnFocusChangeListener { v, hasFocus ->  
            if(hasFocus){
                line.setBackgroundColor(ContextCompat.getColor(this,R.color.channel_progress_bar_color))
                line1.setBackgroundColor(ContextCompat.getColor(this,R.color.password_strength_color_3))
            }
        }

        tv_confirmPassword_value.addTextChangedListener(object : TextWatcher{
            override fun afterTextChanged(s: Editable?) {
            }

            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
            }

            // The button ends up enabled only when both fields have length >= 6, because the
            // second assignment ANDs in the first result. For example, new "abcdef" with confirm
            // "abc" gives false. Lengths here are untrimmed, unlike the comparison in resetShake.
            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
                val newPwd = tv_newPassword_value.text?.toString()
                tv_confirm.isEnabled = if (newPwd == null) {
                    false
                } else {
                    newPwd.length >= 6
                }

                val confirmPwd = tv_confirmPassword_value.text?.toString()
                tv_confirm.isEnabled = if (confirmPwd == null) {
                    false
                } else {
                    tv_confirm.isEnabled && confirmPwd.length >= 6
                }
            }
        })


        tv_newPassword_value.onFocusChangeListener = View.OnFocusChangeListener { v, hasFocus ->
            if(hasFocus){
                line.setBackgroundColor(ContextCompat.getColor(this,R.color.password_strength_color_3))
                line1.setBackgroundColor(ContextCompat.getColor(this,R.color.channel_progress_bar_color))
            }
        }

        tv_newPassword_value.addTextChangedListener(object : TextWatcher {
            override fun afterTextChanged(s: Editable?) {
            }

            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
            }

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
                val newPwdLayout = layout_passwordStrength

                // An empty field hides the strength bar and disables the button, returning before
                // any strength is computed, so passwordStrength keeps its previous value.
                if (s == null || s.isEmpty()) {
                    newPwdLayout.visibility = View.GONE
                    tv_confirm.isEnabled = false
                    return
                }

                newPwdLayout.visibility = View.VISIBLE

                val newPwd = s.toString()
                // The class count 0..3 is mapped to bar index 0..2: under six characters it is
                // forced to 0, otherwise one is subtracted. For example, "abc123" has letters and
                // digits, so 2 - 1 = 1; "abc1!x" has three classes and gives 2; "abcdef" gives 0.
                passwordStrength = computeStrength(newPwd)

                if (newPwd.length < 6) {
                    passwordStrength = 0
                } else {
                    if (passwordStrength > 0) {
                        passwordStrength -= 1
                    }
                }

                highlightStrengthBar(passwordStrength)

                // Same enabling rule as the confirm watcher, so typing in either field reevaluates
                // the button.
                val newPwd1 = tv_newPassword_value.text?.toString()
                tv_confirm.isEnabled = if (newPwd1 == null) {
                    false
                } else {
                    newPwd1.length >= 6
                }

                val confirmPwd = tv_confirmPassword_value.text?.toString()
                tv_confirm.isEnabled = if (confirmPwd == null) {
                    false
                } else {
                    tv_confirm.isEnabled && confirmPwd.length >= 6
                }

            }
        })

        tv_confirm.setOnClickListener {
            resetShake()
        }
    }

    // Checks run in order, strength first and then trimmed equality, and the hash is sent only
    // when both pass. Strength 0 covers passwords shorter than six characters or drawn from a
    // single character class.
    private fun resetShake(){
        if (passwordStrength <= 0) {
            ToastUtils.showShort("密码安全等级弱")
            return
        }

        val newPwd = tv_newPassword_value.text.toString().trim()
        val confirmPwd = tv_confirmPassword_value.text.toString().trim()

        if (newPwd != confirmPwd) {
            ToastUtils.showShort("确认密码与新密码不一致")
            return
        }

        // Only the MD5 hex string of the trimmed password is sent. The request goes through the
        // no-cache engine, with the progress transformer bound to this activity.
        val password = EncryptUtils.encryptMD5ToString(newPwd)
        ApiEngine.getNoCache().apiService
            .forgetUserPassword(password, userId)
            .compose(RxTransformers.applyProgress(this))
            .subscribe(object : SimpleObserver<BaseResponse<*>>() {
                // Shows the exception's user message; a null exception passes a null message to
                // showShort.
                override fun onError(e: ApiException?) {
                    ToastUtils.showShort(e?.errorUserMsg)
                }

                override fun onData(data: BaseResponse<*>?) {
                    // A null body ends the call silently, with no toast.
                    if (data == null) {
                        return
                    }

                    if (data.isSuccess) {
                        val toastBuilder = CustomToast.ToastBuilder(this@ResetPasswordActivity)
                        toastBuilder.setMessage("重置成功")
                        toastBuilder.setSuccess(true)
                        toastBuilder.build().show()
                        //返回登陆
                        ActivityUtils.startActivity(this@ResetPasswordActivity, LoginActivity::class.java)
                    } else {
                        val toastBuilder = CustomToast.ToastBuilder(this@ResetPasswordActivity)
                        toastBuilder.setMessage("重置失败")
                        toastBuilder.setSuccess(false)
                        toastBuilder.build().show()
                    }
                }
            })
    }

    // Resets all three radio buttons to the invisible background and the default text color, then
    // paints only the button at level with its strength color and invisible text. level must be
    // 0..2, which the watcher's mapping ensures; a larger value would index past strengthColors.
    private fun highlightStrengthBar(level: Int) {
        for (index in 0 until 3) {
            rg_password_strength.getChildAt(index).setBackgroundColor(
                ContextCompat.getColor(
                    this,
                    R.color.channel_invisible
                )
            )

            (rg_password_strength.getChildAt(index) as RadioButton).setTextColor(
                ContextCompat.getColor(
                    this,
                    R.color.password_strength_text_color
                )
            )
        }

        rg_password_strength.getChildAt(level)
            .setBackgroundColor(ContextCompat.getColor(this, strengthColors[level]))

        (rg_password_strength.getChildAt(level) as RadioButton).setTextColor(
            ContextCompat.getColor(
                this,
                R.color.channel_invisible
            )
        )
    }

    // Counts which classes of printable characters occur: digits, letters, others
    private fun computeStrength(password: String): Int {
        // Each slot is a 0/1 flag for digits, letters and other printable characters, so the sum
        // is the number of distinct classes, 0..3. toByteArray encodes as UTF-8, so spaces and the
        // bytes of non-ASCII characters fall outside 33..126 and count toward no class. A password
        // made only of those characters scores 0.
        val strength = arrayOf(0, 0, 0)

        for (c in password.toByteArray()) {
            if (c in 33..126) {
                when (c) {
                    in digitRange -> strength[0] = 1
                    in lowerCaseRange, in upperCaseRange -> strength[1] = 1
                    else -> strength[2] = 1
                }
            }
        }

        return strength.reduce { acc, value -> acc + value }
    }

    // Every lifecycle override reports to ActivityEvent before calling super, except onResume,
    // which reports after super returns.
    public override fun onCreate(savedInstanceState: Bundle?) {
        ActivityEvent.beforeOnCreate(this, ResetPasswordActivity::class.java.canonicalName)
        super.onCreate(savedInstanceState)
    }

    public override fun onDestroy() {
        ActivityEvent.beforeOnDestroy(this, ResetPasswordActivity::class.java.canonicalName)
        super.onDestroy()
    }

    public override fun onPause() {
        ActivityEvent.beforeOnPause(this, ResetPasswordActivity::class.java.canonicalName)
        super.onPause()
    }

    public override fun onRestart() {
        ActivityEvent.beforeOnRestart(this, ResetPasswordActivity::class.java.canonicalName)
        super.onRestart()
    }

    public override fun onResume() {
        super.onResume()
        ActivityEvent.afterOnResume(this, ResetPasswordActivity::class.java.canonicalName)
    }

    public override fun onStart() {
        ActivityEvent.beforeOnStart(this, ResetPasswordActivity::class.java.canonicalName)
        super.onStart()
    }

    public override fun onStop() {
        ActivityEvent.beforeOnStop(this, ResetPasswordActivity::class.java.canonicalName)
        super.onStop()
    }
}

/*
 * Runs the change-password screen: a watcher on the new-password field scores its strength,
 * colours a three-step indicator and records whether it qualifies; a watcher on the confirm field
 * combines that flag with the three fields' contents to set submitEnabled and the confirm button's
 * colour. A confirm click reads submitEnabled, compares the fields, MD5-hashes the old and new
 * passwords and sends them. On success it shows a toast and logs the user out. The watchers share
 * state through the two Boolean fields, so the new-password watcher must run before the confirm
 * watcher's result reflects the current password.
 */
package com.normeno.app.crm.channel.view.activity

import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.view.View
import android.widget.RadioButton
import androidx.core.content.ContextCompat
import com.lannetia.common.navigationbar.ChannelDefaultNavigationBar
import com.lannetia.common.util.EncryptUtils
import com.lannetia.common.util.ToastUtils
import com.normeno.app.crm.channel.R
import com.normeno.app.crm.channel.base.BaseActivity
import com.normeno.app.crm.channel.bean.ChangePasswordBean
import com.normeno.app.crm.channel.http.ApiEngine
import com.normeno.app.crm.channel.http.ApiException
import com.normeno.app.crm.channel.http.ResponseObserver
import com.normeno.app.crm.channel.http.reactive.RequestTransformers
import com.normeno.app.crm.channel.util.DialogUtils
import com.normeno.app.crm.channel.util.LoginManager
import com.normeno.app.crm.channel.view.widget.CustomToast
import kotlinx.android.synthetic.main.activity_change_password.*

class ChangePasswordActivity : BaseActivity(), View.OnClickListener {


    // 数字、小写字母、大写字母的 ASCII 范围
    private val digitRange = 0x30..0x39
    private val lowerRange = 0x61..0x7a
    private val upperRange = 0x41..0x5a
    // 各强度等级对应的颜色
    private val strengthColors = arrayOf(
        R.color.imported_color,
        R.color.travel_bonus_color,
        R.color.palette_red_light
    )

    /**
     * 新密码是否 6 位以上且强度达标
     */
    private var newPasswordValid: Boolean = false

    /**
     * 三个输入框均不为空，并且新密码符合规范才可点击提交
     */
    private var submitEnabled: Boolean = false

    // Returns 0 to 3, one point per character class present. Repeats don't add, so "aaa111" scores
    // 2. Only printable ASCII bytes 0x21..0x7e count, so spaces and the negative bytes of
    // multi-byte UTF-8 characters are ignored.
    private fun scorePassword(password: String): Int {
        val scores = arrayOf(0, 0, 0)
        password.toByteArray().forEach {
            // Anything in range that is neither a digit nor a letter falls to the else branch,
            // e.g. '!' or '_'.
            it.toInt().takeIf { it in 0x21..0x7e }?.apply {
                when (this) {
                    in digitRange -> scores[0] = 1
                    in lowerRange, in upperRange -> scores[1] = 1
                    //特殊字符计 1 分
                    else -> scores[2] = 1
                }
            }
        }
        return scores.sum()
    }

    override fun initData() {
        ChannelDefaultNavigationBar.Builder(this).setTitle("修改密码").builder()
    }

    override fun initListeners() {
        super.initListeners()
        tv_confirm.setOnClickListener(this)
        iet_new_password_value.addTextChangedListener(object : TextWatcher {
            override fun afterTextChanged(s: Editable?) {

            }

            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {

            }

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
                layout_passwordStrength.visibility = View.VISIBLE

                val pwd = s.toString()
                // 长度不足 6 位不进行运算，直接显示背景条颜色为灰色
                var score = 0
                // A short password keeps score 0, so the first, grey-reset segment is highlighted
                // and the flag is cleared.
                if (pwd.length < 6) {
                    newPasswordValid = false
                    updateStrengthIndicator(score)
                    return
                }
                // The raw 0..3 score is shifted down to 0..2 so it can index the three indicator
                // children and strengthColors. Examples: "abcdef" gives 1 then 0, so it is
                // invalid. "abc123" gives 2 then 1, so it is valid. "abc12!" gives 3 then 2.
                score = scorePassword(pwd)
                score = if (score > 0) {// 设置下限
                    score - 1
                } else {
                    0
                }
                // At least two character classes are needed to count as valid.
                newPasswordValid = score >= 1
                updateStrengthIndicator(score)
            }
        })

        iet_confirm_password_value.addTextChangedListener(object : TextWatcher {
            override fun afterTextChanged(s: Editable?) {

            }

            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {

            }

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
                // This is evaluated only when the confirm field changes. Edits to the other fields
                // alone do not update submitEnabled or the button.
                if (!iet_original_password_value.text.isNullOrEmpty() && !iet_new_password_value.text.isNullOrEmpty()&&!s.isNullOrEmpty()&&newPasswordValid) {
                    submitEnabled = true
                    tv_confirm.isClickable = true
                    tv_confirm.setBackgroundColor(ContextCompat.getColor(this@ChangePasswordActivity, R.color.palette_red_light))
                } else {
                    submitEnabled = false
                    tv_confirm.isClickable = false
                    tv_confirm.setBackgroundColor(ContextCompat.getColor(this@ChangePasswordActivity, R.color.overall_color))
                }

            }

        })
    }

    override fun showLoading() {
        DialogUtils.dismissLoading()
    }

    override fun hideLoading() {
        DialogUtils.showDefaultLoading()
    }

    override fun onClick(v: View?) {
        when (v?.id) {
            R.id.tv_confirm -> {
                // Beyond disabling clicks, this guard is what actually blocks submission when the
                // fields are incomplete or the new password is weak.
                if (!submitEnabled) return
                // Reusing the original password is rejected before the confirmation match is
                // checked.
                if (iet_new_password_value.text.toString() == iet_original_password_value.text.toString()) {
                    ToastUtils.showShort("新密码与原密码一致，请重新输入")
                } else if (iet_new_password_value.text.toString() == iet_confirm_password_value.text.toString()) {
                    // Both passwords are sent as MD5 hex strings, never as plain text.
                    val oldPwd = EncryptUtils.encryptMD5ToString(iet_original_password_value.text.toString())
                    val newPwd = EncryptUtils.encryptMD5ToString(iet_new_password_value.text.toString())
                    changePassword(oldPwd, newPwd)
                } else {
                    ToastUtils.showShort("两次输入的密码不一致")
                }
            }
        }
    }


    /**
     * 根据密码强度分值设置强度条颜色
     * @param score Int
     */
    private fun updateStrengthIndicator(score: Int) {
        // 重置
        var position = 0
        // First resets all three children to a white background and placeholder text colour, then
        // fills only the child at score. This requires score to be 0..2 and the group's first
        // three children to be RadioButtons.
        rg_password_strength.apply {
            while (position < 3) {
                this.getChildAt(position).setBackgroundColor(ContextCompat.getColor(this@ChangePasswordActivity, R.color.white))
                (this.getChildAt(position) as RadioButton).setTextColor(ContextCompat.getColor(this@ChangePasswordActivity, R.color.placeholder_color))
                position++
            }
            // 填充
            this.getChildAt(score).setBackgroundColor(ContextCompat.getColor(this@ChangePasswordActivity, strengthColors[score]))
            (this.getChildAt(score) as RadioButton).setTextColor(ContextCompat.getColor(this@ChangePasswordActivity, R.color.white))
        }


    }

    override fun getLayoutId(savedInstanceState: Bundle?): Int = R.layout.activity_change_password

    private fun changePassword(oldPaw: String, newPwd: String) {
        // The progress transformer is attached to this activity. ResponseObserver routes a
        // successful response to onData and a failure to onError.
        ApiEngine.getNoCache().api().modifyUserPassword(oldPaw, newPwd).compose(RequestTransformers.applyProgress(this@ChangePasswordActivity)).subscribe(object : ResponseObserver<ChangePasswordBean>() {
            override fun onData(data: ChangePasswordBean) {
                var build = CustomToast.ToastBuilder(this@ChangePasswordActivity)
                build.setMessage("修改成功")
                build.setSuccess(true)
                build.build().show()
                // After a password change the session is ended through LoginManager.
                LoginManager.instance.logout(this@ChangePasswordActivity)
            }

            override fun onError(e: ApiException?) {
                // Shows the server's user-facing message. If the exception is null, null is passed
                // instead.
                ToastUtils.showShort(e?.errorUserMsg)
            }

        })
    }

}

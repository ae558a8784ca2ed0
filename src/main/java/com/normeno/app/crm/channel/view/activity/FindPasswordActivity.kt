/*
 * Runs the password recovery screen, where the user enters a mobile number, the graphic code shown
 * in an image, and an SMS code. Requesting the SMS code first checks the mobile format and
 * compares the typed graphic code, ignoring case, with the code held by CodeUtils. It then calls
 * getValidateCode and starts a 60 second countdown on the button. The next-step button is enabled
 * only while all three fields are non-empty, tracked by three flags that three text watchers
 * share. On the next step, resetShake checks the SMS code against the stored mobile number and, on
 * success, opens SelectAccountActivity with that number.
 */
package com.normeno.app.crm.channel.view.activity

import android.os.Bundle
import android.os.CountDownTimer
import android.text.Editable
import android.text.TextUtils
import android.text.TextWatcher
import android.widget.TextView

import androidx.core.content.ContextCompat

import com.lannetia.common.navigationbar.ChannelDefaultNavigationBar
import com.lannetia.common.util.ActivityUtils
import com.lannetia.common.util.RegexUtils
import com.lannetia.common.util.ToastUtils
import com.normeno.app.crm.channel.R
import com.normeno.app.crm.channel.base.BaseActivity
import com.normeno.app.crm.channel.bean.ValidateCodeBean
import com.normeno.app.crm.channel.http.ApiEngine
import com.normeno.app.crm.channel.http.ApiException
import com.normeno.app.crm.channel.http.BaseResponse
import com.normeno.app.crm.channel.http.ResponseObserver
import com.normeno.app.crm.channel.http.SimpleObserver
import com.normeno.app.crm.channel.http.RxTransformers
import com.normeno.app.crm.channel.util.CodeCountDownTimer
import com.normeno.app.crm.channel.util.CodeUtils
import com.normeno.app.crm.channel.util.DialogUtils

import kotlinx.android.synthetic.main.activity_find_password.*

class FindPasswordActivity : BaseActivity() {

    // The watchers are kept in fields so onDestroy can detach the same instances that
    // resetFontScale attached.
    private var mobileTextWatcher: TextWatcher? = null
    private var identifyingCodeTextWatcher: TextWatcher? = null
    private var verificationCodeTextWatcher: TextWatcher? = null

    // Each flag is set by its own field's watcher, and tv_nextStep is enabled only when all three
    // are true.
    private var mobileFilled = false
    private var identifyingCodeFilled = false
    private var verificationCodeFilled = false

    // Holds the countdown started after a successful send, so onDestroy can cancel it.
    private var countDownTimer: CountDownTimer? = null
    // Set by sendVerificationCode before the request, so it holds the number last sent to rather
    // than the current field text. It stays null until a code has been requested, and resetShake
    // both sends and forwards it.
    private var mobileNumber: String? = null

    override fun getLayoutId(savedInstanceState: Bundle?): Int = R.layout.activity_find_password

    override fun initData() {
        ChannelDefaultNavigationBar.Builder(this)
                .setTitle("找回密码")
                .builder()
    }

    override fun initListeners() {
        resetFontScale()

        // Shows a fresh graphic code when the screen starts, and each tap on the image draws
        // another.
        refreshIdentifyingCode()

        tv_identifyingCode.setOnClickListener {
            refreshIdentifyingCode()
        }

        tv_getVerificationCode.setOnClickListener {
            val mobile = tv_mobilePhone_value.text.toString().trim()
            val identifyingCode = tv_identifyingCode_value.text.toString().trim()

            // Both checks must pass. For example, typing "ab12" when the current code is "AB12"
            // passes, because this equals call ignores case.
            if (!RegexUtils.isMobileSimple(mobile) || !CodeUtils.getInstance().code.equals(identifyingCode, true)) {
                ToastUtils.showShort("手机号或图形验证码不正确")
                return@setOnClickListener
            }

            sendVerificationCode(mobile)
            // Blocks repeat taps while the request runs; both the success path and the error path
            // in sendVerificationCode make the button clickable again.
            tv_getVerificationCode.isClickable = false
        }

        tv_nextStep.setOnClickListener {
            resetShake()
        }
    }

    private fun resetShake() {
        // Posts the stored mobile and the trimmed SMS code, wrapped by the progress transformer.
        ApiEngine.getNoCache().apiService.checkValidateCode(mobileNumber, tv_verificationCode_value.text.toString().trim())
                .compose(RxTransformers.applyProgress(this))
                .subscribe(object : SimpleObserver<BaseResponse<*>>() {
                    override fun onData(response: BaseResponse<*>?) {
                        // A null response or a non-success flag leaves the user on this screen
                        // with no message.
                        if (response == null) return
                        if (response.isSuccess) {
                            val bundle = Bundle()
                            // SelectAccountActivity receives the number under the key "mobile".
                            bundle.putString("mobile", mobileNumber)
                            ActivityUtils.startActivity(bundle, this@FindPasswordActivity, SelectAccountActivity::class.java)
                        }
                    }

                    override fun onError(e: ApiException?) {
                        ToastUtils.showShort(e?.errorUserMsg)
                    }
                })
    }

    // Attaches one watcher per input, and each watcher recomputes the button state on every edit,
    // so the order in which the fields are filled does not matter.
    private fun resetFontScale() {
        // 手机号
        mobileTextWatcher = object : TextWatcher {
            override fun afterTextChanged(s: Editable) {
                mobileFilled = !TextUtils.isEmpty(s)
                tv_nextStep.isEnabled = mobileFilled && identifyingCodeFilled && verificationCodeFilled
            }

            override fun beforeTextChanged(s: CharSequence, start: Int, count: Int, after: Int) {
            }

            override fun onTextChanged(s: CharSequence, start: Int, before: Int, count: Int) {
            }
        }
        tv_mobilePhone_value.addTextChangedListener(mobileTextWatcher)

        // 图形验证码
        identifyingCodeTextWatcher = object : TextWatcher {
            override fun afterTextChanged(s: Editable) {
                identifyingCodeFilled = !TextUtils.isEmpty(s)
                tv_nextStep.isEnabled = mobileFilled && identifyingCodeFilled && verificationCodeFilled
            }

            override fun beforeTextChanged(s: CharSequence, start: Int, count: Int, after: Int) {
            }

            override fun onTextChanged(s: CharSequence, start: Int, before: Int, count: Int) {
            }
        }
        tv_identifyingCode_value.addTextChangedListener(identifyingCodeTextWatcher)

        // 短信验证码
        verificationCodeTextWatcher = object : TextWatcher {
            override fun afterTextChanged(s: Editable) {
                verificationCodeFilled = !TextUtils.isEmpty(s)
                tv_nextStep.isEnabled = mobileFilled && identifyingCodeFilled && verificationCodeFilled
            }

            override fun beforeTextChanged(s: CharSequence, start: Int, count: Int, after: Int) {
            }

            override fun onTextChanged(s: CharSequence, start: Int, before: Int, count: Int) {
            }
        }
        tv_verificationCode_value.addTextChangedListener(verificationCodeTextWatcher)
    }

    private fun refreshIdentifyingCode() {
        // Draws the image from the shared CodeUtils instance, whose code is what the send check
        // compares against.
        tv_identifyingCode.setImageBitmap(CodeUtils.getInstance().codeBitmap)
    }

    private fun sendVerificationCode(mobile: String?) {
        mobileNumber = mobile
        ApiEngine.getNoCache().apiService.getValidateCode(mobile)
                .compose(RxTransformers.applyProgress(this))
                .subscribe(object : ResponseObserver<ValidateCodeBean>() {
                    override fun onData(data: ValidateCodeBean?) {
                        // Runs for 60000 ms with 1000 ms ticks and is given tv_getVerificationCode
                        // so the listener can restyle it.
                        val timer = CodeCountDownTimer(tv_getVerificationCode, 60000, 1000)
                        timer.setListener(object : CodeCountDownTimer.TickListener {
                            override fun onTick2(button: TextView?, second: String) {
                                button?.text = "${second}秒后重发"
                                button?.setTextColor(ContextCompat.getColor(this@FindPasswordActivity, R.color.p_color_666677))
                            }

                            override fun onFinish2(button: TextView?) {
                                // When the countdown ends, a new graphic code is drawn, so a
                                // further send needs the new image's code.
                                refreshIdentifyingCode()
                                button?.setTextColor(ContextCompat.getColor(this@FindPasswordActivity, R.color.color_1D94F1))
                            }
                        })
                        countDownTimer = timer.start()

                        // The button becomes clickable again at once; the countdown only changes
                        // its text and colour.
                        tv_getVerificationCode.isClickable = true
                    }

                    override fun onError(t: ApiException?) {
                        ToastUtils.showShort(t?.errorUserMsg)
                        tv_getVerificationCode.isClickable = true
                        // A failed send also redraws the graphic code, so the user must enter the
                        // new one before retrying.
                        refreshIdentifyingCode()
                    }
                })
    }

    override fun showLoading() {
        DialogUtils.dismissLoading()
    }

    override fun hideLoading() {
        DialogUtils.showDefaultLoading()
    }

    // Detaches the three watchers and cancels the running countdown so its ticks stop touching the
    // button after destroy.
    override fun onDestroy() {
        super.onDestroy()
        if (mobileTextWatcher != null) {
            tv_mobilePhone_value.removeTextChangedListener(mobileTextWatcher)
        }
        if (identifyingCodeTextWatcher != null) {
            tv_identifyingCode_value.removeTextChangedListener(identifyingCodeTextWatcher)
        }
        if (verificationCodeTextWatcher != null) {
            tv_verificationCode_value.removeTextChangedListener(verificationCodeTextWatcher)
        }
        countDownTimer?.cancel()
        countDownTimer = null
    }
}

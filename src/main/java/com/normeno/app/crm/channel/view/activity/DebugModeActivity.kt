/*
 * Lets the user pick one of four environment flavors with a radio group; the saved choice is read
 * from DEBUG_MODE_FLAVOR, with prod as the default. Radio changes and the confirm button both go
 * to resetShake. resetShake skips the first call, closes if the pick equals the saved flavor, and
 * otherwise clears preferences, finishes every activity and opens LoginActivity with the new
 * flavor in FLAVOR.
 */
package com.normeno.app.crm.channel.view.activity

import android.os.Bundle
import android.view.View
import android.widget.RadioButton
import android.widget.RadioGroup
import com.lannetia.common.navigationbar.ChannelDefaultNavigationBar
import com.lannetia.common.util.ActivityUtils
import com.lannetia.common.util.PreferencesUtil
import com.normeno.app.crm.channel.R
import com.normeno.app.crm.channel.base.BaseActivity
import com.normeno.app.crm.channel.util.ActivityStack
import kotlinx.android.synthetic.main.activity_debug_mode.*

class DebugModeActivity : BaseActivity(), RadioGroup.OnCheckedChangeListener, View.OnClickListener {
    private var selectedIndex = 0
    // The array order is also used as the child order of rg_environment and in the index mapping
    // of onCheckedChanged.
    private val flavors = arrayOf("dev", "beta", "stage", "prod")
    // Checking the saved button in initView fires onCheckedChanged once; this flag makes
    // resetShake ignore that call.
    private var initialCheckPending = true

    override fun initData() {
        super.initData()
        ChannelDefaultNavigationBar.Builder(this)
                .setTitle("Debug 模式")
                .setLeftIcon(R.drawable.ic_back)
                .builder()
    }

    override fun initView() {
        super.initView()
        rg_environment.setOnCheckedChangeListener(this)
        btn_confirm.setOnClickListener(this)
        btn_cancel.setOnClickListener(this)
        selectedIndex = flavors.indexOf(PreferencesUtil.get("DEBUG_MODE_FLAVOR", "prod"))
        (rg_environment.getChildAt(selectedIndex) as RadioButton).isChecked = true
    }

    override fun onCheckedChanged(radioGroup: RadioGroup?, checked: Int) {
        when (checked) {
            R.id.rb_prod -> {
                selectedIndex = 3
                resetShake()
            }
            R.id.rb_stage -> {
                selectedIndex = 2
                resetShake()
            }
            R.id.rb_dev -> {
                selectedIndex = 0
                resetShake()
            }
            R.id.rb_beta -> {
                selectedIndex = 1
                resetShake()
            }
        }
    }

    override fun onClick(view: View?) {
        when (view?.id) {
            R.id.btn_cancel -> {
                finish()
            }
            R.id.btn_confirm -> {
                resetShake()
            }
        }
    }

    override fun getLayoutId(savedInstanceState: Bundle?): Int {
        return R.layout.activity_debug_mode
    }

    private fun resetShake() {
        // 初始化时设置选中项会触发一次回调，跳过这一次
        if (initialCheckPending) {
            initialCheckPending = false
            return
        }
        // Choosing the flavor that is already saved just closes the screen and leaves preferences
        // untouched.
        if (PreferencesUtil.get("DEBUG_MODE_FLAVOR", "prod") == flavors[selectedIndex]) {
            finish()
            return
        }
        // Preferences are wiped before the restart, so the new flavor reaches LoginActivity only
        // through the FLAVOR extra.
        PreferencesUtil.clear()
        ActivityStack.finishAll()
        val bundle = Bundle()
        bundle.putString("FLAVOR", flavors[selectedIndex])
        ActivityUtils.startActivity(bundle, this, LoginActivity::class.java)
    }
}

/*
 * Shows ControlPinGoodsFragment alone under the title "控销商品". launch passes merchantId in the
 * extras, and getLayoutId forwards those extras to the fragment.
 */
package com.normeno.app.crm.channel.view.activity

import android.app.Activity
import android.os.Bundle
import com.lannetia.common.navigationbar.DefaultNavigationBar
import com.lannetia.common.util.ActivityUtils
import com.lannetia.common.util.FragmentUtils
import com.normeno.app.crm.channel.base.BaseActivity
import com.normeno.app.crm.channel.base.BaseFragment
import com.normeno.app.crm.channel.view.fragment.ControlPinGoodsFragment

/**
 * 控销商品页面
 */
class ControlPinAllGoodsActivity : BaseActivity() {

    override fun initData() {

        DefaultNavigationBar.Builder(this)
            .setTitle("控销商品")
            .builder()
    }

    /**
     * Places the fragment in the window's content view with the intent extras. It returns 0
     * instead of a layout id.
     */
    override fun getLayoutId(savedInstanceState: Bundle?): Int {

        FragmentUtils.replaceFragment(supportFragmentManager,
            BaseFragment.newFragment(ControlPinGoodsFragment::class.java, intent?.getExtras()),
            android.R.id.content, false)

        return 0
    }

    companion object Launcher{

        /**
         * merchantId is the only extra put here, so the fragment gets nothing else from this entry
         * point.
         */
        fun launch(activity : Activity, merchantId: String){
            Bundle().apply {
                putString("merchantId", merchantId)
                ActivityUtils.startActivity(this, activity, ControlPinAllGoodsActivity::class.java)
            }
        }
    }
}

/*
 * Opens a screen titled 我的账单 whose content is a MyBillFragment created without arguments. initData
 * places it into fl_container of the shared fragment-container layout.
 */
package com.normeno.app.crm.channel.view.activity

import android.content.Context
import android.os.Bundle
import com.lannetia.common.navigationbar.ChannelDefaultNavigationBar
import com.lannetia.common.util.ActivityUtils
import com.lannetia.common.util.FragmentUtils
import com.normeno.app.crm.channel.R
import com.normeno.app.crm.channel.base.BaseActivity
import com.normeno.app.crm.channel.base.BaseFragment
import com.normeno.app.crm.channel.view.fragment.MyBillFragment

/**
 * 我的账单: hosts MyBillFragment (PersonalFragment's tool id 17 opens it).
 */
class MyBillActivity : BaseActivity() {

    companion object {
        fun start(context: Context) {
            ActivityUtils.startActivity(context, MyBillActivity::class.java)
        }
    }

    override fun getLayoutId(savedInstanceState: Bundle?): Int = R.layout.activity_fragment_container

    override fun initData() {
        ChannelDefaultNavigationBar.Builder(this).setTitle("我的账单").builder()
        // The fragment goes into fl_container of activity_fragment_container, the layout
        // getLayoutId returns, so the two ids must stay matched.
        FragmentUtils.replaceFragment(supportFragmentManager, BaseFragment.newFragment(MyBillFragment::class.java, null), R.id.fl_container, false)
    }
}

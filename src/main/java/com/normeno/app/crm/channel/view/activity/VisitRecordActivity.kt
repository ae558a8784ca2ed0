/*
 * Opens a screen that shows a VisitRecordFragment for one merchant and user, under a navigation
 * bar titled 拜访记录 (visit records).
 */
package com.normeno.app.crm.channel.view.activity

import android.app.Activity
import android.os.Bundle
import com.lannetia.common.navigationbar.ChannelDefaultNavigationBar
import com.lannetia.common.util.ActivityUtils
import com.lannetia.common.util.FragmentUtils
import com.normeno.app.crm.channel.base.BaseActivity
import com.normeno.app.crm.channel.base.BaseFragment
import com.normeno.app.crm.channel.view.fragment.VisitRecordFragment

class VisitRecordActivity : BaseActivity() {

    companion object Launcher {
        /**
         * Both ids travel as Intent extras even when null, and reach the fragment unchanged as its
         * arguments.
         */
        fun start(activity: Activity?, merchantId: String?, userId: String?) {
            if (activity == null) return

            val extras = Bundle()
            extras.putString("userId", userId)
            extras.putString("merchantId", merchantId)

            ActivityUtils.startActivity(extras, activity, VisitRecordActivity::class.java)
        }
    }


    override fun getLayoutId(savedInstanceState: Bundle?): Int {
        supportFragmentManager.also {
            val arguments = intent?.extras
            // The fragment fills the window's root content view rather than a container from a
            // layout, and 0 is returned as the layout id.
            FragmentUtils.replaceFragment(it, BaseFragment.newFragment(VisitRecordFragment::class.java, arguments), android.R.id.content, false)
        }

        return 0
    }

    override fun initData() {
        ChannelDefaultNavigationBar.Builder(this)
                .setTitle("拜访记录")
                .builder()
    }
}

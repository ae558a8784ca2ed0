/*
 * Shows performance figures for a user through a fragment that receives the launching intent's
 * extras unchanged. start packs userId and screenTime into those extras. initData titles the page
 * as team performance when userId equals the logged-in user's id, and as performance details
 * otherwise.
 */
package com.normeno.app.crm.channel.view.activity

import android.app.Activity
import android.os.Bundle

import androidx.fragment.app.FragmentManager

import com.lannetia.common.navigationbar.ChannelDefaultNavigationBar
import com.lannetia.common.util.ActivityUtils
import com.lannetia.common.util.FragmentUtils
import com.normeno.app.crm.channel.base.BaseActivity
import com.normeno.app.crm.channel.base.BaseFragment
import com.normeno.app.crm.channel.util.LoginManager
import com.normeno.app.crm.channel.view.fragment.TeamPerformanceFragment

class TeamPerformanceActivity : BaseActivity() {

    companion object {
        /**
         * Either argument may be null; a null userId is read back in initData as an empty string.
         */
        fun start(activity: Activity, userId: String?, screenTime: String?) {
            val bundle = Bundle()
            bundle.putString("userId", userId)
            bundle.putString("screenTime", screenTime)
            ActivityUtils.startActivity(bundle, activity, TeamPerformanceActivity::class.java)
        }
    }

    override fun initData() {
        val navigationBar = ChannelDefaultNavigationBar.Builder(this).builder()
        val tvTitle = navigationBar.titleTextView
        // userId等于本人ID时显示团队业绩，否则显示详情
        val userId1 = intent?.getStringExtra("userId") ?: ""
        val userId2 = LoginManager.instance.getUserInfo().userId
        // Plain string comparison: a missing extra gives "", which matches only an empty own id
        // and never a null one.
        if (userId1 == userId2) {
            tvTitle.text = "团队业绩"
        } else {
            tvTitle.text = "业绩详情"
        }
    }

    override fun getLayoutId(savedInstanceState: Bundle?): Int {
        val fragmentManager: FragmentManager = this.supportFragmentManager
        val bundle = intent?.extras
        // Passes the whole extras bundle, possibly null, so the fragment gets userId and
        // screenTime under the keys start used.
        val fragment = BaseFragment.newFragment(TeamPerformanceFragment::class.java, bundle)

        FragmentUtils.replaceFragment(fragmentManager, fragment, android.R.id.content, false)
        return 0
    }
}

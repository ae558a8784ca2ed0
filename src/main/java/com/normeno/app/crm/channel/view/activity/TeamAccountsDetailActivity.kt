/*
 * Shows one account's details. initData builds a navigation bar with a title and back icon.
 * getLayoutId fills the content root with a detail fragment whose arguments carry the user id from
 * the launching intent.
 */
package com.normeno.app.crm.channel.view.activity

import android.os.Bundle

import androidx.fragment.app.FragmentManager

import com.lannetia.common.navigationbar.ChannelDefaultNavigationBar
import com.lannetia.common.util.FragmentUtils
import com.normeno.app.crm.channel.R
import com.normeno.app.crm.channel.base.BaseActivity
import com.normeno.app.crm.channel.base.BaseFragment
import com.normeno.app.crm.channel.view.fragment.TeamAccountsDetailFragment

class TeamAccountsDetailActivity : BaseActivity() {

    /**
     * Stays empty when the intent has no extras, so the fragment then receives no user id.
     */
    private val fragmentArgs = Bundle()

    companion object {
    }

    override fun initData() {
        ChannelDefaultNavigationBar.Builder(this)
                .setTitle("账号详情")
                .setLeftIcon(R.drawable.icon_back)
                .builder()
    }

    override fun getLayoutId(savedInstanceState: Bundle?): Int {
        val intent = intent
        if (intent != null) {
            val extras = intent.extras
            if (extras != null) {
                // A missing USER_ID extra stores null under the fragment's key.
                fragmentArgs.putString("TEAM_ACCOUNTS_DETAIL_FRAGMENT_USER_ID", extras.getString("USER_ID"))
            }
        }
        val fragmentManager: FragmentManager = supportFragmentManager
        val fragment = BaseFragment.newFragment(TeamAccountsDetailFragment::class.java, fragmentArgs)

        FragmentUtils.replaceFragment(fragmentManager, fragment!!, android.R.id.content, false)
        // Layout id 0, because the fragment alone forms the screen.
        return 0
    }
}

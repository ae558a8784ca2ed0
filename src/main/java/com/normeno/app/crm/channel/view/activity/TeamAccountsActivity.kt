/*
 * Hosts the team accounts list as a single fragment placed directly into the content root, and
 * relays activity results to that fragment.
 */
package com.normeno.app.crm.channel.view.activity

import android.content.Intent
import android.os.Bundle

import androidx.fragment.app.FragmentManager

import com.lannetia.common.util.FragmentUtils
import com.normeno.app.crm.channel.base.BaseActivity
import com.normeno.app.crm.channel.base.BaseFragment
import com.normeno.app.crm.channel.view.fragment.TeamAccountsFragment

class TeamAccountsActivity : BaseActivity() {

    private var fragment: TeamAccountsFragment? = null

    override fun getLayoutId(savedInstanceState: Bundle?): Int {
        // Created with no arguments while the layout id is requested; 0 is returned because the
        // fragment fills android.R.id.content.
        fragment = BaseFragment.newFragment(TeamAccountsFragment::class.java, null)
        val fragmentManager: FragmentManager = supportFragmentManager

        FragmentUtils.replaceFragment(fragmentManager, fragment!!, android.R.id.content, false)
        return 0
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Results are forwarded to the fragment; if it was never created, nothing happens.
        fragment?.onActivityResult(requestCode, resultCode, data)
    }
}

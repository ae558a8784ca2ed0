/*
 * Shows a customer's details by hosting CustomerDetailFragment as the whole screen, handing it the
 * launching intent's extras as arguments. The activity adds only a titled navigation bar and
 * forwards activity results to the fragment. Launcher.start is the entry point: it packs the
 * customer id and two optional extras into a bundle and starts the screen only when an id is
 * given.
 */
package com.normeno.app.crm.channel.view.activity

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import com.lannetia.common.navigationbar.ChannelDefaultNavigationBar
import com.lannetia.common.util.ActivityUtils
import com.lannetia.common.util.FragmentUtils
import com.normeno.app.crm.channel.base.BaseActivity
import com.normeno.app.crm.channel.base.BaseFragment
import com.normeno.app.crm.channel.view.fragment.CustomerDetailFragment

class CustomerDetailActivity : BaseActivity() {
    private var detailFragment: CustomerDetailFragment? = null

    /**
     * Builds the fragment from the intent extras and puts it into android.R.id.content, returning
     * 0 in place of a layout id since the fragment supplies the content.
     */
    override fun getLayoutId(bundle: Bundle?): Int {
        val bundle = intent?.extras

        detailFragment =
            BaseFragment.newFragment<CustomerDetailFragment>(CustomerDetailFragment::class.java, bundle)

        FragmentUtils.replaceFragment(supportFragmentManager, detailFragment!!, android.R.id.content, false)

        return 0
    }

    override fun initData() {
        ChannelDefaultNavigationBar.Builder(this)
                .setTitle("客户详情")
                .builder()
    }
    /**
     * Forwards each result to the fragment so requests whose results reach the activity still get
     * to the fragment's handling code.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        detailFragment?.onActivityResult(requestCode, resultCode, data)
    }

    companion object Launcher {
        /**
         * Does nothing when customerId is null or empty. The id is stored under the merchantId
         * key, which the fragment then reads from its arguments; fromSource and userId may be
         * null.
         */
        fun start(activity: Activity, customerId: String?, fromSource: String?=null,userId:String?=null) {
            if (!customerId.isNullOrEmpty()) {
                val bundle = Bundle().apply {
                    putString("merchantId", customerId)
                    putString("from_source",fromSource)
                    putString("userId",userId)
                }

                ActivityUtils.startActivity(bundle, activity, CustomerDetailActivity::class.java)
            }
        }

    }
}

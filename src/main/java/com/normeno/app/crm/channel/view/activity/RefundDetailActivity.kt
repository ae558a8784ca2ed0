/*
 * Shows a refund's details by placing a RefundDetailListFragment into the window's content
 * container, passing it the "refund_id" extra from the launching intent.
 */
package com.normeno.app.crm.channel.view.activity

import android.os.Bundle
import com.lannetia.common.navigationbar.ChannelDefaultNavigationBar
import com.lannetia.common.util.FragmentUtils
import com.normeno.app.crm.channel.base.BaseActivity
import com.normeno.app.crm.channel.base.BaseFragment
import com.normeno.app.crm.channel.view.fragment.RefundDetailListFragment

class RefundDetailActivity : BaseActivity() {

    override fun initData() {
        ChannelDefaultNavigationBar.Builder(this)
            .setTitle("退款详情")
            .builder()
    }

    /**
     * Puts the fragment into android.R.id.content and returns 0 instead of a layout resource.
     * refundId is read at this point, so it is null unless readArguments has already run.
     */
    override fun getLayoutId(savedInstanceState: Bundle?): Int {
        val bundle = Bundle()
        bundle.putString("refund_id",refundId)
        val supportFragmentManager = supportFragmentManager
        val login = BaseFragment.newFragment(RefundDetailListFragment::class.java,bundle)
        FragmentUtils.replaceFragment(supportFragmentManager,login!!,android.R.id.content,false)
        return 0
    }

    private var refundId:String? = null

    override fun readArguments(bundle: Bundle?) {
        refundId = intent.getStringExtra("refund_id")
    }
}

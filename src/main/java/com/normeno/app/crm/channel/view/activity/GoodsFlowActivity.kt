/*
 * Hosts GoodsFlowFragment as the whole screen and adds a search icon to the navigation bar. The
 * icon opens SearchHistoryActivity with type 8 and the time filter last stored by updateTime.
 */
package com.normeno.app.crm.channel.view.activity

import android.annotation.SuppressLint
import android.os.Bundle
import android.view.View

import com.lannetia.common.navigationbar.ChannelDefaultNavigationBar
import com.lannetia.common.util.FragmentUtils
import com.normeno.app.crm.channel.R
import com.normeno.app.crm.channel.base.BaseActivity
import com.normeno.app.crm.channel.base.BaseFragment
import com.normeno.app.crm.channel.view.fragment.GoodsFlowFragment

class GoodsFlowActivity : BaseActivity() {
    /**
     * Time filter handed to search; it starts at "3" until updateTime replaces it.
     */
    private var timeRange = "3"
    override fun initData() {
        super.initData()
        ChannelDefaultNavigationBar.Builder(this).setTitle("商品流向")
                .setRightIcon(R.mipmap.icon_retrieve_yellow)
                .setRightClickListener(View.OnClickListener {
                    // Read at click time, so the latest value from updateTime is used.
                    SearchHistoryActivity.start(this@GoodsFlowActivity, 8, goodsFlowTimeFilter = timeRange)
                }).builder()
    }

    fun updateTime(time: String) {
        timeRange = time
    }

    @SuppressLint("CommitTransaction")
    override fun getLayoutId(savedInstanceState: Bundle?): Int {
        // Returns 0 instead of a layout id because the content comes from the fragment placed in
        // android.R.id.content.
        val fragment = BaseFragment.newFragment(GoodsFlowFragment::class.java, null)!!
        FragmentUtils.replaceFragment(supportFragmentManager, fragment, android.R.id.content, false)
        return 0
    }
}

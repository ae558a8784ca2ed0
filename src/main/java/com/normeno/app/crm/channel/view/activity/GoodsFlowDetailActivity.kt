/*
 * Shows goods flow details by packing the launch arguments into intent extras and handing those
 * extras unchanged to GoodsFlowDetailFragment, which fills the content view. launch is the entry
 * point, so the keys it writes are the ones the fragment is given.
 */
package com.normeno.app.crm.channel.view.activity

import android.app.Activity
import android.os.Bundle

import com.lannetia.common.navigationbar.ChannelDefaultNavigationBar
import com.lannetia.common.util.ActivityUtils
import com.lannetia.common.util.FragmentUtils
import com.normeno.app.crm.channel.base.BaseActivity
import com.normeno.app.crm.channel.base.BaseFragment
import com.normeno.app.crm.channel.view.fragment.GoodsFlowDetailFragment

class GoodsFlowDetailActivity : BaseActivity() {

    companion object GoodsFlowDetailLauncher {
        fun launch(activity: Activity, goodsId: String?, time: String?,
                   purchasedShop: String?, unpurchasedShop: String?, futureDate: Int? = 0) {
            // Null strings become "-1" and a null futureDate becomes 0, so every key is present.
            // For example, launch(a, null, "7", null, null) stores "-1", "7", "-1", "-1" and tab
            // 0.
            val bundle = Bundle()
            bundle.putString("GOODS_ID_GOODS_FLOW_DETAIL_ACTIVITY", goodsId ?: "-1")
            bundle.putString("TIME_GOODS_FLOW_DETAIL_ACTIVITY", time ?: "-1")
            bundle.putString("PURCHASED_SHOP_GOODS_FLOW_DETAIL_ACTIVITY", purchasedShop ?: "-1")
            bundle.putString("UNPURCHASED_SHOP_GOODS_FLOW_DETAIL_ACTIVITY", unpurchasedShop ?: "-1")
            // futureDate is stored under the tab key.
            bundle.putInt("TAB_GOODS_FLOW_DETAIL_ACTIVITY", futureDate ?: 0)
            ActivityUtils.startActivity(bundle, activity, GoodsFlowDetailActivity::class.java)
        }
    }

    override fun initData() {
        super.initData()
        ChannelDefaultNavigationBar.Builder(this).setTitle("流向详情").builder()
    }

    override fun getLayoutId(savedInstanceState: Bundle?): Int {
        // Passes the launch extras straight through and returns 0, since the fragment in
        // android.R.id.content supplies the view.
        val fragment = BaseFragment.newFragment(GoodsFlowDetailFragment::class.java, intent?.extras)!!
        FragmentUtils.replaceFragment(supportFragmentManager, fragment, android.R.id.content, false)
        return 0
    }

}

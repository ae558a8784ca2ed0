/*
 * Hosts two QrCodeShareFragment pages in a ViewPager with a sliding tab strip. initListeners
 * builds the two pages with different "type" arguments, wraps them in CommonPageAdapter and binds
 * the tabs to the pager. start launches the screen through ActivityUtils.
 */
package com.normeno.app.crm.channel.view.activity

import android.app.Activity
import android.os.Bundle
import androidx.fragment.app.Fragment
import com.lannetia.common.navigationbar.ChannelDefaultNavigationBar
import com.lannetia.common.util.ActivityUtils
import com.normeno.app.crm.channel.R
import com.normeno.app.crm.channel.base.BaseActivity
import com.normeno.app.crm.channel.base.BaseFragment
import com.normeno.app.crm.channel.view.adapter.CommonPageAdapter
import com.normeno.app.crm.channel.view.fragment.QrCodeShareFragment
import kotlinx.android.synthetic.main.activity_qr_code_share.*

class QrCodeShareActivity : BaseActivity() {
    private var fragments = ArrayList<Fragment>()
    private lateinit var pageAdapter: CommonPageAdapter
    override fun initData() {
        ChannelDefaultNavigationBar.Builder(this)
            .setTitle("二维码分享")
            .builder()
    }

    override fun initListeners() {
        // Each page gets its own Bundle, so the type 0 and type 1 arguments never share one
        // object.
        var bundle = Bundle()
        bundle.putInt("type",0)
        fragments.add(BaseFragment.newFragment(QrCodeShareFragment::class.java,bundle))
        bundle = Bundle()
        bundle.putInt("type",1)
        fragments.add(BaseFragment.newFragment(QrCodeShareFragment::class.java,bundle))
        pageAdapter = CommonPageAdapter(supportFragmentManager,fragments)
        // Set to the page count, 2, so neither page is destroyed while the user swipes between
        // them.
        viewpager.offscreenPageLimit = fragments.size
        viewpager.adapter = pageAdapter
        // Titles match pages by position: the first title labels the type 0 page and the second
        // labels the type 1 page.
        slidingtab.setViewPager(viewpager, arrayOf("星河商城","青禾批发"))
    }

    override fun getLayoutId(savedInstanceState: Bundle?): Int {
        return R.layout.activity_qr_code_share
    }

    companion object {
        fun start(activity: Activity) {
            ActivityUtils.startActivity(activity, QrCodeShareActivity::class.java)
        }
    }
}

/*
 * Shows two tabbed pages in a pager: control-sale goods and cart goods. Both fragments get the
 * same intent extras, which include merchantId and merchantName. resetShake builds the matching
 * title and fragment lists. initListeners then wires the toolbar back button, the adapter, the tab
 * strip and the starting page, in that order. launchWithPosition adds a "position" extra that
 * picks the first tab shown.
 */
package com.normeno.app.crm.channel.view.activity

import android.app.Activity
import android.os.Bundle
import androidx.fragment.app.Fragment
import com.lannetia.common.util.ActivityUtils
import com.normeno.app.crm.channel.R
import com.normeno.app.crm.channel.base.BaseActivity
import com.normeno.app.crm.channel.base.BaseFragment
import com.normeno.app.crm.channel.view.adapter.CommonPageAdapter
import com.normeno.app.crm.channel.view.fragment.ControlPinGoodsFragment
import com.normeno.app.crm.channel.view.fragment.ShoppingGoodsFragment
import kotlinx.android.synthetic.main.activity_control_pin_goods.*

/**
 * 控销列表二合一
 */
class ControlPinGoodsActivity : BaseActivity() {

    // titles and fragments are parallel lists. Entry i of titles labels entry i of fragments, and
    // that index is also the tab position.
    private var titles: ArrayList<String> = ArrayList()
    private var fragments: ArrayList<Fragment> = ArrayList()

    override fun getLayoutId(savedInstanceState: Bundle?): Int {
        return R.layout.activity_control_pin_goods
    }

    // Replaces both lists with new ones, so repeated calls never pile up duplicate tabs. The add
    // order fixes tab 0 as control-sale goods and tab 1 as cart goods.
    private fun resetShake() {
        titles = ArrayList()
        fragments = ArrayList()

        titles.add("控销商品")
        titles.add("购物车商品")

        fragments.add(BaseFragment.newFragment(ControlPinGoodsFragment::class.java, intent?.getExtras()))
        fragments.add(BaseFragment.newFragment(ShoppingGoodsFragment::class.java, intent?.getExtras()))
    }

    override fun initListeners() {

        // launch sends no position, so it falls back to 0. launchWithPosition with 1 opens on the
        // cart tab.
        val position = intent?.getExtras()?.getInt("position", 0) ?: 0
        toolbar.setNavigationOnClickListener { finish() }
        // Must run before the adapter is created, because the adapter takes these lists.
        resetShake()

        mViewPager.setCanScroll(true)
        mViewPager.adapter = CommonPageAdapter(supportFragmentManager, fragments, titles)
        // With two titles the limit is 2, so neither page is destroyed when swiping between them.
        mViewPager.offscreenPageLimit = titles.size
        // Bound after the adapter is set, so the tab strip can read the page titles.
        tl_tab.setViewPager(mViewPager)
        // Jumps to the requested page without a scroll animation.
        mViewPager.setCurrentItem(position, false)
    }


    companion object Launcher{

        fun launch(activity : Activity, merchantId: String,merchantName:String){
            Bundle().apply {
                putString("merchantId", merchantId)
                putString("merchantName",merchantName)
                ActivityUtils.startActivity(this, activity, ControlPinGoodsActivity::class.java)
            }
        }

        /**
         * Same as launch, plus the "position" extra that initListeners uses as the starting tab.
         */
        fun launchWithPosition(activity : Activity, merchantId: String,merchantName:String,position:Int){
            Bundle().apply {
                putString("merchantId", merchantId)
                putInt("position",position)
                putString("merchantName",merchantName)
                ActivityUtils.startActivity(this, activity, ControlPinGoodsActivity::class.java)
            }
        }
    }

}

/*
 * Shows a merchant's coupons in three swipeable tabs (unused, used, expired), each backed by a
 * CouponFragment that receives the merchant id and a type code of "2", "3" or "4". The screen
 * opens through start, which passes the merchant id in the intent extras. initListeners reads that
 * id, builds the matching title and fragment lists, and attaches them to the ViewPager and the tab
 * strip. updateTabTitles later rewrites the tab labels with per-type counts, and each lifecycle
 * override reports an APM event around the super call.
 */
package com.normeno.app.crm.channel.view.activity

import android.app.Activity
import android.os.Bundle
import androidx.fragment.app.Fragment
import com.flyco.tablayout.SlidingTabLayout
import com.lannetia.apm.lifecycle.ActivityEvent
import com.lannetia.common.navigationbar.ChannelDefaultNavigationBar
import com.lannetia.common.util.ActivityUtils
import com.normeno.app.crm.channel.R
import com.normeno.app.crm.channel.base.BaseActivity
import com.normeno.app.crm.channel.base.BaseFragment
import com.normeno.app.crm.channel.bean.CouponListBean
import com.normeno.app.crm.channel.view.adapter.CouponCommonPageAdapter
import com.normeno.app.crm.channel.view.fragment.CouponFragment
import kotlinx.android.synthetic.main.activity_coupon.*

/**
 * CallName : CouponActivity
 * Description :客户首页的优惠卷
 */
class CouponActivity : BaseActivity() {
    // Read from the intent extras in initListeners, so it stays null if the screen is started
    // without a "merchantId" extra.
    private var merchantId: String? = null
    private var titles = arrayListOf<String>()
    private var fragments = arrayListOf<Fragment>()
    private var pageAdapter: CouponCommonPageAdapter? = null

    companion object {
        /**
         * 仅在 merchantId 非空时打开页面
         */
        fun start(activity: Activity, merchantId: String?) {
            // Both null and "" are rejected, and in that case nothing is launched and the caller
            // gets no signal.
            if (!merchantId.isNullOrEmpty()) {
                val bundle = Bundle()
                bundle.putString("merchantId", merchantId)
                ActivityUtils.startActivity(bundle, activity, CouponActivity::class.java)
            }
        }
    }

    // Rebuilds titles and fragments as index-aligned lists: index 0 is unused with type "2", index
    // 1 is used with type "3", and index 2 is expired with type "4". updateTabTitles depends on
    // this same order.
    private fun resetShake() {
        titles = arrayListOf()
        fragments = arrayListOf()


        titles.add("未使用")
        titles.add("已使用")
        titles.add("已过期")

        val bundle1 = Bundle()
        bundle1.putString("merchantId", merchantId)
        bundle1.putString("type", "2")

        fragments.add(BaseFragment.newFragment(CouponFragment::class.java, bundle1))

        val bundle2 = Bundle()
        bundle2.putString("merchantId", merchantId)
        bundle2.putString("type", "3")

        fragments.add(BaseFragment.newFragment(CouponFragment::class.java, bundle2))


        val bundle4 = Bundle()
        bundle4.putString("merchantId", merchantId)
        bundle4.putString("type", "4")

        fragments.add(BaseFragment.newFragment(CouponFragment::class.java, bundle4))
    }

    override fun initData() {
        ChannelDefaultNavigationBar.Builder(this)
            .setTitle("客户优惠券")
            .builder()
    }

    override fun initListeners() {
        merchantId = intent?.extras?.getString("merchantId")

        // Must run before the adapter is built, because the adapter is given these two lists.
        resetShake()

        mViewPager.setCanScroll(true)

        val fm = supportFragmentManager
        pageAdapter = CouponCommonPageAdapter(fm, fragments, titles)
        mViewPager.adapter = pageAdapter
        // With three tabs the limit is 3, so the ViewPager keeps every page alive and switching
        // tabs does not rebuild a fragment.
        mViewPager.offscreenPageLimit = titles.size

        // Binding the tab strip after the adapter is set lets it build its tabs from that adapter.
        tl_tab.setViewPager(mViewPager)
    }

    /**
     * 更新标签标题上的优惠券数量
     */
    fun updateTabTitles(typeCount: CouponListBean.TypeCount?) {

        // Keeps the tab order of resetShake. A null typeCount or a null field shows 0; for
        // example, typeTwo = 5 gives "未使用(5)".
        val list = arrayListOf<String>()
        list.add("未使用(${typeCount?.typeTwo ?: 0})")
        list.add("已使用(${typeCount?.typeThree ?: 0})")
        list.add("已过期(${typeCount?.typeFour ?: 0})")

        // SlidingTabLayout.a(false): a switch of the original build's patched Flyco copy; the served Flyco has none.
        pageAdapter?.setTitles(list)
        // Rebinding makes the tab strip rebuild its labels from the adapter, which now holds the
        // new titles.
        tl_tab.setViewPager(mViewPager)
    }

    override fun getLayoutId(savedInstanceState: Bundle?): Int {
        return R.layout.activity_coupon

    }

    // 生命周期事件上报给 APM
    override fun onCreate(savedInstanceState: Bundle?) {
        ActivityEvent.beforeOnCreate(this, CouponActivity::class.java.canonicalName)
        super.onCreate(savedInstanceState)
    }

    override fun onDestroy() {
        ActivityEvent.beforeOnDestroy(this, CouponActivity::class.java.canonicalName)
        super.onDestroy()
    }

    override fun onPause() {
        ActivityEvent.beforeOnPause(this, CouponActivity::class.java.canonicalName)
        super.onPause()
    }

    override fun onRestart() {
        ActivityEvent.beforeOnRestart(this, CouponActivity::class.java.canonicalName)
        super.onRestart()
    }

    override fun onResume() {
        // Unlike the other hooks, resume is reported after super rather than before it.
        super.onResume()
        ActivityEvent.afterOnResume(this, CouponActivity::class.java.canonicalName)
    }

    override fun onStart() {
        ActivityEvent.beforeOnStart(this, CouponActivity::class.java.canonicalName)
        super.onStart()
    }

    override fun onStop() {
        ActivityEvent.beforeOnStop(this, CouponActivity::class.java.canonicalName)
        super.onStop()
    }
}

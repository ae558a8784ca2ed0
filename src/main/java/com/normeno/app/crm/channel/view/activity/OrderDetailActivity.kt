/*
 * Shows one order's details by placing an OrderDetailFragment directly into the window content,
 * under a navigation bar whose title can be changed later. getLayoutId does the fragment setup
 * itself and returns 0 rather than a layout resource. initData then builds the bar and keeps it
 * for setTitle2. The companion offers two ways in. Both store the order number, resource type and
 * status as strings in the extras that reach the fragment.
 */
package com.normeno.app.crm.channel.view.activity

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.os.Bundle
import com.lannetia.apm.lifecycle.ActivityEvent
import com.lannetia.common.navigationbar.ChannelDefaultNavigationBar
import com.lannetia.common.util.ActivityUtils
import com.lannetia.common.util.FragmentUtils
import com.normeno.app.crm.channel.R
import com.normeno.app.crm.channel.base.BaseActivity
import com.normeno.app.crm.channel.base.BaseFragment
import com.normeno.app.crm.channel.view.fragment.OrderDetailFragment

class OrderDetailActivity : BaseActivity() {

    /**
     * This property is set in initData. setTitle2 must not run before initData, or the lateinit
     * access throws UninitializedPropertyAccessException.
     */
    private lateinit var mChannelDefaultNavigationBar: ChannelDefaultNavigationBar
    override fun getLayoutId(savedInstanceState: Bundle?): Int {
        val fragManager = supportFragmentManager
        val extras = intent?.extras
        val orderDetailFragment = BaseFragment.newFragment(OrderDetailFragment::class.java, extras)
        // android.R.id.content is the window's root content container, so the fragment fills the
        // screen without a layout of this activity's own. The !! throws if newFragment returns
        // null.
        FragmentUtils.replaceFragment(fragManager, orderDetailFragment!!, android.R.id.content, false)
        return 0
    }

    override fun initData() {
        mChannelDefaultNavigationBar = ChannelDefaultNavigationBar.Builder(this)
                .setTitle("订单详情")
                .setLeftIcon(R.drawable.kj_common_navigationbar_back_xml)
                .builder()
    }

    //更改title
    fun setTitle2(str: String = "订单详情") {
        // The default argument restores the initial title, and any other string replaces the text
        // in place on the bar built in initData.
        mChannelDefaultNavigationBar.titleTextView.text = str
    }

    public override fun onCreate(savedInstanceState: Bundle?) {
        ActivityEvent.beforeOnCreate(this, OrderDetailActivity::class.java.canonicalName)
        super.onCreate(savedInstanceState)
    }

    public override fun onDestroy() {
        ActivityEvent.beforeOnDestroy(this, OrderDetailActivity::class.java.canonicalName)
        super.onDestroy()
    }

    public override fun onPause() {
        ActivityEvent.beforeOnPause(this, OrderDetailActivity::class.java.canonicalName)
        super.onPause()
    }

    public override fun onRestart() {
        ActivityEvent.beforeOnRestart(this, OrderDetailActivity::class.java.canonicalName)
        super.onRestart()
    }

    public override fun onResume() {
        super.onResume()
        ActivityEvent.afterOnResume(this, OrderDetailActivity::class.java.canonicalName)
    }

    public override fun onStart() {
        ActivityEvent.beforeOnStart(this, OrderDetailActivity::class.java.canonicalName)
        super.onStart()
    }

    public override fun onStop() {
        ActivityEvent.beforeOnStop(this, OrderDetailActivity::class.java.canonicalName)
        super.onStop()
    }

    companion object OrderDetailLauncher {
        fun startDetail(activity: Activity, orderNumber: String?, orderResourceType: Int?, orderStatus: Int?) {
            val bundle = Bundle().apply {
                // A null order number becomes "-1", but a null type or status becomes the string
                // "null", because toString on a nullable Int renders null that way. For example,
                // startDetail(a, null, 2, null) stores "-1", "2" and "null".
                putString("orderNumber", orderNumber ?: "-1")
                putString("orderResourceType", orderResourceType.toString())
                putString("orderStatus", orderStatus.toString())
            }
            ActivityUtils.startActivity(bundle, activity, OrderDetailActivity::class.java)
        }

        /**
         * Builds the same three extras as startDetail but returns the Intent without starting it,
         * so it only needs a Context rather than an Activity.
         */
        fun createIntent(context: Context, orderNumber: String?, orderResourceType: Int?, orderStatus: Int?): Intent {
            return Intent(context, OrderDetailActivity::class.java).apply {
                putExtras(Bundle().apply {
                    putString("orderNumber", orderNumber ?: "-1")
                    putString("orderResourceType", orderResourceType.toString())
                    putString("orderStatus", orderStatus.toString())
                })
            }
        }
    }
}

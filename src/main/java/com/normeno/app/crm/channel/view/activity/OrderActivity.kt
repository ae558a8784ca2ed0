/*
 * Shows an order list fragment with back, search and time-filter buttons, and offers a launcher
 * that opens the list preselected to an order status. initListeners creates the OrderListFragment
 * from the intent extras and places it in fl_order_list. It hands that same instance to the filter
 * listener, so the filter acts on the list that is on screen. Leaving through back posts a
 * CodedEvent with code 7 before the activity finishes. Lifecycle hooks report to ActivityEvent.
 */
package com.normeno.app.crm.channel.view.activity

import android.app.Activity
import android.os.Bundle
import android.view.View
import com.lannetia.apm.lifecycle.ActivityEvent
import com.lannetia.common.util.ActivityUtils
import com.lannetia.common.util.FragmentUtils
import com.normeno.app.crm.channel.R
import com.normeno.app.crm.channel.base.BaseActivity
import com.normeno.app.crm.channel.base.BaseFragment
import com.normeno.app.crm.channel.event.CodedEvent
import com.normeno.app.crm.channel.event.EventDispatcher
import com.normeno.app.crm.channel.view.fragment.OrderListFragment
import kotlinx.android.synthetic.main.activity_order.*

class OrderActivity : BaseActivity() {

    override fun getLayoutId(savedInstanceState: Bundle?): Int {
        return R.layout.activity_order
    }

    override fun initListeners() {
        // Extras are forwarded unchanged to newFragment, so a selectStatus put by launch travels
        // with them. They may be null when the intent has no extras.
        val extras = intent?.extras
        val fragment = BaseFragment.newFragment(OrderListFragment::class.java, extras)
        // Replacing swaps out whatever fragment fl_order_list already holds.
        FragmentUtils.replaceFragment(supportFragmentManager, fragment, R.id.fl_order_list, false)

        iv_back.setOnClickListener(object : View.OnClickListener {
            override fun onClick(v: View?) {
                // Routed through onBackPressed so that the back icon posts the same event as the
                // system back key.
                onBackPressed()
            }
        })
        iv_search.setOnClickListener(object : View.OnClickListener {
            override fun onClick(v: View?) {
                SearchHistoryActivity.startFromSource(this@OrderActivity, 0)
            }
        })
        // The listener keeps the fragment created above, so openTimeFilter is called on exactly
        // the list shown in fl_order_list.
        iv_filter.setOnClickListener(FilterClickListener(fragment))
    }

    override fun onBackPressed() {
        // The event is posted before super, so subscribers receive it while this activity has not
        // yet started finishing.
        var event = CodedEvent<Any>()
        event.code = 7
        EventDispatcher.getInstance().post(event)
        super.onBackPressed()
    }

    companion object OrderStatusLauncher {
        // Opens the order list with the tab that matches the given status code
        fun launch(activity: Activity?, orderStatus: Int = -1) {
            // Unknown codes map to an empty name. For example, launch(activity, 10) puts
            // selectStatus "待支付", while launch(activity) with the default -1, or any unlisted code
            // such as 8, puts "".
            val statusName = when (orderStatus) {
                1 -> "待确认"
                2 -> "配送中"
                3 -> "已完成"
                4 -> "已取消"
                5 -> "已驳回"
                6 -> "已超时"
                7 -> "待配送"
                10 -> "待支付"
                91 -> "已退款"
                else -> ""
            }

            val bundle = Bundle().apply {
                putString("selectStatus", statusName)
            }
            ActivityUtils.startActivity(bundle, activity, OrderActivity::class.java)
        }
    }

    // A nested class rather than an inner one, so it holds a reference only to the fragment and
    // not to the activity.
    private class FilterClickListener(private val fragment: OrderListFragment) : View.OnClickListener {
        override fun onClick(v: View?) {
            fragment.openTimeFilter()
        }
    }

    public override fun onCreate(savedInstanceState: Bundle?) {
        ActivityEvent.beforeOnCreate(this, OrderActivity::class.java.canonicalName)
        super.onCreate(savedInstanceState)
    }

    public override fun onDestroy() {
        ActivityEvent.beforeOnDestroy(this, OrderActivity::class.java.canonicalName)
        super.onDestroy()
    }

    public override fun onPause() {
        ActivityEvent.beforeOnPause(this, OrderActivity::class.java.canonicalName)
        super.onPause()
    }

    public override fun onRestart() {
        ActivityEvent.beforeOnRestart(this, OrderActivity::class.java.canonicalName)
        super.onRestart()
    }

    public override fun onResume() {
        super.onResume()
        ActivityEvent.afterOnResume(this, OrderActivity::class.java.canonicalName)
    }

    public override fun onStart() {
        ActivityEvent.beforeOnStart(this, OrderActivity::class.java.canonicalName)
        super.onStart()
    }

    public override fun onStop() {
        ActivityEvent.beforeOnStop(this, OrderActivity::class.java.canonicalName)
        super.onStop()
    }

}

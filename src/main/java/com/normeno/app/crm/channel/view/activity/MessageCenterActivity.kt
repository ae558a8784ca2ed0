package com.normeno.app.crm.channel.view.activity

import android.os.Bundle
import androidx.fragment.app.Fragment
import com.flyco.tablayout.SlidingTabLayout
import com.lannetia.common.navigationbar.ChannelDefaultNavigationBar
import com.lannetia.common.util.PreferencesUtil
import com.normeno.app.crm.channel.R
import com.normeno.app.crm.channel.base.BaseActivity
import com.normeno.app.crm.channel.base.BaseFragment
import com.normeno.app.crm.channel.bean.MsgCountBean
import com.normeno.app.crm.channel.http.ApiEngine
import com.normeno.app.crm.channel.http.ApiException
import com.normeno.app.crm.channel.http.ResponseObserver
import com.normeno.app.crm.channel.http.reactive.RequestTransformers
import com.normeno.app.crm.channel.view.adapter.CommonPageAdapter
import com.normeno.app.crm.channel.view.fragment.MsgListFragment
import kotlinx.android.synthetic.main.activity_message_center.*

/**
 * 消息中心: order messages (TYPE 0) and notices (TYPE 1), each a MsgListFragment; a tab shows the
 * unread count fetched when the screen opens, and the one the list stored after a message was read.
 */
class MessageCenterActivity : BaseActivity() {

    override fun getLayoutId(savedInstanceState: Bundle?): Int = R.layout.activity_message_center

    override fun initData() {
        ChannelDefaultNavigationBar.Builder(this).setTitle("消息中心").builder()
        val fragments = ArrayList<Fragment>()
        for (type in 0..1) {
            val bundle = Bundle()
            bundle.putInt("TYPE", type)
            fragments.add(BaseFragment.newFragment(MsgListFragment::class.java, bundle))
        }
        mViewPager.adapter = CommonPageAdapter(supportFragmentManager, fragments, arrayListOf("订单消息", "通知公告"))
        tl_tab.setViewPager(mViewPager)
        restoreCount(true)
        restoreCount(false)
        ApiEngine.getNoCache().apiService.getMessageCount()
                .compose(RequestTransformers.applyErrorHandler(this))
                .subscribe(object : ResponseObserver<MsgCountBean>() {
                    override fun onData(bean: MsgCountBean?) {
                        PreferencesUtil.put("ORDER_MESSAGE_COUNT", bean?.orderMessageCount.toString())
                        PreferencesUtil.put("NOTIFICATION_COUNT", bean?.noticeMessageCount.toString())
                        restoreCount(true)
                        restoreCount(false)
                    }

                    // On error the tabs keep the stored counts.
                    override fun onError(e: ApiException?) {}
                })
    }

    /** Shows the stored unread count of the order (true) or notice (false) tab. */
    fun restoreCount(order: Boolean) {
        val index = if (order) 0 else 1
        val count = PreferencesUtil.get(if (order) "ORDER_MESSAGE_COUNT" else "NOTIFICATION_COUNT", "0").toIntOrNull() ?: 0
        if (count > 0) tl_tab.showMsg(index, count) else tl_tab.hideMsg(index)
    }
}

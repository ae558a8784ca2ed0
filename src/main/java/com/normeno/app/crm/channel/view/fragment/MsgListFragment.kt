/*
 * Shows a message list whose kind is held in `type`, read from the "TYPE" argument and passed to
 * both the presenter and the adapter. Tapping a row saves the row, asks the server for a message
 * count by an id chosen by `type`, stores that count in preferences and calls the host
 * MessageCenterActivity's restoreCount, then opens a detail screen picked from the saved row.
 * After a detail screen has been opened once, each later onResume reloads the list.
 */
package com.normeno.app.crm.channel.view.fragment

import android.os.Bundle
import android.view.View
import com.fold.recyclyerview.BaseQuickAdapter
import com.fold.recyclyerview.BaseViewHolder
import com.lannetia.common.util.ActivityUtils
import com.lannetia.common.util.PreferencesUtil
import com.lannetia.common.util.ToastUtils
import com.normeno.app.crm.channel.base.baselist.BaseListFragment
import com.normeno.app.crm.channel.bean.MsgCountBean
import com.normeno.app.crm.channel.bean.MsgListBean
import com.normeno.app.crm.channel.http.ApiException
import com.normeno.app.crm.channel.http.ApiEngine
import com.normeno.app.crm.channel.http.ResponseObserver
import com.normeno.app.crm.channel.http.RxTransformers
import com.normeno.app.crm.channel.presenter.MessageListPresenter
import com.normeno.app.crm.channel.view.activity.AuthPreviewActivity
import com.normeno.app.crm.channel.view.activity.MessageCenterActivity
import com.normeno.app.crm.channel.view.activity.OrderDetailActivity
import com.normeno.app.crm.channel.view.activity.RefundDetailActivity
import com.normeno.app.crm.channel.view.adapter.MsgListAdapter

class MsgListFragment : BaseListFragment<MsgListBean, MessageListPresenter, MsgListAdapter>() {

    /**
     * The branches below test for 0 and 1; 0 uses the row's own id and the order or refund
     * screens, and any non-zero value takes the grant-info path.
     */
    private var type = 0

    /**
     * Set by the item click and read later in onData, so the screen opened after the network call
     * is for the row tapped last.
     */
    private var selectedBean : MsgListBean? = null

    /**
     * Starts false and becomes true after the first successful count request; nothing here sets it
     * back to false.
     */
    private var resumeRefresh = false

    override fun onResume() {
        super.onResume()
        if (resumeRefresh) {
            onRefresh()
        }
    }

    override fun createPresenter(): MessageListPresenter = MessageListPresenter(this, type)

    override fun createAdapter(): MsgListAdapter = MsgListAdapter(type)

    override fun initArgs(bundle: Bundle?) {
        super.initArgs(bundle)
        // Requires arguments to be present, because `!!` throws on null; a missing "TYPE" key
        // gives 0.
        type = arguments?.getInt("TYPE",0)!!
    }

    private fun loadMessageCount(messageId: String?) {

        // This endpoint name is passed to getMessageById along with the tapped row's id.
        val selectUrl =
            if (type == 0) "orderMessageCount" else "noticeMessageCount"
        ApiEngine.getNoCache().apiService.getMessageById(selectUrl, messageId)
            .compose(RxTransformers.RequestTransformers.applyProgress(this))
            .subscribe(object : ResponseObserver<MsgCountBean>() {
                override fun onData(bean: MsgCountBean?) {

                    // A null bean or count is stored as the text "null", because Kotlin's toString
                    // on null returns that.
                    if (type == 1) {
                        PreferencesUtil.put("NOTIFICATION_COUNT",bean?.countMessage.toString())
                       (baseActivity as MessageCenterActivity).restoreCount(false)
                    } else if (type == 0) {
                        PreferencesUtil.put("ORDER_MESSAGE_COUNT",bean?.countMessage.toString())
                        (baseActivity as MessageCenterActivity).restoreCount(true)
                    }
                    // The detail screen opens only on a successful response; an error shows a
                    // toast and does not navigate.
                    jumpToDetail(selectedBean)
                    resumeRefresh = true
                }

                override fun onError(e: ApiException?) {
                    ToastUtils.showShort(e?.errorUserMsg)
                }
            })
    }

    override fun initViews(view: View) {
        super.initViews(view)

        listAdapter?.setOnItemClickListener(object : BaseQuickAdapter.OnItemClickListener{
            override fun onItemClick(adapter: BaseQuickAdapter<Any, BaseViewHolder>, view: View, position: Int) {
                // Position indexes the adapter's data directly, so the list must match what is on
                // screen.
                selectedBean = listAdapter?.data?.get(position)
                // With type 0 the row's id is used, otherwise grantInfo.id is used; if that id is
                // null, "" is sent instead.
                val messageNo = if (type == 0) selectedBean?.id else selectedBean?.grantInfo?.id
                loadMessageCount(messageNo?:"")
            }
        })

    }

    private fun jumpToDetail(selectedBean: MsgListBean?) {
        if (type == 0) {

            val bundle = Bundle()
            // Statuses 3, 4 and 6 open RefundDetailActivity with messageNo as "refund_id".
            // Statuses 10, 5, 9, 2 and 8 each open OrderDetailActivity with messageNo, 1 and their
            // own last argument; for example, 5 passes 4. A null or unlisted status opens nothing.
            when (selectedBean?.messageStatus) {
                3, 4, 6 -> {
                    bundle.putString("refund_id", selectedBean?.messageNo)
                    ActivityUtils.startActivity(bundle, baseActivity, RefundDetailActivity::class.java)
                }
                10->{
                    OrderDetailActivity.startDetail(
                        baseActivity,
                        selectedBean?.messageNo,
                        1,
                        6
                    )

                }
                5 ->{
                    OrderDetailActivity.startDetail(
                        baseActivity,
                        selectedBean?.messageNo,
                        1,
                        4
                    )

                }
                9 ->{
                    OrderDetailActivity.startDetail(
                        baseActivity,
                        selectedBean?.messageNo,
                        1,
                        10
                    )

                }
                2->{
                    OrderDetailActivity.startDetail(
                        baseActivity,
                        selectedBean?.messageNo,
                        1,
                        7
                    )

                }
                8->{
                    OrderDetailActivity.startDetail(
                        baseActivity,
                        selectedBean?.messageNo,
                        1,
                        5
                    )

                }
            }
        } else {
            val bundle = Bundle()
            bundle.putInt("page_auth_preview_type",0)
            // A null merchantId puts a null string under this key.
            bundle.putString("page_parameter_merchant_type",selectedBean?.grantInfo?.merchantId?.toString())
            ActivityUtils.startActivity(bundle,baseActivity,AuthPreviewActivity::class.java)
        }
    }

}

/*
 * Displays a refund's goods lines in a list without load-more, above a header that summarizes the
 * refund and is built by bindHeader. initArgs stores the "refund_id" argument, which
 * createPresenter then passes to the presenter. createAdapter keeps the adapter in a field so that
 * bindHeader can later swap the header on it. The status name string decides both the badge
 * background and whether the refund-time row or the close-time and close-reason rows are visible.
 */
package com.normeno.app.crm.channel.view.fragment

import android.annotation.SuppressLint
import android.os.Bundle
import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.lannetia.common.util.TimeUtils
import com.normeno.app.crm.channel.R
import com.normeno.app.crm.channel.base.baselist.BaseListFragment
import com.normeno.app.crm.channel.bean.RefundDetailBean
import com.normeno.app.crm.channel.presenter.RefundDetailListPresenter
import com.normeno.app.crm.channel.view.adapter.RefundDetailListAdapter

class RefundDetailListFragment :
    BaseListFragment<RefundDetailBean.RowsBean, RefundDetailListPresenter, RefundDetailListAdapter>() {
    /**
     * Required: createPresenter asserts it non-null with !!, so a missing "refund_id" argument
     * throws there.
     */
    private var refundId: String? = null
    /**
     * Set only in createAdapter; before that, the header calls in bindHeader are skipped by the
     * safe calls.
     */
    private var adapter: RefundDetailListAdapter? = null

    override fun initArgs(bundle: Bundle?) {
        super.initArgs(bundle)
        refundId = arguments?.getString("refund_id")
    }

    override fun createPresenter(): RefundDetailListPresenter {
        return RefundDetailListPresenter(this, refundId!!)
    }

    /**
     * Turns off loading more pages for this list.
     */
    override fun isLoadMoreEnabled(): Boolean = false

    override fun createAdapter(): RefundDetailListAdapter {
        adapter = RefundDetailListAdapter()
        return adapter!!
    }

    @SuppressLint("SetTextI18n")
    fun bindHeader(bean: RefundDetailBean?) {
        // A new header view is inflated on every call. With no parent passed, the layout's root
        // layout params are not applied.
        val headerview = layoutInflater.inflate(2131493008, null)

        // The badge falls back to the third background for any other status name, including when
        // the bean or its status name is null.
        val tvRefundStatus = headerview.findViewById<TextView>(R.id.tvRefundStatus)
        // Status badge background depends on the refund state
        when (bean?.appAuditStatusName) {
            "退款中" -> tvRefundStatus.setBackgroundResource(2131230964)
            "退款成功" -> tvRefundStatus.setBackgroundResource(2131230966)
            else -> tvRefundStatus.setBackgroundResource(2131230965)
        }
        tvRefundStatus.text = bean?.appAuditStatusName
        //订单信息
        headerview.findViewById<TextView>(R.id.tvInfoCustomValue).text = bean?.merchantName
        headerview.findViewById<TextView>(R.id.tvInfoNoValue).text = bean?.refundOrderNo
        headerview.findViewById<TextView>(R.id.tvInfoConsigneeValue).text = bean?.contactor
        headerview.findViewById<TextView>(R.id.tvInfoAddressValue).text = bean?.address
        headerview.findViewById<TextView>(R.id.tvRefundValue).text = "￥${bean?.refundFee}"
        headerview.findViewById<TextView>(R.id.tvReturnValue).text = "￥${bean?.refundActualFee}"
        headerview.findViewById<TextView>(R.id.tvFromValue).text = bean?.payTypeName
        // A null refund time shows an empty string rather than being formatted. Non-null values
        // are epoch milliseconds printed with the date-time pattern.
        headerview.findViewById<TextView>(R.id.tvRefundTimeValue).text =
            if (bean?.refundTime == null) {
                ""
            } else {
                TimeUtils.millis2String(bean.refundTime!!, "yyyy-MM-dd HH:mm:ss")
            }
        headerview.findViewById<TextView>(R.id.tvCloseTimeValue).text =
            bean?.closeTime?.let { TimeUtils.millis2String(it, "yyyy-MM-dd HH:mm:ss") } ?: ""
        // Close time and reason are filled in for every status, even though only the else branch
        // below makes them visible.
        headerview.findViewById<TextView>(R.id.tvCloseReasonValue).text = bean?.closeReason
        // Close time and reason are shown only when the refund is neither in progress nor successful
        when (bean?.appAuditStatusName) {
            "退款中" -> {
                headerview.findViewById<TextView>(R.id.tvCloseTimeValue).visibility = View.GONE
                headerview.findViewById<TextView>(R.id.tvCloseReasonValue).visibility = View.GONE
                headerview.findViewById<TextView>(R.id.tvRefundTimeValue).visibility = View.VISIBLE

            }
            "退款成功" -> {
                headerview.findViewById<TextView>(R.id.tvCloseTimeValue).visibility = View.GONE
                headerview.findViewById<TextView>(R.id.tvCloseReasonValue).visibility = View.GONE
                headerview.findViewById<TextView>(R.id.tvRefundTimeValue).visibility = View.VISIBLE
            }
            else -> {
                // This branch also runs when the bean or its status name is null, so a header
                // without data shows the close rows and hides the refund time.
                headerview.findViewById<TextView>(R.id.tvCloseTimeValue).visibility = View.VISIBLE
                headerview.findViewById<TextView>(R.id.tvCloseReasonValue).visibility = View.VISIBLE
                headerview.findViewById<TextView>(R.id.tvRefundTimeValue).visibility = View.GONE
            }
        }

        // The requested amount reuses refundFee, so it always matches tvRefundValue.
        headerview.findViewById<TextView>(R.id.tvRequestRefundValue).text = "￥${bean?.refundFee}"
        headerview.findViewById<TextView>(R.id.tvRequestTimeValue).text =
            bean?.refundCreateTime?.let { TimeUtils.millis2String(it, "yyyy-MM-dd HH:mm:ss") } ?: ""
        headerview.findViewById<TextView>(R.id.tvRequestReasonValue).text = bean?.refundReason
        headerview.findViewById<TextView>(R.id.tvRefundExplainValue).text = bean?.refundExplain
        headerview.findViewById<TextView>(R.id.tvRefundVoucherValue).text = bean?.evidence1
        // Removing existing headers first keeps exactly one header when bindHeader is called
        // again. Nothing is attached if createAdapter has not yet run.
        adapter?.removeAllHeaderView()
        adapter?.addHeaderView(headerview)
        // The title includes the row count, so three rows give the base title followed by "(3)".
        // Null rows give the plain title.
        headerview.findViewById<TextView>(R.id.tvGoodsTitle).text =
            if (bean?.rows == null) "退款商品明细" else "退款商品明细(${bean.rows!!.size})"
    }


    /**
     * Returning null supplies no item decoration for this list.
     */
    override fun createItemDecoration(): RecyclerView.ItemDecoration? = null

    override fun onDestroyView() {
        super.onDestroyView()
    }
}

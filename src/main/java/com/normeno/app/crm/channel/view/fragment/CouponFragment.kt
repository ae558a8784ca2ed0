/*
 * Shows one tab of a merchant's coupons, filtered by a type code that is read from arguments along
 * with merchantId when the presenter is built. The same type goes to the presenter and the
 * adapter, and it picks the message in showError. updateTypeCount passes per-type counts up to the
 * hosting CouponActivity's tab titles.
 */
package com.normeno.app.crm.channel.view.fragment

import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.normeno.app.crm.channel.R
import com.normeno.app.crm.channel.base.baselist.BaseListFragment
import com.normeno.app.crm.channel.bean.CouponListBean
import com.normeno.app.crm.channel.http.ApiException
import com.normeno.app.crm.channel.presenter.CouponListPresenter
import com.normeno.app.crm.channel.view.activity.CouponActivity
import com.normeno.app.crm.channel.view.adapter.CouponListAdapter

/**
 * 客户优惠券
 */
class CouponFragment : BaseListFragment<CouponListBean.ItemListBean, CouponListPresenter, CouponListAdapter>() {

    companion object {
        /**
         * Argument key for the coupon type code.
         */
        const val TYPE = "type"
    }

    private var merchantId: String? = null

    /**
     * 2=可用，3=已使用，4=过期
     */
    private var type = "2"

    override fun createPresenter(): CouponListPresenter {

        arguments?.let {
            merchantId = it.getString("merchantId")
            // A missing key falls back to "2". createAdapter also reads type, so it only gets the
            // argument value once this method has run.
            type = it.getString(TYPE, "2")
        }

        return CouponListPresenter(merchantId, type, this)
    }

    override fun showError(e: ApiException?) {
        super.showError(e)
        // The starting tip is always replaced: both branches reassign it, and the else arm covers
        // unknown type codes.
        var tip = "客户暂无已过期优惠券"
        // Error codes 1007 and 1008 also swap in the coupon-empty image and hide the reload text.
        // Every other error only changes the message text.
        if (e?.errorCode == 1007 || e?.errorCode == 1008) {
            // The lookups use ?. below, so a layout without these ids skips those steps.
            val tv_error_text = errorView.findViewById<TextView>(R.id.error_text)
            val iv_error_img = errorView.findViewById<ImageView>(R.id.error_img)
            val tv_refresh = errorView.findViewById<TextView>(R.id.error_reload_text)
            iv_error_img?.setImageResource(R.drawable.icon_coupon_empty)
            tv_refresh?.visibility = View.GONE
            tv_error_text?.apply {
                tip = when (type) {
                    "2" -> {
                        "客户暂无可用优惠券"
                    }
                    "3" -> {
                        "客户暂无已使用优惠券"
                    }
                    "4" -> {
                        "客户暂无已过期优惠券"
                    }
                    else -> {
                        "暂无数据"
                    }
                }
                text = tip
            }
        } else {
            val errorText = errorView.findViewById<TextView>(R.id.error_text)
            tip = when (type) {
                "2" -> {
                    "客户暂无可用优惠券"
                }
                "3" -> {
                    "客户暂无已使用优惠券"
                }
                "4" -> {
                    "客户暂无已过期优惠券"
                }
                else -> {
                    "暂无数据"
                }
            }

            errorText.text = tip
        }
    }

    /**
     * as? makes a host other than CouponActivity ignore the counts.
     */
    fun updateTypeCount(count: CouponListBean.TypeCount?) {
        ((activity) as? CouponActivity)?.updateTabTitles(count)
    }

    override fun getFragmentLayoutId(): Int = R.layout.fragment_coupon

    override fun getStartPage(): Int = Int.MAX_VALUE

    override fun createAdapter(): CouponListAdapter = CouponListAdapter(type)

    override fun createItemDecoration(): RecyclerView.ItemDecoration? {
        return null
    }
}

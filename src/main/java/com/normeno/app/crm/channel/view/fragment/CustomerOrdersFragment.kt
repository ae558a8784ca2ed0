/*
 * Shows a customer order list through BaseListFragment, with an OrderListPresenter whose
 * parameters come from the "STATUS" argument. Tapping a row opens OrderDetailActivity for that
 * order number.
 */
package com.normeno.app.crm.channel.view.fragment

import android.os.Bundle
import android.view.View
import com.fold.recyclyerview.BaseQuickAdapter
import com.fold.recyclyerview.BaseViewHolder
import com.lannetia.common.util.ActivityUtils
import com.normeno.app.crm.channel.base.baselist.BaseListFragment
import com.normeno.app.crm.channel.bean.ItemOrderBean
import com.normeno.app.crm.channel.presenter.OrderListPresenter
import com.normeno.app.crm.channel.view.activity.OrderDetailActivity
import com.normeno.app.crm.channel.view.adapter.CustomerOrdersAdapter

/**
 * 订单
 */
class CustomerOrdersFragment :
    BaseListFragment<ItemOrderBean, OrderListPresenter, CustomerOrdersAdapter>() {

    companion object OrdersFragmentCompanion

    override fun createPresenter(): OrderListPresenter {
        val args = arguments
        // A missing argument or "-1" means no status filter; only "orderType" "2" is sent then.
        val status: String = args?.getString("STATUS") ?: "-1"
        val requestParams = mutableMapOf<String, String>()
        requestParams["orderType"] = "2"
        if (status != "-1") {
            requestParams["status"] = status
        }
        return OrderListPresenter(this, requestParams)
    }

    override fun createAdapter(): CustomerOrdersAdapter {
        return CustomerOrdersAdapter()
    }

    override fun initViews(rootView: View) {
        super.initViews(rootView)
        // The listener is set after super.initViews, where listAdapter is expected to exist.
        listAdapter.setOnItemClickListener(object : BaseQuickAdapter.OnItemClickListener {
            override fun onItemClick(
                adapter: BaseQuickAdapter<Any, BaseViewHolder>,
                view: View?,
                position: Int
            ) {
                val extras = Bundle()

                // Passes the customer-order flag and the tapped row's orderNo; the cast requires
                // the adapter data to hold ItemOrderBean.
                extras.putBoolean("IS_CUSTOMER_ORDER_DETAILS", true)
                extras.putString(
                    "orderNumber",
                    (adapter.data[position] as ItemOrderBean).orderNo
                )
                ActivityUtils.startActivity(extras, baseActivity, OrderDetailActivity::class.java)
            }
        })
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }

}

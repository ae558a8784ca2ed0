/*
 * Shows a paged list of a merchant's order records and opens an order's detail screen when a row
 * is tapped. createPresenter builds the query parameters that the presenter receives. The base
 * list class then drives loading and calls onDataLoaded. That method reads the presenter's
 * condition to fill the title with the order count and total amount.
 */
package com.normeno.app.crm.channel.view.fragment

import android.os.Bundle
import android.view.View

import androidx.recyclerview.widget.RecyclerView

import com.lannetia.common.util.ActivityUtils
import com.normeno.app.crm.channel.R
import com.normeno.app.crm.channel.presenter.OrderSearchPresenter
import com.normeno.app.crm.channel.base.baselist.BaseListFragment
import com.normeno.app.crm.channel.bean.ItemOrderBean
import com.normeno.app.crm.channel.http.ApiException
import com.normeno.app.crm.channel.view.activity.OrderDetailActivity
import com.normeno.app.crm.channel.view.adapter.OrderRecordAdapter
import kotlinx.android.synthetic.main.fragment_order_record.*

class OrderRecordFragment : BaseListFragment<ItemOrderBean, OrderSearchPresenter, OrderRecordAdapter>() {

    private val params: HashMap<String, String> =HashMap<String, String> ();
    override fun createPresenter(): OrderSearchPresenter {
        // A missing argument becomes "", so both filters are skipped and the presenter gets an
        // empty map.
        val merchantId = arguments?.getString("merchant_id") ?: ""
        if (!merchantId.isNullOrEmpty()) {
            params.put("merchantId", merchantId)
            // orderType "3" is only sent together with merchantId, never on its own.
            params.put("orderType","3")
        }
        return OrderSearchPresenter(this, params)
    }

    override fun createAdapter(): OrderRecordAdapter {
        return OrderRecordAdapter()
    }

    override fun createItemDecoration(): RecyclerView.ItemDecoration? {
        return null
    }

    override fun getFragmentLayoutId(): Int {
        return R.layout.fragment_order_record
    }

    override fun initViews(view: View) {
        super.initViews(view)
        listAdapter.setOnItemClickListener { _, _, position ->
            val bundle = Bundle()
            // The tapped row's order number is passed to the detail screen under the key
            // "orderNumber".
            val item = listAdapter?.data?.get(position)
            bundle.putString("orderNumber", item?.orderNo)
            //跳转到订单详情
            ActivityUtils.startActivity(bundle, baseActivity, OrderDetailActivity::class.java)
        }
    }


    override fun onDataLoaded(list: MutableList<ItemOrderBean>?, isRefresh: Boolean, exception: ApiException?) {
        super.onDataLoaded(list, isRefresh, exception)
        // This runs on every load, whether a refresh or not. If the presenter or its condition is
        // null, the template prints "null" for both figures.
        val condition=(presenter as OrderSearchPresenter?)?.getCondition()
        tv_title.text="共${condition?.total}个订单，订单总额${condition?.totalMoney}万"

    }

    override fun onDestroyView() {
        super.onDestroyView()

    }

}

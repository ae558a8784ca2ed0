/*
 * Shows a paged list of goods-flow items where the user can pick a time filter, flip the sales
 * sort order and open a detail screen for a tapped item. One query map holds both sortType and
 * filter. Each change writes into that map and hands it to the presenter before refreshData
 * reloads the list. Filter changes are also reported to the host, which is cast to
 * GoodsFlowActivity. After each load, a summary line is filled from the presenter's condition
 * data.
 */
package com.normeno.app.crm.channel.view.fragment

import android.os.Bundle
import android.view.View
import android.widget.RadioGroup
import androidx.recyclerview.widget.RecyclerView
import com.fold.recyclyerview.flexibledivider.HorizontalDividerItemDecoration
import com.lannetia.common.util.ConvertUtils
import com.normeno.app.crm.channel.R
import com.normeno.app.crm.channel.presenter.GoodsFlowListPresenter
import com.normeno.app.crm.channel.base.baselist.BaseListFragment
import com.normeno.app.crm.channel.bean.ItemGoodsFlowBean
import com.normeno.app.crm.channel.http.ApiException
import com.normeno.app.crm.channel.view.activity.GoodsFlowActivity
import com.normeno.app.crm.channel.view.activity.GoodsFlowDetailActivity
import com.normeno.app.crm.channel.view.adapter.GoodsFlowAdapter
import kotlinx.android.synthetic.main.fragment_goods_flow.*

class GoodsFlowFragment : BaseListFragment<ItemGoodsFlowBean, GoodsFlowListPresenter, GoodsFlowAdapter>(), RadioGroup.OnCheckedChangeListener {
    // True means descending ("1"). The sort click handler flips it.
    private var defaultSort = true
    // Mirrors the current filter code so it can be passed to the host activity and to the detail
    // screen.
    private var filterValue = ""

    override fun createItemDecoration(): RecyclerView.ItemDecoration {
        return HorizontalDividerItemDecoration.Builder(baseActivity)
                .size(ConvertUtils.dp2px(0f))
                .build()
    }

    override fun getLayoutId(savedInstanceState: Bundle?): Int {
        return R.layout.fragment_goods_flow
    }

    override fun isSwipeRefreshEnabled(): Boolean {
        return false
    }

    override fun isLoadMoreEnabled(): Boolean {
        return true
    }


    // Each radio button maps to one filter code: rb_3month gives "3", rb_30days gives "10" and
    // rb_7days gives "11". Any other id changes nothing.
    override fun onCheckedChanged(group: RadioGroup?, checkedId: Int) {
        when (checkedId) {
            R.id.rb_3month -> {
                filterValue = "3"
                setQueryParam("filter", "3")
                refreshData()
                (baseActivity as GoodsFlowActivity).updateTime(filterValue)
            }
            R.id.rb_30days -> {
                filterValue = "10"
                setQueryParam("filter", "10")
                refreshData()
                (baseActivity as GoodsFlowActivity).updateTime(filterValue)
            }
            R.id.rb_7days -> {
                filterValue = "11"
                setQueryParam("filter", "11")
                refreshData()
                (baseActivity as GoodsFlowActivity).updateTime(filterValue)
            }
        }
    }

    override fun createPresenter(): GoodsFlowListPresenter {
        return GoodsFlowListPresenter(mQueryMap, this)
    }

    override fun createAdapter(): GoodsFlowAdapter {
        return GoodsFlowAdapter()
    }

    // createPresenter reads this, so initArgs must run first or the lateinit access throws.
    private lateinit var mQueryMap: MutableMap<String, String>

    override fun initArgs(bundle: Bundle?) {
        super.initArgs(bundle)
        mQueryMap = mutableMapOf()
        mQueryMap["sortType"] = "1" //1表示降序，2表示升序
        // The starting filter equals the rb_3month code, and filterValue is kept in step with it.
        mQueryMap["filter"] = "3"
        filterValue = "3"

    }

    private fun setQueryParam(key: String, value: String) {
        mQueryMap[key] = value
        presenter.queryMap = mQueryMap
    }

    // True sets sortType "1" with the descending icon. False sets "2" with the ascending icon.
    private fun refreshSortOrder(int: Boolean) {
        if (int) {
            setQueryParam("sortType", "1")
            tv_sales_sort.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.ic_sale_desc, 0)
        } else {
            setQueryParam("sortType", "2")
            tv_sales_sort.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.ic_sales_asc, 0)
        }
    }

    override fun initViews(view: View?) {
        super.initViews(view)
        rg_time.setOnCheckedChangeListener(this)
        tv_sales_sort.setOnClickListener {
            // The new order is computed from the negated flag before the flag itself flips. From
            // the start (true), the first tap sends "2" and leaves defaultSort false.
            refreshSortOrder(!defaultSort)
            defaultSort  = !defaultSort
            refreshData()
        }
        listAdapter.setOnItemClickListener { _, _, position ->
            listAdapter?.data?.let {
                it[position]?.let { bean ->
                    val goodsId = bean.skuId
                    // Passing filterValue makes the detail screen use the same time window as the
                    // list.
                    GoodsFlowDetailActivity.launch(baseActivity, goodsId, filterValue, bean.purchasedShop, bean.unPurchasedShop)
                }
            }

        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }

    // The summary is set only when the presenter, its condition and condition.other are all
    // non-null. Otherwise the previous text stays.
    override fun onDataLoaded(data: List<ItemGoodsFlowBean>?, isRefresh: Boolean, e: ApiException?) {
        super.onDataLoaded(data, isRefresh, e)
        (presenter as GoodsFlowListPresenter?)?.let {
            it.condition?.let {
                it.other?.let {
                    tv_summary.text = "商品覆盖: ${it.productCustomer}家    我的客户: ${it.myCustomer}家"
                }
            }
        }
    }
}

/*
 * Shows one paged customer list for a product, holding either purchased ("1") or unpurchased ("0")
 * customers as chosen by the type argument. initArgs copies the goods id, type and time filter
 * from the arguments, and the presenter is built from these together with the starting sort code
 * 1. Each of the three sort buttons toggles its own pair of sort codes, resets the other two
 * icons, pushes the new code into the presenter and refreshes the list. The unpurchased list also
 * shows a dismissible warning, and tapping a row opens that customer's detail screen.
 */
package com.normeno.app.crm.channel.view.fragment

import android.os.Bundle
import android.view.MotionEvent
import android.view.View
import android.widget.RadioButton
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.fold.recyclyerview.flexibledivider.HorizontalDividerItemDecoration
import com.lannetia.common.util.ConvertUtils
import com.normeno.app.crm.channel.R
import com.normeno.app.crm.channel.base.baselist.BaseListFragment
import com.normeno.app.crm.channel.bean.ItemGoodsFlowDetailListBean
import com.normeno.app.crm.channel.presenter.GoodsFlowDetailListPresenter
import com.normeno.app.crm.channel.view.activity.CustomerDetailActivity
import com.normeno.app.crm.channel.view.adapter.GoodsFlowDetailListAdapter

/*
 *商品流组详情列表Fragment
 */
class GoodsFlowDetailListFragment : BaseListFragment<ItemGoodsFlowDetailListBean, GoodsFlowDetailListPresenter, GoodsFlowDetailListAdapter>(), View.OnClickListener {

    /**
     * Sort code sent to the presenter: 1/2 for purchase amount, 7/8 for distance and 5/6 for time.
     */
    private var sortType: Int = 1
    private var goodsId: String = ""
    private var mType: String = ""
    private var timeFilter: String = ""

    private var purchaseSortActive = false
    private var distanceSortActive = false
    private var timeSortActive = false

    /**
     * The tracking page name is split by list type; any other type falls back to the base name.
     */
    override fun getPageName(): String {
        return when (mType) {
            "1" -> "Page-Android-${this::class.java.simpleName}-Purchased"//已购客户
            "0" -> "Page-Android-${this::class.java.simpleName}-UnPurchased"//未购客户
            else -> super.getPageName()
        }
    }

    override fun createItemDecoration(): RecyclerView.ItemDecoration {
        // A 0 dp divider, so rows sit directly against each other.
        return HorizontalDividerItemDecoration.Builder(baseActivity)
            .size(ConvertUtils.dp2px(0f))
            .build()
    }

    /**
     * Pull-to-refresh is off, and only load-more paging is enabled.
     */
    override fun isSwipeRefreshEnabled(): Boolean = false
    override fun isLoadMoreEnabled(): Boolean = true
    override fun initArgs(bundle: Bundle?) {
        super.initArgs(bundle)
        // Reads the fragment's own arguments rather than the bundle parameter; missing keys become
        // empty strings, so an unset type matches neither "1" nor "0".
        arguments?.let {
            goodsId = it.getString("GOODS_ID_FRAGMENT_GOODS_FLOW_DETAIL_FRAGMENT") ?: ""
            mType = it.getString("TYPE_GOODS_FLOW_DETAIL_FRAGMENT") ?: ""//已购(1)|未购(0)客户
            timeFilter = it.getString("TIME_FILTER_FRAGMENT_GOODS_FLOW_DETAIL_FRAGMENT", "") ?: ""
        }
    }

    override fun onClick(v: View?) {
        when (v?.id) {
            R.id.rb_sort_purchase_quantity -> {//采购额
                var localSortType = sortType
                // Worked case: with sortType 1 the tap switches to 2 and a down arrow. From 2, or
                // from any other button's code, it switches to 1 and an up arrow, so the first tap
                // on a fresh screen gives 2.
                purchaseSortActive = localSortType == 1
                sortType = if (purchaseSortActive) {
                    setSortIcon(requireView().findViewById<RadioButton>(R.id.rb_sort_purchase_quantity), R.drawable.icon_sort_down)
                    2
                } else {
                    setSortIcon(requireView().findViewById<RadioButton>(R.id.rb_sort_purchase_quantity), R.drawable.icon_sort_up)
                    1
                }
                // The other two buttons lose their arrows, so only the active sort shows a
                // direction.
                setSortIcon(requireView().findViewById<RadioButton>(R.id.rb_sort_distance), R.drawable.icon_sort_default)
                setSortIcon(requireView().findViewById<RadioButton>(R.id.rb_sort_time), R.drawable.icon_sort_default)
                reloadList()
            }
            R.id.rb_sort_distance -> {//距离最近
                var localSortType = sortType
                // Same toggle on 7/8: only a previous 7 leads to 8, and any other code, including
                // a purchase or time code, restarts at 7.
                distanceSortActive = localSortType == 7
                sortType = if (distanceSortActive) {
                    setSortIcon(requireView().findViewById<RadioButton>(R.id.rb_sort_distance), R.drawable.icon_sort_down)
                    8
                } else {
                    setSortIcon(requireView().findViewById<RadioButton>(R.id.rb_sort_distance), R.drawable.icon_sort_up)
                    7
                }
                setSortIcon(requireView().findViewById<RadioButton>(R.id.rb_sort_purchase_quantity), R.drawable.icon_sort_default)
                setSortIcon(requireView().findViewById<RadioButton>(R.id.rb_sort_time), R.drawable.icon_sort_default)
                reloadList()
            }
            R.id.rb_sort_time -> {//时间近期
                var localSortType = sortType
                // Same toggle on 5/6: only a previous 5 leads to 6, and anything else restarts at
                // 5.
                timeSortActive = localSortType == 5
                sortType = if (timeSortActive) {
                    setSortIcon(requireView().findViewById<RadioButton>(R.id.rb_sort_time), R.drawable.icon_sort_down)
                    6
                } else {
                    setSortIcon(requireView().findViewById<RadioButton>(R.id.rb_sort_time), R.drawable.icon_sort_up)
                    5
                }
                setSortIcon(requireView().findViewById<RadioButton>(R.id.rb_sort_purchase_quantity), R.drawable.icon_sort_default)
                setSortIcon(requireView().findViewById<RadioButton>(R.id.rb_sort_distance), R.drawable.icon_sort_default)
                reloadList()
            }
        }

    }

    private fun setSortIcon(view: RadioButton, drawableRes: Int) {
        // Puts the arrow to the right of the button text (slot order left, top, right, bottom) and
        // clears the other three slots.
        view.setCompoundDrawablesWithIntrinsicBounds(0, 0, drawableRes, 0)
    }

    private fun reloadList() {
        // The presenter received sortType only once, at creation, so each new code has to be
        // written into pageIndex2 before refreshData reloads the list.
        presenter.pageIndex2 = sortType
        refreshData()
    }

    /**
     * sortType is passed as its value at this moment, so later taps reach the presenter only
     * through reloadList.
     */
    override fun createPresenter() = GoodsFlowDetailListPresenter(goodsId, mType, sortType, timeFilter, this)
    override fun createAdapter() = GoodsFlowDetailListAdapter()

    override fun initViews(view: View?) {
        super.initViews(view)
        // The warning bar is shown only for the unpurchased list.
        if (mType == "0") {
            requireView().findViewById<TextView>(R.id.tv_fbi_warning).visibility = View.VISIBLE
            // Index 2 of compoundDrawables is the right-hand drawable, and its width sets the tap
            // area that closes the warning.
            val drawableRight = requireView().findViewById<TextView>(R.id.tv_fbi_warning).compoundDrawables[2]
            requireView().findViewById<TextView>(R.id.tv_fbi_warning).setOnTouchListener(object : View.OnTouchListener {
                override fun onTouch(v: View?, event: MotionEvent?): Boolean {
                    // hide the warning when the touch lands on its right-hand drawable
                    return if (event!!.rawX >= (requireView().findViewById<TextView>(R.id.tv_fbi_warning).right - drawableRight.bounds.width())) {
                        requireView().findViewById<TextView>(R.id.tv_fbi_warning).visibility = View.GONE
                        // Both branches return false, so this listener never consumes the touch.
                        false
                    } else {
                        false
                    }
                }
            })
        }
        requireView().findViewById<RadioButton>(R.id.rb_sort_purchase_quantity).setOnClickListener(this)
        requireView().findViewById<RadioButton>(R.id.rb_sort_distance).setOnClickListener(this)
        requireView().findViewById<RadioButton>(R.id.rb_sort_time).setOnClickListener(this)

        // Opens the detail screen for the merchantId of the row at the tapped position.
        listAdapter.setOnItemClickListener { _, _, position ->
            CustomerDetailActivity.start(baseActivity, listAdapter?.data?.get(position)?.merchantId, "0")
        }
    }

    override fun getLayoutId(savedInstanceState: Bundle?) = R.layout.fragment_goods_flow_detail_list
}

/*
 * Shows a product's flow detail screen: a header filled from one network request, and a two-page
 * pager of customer lists. initViews reads the goods id, time filter, shop counts and starting tab
 * from the arguments, then starts the header request. It then builds the tab titles and list pages
 * in setupTabs before handing both lists to the pager adapter, so that order matters. The header
 * arrives asynchronously and is drawn by renderHeader, while the tab strip is bound to the same
 * pager and switched to the starting tab.
 */
package com.normeno.app.crm.channel.view.fragment

import android.os.Bundle
import android.view.View
import android.widget.TextView
import androidx.fragment.app.Fragment
import androidx.viewpager.widget.ViewPager
import app.util.ImageLoader
import com.flyco.tablayout.SlidingTabLayout
import com.lannetia.common.util.StringUtils
import com.lannetia.common.util.ToastUtils
import com.lannetia.common.widget.CustomFitViewTextView
import com.lannetia.common.widget.RoundedImageView
import com.normeno.app.crm.channel.R
import com.normeno.app.crm.channel.base.BaseFragment
import com.normeno.app.crm.channel.bean.GoodsFlowDetailHeaderBean
import com.normeno.app.crm.channel.http.ApiEngine
import com.normeno.app.crm.channel.http.ApiException
import com.normeno.app.crm.channel.http.ResponseObserver
import com.normeno.app.crm.channel.http.reactive.RequestTransformers
import com.normeno.app.crm.channel.util.DialogUtils
import com.normeno.app.crm.channel.util.SpanTextUtils
import com.normeno.app.crm.channel.view.adapter.CommonPageAdapter

/*
 *商品流组详情Fragment
 */
class GoodsFlowDetailFragment : BaseFragment() {

    /**
     * Index of the tab selected when the screen opens; initViews overwrites it from the arguments
     * and uses 1, the second (unpurchased) tab, when the key is absent.
     */
    private var tabIndex: Int = 0//标记默认显示第几个Tab

    /**
     * Filled side by side by setupTabs, one title and one page per tab, so position i in both
     * lists describes the same tab.
     */
    private val tabTitles = arrayListOf<String>()
    private val pageFragments = ArrayList<Fragment>()

    private var goodsId: String = ""
    private var timeFilter: String = ""

    /**
     * Counts shown inside the tab titles, kept as the text that was passed in; an absent value
     * leaves empty parentheses, for example 已购客户().
     */
    private var purchasedShops: String = ""
    private var unpurchasedShops: String = ""

    override fun showLoading() = DialogUtils.dismissLoading()

    override fun hideLoading() = DialogUtils.showDefaultLoading()

    override fun initViews(view: View?) {
        super.initViews(view)
        arguments?.let {
            goodsId = it.getString("GOODS_ID_GOODS_FLOW_DETAIL_ACTIVITY") ?: ""
            timeFilter = it.getString("TIME_GOODS_FLOW_DETAIL_ACTIVITY") ?: ""
            //获取活动页面传递过来的tab title
            purchasedShops = it.getString("PURCHASED_SHOP_GOODS_FLOW_DETAIL_ACTIVITY") ?: ""
            unpurchasedShops = it.getString("UNPURCHASED_SHOP_GOODS_FLOW_DETAIL_ACTIVITY") ?: ""
            tabIndex = it.getInt("TAB_GOODS_FLOW_DETAIL_ACTIVITY", 1)
        }
        // This only starts the header request; its result is applied later in renderHeader,
        // independent of the tab setup below.
        loadHeaderData()
        // Must run before the adapter is created, because the adapter receives tabTitles and
        // pageFragments.
        setupTabs()
        requireView().findViewById<ViewPager>(R.id.view_pager_goods_flow_detail).apply {
            adapter = CommonPageAdapter(childFragmentManager, pageFragments, tabTitles)
            // With two tabs this is 2, so both list pages stay alive and keep their loaded data
            // while the user switches tabs.
            offscreenPageLimit = tabTitles.size
        }
        requireView().findViewById<SlidingTabLayout>(R.id.stl_goods_flow_detail).setViewPager(requireView().findViewById<ViewPager>(R.id.view_pager_goods_flow_detail))
        // Set after setViewPager so that the strip and the pager move to the starting tab
        // together.
        requireView().findViewById<SlidingTabLayout>(R.id.stl_goods_flow_detail).currentTab = tabIndex//默认显示第几个Tab
    }

    /*
    加载头部数据
     */
    private fun loadHeaderData() {
        // Requests header figures for the current goodsId and timeFilter; on failure the server's
        // user message is shown as a short toast and the header is left as it was.
        ApiEngine.getNoCache()
            .apiService
            .getSkuDetailHead(goodsId, timeFilter)
            .compose(RequestTransformers.applyErrorHandler(this))
            .subscribe(
                object : ResponseObserver<GoodsFlowDetailHeaderBean>() {
                    override fun onError(e: ApiException?) {
                        ToastUtils.showShort(e?.errorUserMsg)
                    }
                    override fun onData(bean: GoodsFlowDetailHeaderBean?) {
                        renderHeader(bean)
                    }
                }
            )
    }

    /*
    头部填充数据
     */
    private fun renderHeader(bean: GoodsFlowDetailHeaderBean?) {
        // A null result leaves every header view in its layout state.
        if (bean != null) {
            val loader = ImageLoader.with(context)
            // The server's image path is joined to the upload base address by plain string
            // concatenation.
            loader.load(ApiEngine.uploadUrl + bean.imageUrl)
            loader.into(requireView().findViewById<RoundedImageView>(R.id.riv_goods_cover))
            requireView().findViewById<TextView>(R.id.tv_goods_name).text = bean.showName
            requireView().findViewById<TextView>(R.id.tv_specification).text = bean.spec
            // Empty or null fields fall back to zero texts so the header never shows a blank
            // value: the quantity becomes 0盒 inside the parentheses and the money becomes 0.00元.
            requireView().findViewById<CustomFitViewTextView>(R.id.tv_purchases).text = SpanTextUtils.buildTwoPartText(baseActivity, R.color.color_txt_gray, 0.85f, "采购额", "(${if (bean.purchaseNumber.isNullOrEmpty()) "0盒" else bean.purchaseNumber})")
            requireView().findViewById<CustomFitViewTextView>(R.id.tv_purchases_value).text = StringUtils.handleStringWithoutException(if (bean.purchaseMoney.isNullOrEmpty()) "0.00元" else bean.purchaseMoney, 0.6f)
            // Agent and customer orders share one three-part layout: a label, the money (0.00元
            // when empty) and the order count in parentheses (0 when empty).
            requireView().findViewById<CustomFitViewTextView>(R.id.tv_agent_order).text = SpanTextUtils.buildThreePartText(baseActivity, R.color.color_red, 0.85f, "代客下单:", if (bean.purchaseMoneySale.isNullOrEmpty()) "0.00元" else bean.purchaseMoneySale, "(${if (bean.purchaseNumberSale.isNullOrEmpty()) "0" else bean.purchaseNumberSale})")
            requireView().findViewById<CustomFitViewTextView>(R.id.tv_customer_order).text = SpanTextUtils.buildThreePartText(baseActivity, R.color.color_red, 0.85f, "客户下单:", if (bean.purchaseMoneyShop.isNullOrEmpty()) "0.00元" else bean.purchaseMoneyShop, "(${if (bean.purchaseNumberShop.isNullOrEmpty()) "0" else bean.purchaseNumberShop})")
        }
    }

    private fun setupTabs() {
        // Builds exactly two tabs in a fixed order, purchased first and unpurchased second.
        arrayOf("已购客户($purchasedShops)", "未购客户($unpurchasedShops)").forEachIndexed { index, title ->
            tabTitles.add(title)
            val bundle = Bundle()
            // These keys must match the ones GoodsFlowDetailListFragment.initArgs reads.
            bundle.putString("GOODS_ID_FRAGMENT_GOODS_FLOW_DETAIL_FRAGMENT", goodsId)
            // Maps tab position to list type: index 0 gives 2-1-0 = "1" (purchased) and index 1
            // gives "0" (unpurchased), the values the list fragment checks.
            bundle.putString("TYPE_GOODS_FLOW_DETAIL_FRAGMENT", (2 - 1 - index).toString())
            bundle.putString("TIME_FILTER_FRAGMENT_GOODS_FLOW_DETAIL_FRAGMENT", timeFilter)
            pageFragments.add(
                BaseFragment.newFragment(
                    GoodsFlowDetailListFragment::class.java,
                    bundle
                )
            )
        }
    }

    override fun getLayoutId(savedInstanceState: Bundle?): Int {
        return R.layout.fragment_goods_flow_detail
    }
}

/*
 * Shows a paged list of orders under a wrapping grid of status chips, and keeps one mutable query
 * map that every filter writes into before handing it to the presenter and reloading. initArgs
 * reads the launch arguments into statusCode, isOrderHistory and merchantId. createPresenter seeds
 * the map for the history mode, and lazyLoad runs the first status and list requests for the
 * normal mode. Status counts arrive in showOrderStatus, which builds the chip adapter. Chip taps,
 * the time filter result and applyFilters change the map and refresh, while follow and reorder
 * actions call the API and then adjust the chip counts through updateStatusTabs.
 */
package com.normeno.app.crm.channel.view.fragment

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.view.View
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.RecyclerView
import com.fold.recyclyerview.flexibledivider.HorizontalDividerItemDecoration
import com.google.android.flexbox.FlexboxLayoutManager
import com.lannetia.common.util.ConvertUtils
import com.lannetia.common.util.StringUtils
import com.lannetia.common.util.ToastUtils
import com.normeno.app.crm.channel.R
import com.normeno.app.crm.channel.base.baselist.BaseListFragment
import com.normeno.app.crm.channel.bean.FetchReorderBean
import com.normeno.app.crm.channel.bean.FollowUpBean
import com.normeno.app.crm.channel.bean.ItemOrderBean
import com.normeno.app.crm.channel.bean.OrderStatusBean
import com.normeno.app.crm.channel.http.ApiEngine
import com.normeno.app.crm.channel.http.ApiException
import com.normeno.app.crm.channel.http.ResponseObserver
import com.normeno.app.crm.channel.http.reactive.RequestTransformers
import com.normeno.app.crm.channel.contract.OrderStatusListView
import com.normeno.app.crm.channel.presenter.OrderListPresenter2
import com.normeno.app.crm.channel.util.DialogUtils
import com.normeno.app.crm.channel.util.LoginManager
import com.normeno.app.crm.channel.util.PhoneCallHelper
import com.normeno.app.crm.channel.view.activity.ChooseGoodsActivity
import com.normeno.app.crm.channel.view.activity.OrderDetailActivity
import com.normeno.app.crm.channel.view.activity.OrderTimeFilterActivity
import com.normeno.app.crm.channel.view.adapter.OrderListAdapter
import com.normeno.app.crm.channel.view.adapter.OrderStatusAdapter
import common.ui.dialog.callback.ConfirmCallback
import kotlinx.android.synthetic.main.fragment_order_list.*

/**
 * 订单Fragment
 */
class OrderListFragment : BaseListFragment<ItemOrderBean, OrderListPresenter2, OrderListAdapter>(), OrderStatusListView<ItemOrderBean> {
    private var targetPosition = 0
    // Called through a safe call, so while no listener is set every red-point update here does
    // nothing.
    private var redPointListener: RedPointListener? = null
    // Inflated only in history mode; onDataLoaded fills its four summary TextViews.
    private var headerView: View? = null

    /**
     * 时间范围选择 查询条件
     */
    private var selectedTime: String? = ""
    // After a time filter result, at most one of selectedTime and selectedTimeInterval is
    // non-empty, and openTimeFilter sends back whichever one is set.
    private var selectedTimeInterval: String? = ""

    /**
     * 订单状态 查询条件
     */
    private var selectedStatusIndex = -1

    /**
     * 筛选条件
     */
    private val queryParams: MutableMap<String, String> = LinkedHashMap()

    /**
     * 客户类型筛选
     */
    private var selectedOrderType: String? = ""

    /**
     * 是否第一次加载
     */
    private var firstLoad = true

    //订单头部状态筛选的数据
    private var orderStatusBean: OrderStatusBean? = null

    //订单状态筛选列表展示
    private lateinit var mOrderStatusAdapter: OrderStatusAdapter

    // -1 means no status filter. initArgs sets it from a label, chip taps change it, and
    // findStatusIndex looks for it among the chip ids.
    private var statusCode = -1

    // The suffix is added only when the history flag is true; null arguments or a false flag fall
    // back to the base name.
    override fun getPageName(): String =
            arguments?.let {
                if (it.getBoolean("IS_ORDER_HISTORY_ORDER_LIST_FRAGMENT", false)) {
                    "Page-Android-" + OrderListFragment::class.java.simpleName + "-OrderHistory"
                } else super.getPageName()
            }
                    ?: super.getPageName()

    /**
     * 计算默认展示筛选状态的index
     */
    private fun findStatusIndex(): Int {
        //总个数
        val count = orderStatusBean?.orderStatuses?.count() ?: 0
        // Stays -1 when the chip list is null, empty or has no matching id. The loop keeps going
        // after a match, so with duplicate ids the last one wins; for ids [1, 2, 7] and statusCode
        // 7 the result is 2.
        var index = -1
        //遍历
        for (i in 0 until count) {

            val orderStatus = orderStatusBean?.orderStatuses?.get(i)

            if (orderStatus != null) {
                if (orderStatus.id == statusCode) {
                    index = i
                }
            }
        }
        return index
    }

    /**
     * 初次加载订单数据，不用重新配置，使用初始化数据。
     * 指定了订单状态时按该状态查询，否则查询全部。
     */
    private fun applyStatusFilter() {
        // The normal list always gets orderType "1", and statusStr is present only when a status
        // was given at launch.
        queryParams["orderType"] = "1"
        if (statusCode == -1) {
            queryParams.remove("statusStr")
        } else {
            queryParams["statusStr"] = "$statusCode"
        }
        // The map must reach the presenter before retryLoad, or the first request would go out
        // without these keys.
        this.presenter.setQueryParams(queryParams)
        //执行查询请求
        retryLoad()
    }


    // isOrderHistory and merchantId come from initArgs, so the history branch is taken only if
    // initArgs has already run; that branch hands the seeded map to the presenter at construction.
    override fun createPresenter(): OrderListPresenter2 {
        return if (isOrderHistory) {
            queryParams["orderType"] = "3"
            queryParams["sceneType"] = "9"
            queryParams["merchantId"] = merchantId
            OrderListPresenter2(this, queryParams)
        } else {
            OrderListPresenter2(this)
        }
    }

    override fun lazyLoad() {
        super.lazyLoad()
        // Runs only while firstLoad is true and only in normal mode. History mode gets neither the
        // chip request nor applyStatusFilter here. firstLoad is cleared in onDataLoaded, so
        // another lazyLoad before data arrives would repeat both requests.
        if (firstLoad && !isOrderHistory) {
            hideLoading()
            presenter.loadOrderStatus(LinkedHashMap())
            applyStatusFilter()
        }
    }

    override fun createAdapter(): OrderListAdapter {
        return OrderListAdapter()
    }

    override fun createItemDecoration(): RecyclerView.ItemDecoration {
        // The divider has a size of 0 dp, so rows are drawn with no gap between them.
        val builder = HorizontalDividerItemDecoration.Builder(baseActivity)
                .size(ConvertUtils.dp2px(0f))
        return builder.build()
    }

    /**
     * 跳转至订单时间筛选界面
     */
    fun openTimeFilter() {
        val bundle = Bundle()
        // With nothing chosen yet, the preset "17" is sent as the default. Otherwise a chosen
        // preset takes priority over a custom interval.
        if (selectedTime.isNullOrEmpty() && selectedTimeInterval.isNullOrEmpty()) {
            bundle.putString("EXTRA_TIME", "17")
        } else if (!selectedTime.isNullOrEmpty()) {
            bundle.putString("EXTRA_TIME", selectedTime)
        } else {
            bundle.putString("EXTRA_TIME_INTERVAL", selectedTimeInterval)
        }

        // "-1" stands for no order-type filter, which matches how onActivityResult removes
        // orderResourceType for "-1".
        if (!selectedOrderType.isNullOrEmpty()) {
            bundle.putString("EXTRA_ORDER_TYPE", selectedOrderType)
        } else {
            bundle.putString("EXTRA_ORDER_TYPE", "-1")
        }

        if (isOrderHistory) {
            bundle.putBoolean("IS_FROM_ORDER_HISTORY_ORDER_TIME_FILTER", true)
        }
        // Request code 1 is the branch in onActivityResult that rebuilds the time and order-type
        // keys.
        startActivityForResult(OrderTimeFilterActivity.createIntent(baseActivity, bundle), 1)
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Results other than RESULT_OK, such as a back press, leave the filters unchanged.
        if (resultCode == Activity.RESULT_OK) {
            when (requestCode) {
                //获取时间筛选返回结果
                1 -> {
                    if (data != null) {
                        // A preset replaces any custom range, so the start and end keys are
                        // dropped and the preset is stored as sceneType.
                        if (data.getStringExtra("EXTRA_TIME") != null) {
                            selectedTimeInterval = ""
                            selectedTime = data.getStringExtra("EXTRA_TIME")
                            queryParams.remove("startCreateTime")
                            queryParams.remove("endCreateTime")
                            queryParams["sceneType"] = data.getStringExtra("EXTRA_TIME")!!
                        }
                        if (data.getStringExtra("EXTRA_TIME_INTERVAL") != null) {
                            selectedTime = ""
                            selectedTimeInterval = data.getStringExtra("EXTRA_TIME_INTERVAL")
                            // The interval is read as two tokens split on a space. For "A B",
                            // temp[0] is "A" (start) and temp[1] is "B" (end).
                            val temp: List<String> = data.getStringExtra("EXTRA_TIME_INTERVAL")!!.split(" ")
                            // Removing the key and then setting it leaves sceneType as "5"
                            // whenever a custom range is used.
                            queryParams.remove("sceneType")
                            queryParams["startCreateTime"] = temp[0]
                            queryParams["endCreateTime"] = temp[1]
                            queryParams["sceneType"] = "5"
                        }

                        if (data.getStringExtra("EXTRA_ORDER_TYPE") != null) {
                            selectedOrderType = data.getStringExtra("EXTRA_ORDER_TYPE")
                            if ("-1" != selectedOrderType) {
                                queryParams["orderResourceType"] = data.getStringExtra("EXTRA_ORDER_TYPE")!!
                            } else {
                                queryParams.remove("orderResourceType")
                            }
                        }
                        // The chip counts are reloaded with the same map, so they follow the time
                        // and type filters; then onRefresh reloads the list.
                        presenter.setQueryParams(queryParams)
                        presenter.loadOrderStatus(queryParams)
                        onRefresh()
                    }
                }
                //订单详情界面返回结果
                2 -> {
                    // pendingPosition comes from the last row tap. The detail screen reports
                    // whether a reorder happened, and that decides whether the row is marked as
                    // followed.
                    if (pendingPosition != -1 && data != null) {
                        updateStatusTabs(pendingPosition, data.getBooleanExtra("IS_REORDER_ORDER_LIST_FRAGMENT", false))
                    }
                }
            }
        }
    }

    override fun initViews(view: View) {
        super.initViews(view)

        // Falls back to "-1" when no login id exists, so the later userId!! in the API calls
        // always gets a non-null value.
        userId = LoginManager.instance.userId ?: "-1"

        if (isOrderHistory) {
            // History mode hides the expand control and the chips. The headerLayoutCount check
            // adds the header only once, even if the views are created again.
            group_expand.visibility = View.GONE

            recycler_view_order_status.visibility = View.GONE

            selectedStatusIndex = 0

            headerView = layoutInflater.inflate(R.layout.header_order_history, null, false)

            if (listAdapter?.headerLayoutCount == 0) {
                headerView?.let { listAdapter?.addHeaderView(it) }
            }
        }

        // With isExpanded false, this first call collapses the chips to 40 dp and flips the flag
        // to true, so the first tap on iv_expand expands them.
        updateExpandState()

        listAdapter.setOnItemClickListener { _, _, position ->
            pendingPosition = position
            targetPosition = position
            // Request code 2 sends this row's orderNo, source type and status to the detail
            // screen; its result is handled in onActivityResult.
            startActivityForResult(OrderDetailActivity.createIntent(baseActivity, listAdapter?.data?.get(position)?.orderNo, listAdapter?.data?.get(position)?.orderResourceType, listAdapter?.data?.get(position)?.status), 2)
        }

        listAdapter.setOnItemChildClickListener { _, view, position ->
            when (view.id) {
                R.id.btnContact -> {
                    PhoneCallHelper.pickContactToCall(baseActivity, this@OrderListFragment, listAdapter?.data?.get(position)?.merchantId?.toString())
                }
                R.id.reBuy -> {
                    // Copies the row into the shared fields that reorder reads. clickedPosition
                    // tells the response handler which row to update.
                    clickedPosition = position
                    customerCode = listAdapter?.data?.get(position)?.merchantId?.toString()
                    shopCode = listAdapter?.data?.get(position)?.orderNo
                    merchantName = listAdapter?.data?.get(position)?.merchantName
                    createTime = listAdapter?.data?.get(position)?.createTime.toString()
                    orderResourceType = listAdapter?.data?.get(position)?.orderResourceType.toString()
                    orderStatus = listAdapter?.data?.get(position)?.status.toString()

                    showReorderConfirm()

                }
                R.id.confirm -> {
                    // Only rows not yet followed (isFollow != 1) start a follow. The position is
                    // passed straight to followOrder instead of through clickedPosition.
                    if (!(listAdapter?.data?.get(position)?.isFollow == 1)) {
                        customerCode = listAdapter?.data?.get(position)?.merchantId?.toString()
                        shopCode = listAdapter?.data?.get(position)?.orderNo
                        merchantName = listAdapter?.data?.get(position)?.merchantName
                        createTime = listAdapter?.data?.get(position)?.createTime.toString()
                        orderResourceType = listAdapter?.data?.get(position)?.orderResourceType.toString()
                        orderStatus = listAdapter?.data?.get(position)?.status.toString()
                        followOrder(position)
                    }
                }
            }
        }

        iv_expand.setOnClickListener {
            updateExpandState()
        }
    }

    // Applies the state the flag holds and then inverts the flag. A tap while collapsed sets
    // WRAP_CONTENT and leaves isExpanded false, so the next tap collapses to 40 dp.
    private fun updateExpandState(needExpand: Boolean = false) {
        val params = recycler_view_order_status.layoutParams as ConstraintLayout.LayoutParams

        params.leftMargin = ConvertUtils.dp2px(15f)

        // needExpand = true forces the expanded branch whatever the current flag is. The flag
        // still ends false, so the next tap collapses.
        if (needExpand) isExpanded = needExpand

        if (isExpanded) {
            params.height = ConstraintLayout.LayoutParams.WRAP_CONTENT
            iv_expand.setImageResource(R.drawable.order_ic_top_white)
        } else {
            params.height = ConvertUtils.dp2px(40f)
            iv_expand.setImageResource(R.drawable.order_ic_lower_green)
        }

        isExpanded = !isExpanded

        recycler_view_order_status.layoutParams = params

    }

    // pendingPosition is set by a row tap for the detail result, and clickedPosition by reBuy for
    // the reorder result, so the two can point at different rows.
    private var pendingPosition = -1
    private var clickedPosition = -1

    companion object

    // Filled from a row just before followOrder or reorder. Most values go through toString, so a
    // null property becomes the text "null" instead of null, and the later !! calls get a value.
    private var customerCode: String? = ""
    private var shopCode: String? = ""
    private var merchantName: String? = ""
    private var createTime: String? = ""           //订单创建时间
    private var orderResourceType: String? = ""    //订单来源
    private var orderStatus: String? = ""          //订单状态 10待支付 2配送中 7待配送 3已完成 1待确认
    private var isOrderHistory = false             //是否是客户的历史订单
    private var isExpanded = false
    private var merchantId = ""                    //如果从客户视角中进入需要传入merchantId
    private var userId: String? = ""

    private fun showReorderConfirm() {
        // The dialog opens only when a merchant id was copied from the row; confirming starts
        // reorder.
        if (!customerCode.isNullOrEmpty()) {
            DialogUtils.showOptionsDialog(baseActivity, "商品及库存信息或发生变动，可能会导致重新加购失败，请知晓。",
                    "取消", "确认", object : ConfirmCallback() {
                override fun onConfirm() {
                    reorder()
                }

            })
        }
    }

    private fun reorder() {
        if (!customerCode.isNullOrEmpty() && !shopCode.isNullOrEmpty()) {
            // Sends all six shared fields, so it depends on the reBuy handler having filled them
            // from the same row.
            ApiEngine.getNoCache().getApiService()
                    .reAddCartSku(customerCode!!, shopCode!!, createTime!!, orderResourceType!!, orderStatus!!, userId!!)
                    .compose(RequestTransformers.applyProgress(this@OrderListFragment))
                    .subscribe(object : ResponseObserver<FetchReorderBean>() {
                        override fun onData(data: FetchReorderBean?) {
                            // Passes isClickedReorder = true, so the row's red point is cleared
                            // but its follow flag stays. Then the goods picker opens with the
                            // shopCode from the response.
                            updateStatusTabs(clickedPosition, true)
                            ChooseGoodsActivity.start(baseActivity, customerCode, data?.shopCode)
                        }

                        override fun onError(e: ApiException?) {
                            ToastUtils.showShort(e?.errorUserMsg)
                        }
                    })
        }
    }

    override fun showOrderStatus(statusBean: OrderStatusBean?) {
        // A non-zero count in either group turns the red point on. Nothing here sends false; only
        // updateStatusTabs can turn it off.
        if ((statusBean?.daiXiaDan?.cancelNum ?: 0) > 0
                || (statusBean?.daiXiaDan?.rejectNum ?: 0) > 0
                || (statusBean?.daiXiaDan?.timeOutNum ?: 0) > 0
                || (statusBean?.daiXiaDan?.unPayNum ?: 0) > 0
                || (statusBean?.daiXiaDan?.unconfirmNum ?: 0) > 0
        ) {
            redPointListener?.onRedPointChanged(true)
        }
        if ((statusBean?.ziXiaDan?.cancelNum ?: 0) > 0
                || (statusBean?.ziXiaDan?.unPayNum ?: 0) > 0
        ) {
            redPointListener?.onRedPointChanged(true)
        }
        // Stored so that findStatusIndex and the chip tap handler work on the same list the
        // adapter shows.
        this.orderStatusBean = statusBean
        val flexboxLayoutManager = FlexboxLayoutManager(context)
        flexboxLayoutManager.setFlexWrap(1)
        flexboxLayoutManager.setFlexDirection(0)
        flexboxLayoutManager.setAlignItems(4)
        // A new adapter is built every time counts arrive, for example after each time filter, so
        // the tap listener below is attached to each new adapter.
        mOrderStatusAdapter = OrderStatusAdapter(orderStatusBean?.orderStatuses)

        recycler_view_order_status.apply {
            layoutManager = flexboxLayoutManager
            adapter = mOrderStatusAdapter
        }

        // When a status was given at launch, the chip area is forced open, the matching chip is
        // checked, and statusStr is written from that chip's id.
        if (statusCode != -1) {
            updateExpandState(true)
            selectedStatusIndex = findStatusIndex()
            if (selectedStatusIndex != -1) {
                queryParams["statusStr"] = "${orderStatusBean?.orderStatuses?.get(selectedStatusIndex)?.id}"
                orderStatusBean?.orderStatuses?.get(selectedStatusIndex)?.isChecked = true
            }
            mOrderStatusAdapter.notifyDataSetChanged()
        }
        //状态列表点击事件
        mOrderStatusAdapter.setOnItemClickListener { _, _, position ->
            if (!isOrderHistory) {
                queryParams["statusStr"] = "${orderStatusBean?.orderStatuses?.get(position)?.id}"
                statusCode = orderStatusBean?.orderStatuses?.get(position)?.id!!
                // Tapping the checked chip again unchecks it. For example, with chip 2 checked,
                // tapping 2 sets statusCode to -1, removes statusStr and reloads without a status
                // filter.
                if (selectedStatusIndex == position) {
                    orderStatusBean?.orderStatuses?.get(selectedStatusIndex)?.isChecked = !(statusBean?.orderStatuses?.get(selectedStatusIndex)?.isChecked ?: false)
                    if (orderStatusBean?.orderStatuses?.get(selectedStatusIndex)?.isChecked != true) {
                        statusCode = -1
                        queryParams.remove("statusStr")
                    }
                } else {
                    //如果选中的不是当前已经选中的列表项
                    if (selectedStatusIndex != -1) {
                        orderStatusBean?.orderStatuses?.get(selectedStatusIndex)?.isChecked = false
                    }
                    orderStatusBean?.orderStatuses?.get(position)?.isChecked = true
                }
            } else {
                // In history mode a tap only moves the check mark. Neither statusStr nor
                // statusCode changes, and tapping the checked chip keeps it checked.
                if (selectedStatusIndex != position) {
                    if (selectedStatusIndex != -1) {
                        orderStatusBean?.orderStatuses?.get(selectedStatusIndex)?.isChecked = false
                    }
                    orderStatusBean?.orderStatuses?.get(position)?.isChecked = true
                }
            }
            mOrderStatusAdapter.notifyDataSetChanged()
            // Records the tapped index even when it was toggled off, so tapping the same chip
            // again goes back through the toggle branch and checks it.
            selectedStatusIndex = position
            reloadOrders()
        }
    }

    override fun onDataLoaded(
            list: List<ItemOrderBean>?,
            isFirstPage: Boolean,
            e: ApiException?
    ) {
        super.onDataLoaded(list, isFirstPage, e)
        // On the first data arrival the loading state is shown and firstLoad is cleared, so
        // lazyLoad will not repeat the initial requests.
        if (firstLoad) {
            showLoading()
            firstLoad = false
        }
        if (isOrderHistory) {
            // The header text comes from the presenter's latest condition, and fixed zero texts
            // are used when a value is missing.
            headerView?.findViewById<TextView>(R.id.tv_sum)?.text = StringUtils.handleString(presenter?.getCondition()?.other?.totalMoney ?: "0.00元", 0.63f)

            headerView?.findViewById<TextView>(R.id.tv_number)?.text = StringUtils.handleString(presenter?.getCondition()?.other?.totalOrders ?: "0单", 0.63f)

            headerView?.findViewById<TextView>(R.id.tv_goods_number)?.text = StringUtils.handleString(presenter?.getCondition()?.other?.purchasedGoods ?: "0单", 0.63f)

            headerView?.findViewById<TextView>(R.id.tv_sheshi_number)?.text = StringUtils.handleString(presenter?.getCondition()?.other?.customerPrice ?: "0.00元", 0.63f)
        }
        // A new first page, for example after any filter change, scrolls the list back to the top.
        if (isFirstPage) {
            recyclerView.scrollToPosition(0)
        }
    }

    private fun reloadOrders() {

        // The map is pushed before refreshData, so the refresh uses the current chip selection.
        presenter.setQueryParams(queryParams)
        refreshData()
    }

    fun applyFilters(hashMap: HashMap<String, String>) {
        // Merges into the existing map: equal keys are overwritten and all other filters are kept.
        queryParams.putAll(hashMap)
        presenter.setQueryParams(queryParams)
        refreshData()
    }

    // Tells the host whether any status still has a pending count.
    interface RedPointListener {
        fun onRedPointChanged(hasRedPoint: Boolean)
    }

    override fun getFragmentLayoutId(): Int {
        return R.layout.fragment_order_list
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }

    private fun followOrder(clickedPosition: Int) {
        // Needs a merchant id. On success the row is updated only when the response exists and its
        // result is true.
        if (!customerCode.isNullOrEmpty()) {
            ApiEngine.getNoCache().getApiService()
                    .updateOrder(customerCode!!, shopCode!!, createTime!!, orderResourceType!!, orderStatus!!, userId!!)
                    .compose(RequestTransformers.applyProgress(this))
                    .subscribe(object : ResponseObserver<FollowUpBean>() {
                        override fun onData(data: FollowUpBean?) {
                            if (data != null && data.result) {
                                updateStatusTabs(clickedPosition)
                            }
                        }

                        override fun onError(e: ApiException?) {
                            ToastUtils.showShort(e?.errorUserMsg)
                        }
                    })
        }
    }

    // For each chip in normal mode, the chip whose id matches the row's status loses one count if
    // the row still has a red point. Then any chip with num > 0 keeps the red point on. For counts
    // [2, 0] and a red-point row in chip 0, the counts become [1, 0] and true is sent.
    private fun updateStatusTabs(clickedPosition: Int, isClickedReorder: Boolean = false) {
        var hasRedPoint = false
        for (i in 0 until mOrderStatusAdapter.data.count()) {
            if (!isOrderHistory) {
                if ("${(mOrderStatusAdapter.data[i] as OrderStatusBean.OrderStatusesBean).id}" == listAdapter?.data?.get(clickedPosition)?.status.toString()) {
                    if (listAdapter?.data?.get(clickedPosition)?.isRedPoint == 1) {
                        (mOrderStatusAdapter.data[i] as OrderStatusBean.OrderStatusesBean).let { bean ->
                            bean.num = bean.num.minus(1)
                            mOrderStatusAdapter.notifyItemChanged(i)
                        }
                    }
                }
            }

            (mOrderStatusAdapter.data[i] as OrderStatusBean.OrderStatusesBean).let { bean ->
                if (bean.num > 0) {
                    hasRedPoint = true
                }
            }
        }
        redPointListener?.onRedPointChanged(hasRedPoint)
        if (!isClickedReorder) {
            // A reorder leaves the follow flag alone; a follow or a detail result without a
            // reorder marks the row as followed.
            listAdapter?.data?.get(clickedPosition)?.isFollow = 1
        }
        // The red point is cleared after the count loop has read it, so a second call for the same
        // row does not lower the count again.
        listAdapter?.data?.get(clickedPosition)?.isRedPoint = 0
        listAdapter?.notifyItemChanged(clickedPosition)
    }

    // Maps the known status labels to numeric codes, and a missing or unknown label gives -1. Any
    // exception is swallowed, which leaves statusCode at its previous value.
    override fun initArgs(bundle: Bundle?) {
        arguments?.let {
            try {
                statusCode = when (it.getString("selectStatus", "-1")) {
                    "待确认" -> {
                        1
                    }
                    "配送中" -> {
                        2
                    }
                    "已完成" -> {
                        3
                    }
                    "已取消" -> {
                        4
                    }
                    "已驳回" -> {
                        5
                    }
                    "已超时" -> {
                        6
                    }
                    "待配送" -> {
                        7
                    }
                    "待支付" -> {
                        10
                    }
                    "已退款" -> {
                        91
                    }
                    else -> {
                        -1
                    }
                }
            } catch (ex: Exception) {
            }
            isOrderHistory = it.getBoolean("IS_ORDER_HISTORY_ORDER_LIST_FRAGMENT", false)
            // Defaults to an empty string when absent; createPresenter sends it as merchantId only
            // in history mode.
            merchantId = it.getString("merchant_id", "")
        }
    }

}

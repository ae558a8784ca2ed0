/*
 * Shows the shipment tracking for one order. The order number comes from the launching intent, and
 * the presenter is asked to fetch the tracking. It answers through onExpressLoaded or
 * onExpressError. On success, each delivery record gets its own RecyclerView, added to ll_express
 * and set up by bindLogisticsList. LogisticsTimelineRule then uses the adapter's item count and
 * layout to decide how each timeline node is drawn. A single record is shown fully expanded with
 * no footer. When there are several records, each list starts collapsed to two entries and has a
 * footer that toggles the full list.
 */
package com.normeno.app.crm.channel.view.activity

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.widget.TextView
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.DefaultItemAnimator
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.lannetia.common.navigationbar.ChannelDefaultNavigationBar
import com.lannetia.common.util.ToastUtils
import com.normeno.app.crm.channel.R
import com.normeno.app.crm.channel.contract.ExpressCallback
import com.normeno.app.crm.channel.presenter.ExpressPresenter
import com.normeno.app.crm.channel.base.BaseActivity
import com.normeno.app.crm.channel.bean.ExpressBean
import com.normeno.app.crm.channel.http.ApiException
import com.normeno.app.crm.channel.util.DialogUtils
import com.normeno.app.crm.channel.view.adapter.ExpressAdapter
import com.normeno.app.crm.channel.view.widget.TimeLineDecoration
import kotlinx.android.synthetic.main.activity_express_detail.*

class ExpressDetailActivity : BaseActivity(), ExpressCallback {
    private lateinit var expressPresenter: ExpressPresenter
    // Stays empty when the extras lack ORDER_NUMBER. The retry listener still sends this value to
    // the presenter.
    private var orderNumber = ""

    override fun getLayoutId(savedInstanceState: Bundle?): Int {
        return R.layout.activity_express_detail
    }

    override fun initData() {
        super.initData()
        ChannelDefaultNavigationBar.Builder(this)
            .setTitle("物流信息")
            .setLeftIcon(R.drawable.ic_resize_back_channel)
            .builder()
    }

    override fun initListeners() {
        super.initListeners()
        expressPresenter = ExpressPresenter(this)
        // When the intent carries no extras, no first query is made, and only the retry listener
        // can start one.
        intent?.extras?.apply {
            orderNumber = getString("ORDER_NUMBER") ?: ""
            expressPresenter.queryExpress(orderNumber)
        }
        status_view.setOnRetryListener(View.OnClickListener { expressPresenter.queryExpress(orderNumber) })
    }

    override fun showLoading() {
        DialogUtils.dismissLoading()
    }

    override fun hideLoading() {
        DialogUtils.showDefaultLoading()
    }

    // A null result changes nothing on screen. Each call adds new RecyclerViews to ll_express and
    // leaves the ones already there.
    override fun onExpressLoaded(data: ExpressBean?) {
        data?.apply {
            tv_order_number_value.text = orderDelivery.orderNo
            tv_delivery_method_value.text = orderDelivery.deliveryTypeStr

            if (!orderDeliveryMessageList.isNullOrEmpty()) {
                rcl_order.visibility = View.VISIBLE
                // One record is bound with isCheckMore true so it shows in full, and with isSign
                // null so no status text is set.
                if (orderDeliveryMessageList.size == 1) {
                    val recyclerView = RecyclerView(this@ExpressDetailActivity)
                    ll_express.addView(recyclerView)
                    bindLogisticsList(
                        recyclerView,
                        orderDeliveryMessageList[0].orderDeliveryLogisticsDetailList.toMutableList(),
                        true,//初始展开
                        true,//单订单流程
                        null,
                        orderDeliveryMessageList[0].waybillNo
                    )
                } else {
                    // Several records each get a separate list that starts collapsed and shows its
                    // own sign status and waybill number.
                    for (i in 0 until orderDeliveryMessageList.size) {
                        val recyclerView = RecyclerView(this@ExpressDetailActivity)
                        ll_express.addView(recyclerView)
                        bindLogisticsList(
                            recyclerView,
                            orderDeliveryMessageList[i].orderDeliveryLogisticsDetailList.toMutableList(),
                            false,//初始收起
                            false,//多订单流程
                            orderDeliveryMessageList[i].isSign,
                            orderDeliveryMessageList[i].waybillNo
                        )
                    }
                }
            } else {
                // An empty or null record list shows the empty state instead of any list.
                status_view.setEmptyDrawable(R.drawable.upload_photo)
                status_view.showEmpty()
            }
        }
    }

    // Shows the server's user message, which may be null, then switches the status view to its
    // retryable error state.
    override fun onExpressError(e: ApiException?) {
        ToastUtils.showShort(e?.errorUserMsg)
        status_view.setErrorDrawable(R.drawable.upload_photo)
        status_view.showError()
    }

    // Builds one timeline list. The adapter receives the full list, and setNewData later swaps
    // between the full list and the first two entries.
    private fun bindLogisticsList(
        recyclerView: RecyclerView,
        data: MutableList<ExpressBean.OrderDeliveryMessage.OrderDeliveryLogisticsDetail>?,
        isCheckMore: Boolean,//是否点击“查看更多物流”
        isSingle: Boolean,//是否只有一个物流订单
        isSign: Int?,//是否签收：2:未签收;1:已签收
        waybillNo: String?//运单号
    ) {
        // Holds the first two entries when there are at least two, otherwise the list itself. For
        // example, five entries collapse to a view of the first two, and one entry stays as is.
        val dataDefault = if (!data.isNullOrEmpty() && data.size >= 2) {
            data.subList(0, 2)
        } else {
            data
        }

        // This state is captured by the footer's click listener and by the initial setNewData at
        // the end, so both read the same expanded flag.
        var isItemClick: Boolean = isCheckMore
        //固定ReclclerView的大小
        recyclerView.apply {
            layoutManager = LinearLayoutManager(this@ExpressDetailActivity)
            setHasFixedSize(true)
            // Scrolling is turned off so this list does not scroll by itself inside its container.
            isNestedScrollingEnabled = false
            itemAnimator = DefaultItemAnimator()
            background = getDrawable(R.drawable.order_bg)
        }

        val adapter = ExpressAdapter(data ?: mutableListOf()).apply {
            recyclerView.adapter = this
        }
        // The provider gets this same adapter so node types and dividers follow the adapter's
        // current item count, header and footer included.
        recyclerView.addItemDecoration(
            TimeLineDecoration(this).setLineColor(R.color.order_bg).setLineWidth(1f)
                .setDividerHeight(0.5f).setDividerColor(R.color.black)
                .setPaddingStart(64f)
                .setPaddingEnd(15f)
                .setLineOffset(40)
                .setTopOffset(16)
                .setTopDrawable(R.drawable.express_dot_curr)
                .setBottomDrawable(R.drawable.express_dot_curr).setCircleRadius(4f)
                .setCircleColor(R.color.text_gray_3)//圆形的颜色
                .setProvider(LogisticsTimelineRule(isSingle, waybillNo, adapter))
        )

        // The multi-record layout always adds a header and a footer. The timeline rule relies on
        // this by treating the first and last positions as non-entry rows.
        if (!isSingle) {
            //多订单流程
            val footView =
                LayoutInflater.from(this).inflate(R.layout.item_express_no_check_more, null)
            val headView = LayoutInflater.from(this).inflate(R.layout.item_express_detail_foot, null)
            adapter.addFooterView(footView)
            // Only adds the header if none is present, so the header is never doubled.
            if (adapter.headerLayoutCount == 0) {
                adapter.addHeaderView(headView)
            }
            val tvOrderStatus = headView.findViewById<TextView>(R.id.tv_order_status)
            // Only 1 and 2 set text. Any other value leaves the layout's default text.
            when (isSign) {
                1 -> {
                    tvOrderStatus.text = "已签收"
                }
                2 -> {
                    tvOrderStatus.text = "未签收"
                }
            }
            if (waybillNo != null) {
                headView.findViewById<TextView>(R.id.order_erp_no).text = "运单号：" + waybillNo
                headView.findViewById<TextView>(R.id.order_erp_no).setOnClickListener { }
            }
            // The footer view is cast straight to TextView, so that layout's view must be a
            // TextView.
            val checkMore = footView.findViewById(R.id.ll_no_check_more) as TextView
            checkMore.setOnClickListener {
                // Flips the shared flag, then updates both the label and arrow and the shown data
                // to match.
                isItemClick = !isItemClick
                if (isItemClick) {
                    checkMore.apply {
                        text = "收起物流信息"
                        val drawable = ContextCompat.getDrawable(this@ExpressDetailActivity, R.drawable.ic_arrow_up)
                        drawable?.setBounds(0, 0, drawable.minimumWidth, drawable.minimumHeight)
                        setCompoundDrawables(null, null, drawable, null)
                    }
                    // The full list is shown while expanded.
                    adapter.setNewData(data)
                } else {
                    checkMore.apply {
                        text = "查看更多物流信息"
                        val drawable = ContextCompat.getDrawable(this@ExpressDetailActivity, R.drawable.ic_arrow_down)
                        drawable?.setBounds(0, 0, drawable.minimumWidth, drawable.minimumHeight)
                        setCompoundDrawables(null, null, drawable, null)
                    }
                    // Goes back to the first two entries.
                    adapter.setNewData(dataDefault)
                }
            }
        } else {
            //单订单流程，头布局
            val headView = LayoutInflater.from(this).inflate(R.layout.item_express_detail_foot, null)
            // isSign is null on this path, so neither status branch runs.
            val tvOrderStatus = headView.findViewById<TextView>(R.id.tv_order_status)
            when (isSign) {
                1 -> {
                    tvOrderStatus.text = "已签收"
                }
                2 -> {
                    tvOrderStatus.text = "未签收"
                }
            }
            // The header is added only when a waybill number exists. That is why the timeline
            // rule's single-record case checks waybillNo the same way.
            if (waybillNo != null) {
                headView.findViewById<TextView>(R.id.order_erp_no).text = "运单号：" + waybillNo
                headView.findViewById<TextView>(R.id.order_erp_no).setOnClickListener { }
                if (adapter.headerLayoutCount == 0) {
                    adapter.addHeaderView(headView)
                }
            }
        }

        // Applies the initial state: a single record is fully expanded, and several records each
        // start collapsed.
        if (isItemClick) {
            adapter.setNewData(data)
        } else {
            adapter.setNewData(dataDefault)
        }
    }

    // Maps adapter positions to timeline node types for TimeLineDecoration. In this mapping, -1
    // marks header and footer rows, 1 the first entry, 2 the last entry and 0 anything between.
    class LogisticsTimelineRule constructor(
        private val isSingle: Boolean,
        private val waybillNo: String?,
        private val adapter: ExpressAdapter
    ) : TimeLineDecoration.SimpleTimeLineProvider() {

        /**
         * Draws no divider under the adapter's final position.
         */
        override fun shouldDrawDivider(position: Int): Boolean {
            return position != adapter.itemCount - 1
        }

        //根据位置返回时间轴节点类型
        override fun getItemType(position: Int): Int {
            // With a waybill the header sits at position 0, so entries start at 1. Without one
            // there is no header, so entries start at 0.
            if (isSingle){
                if (waybillNo != null) {
                    when (position) {
                        0 -> {
                            return -1
                        }
                        1 -> {
                            return 1
                        }
                        adapter.itemCount - 1 -> {
                            return 2
                        }
                    }
                }else{
                    when (position) {
                        0 -> {
                            return 1
                        }
                        adapter.itemCount - 1 -> {
                            return 2
                        }
                    }
                }
            }else{
                // For example, a collapsed list with two entries has four positions. Position 0 is
                // the header (-1), 1 is the first entry (1), 2 is the last entry (2) and 3 is the
                // footer (-1).
                when (position) {
                    0 -> {
                        return -1
                    }
                    1 -> {
                        return 1
                    }
                    // The when takes the first match. With one entry, itemCount - 2 equals 1, so
                    // the branch above returns 1 first.
                    adapter.itemCount - 2 -> {
                        return 2
                    }
                    adapter.itemCount - 1 -> {
                        return -1
                    }
                }
            }

            // Entries between the first and last get the default node type.
            return 0
        }
    }
}

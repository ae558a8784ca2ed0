/*
 * Shows one order's details: a header view with status, order, delivery and invoice sections,
 * above a list of the order's goods, with action buttons below. The order number, order type and
 * status arrive as string fragment arguments and are passed to OrderDetailPresenter. Each time the
 * presenter loads data, onDataLoaded hands its ConditionBean to bindOrderDetail. That method fills
 * the header and stores storeID, the order number, the status and the request fields. The click
 * handlers for reorder, follow-up, contact and shop need those values, so they do nothing until
 * the first load has bound a bean. Expand and collapse state is kept in boolean fields;
 * toggleGroup and toggleGroups read them, and they flip after each click.
 */
package com.normeno.app.crm.channel.view.fragment

import android.app.Activity
import android.content.ClipData
import android.content.ClipboardManager
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.constraintlayout.widget.Group
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView
import com.fold.recyclyerview.BaseQuickAdapter
import com.fold.recyclyerview.BaseViewHolder
import com.fold.recyclyerview.flexibledivider.HorizontalDividerItemDecoration
import com.lannetia.common.util.ConvertUtils
import com.lannetia.common.util.TimeUtils
import com.lannetia.common.util.ToastUtils
import com.lannetia.common.widget.RoundTextView
import com.lannetia.flutter.container.container.ContainerManager
import com.normeno.app.crm.channel.R
import com.normeno.app.crm.channel.presenter.OrderDetailPresenter
import com.normeno.app.crm.channel.base.baselist.BaseListFragment
import com.normeno.app.crm.channel.bean.ConditionBean
import com.normeno.app.crm.channel.bean.FetchReorderBean
import com.normeno.app.crm.channel.bean.FollowUpBean
import com.normeno.app.crm.channel.bean.ItemOrderDetailBean
import com.normeno.app.crm.channel.bean.OrderGoodsTypeBean
import com.normeno.app.crm.channel.http.ApiException
import com.normeno.app.crm.channel.http.ResponseObserver
import com.normeno.app.crm.channel.http.RetrofitClient
import com.normeno.app.crm.channel.http.reactive.RequestTransformers
import com.normeno.app.crm.channel.util.DialogUtils
import com.normeno.app.crm.channel.util.LoginManager
import com.normeno.app.crm.channel.util.PhoneCallHelper
import com.normeno.app.crm.channel.view.activity.ChooseGoodsActivity
import com.normeno.app.crm.channel.view.activity.CustomerDetailActivity
import com.normeno.app.crm.channel.view.activity.GoodsDetailActivity
import com.normeno.app.crm.channel.view.activity.OrderDetailActivity
import com.normeno.app.crm.channel.view.adapter.OrderDetailListAdapter
import common.ui.dialog.callback.ConfirmCallback
import kotlinx.android.synthetic.main.fragment_order_detail.*
import kotlinx.android.synthetic.main.layout_order_detail_handler.*

class OrderDetailFragment : BaseListFragment<ItemOrderDetailBean, OrderDetailPresenter, OrderDetailListAdapter>(),
    View.OnClickListener {
    // Set by bindOrderDetail when the status is 1, 5 or 6 for a non-type-2 order; it makes the
    // order-info toggle use the group_4/group_3 set instead of the default four groups.
    private var isCollapseExtended = false
    // Passed to toggleGroup as its collapsed flag and then inverted, so true means the delivery
    // group is shown and the next click hides it.
    private var deliveryInfoExpanded = false
    private var invoiceInfoExpanded = false
    // Assigned only in bindOrderDetail from bean.merchantId; every handler that needs it checks
    // isInitialized first, so those actions are ignored before the first successful load.
    private lateinit var storeID: String

    // Starts true, so the first order-info click collapses, unless bindOrderDetail's default
    // branch has already reset it to false after hiding the groups.
    private var orderInfoExpanded = true
    // These four strings are filled from the loaded bean and sent unchanged as parameters to the
    // reorder and follow-up requests; userId comes from LoginManager in initViews.
    private var createTime: String? = ""
    private var orderResourceType: String? = ""
    private var status: String? = ""
    private var userId: String? = ""

    // 订单编号
    private var orderNumber: String? = ""

    /**
     * 订单类型 1 代客下单；2客户下单
     */
    private var orderType = 1

    // Stays -1 until the arguments or the loaded bean provide a status; toggleGroups and the
    // status-area click handler read it.
    private var orderStatus = -1

    // Builds a divider of 0 px thickness with a 105 dp left margin between goods rows.
    override fun createItemDecoration(): RecyclerView.ItemDecoration {
        val dividerItemDecoration = HorizontalDividerItemDecoration.Builder(baseActivity)
        dividerItemDecoration.size(ConvertUtils.dp2px(0f))
        dividerItemDecoration.margin(ConvertUtils.dp2px(105f), 0)
        return dividerItemDecoration.build()
    }

    // Reads the fragment's own arguments rather than the parameter; the values are parsed into the
    // fields that createPresenter later passes on.
    override fun initArgs(bundle: Bundle?) {
        val bundle = arguments
        if (bundle != null) {
            // A parse failure stops the remaining assignments, so the fields assigned before it
            // keep their new values and the rest keep their defaults; for example, "x" as
            // orderResourceType leaves orderType 1 and orderStatus -1.
            try {
                orderNumber = bundle.getString("orderNumber", "-1")
                orderType = Integer.parseInt(bundle.getString("orderResourceType", "1"))
                orderStatus = Integer.parseInt(bundle.getString("orderStatus", "-1"))
            } catch (e: Exception) {
            }

        }
    }


    // Dispatches clicks from the header view and from the bottom action buttons, all of which
    // register this fragment as their listener in initViews.
    override fun onClick(view: View?) {
        when (view?.id) {
            R.id.cl_order_status -> {
                // Only status 5, the rejected status, opens the dialog, showing the full text that
                // bindOrderDetail placed in the reason view.
                if (orderStatus == 5) {
                    DialogUtils.showConfirmDialog(baseActivity,
                        "驳回理由",
                        tv_expire_date_or_rejected_reason.text.toString(),
                        "我知道了",
                        object : ConfirmCallback() {
                            override fun onConfirm() {
                            }
                        })

                }
            }
            // Shows the same reason dialog as the status area, but without a status check.
            R.id.iv_show_detail_rejected_reason -> {
                DialogUtils.showConfirmDialog(baseActivity,
                    "驳回理由",
                    tv_expire_date_or_rejected_reason.text.toString(),
                    "我知道了",
                    object : ConfirmCallback() {
                        override fun onConfirm() {
                        }
                    })
            }

            R.id.cl_shop_info -> {
                // Leaving for the shop page needs a server check first, so the click starts a
                // request instead of navigating.
                checkOrderGoodsType()
            }

            R.id.cl_express_info -> {
                // Opens the logistics route through the container router, with the order number
                // appended as the query argument.
                ContainerManager.routerChecked.route(baseActivity, "/Logistics?arguments=" + orderNumber)
            }
            R.id.rtv_copy -> {
                // Copies the order number as displayed only when the view has text, then confirms
                // it with a toast.
                if (!tv_order_number_value.text.isNullOrEmpty()) {
                    val clipboard = baseActivity.getSystemService(Context.CLIPBOARD_SERVICE) as ClipboardManager
                    // 创建一个 ClipData 对象
                    val clip = ClipData.newPlainText("simple text", tv_order_number_value.text)
                    // 设置到剪切板
                    clipboard.setPrimaryClip(clip)

                    ToastUtils.showShort("${tv_order_number_value.text} 已复制")
                }
            }
            R.id.tv_delivery_info_collapse -> {
                // Toggles with the current flag before inverting it: false means the group is
                // shown now, and the flag becomes true.
                toggleGroup(deliveryInfoExpanded, group_delivery_info, tv_delivery_info_collapse)
                deliveryInfoExpanded = !deliveryInfoExpanded
            }

            R.id.tv_invoice_info_collapse -> {
                toggleGroup(invoiceInfoExpanded, group_invoice_info, tv_invoice_info_collapse)
                invoiceInfoExpanded = !invoiceInfoExpanded
            }


            R.id.tv_order_info_collapse -> {
                // The order-info toggle chooses its groups by order type: 1 = 代客下单 (placed for the
                // customer), 2 = 客户下单 (placed by the customer). Other types change only the flag.
                if (orderType == 1) {
                    // True only after bindOrderDetail saw status 1, 5 or 6, where groups 2, 5 and
                    // 6 (and 1 for 5 and 6) are already hidden for good; the toggle then switches
                    // groups 4 and 3, plus group 1 for status 1.
                    if (isCollapseExtended) {
                        if (orderStatus == 1) {
                            toggleGroups(
                                orderInfoExpanded,
                                listOf(
                                    group_4,
                                    group_3,
                                    group_1
                                ),
                                tv_order_info_collapse
                            )
                        } else {
                            toggleGroups(
                                orderInfoExpanded,
                                listOf(
                                    group_4,
                                    group_3
                                ),
                                tv_order_info_collapse
                            )
                        }

                    } else {
                        // Same four groups that bindOrderDetail's default branch hides. Example:
                        // type 1, status 2; binding hides them and sets orderInfoExpanded false,
                        // the first click shows them with "收起", and the second click hides them
                        // again.
                        toggleGroups(
                            orderInfoExpanded,
                            listOf(
                                group_3,
                                group_5,
                                group_1,
                                group_6
                            ),
                            tv_order_info_collapse
                        )
                    }
                } else if (orderType == 2) {
                    // For type 2 this set includes group_7, which initViews made visible;
                    // toggleGroups also switches the confirmation-deadline rows when the status is
                    // 10.
                    toggleGroups(
                        orderInfoExpanded,
                        listOf(
                            group_4,
                            group_3,
                            group_5,
                            group_7
                        ),
                        tv_order_info_collapse
                    )
                }
                // Flipped after the call for every order type, so the next click reverses what
                // this one did.
                orderInfoExpanded = !orderInfoExpanded

            }
            R.id.rtv_reorder -> {
                showReorderConfirm()
            }

            R.id.rtv_contact_customer -> {
                // Ignored until a loaded order has supplied the merchant id used to pick a
                // contact.
                if (::storeID.isInitialized) {
                    PhoneCallHelper.pickContactToCall(baseActivity, this, storeID)
                }
            }

            R.id.rtv_share_order -> {
            }

            // Needs no confirmation, unlike reorder.
            R.id.rtv_follow_up -> {
                followUp()
            }

        }
    }

    /**
     *重新加购-确认弹窗
     */
    private fun showReorderConfirm() {
        // Both guards repeat those in reorder so that no dialog appears when the request could not
        // be sent.
        orderNumber ?: return
        if (!::storeID.isInitialized) return
        DialogUtils.showConfirmDialog(
            baseActivity,
            "商品及库存信息或发生变动，可能会导致重新加购失败，请知晓。",
            "取消",
            "确认",
            object : ConfirmCallback() {
                override fun onConfirm() {
                    reorder()
                }
            })
    }

    /**
     * 重新加购
     */
    private fun reorder() {
        orderNumber ?: return
        if (!::storeID.isInitialized) return
        // Sends the stored order fields to re-add the order's SKUs to the cart, with a progress
        // transformer bound to this fragment.
        RetrofitClient.getInstance().apiService.reAddCartSku(
            storeID,
            orderNumber!!,
            createTime!!,
            orderResourceType!!,
            status!!,
            userId!!
        )
            .compose(RequestTransformers.applyProgress(this))
            .subscribe(object : ResponseObserver<FetchReorderBean>() {
                override fun onData(fetchReorderBean: FetchReorderBean?) {
                    // Sets the activity result before launching goods selection, so whoever opened
                    // OrderDetailActivity gets RESULT_OK with the flag true; followUp uses the
                    // same key with false.
                    val intent = Intent()
                    intent.putExtra("IS_REORDER_ORDER_LIST_FRAGMENT", true)
                    activity?.setResult(Activity.RESULT_OK, intent)
                    // Continues with the returned shopCode, which may be null when the body is
                    // null.
                    ChooseGoodsActivity.start(baseActivity, storeID, fetchReorderBean?.shopCode)
                }

                override fun onError(e: ApiException?) {
                    ToastUtils.showShort(e?.errorUserMsg)
                }

            })
    }

    /**
     * 请求跟进方法
     */
    private fun followUp() {

        // A missing order number is sent as "-1" instead of stopping, unlike reorder.
        if (!::storeID.isInitialized) return
        val orderId: String = orderNumber ?: "-1"
        RetrofitClient.getInstance().apiService.updateOrder(
            storeID,
            orderId,
            createTime!!,
            orderResourceType!!,
            status!!,
            userId!!
        )
            .compose(RequestTransformers.applyProgress(this))
            .subscribe(object : ResponseObserver<FollowUpBean>() {
                override fun onData(followUpBean: FollowUpBean?) {
                    // Only an explicit true result greys out and disables the button, matching
                    // bindOrderDetail's isFollow == 1 styling; the activity result is set only
                    // when the button view is still reachable.
                    if (followUpBean?.result == true) {
                        rtv_follow_up?.let {

                            it.setStrokeColor(
                                ContextCompat.getColor(
                                    baseActivity,
                                    R.color.follow_up_gray_stroke_color
                                )
                            )
                            it.setBackgroundColor(
                                ContextCompat.getColor(
                                    baseActivity,
                                    R.color.follow_up_gray_background_color
                                )
                            )
                            it.setTextColor(ContextCompat.getColor(baseActivity, R.color.follow_up_gray_text_color))
                            it.isClickable = false
                            val intent = Intent()
                            intent.putExtra("IS_REORDER_ORDER_LIST_FRAGMENT", false)
                            activity?.setResult(Activity.RESULT_OK, intent)
                        }

                    }

                }

                override fun onError(e: ApiException?) {
                    ToastUtils.showShort(e?.errorUserMsg)
                }

            })
    }

    /**
     * 每次点击cl_shop_info请求接口，查看是否允许进入
     */
    private fun checkOrderGoodsType() {
        // Requests the merchant's type for storeID on each tap, so the answer is never cached.
        if (!::storeID.isInitialized) return
        RetrofitClient.getInstance().apiService.getMerchantBySaleId(storeID).compose(
            RequestTransformers.applyProgress(this)
        ).subscribe(object : ResponseObserver<OrderGoodsTypeBean>() {

            override fun onError(e: ApiException?) {
                ToastUtils.showShort(e?.errorUserMsg)
            }

            override fun onData(orderGoodsTypeBean: OrderGoodsTypeBean?) {
                // "0" shows the server's message for longer, "1" opens customer detail with "0" as
                // the third argument, and any other value, including null, does nothing.
                when (orderGoodsTypeBean?.type) {
                    "0" -> ToastUtils.showLong(orderGoodsTypeBean?.typeMessage)
                    "1" -> {
                        CustomerDetailActivity.start(baseActivity, storeID, "0")
                    }
                }
            }
        })
    }

    // Passes the values parsed in initArgs as strings; if parsing failed, the defaults go out as
    // "1" and "-1".
    override fun createPresenter(): OrderDetailPresenter {
        return OrderDetailPresenter(orderNumber, orderType.toString(), orderStatus.toString(), this)
    }

    override fun createAdapter(): OrderDetailListAdapter {
        return OrderDetailListAdapter()

    }


    // Inflates the header without a parent so that the adapter attaches it, then wires listeners
    // and applies the layout changes for type 2 before any data arrives.
    override fun initViews(view: View?) {
        super.initViews(view)
        // "-1" stands in for a missing login user id so that the requests that use it get a
        // non-null value.
        userId = LoginManager.getInstance().userId ?: "-1"
        val headView = LayoutInflater.from(baseActivity).inflate(R.layout.layout_order_detail_handler, null, false)
        listAdapter.addHeaderView(headView)
        // A tap on a goods row opens that row's SKU detail, looking the item up in the adapter's
        // data by the given position.
        listAdapter.setOnItemClickListener(object : BaseQuickAdapter.OnItemClickListener {
            override fun onItemClick(adapter: BaseQuickAdapter<*, *>?, view: View?, position: Int) {
                GoodsDetailActivity.launch(baseActivity, listAdapter.data[position].skuId.toString())
            }
        })

        // These header views are looked up on headView directly because the header is not attached
        // to the fragment's layout yet.
        headView.findViewById<ConstraintLayout>(R.id.cl_order_status).setOnClickListener(this)


        headView.findViewById<ImageView>(R.id.iv_show_detail_rejected_reason).setOnClickListener(this)

        // 订单信息展开
        headView.findViewById<TextView>(R.id.tv_order_info_collapse).setOnClickListener(this)

        headView.findViewById<RoundTextView>(R.id.rtv_copy).setOnClickListener(this)

        // 发货信息展开事件监听
        headView.findViewById<TextView>(R.id.tv_delivery_info_collapse).setOnClickListener(this)
        // 开票信息展开
        headView.findViewById<TextView>(R.id.tv_invoice_info_collapse).setOnClickListener(this)

        headView.findViewById<ConstraintLayout>(R.id.cl_express_info).setOnClickListener(this)

        headView.findViewById<ConstraintLayout>(R.id.cl_shop_info).setOnClickListener(this)
        // The action buttons are reached through the synthetic fragment views instead of the
        // header.
        rtv_contact_customer.setOnClickListener(this)
        rtv_reorder.setOnClickListener(this)
        rtv_share_order.setOnClickListener(this)
        rtv_follow_up.setOnClickListener(this)

        // Type 1 keeps the layout's default visibility.
        if (arguments != null) {
            when (orderType) {
                1 -> {
                }
                // Type 2 hides groups 6, 2 and 1 and the invoice block, shows group_7, and
                // relabels the orderer and amount rows; bindOrderDetail never toggles these.
                2 -> {
                    headView.findViewById<Group>(R.id.group_6).visibility = View.GONE
                    headView.findViewById<Group>(R.id.group_2).visibility = View.GONE
                    headView.findViewById<Group>(R.id.group_1).visibility = View.GONE

                    headView.findViewById<ConstraintLayout>(R.id.cl_invoice_info).visibility = View.GONE
                    headView.findViewById<Group>(R.id.group_7).visibility = View.VISIBLE
                    headView.findViewById<TextView>(R.id.tv_orderer).text = "下单客户"
                    headView.findViewById<TextView>(R.id.tv_payment_method_or_goods_amount_or_order_amount).text =
                        "商品金额"
                }
            }
        }

    }

    // Once a condition exists, an empty list skips the base handling, keeping what is already on
    // screen, while the header is still rebound from the presenter's condition.
    override fun onDataLoaded(list: List<ItemOrderDetailBean>?, refresh: Boolean, exception: ApiException?) {
        val self = presenter as OrderDetailPresenter?
        // 判断 condition 是否存在，并且列表是否不为空
        if (self?.condition == null || (list != null && list.isNotEmpty())) {
            // Runs for the first load, when there is no condition yet, and for any non-empty list.
            super.onDataLoaded(list, refresh, exception)
        }
        // Runs on every load, including refreshes, so the header and the expand state are reset
        // each time.
        bindOrderDetail((presenter as OrderDetailPresenter?)?.condition)
    }


    /**
     * @param bean ConditionBean<ItemOrderDetailBean>
     * 初始化订单详情
     */
    private fun bindOrderDetail(bean: ConditionBean<ItemOrderDetailBean>?) {
        // Skips binding when the fragment is detached, the header views cannot be found, or no
        // condition has loaded.
        if (!isAdded || !isActivityAttached()
            || tv_order_status == null
            || bean == null
        ) {
            return
        }
        rcl_order_detail_operation_area.visibility = View.VISIBLE
        // isFollow 1 means already followed: a grey, non-clickable button; any other value
        // restores the primary styling and clickability, and null leaves the button untouched.
        when (bean.isFollow?.toInt()) {
            null -> {
            }

            1 -> {
                rtv_follow_up?.let {

                    it.setStrokeColor(
                        ContextCompat.getColor(
                            baseActivity,
                            R.color.follow_up_gray_stroke_color
                        )
                    )
                    it.setBackgroundColor(
                        ContextCompat.getColor(
                            baseActivity,
                            R.color.follow_up_gray_background_color
                        )
                    )
                    it.setTextColor(ContextCompat.getColor(baseActivity, R.color.follow_up_gray_text_color))
                    it.isClickable = false
                }
            }

            else -> {
                rtv_follow_up?.let {

                    it.setStrokeColor(
                        ContextCompat.getColor(
                            baseActivity,
                            R.color.colorPrimary
                        )
                    )
                    it.setBackgroundColor(
                        ContextCompat.getColor(
                            baseActivity,
                            R.color.bg_white
                        )
                    )
                    it.setTextColor(ContextCompat.getColor(baseActivity, R.color.status_blue_1))
                    it.isClickable = true
                }
            }
        }



        // String templates store null fields as the text "null", so the later !! uses in the
        // requests do not fail on these three.
        createTime = "${bean.createTime}"
        orderResourceType = "${bean.orderResourceType}"
        status = "${bean.status}"
        orderNumber = bean.orderNo
        val orderBusinessName = bean.merchantName
        // From here on, the click handlers that check storeID can act.
        storeID = bean.merchantId.toString()
        // Replaces the status taken from the arguments, so later toggles and the status-area click
        // use the server's value; orderType is not updated from the bean.
        orderStatus = bean.status?.toInt() ?: -1
        tv_order_status.text = bean.statusName
        tv_shop_name.text = "${bean.merchantName}"

        // Information

        tv_order_info_order_status_value.text = bean.statusName
        tv_order_number_value.text = bean.orderNo
        // A null total shows just "¥ ".
        tv_original_order_amount_value.text = "¥ ${bean.totalAmount ?: ""}"
        tv_real_payment_amount_value.text = "¥ ${bean.money ?: ""}"
        tv_refund_amount_value.text = "¥ ${bean.refundFee}"
        // endTime is shown formatted only when it is positive: 0 shows "--", and null leaves the
        // view with a null text.
        tv_confirmation_deadline_value.text =
            bean.endTime?.toLong()?.let {
                if (it > 0) TimeUtils.millis2String(it) else "--"
            }

        // Type 1 shows the creator and pay type; type 2 shows the merchant name and the paid money
        // in the shared amount row, whose label initViews already changed.
        when (orderType) {
            1 -> {
                // 订单类型
                tv_order_type_value.text = "代客下单"
                // 接单人 下单人
                tv_orderer_value.text = bean.orderCreator.toString()
                // 支付方式
                tv_payment_method_or_goods_amount_or_order_amount_value.text = bean.payTypeName
            }

            2 -> {
                tv_order_type_value.text = "客户下单"
                // 接单人 下单人
                tv_orderer_value.text = "${bean.merchantName}"
                // 商品金额
                tv_payment_method_or_goods_amount_or_order_amount_value.text = "¥ ${(bean.money ?: "")}"
            }
        }

        // 支付方式
        tv_paid_by_value.text =
            if (bean.payChannelName.isNullOrEmpty()) "--" else bean.payChannelName

        // 订单时间
        tv_order_time_value.text = bean.createTime?.let {
            TimeUtils.millis2String(it.toLong())
        }

        // 退款状态
        tv_refund_status_value.text = bean.refundStatus

        // 异常原因
        tv_exception_reason_value.text = bean.exceptionReason

        // Delivery
        // 收货人
        tv_consignee_value.text = bean.contactor

        // 收货人电话
        tv_phone_value.text = bean.mobile

        // 收货人地址
        tv_address_value.text = bean.address

        // 收货人备注
        tv_remark_value.text = bean.remark

        // Invoice
        // 发票类型
        tv_invoice_type_value.text = bean.billInfo

        // 发票抬头
        tv_invoice_header_value.text = bean.invoiceTitle

        // 税号
        tv_tax_number_value.text = bean.taxNumber
        // Sets the status background and the status-specific rows. Statuses 1, 5 and 6 relabel the
        // screen as 采购单 (purchase order) and retitle the host, which must be an
        // OrderDetailActivity for these casts to succeed; the others keep 订单 and the default
        // title.
        when (bean.status) {
            // Status 1 shows the time left from bean.expires and the confirmation deadline rows;
            // the non-type-2 block below later moves the deadline into the refund-status row.
            1 -> {
                cl_order_status.setBackgroundResource(R.drawable.icon_bg_order_status_unconfirmed)
                tv_expire_date_or_rejected_reason.visibility = View.VISIBLE
                tv_confirmation_deadline.visibility = View.VISIBLE
                tv_confirmation_deadline_value.visibility = View.VISIBLE
                tv_expire_date_or_rejected_reason.text = "距失效仅剩:${bean.expires}"
                tv_order_number.text = "采购单编号"
                tv_order_info_title.text = "采购单信息"
                tv_order_goods_title.text = "采购单商品(${bean.list?.size})"
                (baseActivity as OrderDetailActivity).setTitle2("采购单详情")

            }
            // Status 10 shows the same countdown and deadline rows as status 1, but keeps the 订单
            // labels.
            10 -> {
                cl_order_status.setBackgroundResource(R.drawable.icon_bg_order_status_already_expired)
                tv_expire_date_or_rejected_reason.visibility = View.VISIBLE
                tv_confirmation_deadline.visibility = View.VISIBLE
                tv_confirmation_deadline_value.visibility = View.VISIBLE
                tv_expire_date_or_rejected_reason.text = "距失效仅剩:${bean.expires}"

                tv_order_goods_title.text = "订单商品(${bean.list?.size})"
                (baseActivity as OrderDetailActivity).setTitle2()

            }
            // 审核拒绝
            5 -> {
                // The reason view gets the "驳回理由:" prefix, and the click handlers show this same
                // text in the dialog.
                cl_order_status.setBackgroundResource(R.drawable.icon_bg_order_status_audit_rejected)

                tv_expire_date_or_rejected_reason.visibility = View.VISIBLE
                iv_show_detail_rejected_reason.visibility = View.VISIBLE
                tv_expire_date_or_rejected_reason.text = "驳回理由:${bean.refuseReason}"
                tv_order_number.text = "采购单编号"
                tv_order_info_title.text = "采购单信息"

                tv_order_goods_title.text = "采购单商品(${bean.list?.size})"
                (baseActivity as OrderDetailActivity).setTitle2("采购单详情")


            }
            // Status 6 hides the countdown line.
            6 -> {
                tv_expire_date_or_rejected_reason.visibility = View.GONE
                cl_order_status.setBackgroundResource(R.drawable.icon_bg_order_status_timeout)
                tv_order_number.text = "采购单编号"
                tv_order_info_title.text = "采购单信息"

                tv_order_goods_title.text = "采购单商品(${bean.list?.size})"
                (baseActivity as OrderDetailActivity).setTitle2("采购单详情")
            }

            // Statuses 2 and 3 always show the logistics block and format logisticsTime when
            // present; they differ only in background drawable.
            2 -> {
                cl_order_status.setBackgroundResource(R.drawable.icon_bg_order_status_pending_receipt)
                cl_express_info.visibility = View.VISIBLE
                tv_express_info.text = bean.logistics
                bean.logisticsTime?.let {
                    tv_express_date.setText(TimeUtils.millis2String(it.toLong()))
                }
                tv_order_goods_title.text = "订单商品(${bean.list?.size})"
                (baseActivity as OrderDetailActivity).setTitle2()

            }

            4 -> {
                cl_order_status.setBackgroundResource(R.drawable.icon_bg_order_status_unable_deliver)
                tv_order_goods_title.text = "订单商品(${bean.list?.size})"
                (baseActivity as OrderDetailActivity).setTitle2()

            }
            7 -> {
                cl_order_status.setBackgroundResource(R.drawable.icon_bg_order_status_cancelled)
                tv_order_goods_title.text = "订单商品(${bean.list?.size})"
                (baseActivity as OrderDetailActivity).setTitle2()
            }

            3 -> {
                cl_order_status.setBackgroundResource(R.drawable.bg_order_status_pending_receipt)
                cl_express_info.visibility = View.VISIBLE
                tv_express_info.text = bean.logistics
                bean.logisticsTime?.let {
                    tv_express_date.setText(TimeUtils.millis2String(it.toLong()))
                }
                tv_order_goods_title.text = "订单商品(${bean.list?.size})"
                (baseActivity as OrderDetailActivity).setTitle2()
            }

            // Status 91 shows the logistics block only when the logistics text is non-empty.
            91 -> {
                cl_order_status.setBackgroundResource(R.drawable.bg_order_status)
                bean.logistics?.let { it ->
                    if (it.isNotEmpty()) {
                        cl_express_info.visibility = View.VISIBLE
                        tv_express_info.text = bean.logistics
                        bean.logisticsTime?.let {
                            tv_express_date.setText(TimeUtils.millis2String(it.toLong()))
                        }
                    }
                }
                tv_order_goods_title.text = "订单商品(${bean.list?.size})"
                (baseActivity as OrderDetailActivity).setTitle2()
            }
        }

        // The operation button group appears only for statuses 4, 5 and 6; any other status,
        // including unknown ones, hides it.
        when (bean.status) {
            1, 10, 7, 2, 3, 91 -> {
                group_operation.visibility = View.GONE
            }
            4, 5, 6 -> {
                group_operation.visibility = View.VISIBLE
            }
            else -> {

                group_operation.visibility = View.GONE
            }
        }

        // Type 2 skips this block, so its order-info groups keep the visibility set in initViews
        // until clicked.
        if (orderType != 2) {
            when (bean.status) {
                // Hides delivery and invoice, hides groups 2, 5 and 6, then overrides the toggle
                // to show "收起" while orderInfoExpanded stays true, so the next click collapses
                // groups 4, 3 and 1.
                1 -> {
                    rcl_delivery_info.visibility = View.GONE
                    cl_invoice_info.visibility = View.GONE
                    toggleGroups(
                        true,
                        listOf(
                            group_2,
                            group_5,
                            group_6
                        ),
                        tv_order_info_collapse
                    )
                    // Overrides the "展开" label that toggleGroups just set.
                    tv_order_info_collapse.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.icon_arrow_pack, 0)
                    tv_order_info_collapse.text = "收起"
                    isCollapseExtended = true
                    tv_payment_method_or_goods_amount_or_order_amount.text = "订单金额"
                    tv_payment_method_or_goods_amount_or_order_amount_value.text = "¥ ${bean.totalAmount ?: ""}"
                    tv_refund_status.text = "确认截止"
                    // The refund-status row is reused as the confirmation deadline, in deadline
                    // colour, and the separate deadline rows shown earlier for status 1 are
                    // hidden.
                    tv_refund_status_value.setTextColor(ContextCompat.getColor(baseActivity, R.color.deadline_text_color))
                    tv_refund_status_value.text = bean.endTime?.toLong()?.let {
                        if (it > 0) TimeUtils.millis2String(it) else "--"
                    }
                    tv_confirmation_deadline.visibility = View.GONE
                    tv_confirmation_deadline_value.visibility = View.GONE

                }
                // Like status 1, but also hides group_1 and keeps the refund and deadline rows as
                // they are.
                5, 6 -> {
                    rcl_delivery_info.visibility = View.GONE
                    cl_invoice_info.visibility = View.GONE
                    toggleGroups(
                        true,
                        listOf(
                            group_2,
                            group_5,
                            group_6,
                            group_1
                        ),
                        tv_order_info_collapse
                    )
                    tv_order_info_collapse.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.icon_arrow_pack, 0)
                    tv_order_info_collapse.text = "收起"
                    isCollapseExtended = true
                    tv_payment_method_or_goods_amount_or_order_amount.text = "订单金额"
                    tv_payment_method_or_goods_amount_or_order_amount_value.text = "¥ ${bean.totalAmount ?: ""}"
                }
                else -> {
                    // Every other status starts with the four groups hidden.
                    toggleGroups(
                        true,
                        listOf(
                            group_3,
                            group_5,
                            group_1,
                            group_6
                        ),
                        tv_order_info_collapse
                    )
                    // Records the hidden state so that the first click shows the groups, and
                    // clears the extended mode in case an earlier load had set it.
                    orderInfoExpanded = false
                    isCollapseExtended = false
                }

            }
        }

    }

    /**
     * 显示或隐藏分组，并切换箭头和文字
     */
    private fun toggleGroup(collapsed: Boolean, group: Group, view: TextView) {
        // True hides the group and offers "展开" (expand); false shows it and offers "收起"
        // (collapse). The caller flips its own flag afterwards.
        if (collapsed) {
            group.visibility = View.GONE
            view.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.icon_arrow_unfold, 0)
            view.text = "展开"
        } else {
            group.visibility = View.VISIBLE
            view.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.icon_arrow_pack, 0)
            view.text = "收起"
        }
    }

    // Same contract as toggleGroup for several groups at once.
    private fun toggleGroups(collapsed: Boolean, groups: List<Group>, view: TextView) {
        if (collapsed) {
            for (group in groups) {
                group.visibility = View.GONE
            }
            view.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.icon_arrow_unfold, 0)
            view.text = "展开"
            // For type 2 with status 10, the confirmation deadline rows follow the groups, since
            // they are outside the groups passed in.
            if (orderType == 2 && orderStatus == 10) {
                tv_confirmation_deadline.visibility = View.GONE
                tv_confirmation_deadline_value.visibility = View.GONE
            }
        } else {
            for (group in groups) {
                group.visibility = View.VISIBLE
            }
            view.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.icon_arrow_pack, 0)
            view.text = "收起"
            if (orderType == 2 && orderStatus == 10) {
                tv_confirmation_deadline.visibility = View.VISIBLE
                tv_confirmation_deadline_value.visibility = View.VISIBLE
            }
        }
    }

    // Only delegates to the base class.
    override fun onDestroyView() {
        super.onDestroyView()

    }

    // The fragment's root layout; the header comes from a separate layout inflated in initViews.
    override fun getLayoutId(bundle: Bundle?): Int {
        return R.layout.fragment_order_detail
    }

    // Pull-to-refresh reloads the order, and each reload rebinds the header through onDataLoaded.
    override fun isSwipeRefreshEnabled(): Boolean {
        return true
    }

    // The detail loads as a single page, so paging is turned off.
    override fun isLoadMoreEnabled(): Boolean {
        return false
    }
}

/*
 * Shows one product's detail screen. It reads launch extras, asks the presenter for the product
 * detail and sales data, and binds the results into a banner, promotion rows, price and spec
 * fields and a sales line chart. Cart state lives in the fields cartCount, cartAmount and
 * cartGoodsNum and in addOrReduceView's count. That state changes in three ways: add and remove
 * requests in addToCart, the clearCart request, and coded events arriving in onEvent.
 * updateCartSummary is the one place that writes the cart badge and total. The bottom bar shows
 * either a valet-order button or a shopping cart, depending on whether a shopCode extra was
 * supplied.
 */
package com.normeno.app.crm.channel.view.activity

import android.annotation.SuppressLint
import android.app.Activity
import android.os.Bundle
import android.text.SpannableString
import android.text.TextUtils
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.annotation.Keep
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.LinearLayoutManager
import com.fold.recyclyerview.flexibledivider.HorizontalDividerItemDecoration
import com.github.mikephil.charting.components.Description
import com.github.mikephil.charting.components.XAxis
import com.github.mikephil.charting.data.Entry
import com.github.mikephil.charting.data.LineData
import com.github.mikephil.charting.data.LineDataSet
import com.github.mikephil.charting.listener.OnChartValueSelectedListener
import com.google.android.flexbox.FlexboxLayoutManager
import com.lannetia.common.navigationbar.ChannelDefaultNavigationBar
import com.lannetia.common.util.ActivityUtils
import com.lannetia.common.util.ConvertUtils
import com.lannetia.common.util.MathUtils
import com.lannetia.common.util.ScreenUtils
import com.lannetia.common.util.StringUtils
import com.lannetia.common.util.ToastUtils
import com.normeno.app.crm.channel.R
import com.normeno.app.crm.channel.contract.SaleDetailView
import com.normeno.app.crm.channel.presenter.GoodsDetailPresenter
import com.normeno.app.crm.channel.base.BaseMvpActivity
import com.normeno.app.crm.channel.bean.DiscountsDataBean
import com.normeno.app.crm.channel.bean.GoodsDetailBean
import com.normeno.app.crm.channel.bean.ModifyCartBean
import com.normeno.app.crm.channel.bean.PromoBean
import com.normeno.app.crm.channel.bean.SaleDataBean
import com.normeno.app.crm.channel.bean.TagBean
import com.normeno.app.crm.channel.event.EventDispatcher
import com.normeno.app.crm.channel.http.ApiEngine
import com.normeno.app.crm.channel.http.ApiException
import com.normeno.app.crm.channel.http.BaseResponse
import com.normeno.app.crm.channel.http.BaseResponseObserver
import com.normeno.app.crm.channel.http.DataObserver
import com.normeno.app.crm.channel.http.reactive.RequestTransformers
import com.normeno.app.crm.channel.util.WeChatShareHelper
import com.normeno.app.crm.channel.util.DialogUtils
import com.normeno.app.crm.channel.util.BehaviorTracker
import com.normeno.app.crm.channel.view.adapter.DiscountsListAdapter
import com.normeno.app.crm.channel.view.adapter.GoodsDetailPromiseAdapter
import com.normeno.app.crm.channel.view.adapter.GoodsDetailTagAdapter
import com.normeno.app.crm.channel.view.widget.AddOrReduceView
import com.normeno.app.crm.channel.view.widget.BannerImageLoader
import com.normeno.app.crm.channel.view.widget.LabelAxisFormatter
import com.normeno.app.crm.channel.view.widget.ModifyCartDialog
import com.normeno.app.crm.channel.view.widget.VerticalCenterImageSpan
import com.normeno.app.crm.channel.view.widget.chart.ChartMarkerView
import com.normeno.app.crm.channel.view.widget.dialogcart.DiscountsDialog
import com.normeno.app.crm.channel.view.widget.dialogcart.ShoppingCartDialog
import com.normeno.app.crm.channel.util.PromoViews
import com.normeno.app.crm.channel.util.ChannelViewUtils
import com.normeno.app.crm.channel.event.CodedEvent
import com.github.mikephil.charting.formatter.ValueFormatter
import com.github.mikephil.charting.highlight.Highlight
import com.jakewharton.rxbinding2.view.RxView
import com.lannetia.common.dialog.widget.NormalDialog
import com.orhanobut.logger.Logger
import common.ui.dialog.callback.ConfirmCallback
import java.math.BigDecimal
import java.util.concurrent.TimeUnit
import kotlinx.android.synthetic.main.channel_activity_goods_detail.*
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

/**
 * 商品详情页面
 */
class GoodsDetailActivity : BaseMvpActivity<GoodsDetailPresenter>(), SaleDetailView, OnChartValueSelectedListener {

    /**
     * Holds the two entry points; both put values under string keys that readArguments and
     * initView read back, so a key changed here must change there too.
     */
    companion object {

        /**
         * Opens the screen with only a goods id; nothing happens if either argument is null. Every
         * other extra is then missing, so readArguments falls back to its defaults (cartCount 0,
         * isSplit 1, isStockOut true) and initView, finding no shopCode, shows the valet-order
         * bar.
         */
        fun launch(activity: Activity?, goodsId: String?) {
            if (activity != null && goodsId != null) {
                val bundle = Bundle()
                bundle.putString("goodsId", goodsId)
                ActivityUtils.startActivity(bundle, activity, GoodsDetailActivity::class.java)
            }
        }

        /**
         * 带购物车信息的启动方法
         */
        fun launch(activity: Activity?,
                   goodsId: String?,
                   shopCode: String?,
                   cartCount: Int,
                   cartCountNum: Int,
                   cartAmount: String?,
                   drugName: String?,
                   merchantId: String?,
                   spanCount: Int,
                   isSplit: Int,
                   mediumPackageNum: Int,
                   isStockOut: Boolean,
                   leastPurchaseNum: Int) {

            // Same null guard as the short overload. Note the crossing of names: cartCountNum goes
            // under "cart_count_num" and ends up in the field cartCount (the cart badge), while
            // cartCount goes under "cart_goods_num" and ends up in cartGoodsNum (this item's
            // quantity).
            if (activity != null && goodsId != null) {
                val bundle = Bundle()
                bundle.putString("goodsId", goodsId)
                bundle.putString("shopCode", shopCode)
                bundle.putInt("cart_count_num", cartCountNum)
                bundle.putString("cart_amount", cartAmount)
                bundle.putString("drugName", drugName)
                bundle.putString("merchantId", merchantId)
                bundle.putInt("cart_goods_num", cartCount)
                bundle.putInt("span_count", spanCount)
                bundle.putInt("least_purchase_num", leastPurchaseNum)
                bundle.putInt("isSplit", isSplit)
                // mediumPackageNum is stored here, but readArguments reads it without keeping the
                // value.
                bundle.putInt("mediumPackageNum", mediumPackageNum)
                bundle.putBoolean("isStockOut", isStockOut)
                ActivityUtils.startActivity(bundle, activity, GoodsDetailActivity::class.java)
            }
        }
    }

    /**
     * Id of the product shown; sent with every detail, sales, discount and cart request, and
     * matched against the keys of event code 10.
     */
    private var goodsId: String? = null
    private var merchantId: String? = null
    private var drugName: String? = null
    private var cartAmount: String? = null
    /**
     * Quantity of this product already in the cart; above 0 at startup shows the stepper instead
     * of the add icon.
     */
    private var cartGoodsNum: Int = 0
    /**
     * Step size handed to addOrReduceView for both adding and reducing, and to ModifyCartDialog.
     */
    private var spanCount: Int = 0
    /**
     * Passed to calcDecreaseNum, decrease and ModifyCartDialog; defaults to 1 both here and when
     * the extra is missing.
     */
    private var isSplit: Int = 1
    private var leastPurchaseNum: Int = 0//最小起购量(起售量)
    private var shopCode: String? = null
    private var tagList: ArrayList<TagBean>? = null
    private var tagAdapter: GoodsDetailTagAdapter? = null
    private var promiseAdapter: GoodsDetailPromiseAdapter? = null
    //销售数据开关
    private var salesDataOpen = false
    private var goodsDetail: GoodsDetailBean? = null
    private var discountsData: DiscountsDataBean? = null
    /**
     * Raw sales values behind the chart; created in initView, refilled by showSaleData and read by
     * setupSalesChart for the y-axis range. A sales response arriving before initView sets it
     * would throw UninitializedPropertyAccessException.
     */
    private lateinit var mYListdouble: MutableList<Double>
    /**
     * Number of cart kinds shown in the badge; gates the cart dialog and the submit confirmation,
     * and is only rewritten through updateCartSummary.
     */
    private var cartCount: Int = 0
    /**
     * Id of the selected time tag (1 to 4); 3 turns on the last-month row and ratio in both
     * showSaleData and the sales toggle.
     */
    private var timeType: Int? = 1
    /**
     * Kept so that event code 8 can dismiss the dialog and code 9 can resize it while it is open.
     */
    private var shoppingCartDialog: ShoppingCartDialog? = null
    //商品详情展开收起
    private var isOpen: Boolean = true

    //缺货商品显示下架需要隐藏加购的加减控件
    private var isStockOut: Boolean = true

    override fun showLoading() {
        DialogUtils.dismissLoading()
    }

    override fun hideLoading() {
        DialogUtils.showDefaultLoading()
    }

    /**
     * Builds the presenter with this activity passed as its view.
     */
    override fun resetShake(): GoodsDetailPresenter {
        return GoodsDetailPresenter(this)
    }

    /**
     * 自定义详情标题
     */
    override fun initData() {
        // Builds the title bar; a tap on the share icon first records a behavior event and then
        // opens sharing for the current goodsId.
        ChannelDefaultNavigationBar.Builder(this)
                .setTitle("商品详情")
                .setRightIcon(R.drawable.share_icon)
                .setRightClickListener(View.OnClickListener
                {
                    val behaviorEvents = HashMap<String, String>()
                    behaviorEvents["XYYGoodDetailVC"] = "share"
                    BehaviorTracker.trackEvent("GoodDetail_share", behaviorEvents)

                    WeChatShareHelper.ShareDialogBuilder()
                            .shareProduct(this@GoodsDetailActivity, goodsId)
                })
                .builder()
    }

    override fun readArguments(bundle: Bundle?) {
        // Reads from the activity's intent rather than the bundle parameter; each int falls back
        // to its default when the key is absent, and the elvis covers a null intent.
        goodsId = intent?.getStringExtra("goodsId")
        cartCount = intent?.getIntExtra("cart_count_num", 0) ?: 0
        cartAmount = intent?.getStringExtra("cart_amount")
        drugName = intent?.getStringExtra("drugName")
        merchantId = intent?.getStringExtra("merchantId")
        cartGoodsNum = intent?.getIntExtra("cart_goods_num", 0) ?: 0
        spanCount = intent?.getIntExtra("span_count", 0) ?: 0
        isSplit = intent?.getIntExtra("isSplit", 1) ?: 1
        intent?.getIntExtra("mediumPackageNum", 0)
        // A missing extra counts as out of stock, so the add icon stays hidden unless the caller
        // passes false.
        isStockOut = intent?.getBooleanExtra("isStockOut", true)?:true
        leastPurchaseNum = intent?.getIntExtra("least_purchase_num", 0) ?: 0
    }

    override fun getLayoutId(bundle: Bundle?): Int {
        return R.layout.channel_activity_goods_detail
    }

    /**
     * 绑定初始化时间选择数据
     */
    private fun initTimeTags() {
        // Tag ids are sent to loadSaleData as the time type, so "今天" sends "1" and "全年" sends "4";
        // the first tag starts checked to match the "1" request that initView sends.
        tagList = ArrayList()
        tagList?.add(TagBean("今天", 1, true, true))
        tagList?.add(TagBean("本周", 2, false))
        tagList?.add(TagBean("本月", 3, false))
        tagList?.add(TagBean("全年", 4, false))
        ftl_tag_time.setSpanCount(4)
        ftl_tag_time.setTagCheckedMode(1)
        ftl_tag_time.setTagShowMode(2)
        ftl_tag_time.setTagCancelable(true)
        tagAdapter = GoodsDetailTagAdapter(tagList)
        ftl_tag_time.adapter = tagAdapter
        // timeType is stored before the request so that showSaleData, which reads it when the
        // reply arrives, and the customer-count click handlers both see the newly chosen period.
        ftl_tag_time.setOnTagClickListener { parent, _, position ->
            val item = parent.adapter.getItem(position) as TagBean
            timeType = item.id
            presenter.loadSaleData(goodsId ?: "", item.id.toString())
        }
    }

    override fun initView() {
        super.initView()

        // Sets up the time tags before any request, so a sales reply always finds the tag views
        // configured.
        initTimeTags()

        // Must be set before the sales request below is sent, since showSaleData clears and
        // refills this list.
        mYListdouble = mutableListOf()

        // The detail reply goes to showGoodsDetail, which fills in availableQty; until it arrives,
        // addToCart treats the stock as 0 and ModifyCartDialog gets 0 as its limit.
        presenter.loadGoodsDetail(goodsId, merchantId)

        //默认加载"今天"的销售数据
        presenter.loadSaleData(goodsId, "1")
        //商品详情展开收起
        tv_operation_open.setOnClickListener {
            isOpen = !isOpen
            if (isOpen) {

                tv_operation_open.text = "展开"
                setLeftDrawable(R.drawable.ybm_expand, tv_operation_open)
                group_goods_explain.visibility = View.GONE
            } else {

                tv_operation_open.text = "收起"
                setLeftDrawable(R.drawable.ybm_collect, tv_operation_open)

                group_goods_explain.visibility = View.VISIBLE

            }

        }

        //销售数据展开收起
        tv_salesData_open.setOnClickListener {
            salesDataOpen = !salesDataOpen
            if (salesDataOpen) {

                tv_salesData_open.text = "展开"
                setLeftDrawable(R.drawable.ybm_expand, tv_salesData_open)

                group_salesData.visibility = View.GONE

                tv_ratio.visibility = View.GONE
                tv_lastMonth_sales.visibility = View.GONE

            } else {

                tv_salesData_open.text = "收起"
                setLeftDrawable(R.drawable.ybm_collect, tv_salesData_open)

                group_salesData.visibility = View.VISIBLE

                // Only the monthly period (id 3) shows last-month figures; the ratio reappears
                // only if applyMonthOnMonth has already filled it with text.
                if (timeType != null && timeType == 3) {
                    if (!TextUtils.isEmpty(tv_ratio.text)) {
                        tv_ratio.visibility = View.VISIBLE
                    }
                    tv_lastMonth_sales.visibility = View.VISIBLE
                }

            }
        }

        // An empty or missing shopCode means valet-order mode: the cart bar and stepper area are
        // hidden and none of the cart setup below runs.
        intent?.extras?.let {
            shopCode = it.getString("shopCode")
            if (shopCode.isNullOrEmpty()) {
                bottom_valetOrder.visibility = View.VISIBLE
                layout_shopping_cart.visibility = View.GONE
                fl_bt_purchased.visibility = View.GONE
            } else {
                bottom_valetOrder.visibility = View.GONE
                layout_shopping_cart.visibility = View.VISIBLE
                fl_bt_purchased.visibility = View.VISIBLE

                // Seeds the badge and total from the launch extras until a cart request or event
                // replaces them.
                updateCartSummary(cartCount, cartAmount)

                // The same step is used for adding and reducing, and typing in the field is turned
                // off so quantities change only through the buttons or the modify dialog.
                addOrReduceView.spanCount = spanCount
                addOrReduceView.spanMinusCount = spanCount
                addOrReduceView.leastPurchaseNum = leastPurchaseNum
                addOrReduceView.setInputFocusable(false)
                // An item already in the cart shows the stepper with its count; otherwise the add
                // icon shows unless the item is out of stock.
                if (cartGoodsNum > 0) {
                    iv_addCart.visibility = View.GONE
                    addOrReduceView.visibility = View.VISIBLE
                    addOrReduceView.setCountShow(cartGoodsNum)
                } else {
                    if(isStockOut){
                        iv_addCart.visibility = View.GONE
                    }else{
                        iv_addCart.visibility = View.VISIBLE
                    }
                    addOrReduceView.visibility = View.GONE
                }
            }
        }

        iv_addCart?.setOnClickListener {
            // isAdd true means a limit state (MAX_SELECT or MAX_AVAILABLE) stops the request with
            // a toast.
            addToCart(addOrReduceView, goodsId, addOrReduceView.getIncreaseNum(), iv_addCart, true)
        }

        addOrReduceView.setReduceListener(object : AddOrReduceView.ReduceListener {
            override fun onReduce(count: Int) {
                // isAdd false lets the request go ahead even in a limit state, and on success the
                // view calls decrease(isSplit) instead of setting the returned quantity.
                addToCart(addOrReduceView, goodsId, addOrReduceView.calcDecreaseNum(isSplit), iv_addCart, false)
            }
        })
        addOrReduceView.setAddListener(object : AddOrReduceView.AddListener {
            override fun onAdd(count: Int) {
                addToCart(addOrReduceView, goodsId, addOrReduceView.getIncreaseNum(), iv_addCart, true)
            }
        })
        // A tap on the count opens ModifyCartDialog with the current count and stock; the
        // confirmed value goes to addToCart with isAdd null, so on success the stepper shows that
        // value directly.
        addOrReduceView.setOnClickListener = {
            ModifyCartDialog.show(supportFragmentManager, isSplit, leastPurchaseNum, addOrReduceView.count, spanCount, goodsDetail?.availableQty?.toInt()
                    ?: 0)
            ModifyCartDialog.setOnConfirmCallback { goodsCount ->
                addToCart(addOrReduceView, goodsId, goodsCount, iv_addCart, null)
            }
        }

        //购物车
        RxView.clicks(frameLayout_cart).throttleFirst(1L, TimeUnit.SECONDS).subscribe {
            // throttleFirst lets at most one tap per second through, so a double tap cannot open
            // two dialogs. With an empty cart the handler only shows a toast.
            if (cartCount > 0) {
                // Example: 3 kinds gives 3 × 122dp + 115dp = 481dp, capped at 85% of the screen
                // height.
                val height = calcDialogHeight(cartCount)
                shoppingCartDialog = ShoppingCartDialog.show(supportFragmentManager, drugName, merchantId, height, shopCode)
                group_total.visibility = View.VISIBLE
                tv_un_buy.visibility = View.GONE
            } else
                ToastUtils.showShort("购物车没有商品")
        }

        //提交
        tv_submit.setOnClickListener {
            // Does nothing when the cart is empty; confirming calls clearCart, which submits by
            // clearing the cart on the server.
            if (cartCount > 0) {
                val contentView = DialogUtils.showStyledDialog(
                        this@GoodsDetailActivity,
                        "提交确认",
                        R.layout.ybm_dialog_enter_layout,
                        "取消",
                        "确认",
                        object : ConfirmCallback() {
                            override fun onConfirm() {
                                clearCart()
                            }
                        },
                        null
                ).contentView
                // The dialog's fields are filled after it is shown, through the content view that
                // showStyledDialog returns.
                contentView.findViewById<TextView>(R.id.name).text = drugName ?: ""
                contentView.findViewById<TextView>(R.id.count).text = "$cartCount"
                contentView.findViewById<TextView>(R.id.total_value).text = "￥" + (cartAmount
                        ?: "0.0")
            }
        }

        tv_go_order.setOnClickListener {
            ValetOrderActivity.start(this@GoodsDetailActivity)

        }

        //跳转优惠券列表
        rcl_coupon_list.setOnClickListener {
            // Only asks for coupons when merchantId is set; the reply opens DiscountsDialog in
            // showDiscountsData.
            merchantId?.let {
                presenter.loadDiscounts(merchantId, goodsId)
            }
        }
    }

    /**
     * 监听加减号事件总线
     */
    @Keep
    @Subscribe(threadMode = ThreadMode.POSTING, priority = 100)
    fun onEvent(event: CodedEvent<*>?) {
        // Dispatches on the event's code; a null event or any code other than 8 to 11 is ignored.
        event?.let {
            when (event.code) {

                // Resets the cart UI the same way a successful clearCart does, and also closes the
                // cart dialog if it is open.
                8 -> {//点击确定清空进货单
                    shoppingCartDialog?.dismissAllowingStateLoss()
                    group_total.visibility = View.GONE
                    tv_un_buy.visibility = View.VISIBLE
                    tv_count.visibility = View.GONE
                    updateCartSummary(0, "0.0")
                    if(isStockOut){
                        iv_addCart.visibility = View.GONE
                    }else{
                        iv_addCart.visibility = View.VISIBLE
                    }
                    addOrReduceView?.count = 0
                    addOrReduceView.visibility = View.GONE

                }
                9 -> {//实时监听购物车商品size改变
                    // The payload must be an Int; anything else throws ClassCastException from the
                    // hard cast.
                    val size = event.data as Int
                    shoppingCartDialog?.setDialogHeight(calcDialogHeight(size))
                }

                //更新单个商品
                10 -> {
                    // The payload maps goods id to quantity; only the entry for this goodsId is
                    // used. A quantity of 0 shows the add icon, and anything else shows the
                    // stepper with that count.
                    val skuQuantityMap = (event.data as? HashMap<String, Int>) ?: HashMap()
                    skuQuantityMap.keys.forEach {
                        if (StringUtils.equals(it, goodsId)) {
                            cartGoodsNum = skuQuantityMap[goodsId] ?: 0
                            if (cartGoodsNum == 0) {
                                addOrReduceView?.visibility = View.GONE
                                iv_addCart?.visibility = View.VISIBLE
                                addOrReduceView?.count = 0
                            } else {
                                addOrReduceView?.visibility = View.VISIBLE
                                iv_addCart?.visibility = View.GONE
                                addOrReduceView.setCountShow(cartGoodsNum)
                            }
                        }
                    }
                }

                //更新购物车全部商品
                11 -> {
                    // Each entry's value is taken as the count and its key as the amount text;
                    // with several entries, the last one iterated decides the summary.
                    val skuQuantityMap = (event.data as? HashMap<String, Int>) ?: HashMap()
                    skuQuantityMap.keys.forEach {
                        updateCartSummary(skuQuantityMap[it], it)
                    }
                }
                else -> {
                }
            }
        }
    }

    /**
     * On success it zeroes the summary, hides the stepper, opens OrderActivity and posts codes 8
     * and 7 so that other listeners reset too. A failed response or a request error shows the
     * server's message as a toast.
     */
    private fun clearCart() {
        ApiEngine.getNoCache().api().clearCart(merchantId, shopCode)
                .compose(RequestTransformers.applyProgress(this))
                .subscribe(object : BaseResponseObserver<BaseResponse<*>>() {
                    override fun onResponse(baseResponse: BaseResponse<*>?) {
                        baseResponse?.run {
                            if (isSuccess) {
                                updateCartSummary(0, "0.0")
                                if(isStockOut){
                                    iv_addCart.visibility = View.GONE
                                }else{
                                    iv_addCart.visibility = View.VISIBLE
                                }
                                addOrReduceView?.count = 0
                                addOrReduceView.visibility = View.GONE
                                OrderActivity.launch(this@GoodsDetailActivity)
                                val clearEvent = CodedEvent<Any>()
                                clearEvent.code = 8
                                EventDispatcher.getInstance().post(clearEvent)
                                val countEvent = CodedEvent<Any>()
                                countEvent.code = 7
                                EventDispatcher.getInstance().post(countEvent)
                            } else {
                                ToastUtils.showShort(baseResponse.msg)
                            }
                        }
                    }

                    override fun onFailure(e: ApiException?) {
                        ToastUtils.showShort(e?.errorUserMsg)
                    }

                })
    }

    /**
     * pair.first is the quantity sent to the server and pair.second is the limit state the view
     * reports. isAdd is true for add, false for reduce and null for a value typed in
     * ModifyCartDialog. A null pair returns at once.
     */
    private fun addToCart(view: AddOrReduceView?, goodsId: String?, pair: Pair<Int, AddOrReduceView.NumState?>?, iv_addCart: ImageView?, isAdd: Boolean?) {
        pair ?: return
        val check = pair.first
        // Stock from the loaded detail; 0 until showGoodsDetail has run.
        val specCount = this.goodsDetail?.availableQty?.toInt() ?: 0
        when (pair.second) {
            // For MAX_SELECT and MAX_AVAILABLE, true and null both abort with a toast; false (a
            // reduce) falls through and still sends the request.
            AddOrReduceView.NumState.MAX_SELECT -> if (isAdd != false) {
                ToastUtils.showShort("超出最大购买数量")
                return
            }

            AddOrReduceView.NumState.MAX_AVAILABLE -> if (isAdd != false) {
                ToastUtils.showShort("超出库存数量，请重新加购")
                return
            }
            // LEAST_PURCHASE only informs the user; the request is still sent with the quantity
            // the view raised to the minimum.
            AddOrReduceView.NumState.LEAST_PURCHASE -> if (isAdd != false) {
                ToastUtils.showShort("已按照最小起购数量${leastPurchaseNum}加购")
            }
            else -> {
            }
        }
        ApiEngine.getNoCache().api()
                .addCartSku(merchantId, goodsId, check.toString(), shopCode)
                .compose(RequestTransformers.applyProgress(this))
                .subscribe(object : DataObserver<ModifyCartBean>() {

                    override fun onSuccess(result: ModifyCartBean?) {
                        if (result != null) {
                            val data = result
                            // Status 1 means the server refused the change and sent a prompt: the
                            // dialog shows that prompt, and the stepper and summary stay as they
                            // were.
                            if (data.status == 1) {
                                val tipDialog = DialogUtils.showAlert(this@GoodsDetailActivity, data.prompt, "确认", null) as NormalDialog
                                tipDialog.btnTextColor(*intArrayOf(ContextCompat.getColor(this@GoodsDetailActivity, R.color.c_2e7ffd)))
                                tipDialog.cornerRadius(2.0f)
                                tipDialog.dividerColor(ContextCompat.getColor(this@GoodsDetailActivity, R.color.c_575757))
                                tipDialog.btnTextSize(*floatArrayOf(17f))
                                tipDialog.contentTextSize(17.0f)
                                tipDialog.contentTextColor(ContextCompat.getColor(this@GoodsDetailActivity, R.color.c_333333))
                            } else {
                                if (isAdd != null) {
                                    if (isAdd) {
                                        // Clamps the shown count to stock. Example: check 12 with
                                        // specCount 10 shows maxAvailableCount, which
                                        // showGoodsDetail set to that same stock.
                                        if (check <= specCount) {
                                            view?.setCountShow(check)
                                        } else {
                                            view?.setCountShow(view.maxAvailableCount)
                                        }
                                    } else {
                                        view?.decrease(isSplit)
                                    }
                                } else {
                                    view?.setCountShow(check)
                                }
                                // Code 7 is posted after every accepted change, just as clearCart
                                // does.
                                val countEvent = CodedEvent<Any>()
                                countEvent.code = 7
                                EventDispatcher.getInstance().post(countEvent)
                                // The count just set decides the toggle: 0 brings back the add
                                // icon, and anything else keeps the stepper. The check reads
                                // isAdd, not isStockOut.
                                if (view?.count == 0) {
                                    view?.visibility = View.GONE
                                    iv_addCart?.visibility = View.VISIBLE
                                } else {
                                    view?.visibility = View.VISIBLE
                                    iv_addCart?.visibility = View.GONE
                                }
                                // The badge and total come from the server's reply, not from local
                                // arithmetic.
                                updateCartSummary(data.kindCount, data.amount ?: "0.00")
                            }
                        } else {
                            ToastUtils.showShort("加入购物车失败!请重试")
                        }
                    }

                    override fun onError(e: ApiException?) {
                        ToastUtils.showShort(e?.errorUserMsg)
                    }
                })
    }

    /**
     * The two leading spaces matter: the span covers only index 0, so the first space is drawn as
     * the icon and the second stays as the gap before the name.
     */
    private fun buildTaggedName(goodsName: String?): SpannableString {
        val drawable = ContextCompat.getDrawable(this@GoodsDetailActivity, R.drawable.ybm_otc_icon)!!.apply {

            // setBounds is required because an ImageSpan draws its drawable using the drawable's
            // own bounds.
            setBounds(0, 0, intrinsicWidth, intrinsicHeight)

        }

        return SpannableString("  $goodsName").apply {
            setSpan(VerticalCenterImageSpan(drawable), 0, 1, 1)
        }

    }

    /**
     * Grows by 122dp per row plus 115dp, and returns whichever is smaller, that or 85% of the
     * screen height (truncated to Int).
     */
    private fun calcDialogHeight(count: Int): Int {
        val calcHeight = count * ConvertUtils.dp2px(122) + ConvertUtils.dp2px(115)
        val maxHeight = ScreenUtils.getScreenHeight() * 0.85
        return if (calcHeight > maxHeight) maxHeight.toInt() else calcHeight
    }

    private class IntAxisFormatter : ValueFormatter() {
        /**
         * Truncates toward zero, so 12.7 shows as "12".
         */
        override fun getFormattedValue(value: Float): String {
            return value.toInt().toString()
        }
    }

    /**
     * The one writer of cartCount, cartAmount, the badge and the total. A null count counts as 0.
     * Example: 150 shows "99+" and 5 shows "5". A null amount is stored as null but displayed as
     * "¥0.0".
     */
    private fun updateCartSummary(count: Int?, amount: String?) {
        cartCount = count ?: 0
        cartAmount = amount
        if ((count ?: 0) > 0) {
            tv_count.visibility = View.VISIBLE
            group_total.visibility = View.VISIBLE
            tv_un_buy.visibility = View.GONE
            val quantity = if ((count ?: 0) > 99) "99+" else "" + count
            tv_count.text = quantity
        } else {
            tv_count.visibility = View.GONE
            group_total.visibility = View.GONE
            tv_un_buy.visibility = View.VISIBLE
        }
        tv_moneyAmount.text = "¥${amount ?: "0.0"}"
    }

    override fun showGoodsDetail(data: GoodsDetailBean) {
        // Stored so that addToCart and ModifyCartDialog can read availableQty; the stepper's
        // maximum is set before any view binding.
        goodsDetail = data
        addOrReduceView.maxAvailableCount = goodsDetail?.availableQty?.toInt() ?: 0
        val images = mutableListOf<String>().apply {
            data.imagesList?.let {
                for (i in it) {
                    // Each image entry is a path under the upload address.
                    add(ApiEngine.uploadUrl + i)
                }
            }
        }
        // Promotions, banner and text are bound in that order; each step reads only data.
        showPromos(data.promoList)
        setupBanner(images)
        bindGoodsDetail(data)
    }

    override fun showDiscountsData(data: DiscountsDataBean) {
        // Kept in a field and then shown in DiscountsDialog.
        discountsData = data
        val discounts = discountsData
        if (discounts != null) {
            DiscountsDialog.show(supportFragmentManager, discounts)
        } else {
            ToastUtils.showShortSafe("暂无数据")
        }
    }

    override fun showSaleData(data: SaleDataBean) {

        val coordinateVos = data.coordinateVos

        val xLabels: MutableList<String> = mutableListOf()
        val yLabels: MutableList<String> = mutableListOf()
        // The list is cleared before it is refilled, so switching periods never mixes the old
        // values into the y-axis range computed in setupSalesChart.
        mYListdouble.clear()
        coordinateVos?.forEach {
            xLabels.add(it.name ?: "")
            // Passing through BigDecimal keeps the label out of scientific notation. Example:
            // 1.0E7 becomes "10000000", which setupSalesChart then parses back as the entry's y
            // value.
            yLabels.add(BigDecimal(it.value.toString()).toPlainString())
            mYListdouble.add(it.value)
        }

        setupSalesChart(xLabels, yLabels)
        tv_sales_num_value.text = StringUtils.handleString(data.totalAmount ?: "0.00元", 0.48f)
        tv_orderNum_value.text = StringUtils.handleString(data.orderCount ?: "0单", 0.63150f)
        tv_averageUnitPrice_value.text = StringUtils.handleString(data.avgCustomPrice
                ?: "0.00元", 0.63150f)
        tv_done_customerNum.text = "已购客户数：" + (data.purchasedShop ?: "0家")
        tv_not_customerNum.text = "未购客户数：" + (data.unPurchasedShop ?: "0家")

        //上个月销售数据及数据变化比例
        if (timeType != null && timeType == 3) {
            tv_lastMonth_sales.visibility = View.VISIBLE
            tv_lastMonth_sales.text = "上月销售额:${data.totalAmountFormer ?: "0.00元"}"
            // A totalAmountRate that cannot be parsed as a Double throws here; the exception is
            // logged, and tv_ratio keeps whatever it showed before.
            try {
                ChannelViewUtils.applyMonthOnMonth(this, data.totalAmountRate?.toDouble()
                        ?: 0.0, tv_ratio)
            } catch (e: Exception) {
                Logger.d(e.toString())
            }
        } else {
            tv_lastMonth_sales.visibility = View.GONE
            tv_ratio.visibility = View.GONE
        }

        // The listeners are set again on every reply, so they capture the latest counts and
        // timeType. The two launches differ only in their last argument: 0 from the purchased
        // label, 1 from the unpurchased one.
        tv_done_customerNum.setOnClickListener {
            GoodsFlowDetailActivity.launch(this, goodsId, timeType.toString(), data.purchasedShop
                    ?: "0家", data.unPurchasedShop ?: "0家", 0)
        }

        tv_not_customerNum.setOnClickListener {

            GoodsFlowDetailActivity.launch(this, goodsId, timeType.toString(), data.purchasedShop
                    ?: "0家", data.unPurchasedShop ?: "0家", 1)
        }
    }

    /**
     * 商品详情数据绑定处理
     */
    @SuppressLint("SetTextI18n")
    private fun bindGoodsDetail(goodsDetail: GoodsDetailBean) {

        // A null fob is formatted as 0.0. The price text is passed to handleString with the index
        // of its decimal point. Only products with isThirdCompany 0 get the icon-prefixed name
        // from buildTaggedName.
        val fob = goodsDetail.fob
        val tmp = MathUtils.getFormatNum(fob ?: 0.0)

        tv_goods_price.text = StringUtils.handleString(tmp, tmp.indexOf(".", 0, false), 0.66f)

        /**
         * 建议价 带有毛利率
         */
        tv_goods_tips.text = "建议零售价 ¥${goodsDetail.suggestPrice
                ?: "0.00"}(毛利率${goodsDetail.grossMargin ?: "--"})"
        /**
         * 商品名称
         */
        tv_goods_name.text = if (goodsDetail.isThirdCompany == 0) buildTaggedName(goodsDetail.showName)
        else goodsDetail.showName

        tv_goods_tag.text = "推荐话术:${goodsDetail.speech ?: ""}"

        // An empty or null date on either end shows as "--".
        tv_validity_value.text = "近至${if (goodsDetail.nearEffect.isNullOrEmpty()) "--" else goodsDetail.nearEffect}" +
                "远至${if (goodsDetail.farEffect.isNullOrEmpty()) "--" else goodsDetail.farEffect}"

        // Shows the raw availableQty, which prints "null盒" when the value is missing.
        tv_stock_value.text = "${goodsDetail.availableQty}盒"

        // A fresh layout manager and adapter replace the old ones each time the detail is bound.
        val promises = goodsDetail.promiseList?.toMutableList()

        //服务承诺布局管理器

        val layoutManager = FlexboxLayoutManager(this)

        layoutManager.setFlexDirection(0)
        layoutManager.setFlexWrap(1)
        layoutManager.setAlignItems(2)
        layoutManager.setJustifyContent(0)

        rv_service.layoutManager = layoutManager
        promiseAdapter = GoodsDetailPromiseAdapter(promises)
        rv_service.adapter = promiseAdapter

        tv_specs_value.text = goodsDetail.spec

        tv_package_medium_value.text = goodsDetail.mediumPackage

        tv_package_value.text = goodsDetail.pieceLoading

        tv_manufactor_value.text = goodsDetail.manufacturer

        tv_no_value.text = goodsDetail.approvalNumber

        tv_EXP_value.text = goodsDetail.shelfLife
    }

    /**
     * Splits promotions by uiStyle: 2 goes to the gift views and 1 to the list rows. Other styles
     * are dropped, but they still count toward the non-empty check below.
     */
    private fun showPromos(promoList: List<PromoBean>?) {

        val giftList = arrayListOf<PromoBean>()
        val mustGoList = arrayListOf<PromoBean>()


        promoList?.forEach {

            when {
                it?.uiStyle == 2 -> giftList.add(it)

                it?.uiStyle == 1 -> mustGoList.add(it)
            }
        }

        // With no promotions at all the whole section is hidden and nothing else is bound.
        if (promoList.isNullOrEmpty() || promoList.isEmpty()) {
            group_discountsInfo.visibility = View.GONE
            return
        }

        group_discountsInfo.visibility = View.VISIBLE
        if (mustGoList.isNotEmpty()) {

            rv_discounts.layoutManager = LinearLayoutManager(this)
            // At most two rows are shown. Example: five style-1 promotions show only the first
            // two.
            if (mustGoList.size > 2) {
                rv_discounts.adapter = DiscountsListAdapter(list = mustGoList.subList(0, 2))
            } else {
                rv_discounts.adapter = DiscountsListAdapter(list = mustGoList)

            }
            rv_discounts.addItemDecoration(HorizontalDividerItemDecoration.Builder(this).run {

                size(ConvertUtils.dp2px(5f))
                color(ContextCompat.getColor(this@GoodsDetailActivity, R.color.c_ffffff))
                build()
            })

            rv_discounts.visibility = View.VISIBLE

        } else {

            rv_discounts.visibility = View.GONE

        }

        if (giftList.isEmpty()) {

            flexBoxLayout.visibility = View.GONE
        } else {
            flexBoxLayout.visibility = View.VISIBLE

            // Each gift becomes a view built by PromoViews and is appended to the flex layout.
            giftList.forEach { item ->

                flexBoxLayout.addView(PromoViews.createPromoView(item, this@GoodsDetailActivity))
            }
        }
    }

    /**
     * 设置商品banner
     */
    private fun setupBanner(imgList: List<String>) {
        // Starts auto-play with a 3000 ms delay between pages.
        banner.setBannerStyle(2)
        banner.setPages(imgList, BannerImageLoader()).setAutoPlay(true).setDelayTime(3000).start()
    }

    /**
     * 销售数据折线图
     */
    private fun setupSalesChart(xLabels: MutableList<String>, yLabels: MutableList<String>) {

        lc_chart.setDrawBorders(false)

        val entries: MutableList<Entry> = mutableListOf()
        // The x value is the point's index, so labels map back by position through
        // LabelAxisFormatter. The y value is parsed back from the plain-decimal label.
        for (i in yLabels.indices) {
            entries.add(Entry(i.toFloat(), yLabels[i].toFloat()))
        }
        val dataSet = LineDataSet(entries, "")
        dataSet.setColor(ContextCompat.getColor(this@GoodsDetailActivity, R.color.c_2e7ffd))
        dataSet.setLineWidth(2f)
        dataSet.setDrawCircles(true)
        dataSet.setCircleColor(ContextCompat.getColor(this@GoodsDetailActivity, R.color.c_ffad33))
        dataSet.setCircleRadius(6f)
        dataSet.setMode(LineDataSet.Mode.HORIZONTAL_BEZIER)   //设置曲线模式
        val lineData = LineData(dataSet)
        lc_chart.setNoDataText("暂无数据")
        lineData.setDrawValues(false)
        lc_chart.setDoubleTapToZoomEnabled(false)//取消点两下缩放
        lc_chart.setPinchZoom(false)//设置为不是一起可以缩放
        lc_chart.setScaleEnabled(false)//设置是否可以缩放

        val xAxis = lc_chart.xAxis
        xAxis.setEnabled(true)
        xAxis.setPosition(XAxis.XAxisPosition.BOTTOM)
        xAxis.setGranularity(1f)
        xAxis.setLabelCount(6, false)
        xAxis.setAxisMinimum(0f)
        // Example: 7 points give an axis from 0 to 6. With no points the maximum becomes -1.
        xAxis.setAxisMaximum(yLabels.size.toFloat() - 1)
        xAxis.setDrawLabels(true)
        xAxis.setDrawAxisLine(false)
        xAxis.setLabelRotationAngle(0f)
        xAxis.setValueFormatter(LabelAxisFormatter(xLabels))

        val yAxis = lc_chart.axisLeft
        val rightYAxis = lc_chart.axisRight
        yAxis.setEnabled(false)
        rightYAxis.setEnabled(false)
        yAxis.setDrawAxisLine(false)
        yAxis.setGranularity(1.0f)
        // The empty branch is needed: maxOrNull on an empty list gives null, and "null".toInt()
        // would throw.
        if (yLabels.isEmpty()) {
            yAxis.setLabelCount(0, false)
            yAxis.setAxisMaximum(0f)
        } else {
            // The label count is the integer part of the maximum plus 2, and the axis top is the
            // maximum plus 50. Example: 37.5 gives 39 labels and a top of 87.5.
            yAxis.setLabelCount(mYListdouble.maxOrNull().toString().split(".")[0].toInt() + 2, false)
            val maxValue = mYListdouble.maxOrNull()
            yAxis.setAxisMaximum(if (maxValue != null) maxValue.toFloat() + 50 else 0f)
        }
        yAxis.setAxisMinimum(0f)
        yAxis.setValueFormatter(IntAxisFormatter())

        lc_chart.legend.setEnabled(false)
        val description = Description()
        description.setEnabled(false)
        lc_chart.setDescription(description)

        // The marker gets both label lists, so a tapped point can show its name and value.
        val marker = ChartMarkerView(this@GoodsDetailActivity, xLabels, yLabels, R.layout.ybm_layout_mark_view, false)
        lc_chart.setMarker(marker) //点击显示详情
        lc_chart.setData(lineData)
        // Selects the point at x 5 in the first data set once the data is set.
        lc_chart.highlightValue(5f, 0)
        lc_chart.invalidate()
    }

    //展开收起
    private fun setLeftDrawable(res: Int, textView: TextView) {
        // Bounds come from the minimum size because setCompoundDrawables keeps whatever bounds the
        // drawable has; the icon goes into the right-hand slot.
        val drawable = ContextCompat.getDrawable(this@GoodsDetailActivity, res)!!.also {
            it.setBounds(0, 0, it.minimumWidth, it.minimumHeight)

        }
        textView.setCompoundDrawables(null, null, drawable, null)
    }


    /**
     * 销售数据图表点击事件未实现
     */
    override fun onValueSelected(e: Entry?, h: Highlight?) {

    }

    override fun onNothingSelected() {}

    @SuppressLint("MissingSuperCall")
    override fun onSaveInstanceState(outState: Bundle) {}

    /**
     * Returning true opts this screen into event-bus delivery, which onEvent depends on.
     */
    override fun usesEventBus(): Boolean {
        return true
    }

}

/*
 * Shows a paged list of goods for one merchant and shop, lets the user add, reduce or type
 * quantities, and sends each change to the cart API while keeping a bottom cart bar with kind
 * count and amount up to date. createPresenter reads the fragment arguments once and fixes the
 * request params; each loaded page's presenter condition then supplies the cart totals and
 * merchant name. Cart changes are posted as CodedEvents through EventDispatcher, and this fragment
 * also subscribes, so codes 7, 8 and 9 come back to reload the list, reset the cart bar or resize
 * the open cart dialog. With channel 1 it drops refresh, paging, the cart bar and its own event
 * handling, and instead posts codes 10 and 11 and removes rows whose count reaches zero. Callbacks
 * put on ShoppingCartDialog's shared static fields in initViews are cleared in onDestroyView only
 * while they are still this instance's own.
 */
package com.normeno.app.crm.channel.view.fragment

import android.view.View
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.TextView
import androidx.annotation.Keep
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.constraintlayout.widget.Group
import androidx.core.content.ContextCompat
import com.fold.recyclyerview.BaseQuickAdapter
import com.fold.recyclyerview.BaseViewHolder
import com.lannetia.common.util.ConvertUtils
import com.lannetia.common.util.ScreenUtils
import com.lannetia.common.util.ToastUtils
import com.lannetia.common.widget.CustomFitViewTextView
import com.lannetia.common.widget.RoundTextView
import com.normeno.app.crm.channel.R
import com.normeno.app.crm.channel.base.baselist.BaseListFragment
import com.normeno.app.crm.channel.bean.ItemGoodsBean
import com.normeno.app.crm.channel.bean.ModifyCartBean
import com.normeno.app.crm.channel.event.CodedEvent
import com.normeno.app.crm.channel.event.EventDispatcher
import com.normeno.app.crm.channel.http.ApiEngine
import com.normeno.app.crm.channel.http.ApiException
import com.normeno.app.crm.channel.http.BaseResponse
import com.normeno.app.crm.channel.http.ResponseObserver
import com.normeno.app.crm.channel.http.SimpleObserver
import com.normeno.app.crm.channel.http.reactive.RequestTransformers
import com.normeno.app.crm.channel.presenter.GoodsByTypeListSource
import com.normeno.app.crm.channel.util.DialogUtils
import com.normeno.app.crm.channel.util.FlagConverter
import com.normeno.app.crm.channel.view.activity.ChooseGoodsActivity
import com.normeno.app.crm.channel.view.activity.CustomerDetailActivity
import com.normeno.app.crm.channel.view.activity.GoodsDetailActivity
import com.normeno.app.crm.channel.view.activity.OrderActivity
import com.normeno.app.crm.channel.view.adapter.ChooseGoodsAdapter
import com.normeno.app.crm.channel.view.widget.AddOrReduceView
import com.normeno.app.crm.channel.view.widget.AddOrReduceView.NumState
import com.normeno.app.crm.widget.BadgeView
import com.normeno.app.crm.channel.view.widget.ModifyCartDialog
import com.normeno.app.crm.channel.view.widget.dialogcart.ShoppingCartDialog
import com.jakewharton.rxbinding2.view.RxView
import common.ui.dialog.callback.ConfirmCallback
import java.util.concurrent.TimeUnit
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

class ChooseGoodsFragment : BaseListFragment<ItemGoodsBean, GoodsByTypeListSource, ChooseGoodsAdapter>() {
    /**
     * Set from the "channel" argument in createPresenter, and 0 when it is missing; the value 1
     * switches layout, list features, event handling and cart bar behaviour throughout the class.
     */
    private var channel = 0
    /**
     * Holds the number of kinds in the cart, not the number of units, because it is fed from
     * kindCount in updateCartSummary; a value above 0 is required before the cart dialog opens or
     * an order can be submitted.
     */
    private var cartCount = 0
    private var cartAmount: String? = null
    private var merchantId: String? = null
    private var merchantName: String? = null
    /**
     * Kept so that later events can dismiss the dialog (code 8) or resize it (code 9) while it is
     * open.
     */
    private var shoppingCartDialog: ShoppingCartDialog? = null
    private var shopCode: String? = null
    /**
     * Filled only when both merchantId and shopCode are non-empty; otherwise the presenter gets an
     * empty map.
     */
    private var requestParams = HashMap<String, String>()
    /**
     * Starts true, so the first load in channel 0 sends store info to the host activity;
     * setFirstLoad can turn this back on.
     */
    private var firstLoad = true
    /**
     * These hold the exact lambdas this instance put on ShoppingCartDialog, so onDestroyView can
     * tell whether a later instance has replaced them.
     */
    private var ownOrderCustomerCallback: Any? = null
    private var ownCartClearedCallback: Any? = null

    /**
     * channel is only filled in createPresenter, so this and isLoadMoreEnabled reflect the
     * arguments only after that has run.
     */
    override fun isSwipeRefreshEnabled() = channel != 1

    /**
     * The lambdas and click handlers call this rather than reading arguments, so they pick up a
     * shopCode changed through setShopCode.
     */
    fun getShopCode(): String? = shopCode

    override fun isLoadMoreEnabled() = channel != 1

    @Subscribe(priority = 100, threadMode = ThreadMode.POSTING)
    @Keep
    fun onEvent(event: CodedEvent<*>?) {
        // In channel 1 every code is ignored, including the 8 and 9 this fragment itself posts in
        // that mode; those posts are meant for other subscribers.
        if (channel == 1 || event == null) return
        when (event.code) {
            // cart changed: reload the list
            7 -> {
                // Sets the presenter type to 0 before reloading; the reload then recomputes the
                // cart summary in onDataLoaded.
                presenter.setType(0)
                onRefresh()
            }
            // cart cleared
            8 -> {
                shoppingCartDialog?.dismissAllowingStateLoss()
                // This leaves the cart bar in the same state as updateCartSummary with zero, but
                // cartCount and cartAmount keep their old values until the next load or cart
                // update.
                view!!.findViewById<Group>(R.id.group_total).visibility = View.GONE
                view!!.findViewById<TextView>(R.id.tv_un_buy).visibility = View.VISIBLE
                view!!.findViewById<BadgeView>(R.id.tv_count).visibility = View.GONE
            }
            // number of kinds in the cart changed: resize the cart dialog
            9 -> {
                // The sender must put an Int in data, because this cast fails on any other type;
                // the value is the number of kinds left in the cart.
                val integer = event.data as Int
                shoppingCartDialog?.setDialogHeight(calcDialogHeight(integer))
            }
        }
    }

    /**
     * Places the order for the merchant from the arguments and the current shopCode, with a
     * progress indicator bound to this fragment.
     */
    private fun submitOrder() {
        ApiEngine.getNoCache()
            .apiService.doMake(arguments?.getString("merchantId"), shopCode).compose(
                RequestTransformers.applyProgress(
                    this
                )
            ).subscribe(object : SimpleObserver<BaseResponse<*>>() {
                override fun onData(t: BaseResponse<*>?) {
                    if (t == null) return
                    if (t.isSuccess) {
                        // Resets the local totals without a reload, then tells the adapter to hide
                        // the per-row cart counts and redraw them before opening the order screen.
                        updateCartSummary(0, "0.0")
                        listAdapter?.setHideCartCount(true)
                        listAdapter?.notifyDataSetChanged()
                        OrderActivity.launch(baseActivity)
                        // onEvent returns early in channel 1, so this code 8 only reaches other
                        // subscribers.
                        if (channel == 1) {
                            CodedEvent<Any>().run {
                                code = 8
                                EventDispatcher.getInstance().post(this)
                            }
                        }
                    } else {
                        // The same two codes are handled in onDataLoaded and onBizError: 1029
                        // shows an alert whose button calls handleSwitchStore when the host is a
                        // ChooseGoodsActivity, and does nothing otherwise; 1030 shows an alert
                        // whose button finishes the activity. Touching outside the alert never
                        // dismisses it.
                        when (t.code) {
                            1029 -> DialogUtils.showAlert(
                                context, t.msg, "确定",
                            object : ConfirmCallback() { override fun onBtnClick() { (baseActivity as? ChooseGoodsActivity)?.handleSwitchStore() } }).setCanceledOnTouchOutside(false)
                            1030 -> DialogUtils.showAlert(
                                context, t.msg, "确定",
                            object : ConfirmCallback() { override fun onBtnClick() { activity?.finish() } }).setCanceledOnTouchOutside(false)
                            else -> ToastUtils.showShort(t.msg)
                        }
                    }
                }

                override fun onError(apiException: ApiException?) {
                    ToastUtils.showShort(apiException?.errorUserMsg)
                }
            })
    }

    /**
     * Besides building the presenter, this is where merchantId, channel and shopCode get their
     * values, so it has to run before anything that reads them. For example, channel 2 with
     * search_key "abc" gives merchantId, searchName "abc", sortType "0" and shopCode, while
     * channel 1 gives only merchantId and shopCode.
     */
    override fun createPresenter(): GoodsByTypeListSource {
        merchantId = arguments?.getString("merchantId")
        val searchKey = arguments?.getString("search_key")
        channel = arguments?.getInt("channel", 0) ?: 0
        shopCode = arguments?.getString("shopCode")
        if(!merchantId.isNullOrEmpty() && !shopCode.isNullOrEmpty()){
            requestParams["merchantId"] = merchantId!!
            if (channel == 0) {
                requestParams["sortType"] = "0"
            }
            if (channel == 2 && searchKey != null) {
                requestParams["searchName"] = searchKey
                requestParams["sortType"] = "0"
            }
            requestParams["shopCode"] = shopCode!!
        }

        return GoodsByTypeListSource(this, channel, requestParams)
    }

    override fun getFragmentLayoutId() = R.layout.fragment_goods_by_type

    /**
     * Channel 1 rows use the v2 item layout, and the adapter also receives channel so it can
     * render the row for that mode.
     */
    override fun createAdapter(): ChooseGoodsAdapter =
        if (channel == 1) ChooseGoodsAdapter(R.layout.item_choose_goods_v2, channel)
        else ChooseGoodsAdapter(R.layout.item_choose_goods, channel)

    /**
     * Lets the host set showStoreInfo to run again on the next load in channel 0.
     */
    fun setFirstLoad(firstLoad: Boolean) {
        this.firstLoad = firstLoad
    }

    /**
     * Only later cart and order calls see the new value; requestParams keep the shopCode taken in
     * createPresenter unless updateFilter supplies a new map.
     */
    fun setShopCode(shopCode: String?) {
        this.shopCode = shopCode
    }

    /**
     * The base error view is set up first. For the codes 1029 and 1030 the image is replaced, the
     * retry text is hidden and the server's user message is shown; any other error, including a
     * null one, only gets a fixed empty-data text.
     */
    override fun showError(e: ApiException?) {
        super.showError(e)
        if (e != null && e.errorCode == 1029 || e != null && e.errorCode == 1030) {
            val errorText = errorView?.findViewById<TextView>(2131296560)
            val errorImage = errorView?.findViewById<ImageView>(2131296558)
            val retryText = errorView?.findViewById<TextView>(2131296559)
            errorImage?.setImageResource(2131231061)
            retryText?.visibility = View.GONE
            errorText?.text = e?.errorUserMsg
        } else {
            val errorText = errorView?.findViewById<TextView>(2131296560)
            errorText?.text = "暂无控销数据"
        }
    }

    /**
     * Passes the map to the presenter and reloads from the first page, so the filter applies to
     * the list that is shown.
     */
    fun updateFilter(map: HashMap<String, String>) {
        presenter?.setParams(map)
        onRefresh()
    }

    override fun initViews(rootView: View) {
        super.initViews(rootView)
        requireView().findViewById<TextView>(R.id.tv_drugName).setOnClickListener {
            CustomerDetailActivity.start(baseActivity, merchantId, "ChooseGoodsActivity")
        }
        // orderCustomerCallback and cartClearedCallback are static on ShoppingCartDialog, so
        // whichever fragment ran initViews most recently owns them.
        ShoppingCartDialog.orderCustomerCallback = { merchantId: String? ->
            CustomerDetailActivity.start(
                baseActivity,
                merchantId,
                "ChooseGoodsActivity"
            )
        }
        // On success this posts 8 and then 7: code 8 dismisses the dialog and resets the cart bar,
        // and code 7 reloads the list so the totals are recomputed from the server.
        ShoppingCartDialog.cartClearedCallback = { _ ->
            ApiEngine.getNoCache()
                .apiService.clearCart(this.merchantId, getShopCode()).compose(
                    RequestTransformers.applyProgress(
                        this
                    )
                ).subscribe(object : ResponseObserver<Any>() {
                    override fun onError(apiException: ApiException?) {
                        ToastUtils.showShort(apiException?.errorMsg)
                    }

                    override fun onData(t: Any?) {
                        CodedEvent<Any>().run {
                            code = 8
                            EventDispatcher.getInstance().post(this)
                        }
                        ToastUtils.showLongSafe("清除购物车成功")
                        CodedEvent<Any>().run {
                            code = 7
                            EventDispatcher.getInstance().post(this)
                        }
                    }
                })
        }
        // Records the references just installed, for the identity check in onDestroyView.
        ownOrderCustomerCallback = ShoppingCartDialog.orderCustomerCallback
        ownCartClearedCallback = ShoppingCartDialog.cartClearedCallback
        if (channel != 1) {
            requireView().findViewById<ConstraintLayout>(R.id.constraintLayout).visibility =
                View.VISIBLE
            // throttleFirst keeps only the first tap in each one-second window, so a double tap
            // cannot open two dialogs.
            RxView.clicks(requireView().findViewById<FrameLayout>(R.id.frameLayout_cart))
                .throttleFirst(1, TimeUnit.SECONDS)
                .subscribe {
                    if (cartCount > 0) {
                        // The height grows with the number of kinds; see calcDialogHeight.
                        val dialogHeight = calcDialogHeight(cartCount)
                        shoppingCartDialog = ShoppingCartDialog.show(
                            childFragmentManager,
                            merchantName,
                            arguments?.getString("merchantId"),
                            dialogHeight,
                            getShopCode()
                        )
                        // Forces the totals group visible while the dialog is open, whatever
                        // updateCartSummary last set.
                        requireView().findViewById<Group>(R.id.group_total).visibility = View.VISIBLE
                        requireView().findViewById<TextView>(R.id.tv_un_buy).visibility = View.GONE
                    } else {
                        ToastUtils.showShort("购物车没有商品")
                    }
                }
        } else {
            requireView().findViewById<ConstraintLayout>(R.id.constraintLayout).visibility =
                View.GONE
            // In channel 1 the cart bar is hidden and its click listener removed.
            requireView().findViewById<FrameLayout>(R.id.frameLayout_cart)?.setOnClickListener(null)
        }
        requireView().findViewById<RoundTextView>(R.id.tv_submit).setOnClickListener {
            // With an empty cart a tap on submit does nothing; otherwise submitOrder only runs
            // after the user confirms.
            if (cartCount > 0) {
                val anchor = DialogUtils.showStyledDialog(
                    activity, "提交确认", R.layout.dialog_submit_order,
                    "取消", "确认", object : ConfirmCallback() { override fun onBtnClick() {
                        submitOrder()
                    } }, null
                )
                // Fills the dialog's custom layout with the merchant name, the kind count and the
                // amount, using "0.0" when no amount is known yet.
                anchor.contentView.run {
                    findViewById<TextView>(R.id.name).text = merchantName ?: ""
                    findViewById<TextView>(R.id.count).text = cartCount.toString()
                    findViewById<TextView>(R.id.total_value).text = "￥${cartAmount ?: "0.0"}"
                }
            }
        }
        // Opens goods detail only outside channel 1. The row's current count comes from its
        // AddOrReduceView, or 0 if the row has none, and the cart totals and item rules are passed
        // along as well. The stock flag is isTrueValue(1) when availableQty is null or at most 0,
        // and isTrueValue(0) otherwise.
        listAdapter?.setOnItemClickListener { _, view1: View, i: Int ->
            if (channel != 1) {
                GoodsDetailActivity.launch(
                    activity,
                    listAdapter?.data?.get(i)?.id.toString(),
                    getShopCode(),
                    view1.findViewById<AddOrReduceView>(R.id.cartView)?.count
                        ?: 0,
                    cartCount,
                    cartAmount,
                    merchantName,
                    merchantId,
                    listAdapter?.data?.get(i)?.addNum ?: 0,
                    listAdapter?.data?.get(i)?.isSplit ?: 1,
                    listAdapter?.data?.get(i)?.mediumPackageNum ?: 0,
                    FlagConverter.isTrueValue(if (((listAdapter?.data?.get(i)?.availableQty)
                            ?: 0) <= 0
                    ) 1
                    else 0),
                    listAdapter?.data?.get(i)?.leastPurchaseNum ?: 0
                )
            }
        }
        // The plain add button asks the stepper for its next count and goes through the same add
        // path as the stepper's plus button.
        listAdapter?.setOnAddCartClick { position, _, view1, view2 ->
            val goodsId = listAdapter?.data?.get(position)?.id.toString()
            updateCartItem(view1, goodsId, view1.getIncreaseNum(), view2, true, position)
        }
        listAdapter?.setListener(object : ChooseGoodsAdapter.OnAddOrReduceListener {
            override fun onAdd(
                position: Int, channel: Int, view: AddOrReduceView, ivAdd: ImageView
            ) {
                val goodsId = listAdapter?.data?.get(position)?.id.toString()
                updateCartItem(view, goodsId, view.getIncreaseNum(), ivAdd, true, position)
            }

            override fun onReduce(
                position: Int, channel: Int, view: AddOrReduceView, ivAdd: ImageView
            ) {
                val goodsId = listAdapter?.data?.get(position)?.id.toString()
                // The decrease step depends on isSplit, which defaults to 1 when the item is
                // missing.
                updateCartItem(
                    view, goodsId, view.calcDecreaseNum(listAdapter?.data?.get(position)?.isSplit ?: 1),
                    ivAdd, false, position
                )
            }
        })

        // The confirm callback is static on ModifyCartDialog and is set again after each show, so
        // it always captures the row that was tapped last. isAdd null means the typed value is
        // shown as it is.
        listAdapter?.setOnCountClick { position, select, view, v2, channel ->
            val item = listAdapter?.data?.get(position)
            ModifyCartDialog.show(
                childFragmentManager, item?.isSplit,
                item?.leastPurchaseNum, view.count, select, channel
            )
            // Passing null as isAdd also means a typed value is rejected on MAX_AVAILABLE or
            // MAX_SELECT, the same as an add.
            ModifyCartDialog.setOnConfirmCallback { value ->
                val goodsId = item?.id.toString()
                updateCartItem(view, goodsId, value, v2, null, position)
            }
        }
    }

    /**
     * Computes kinds × 130dp + 80dp in pixels, capped at 85% of the screen height. At 3 px per dp
     * with a 1920 px screen, 3 kinds give 1170 + 240 = 1410 px, which is under the cap, while 5
     * kinds give 2190 px, which is cut to 1632.
     */
    private fun calcDialogHeight(kinds: Int): Int {
        val offset = ConvertUtils.dp2px(80)
        val itemHeight = ConvertUtils.dp2px(130)
        val height = kinds * itemHeight + offset
        val maxHeight = ScreenUtils.getScreenHeight() * 0.85
        return if (height > maxHeight) maxHeight.toInt() else height
    }

    /**
     * The base class handles the list first; then the same error alerts as the cart calls are
     * shown, and the cart bar is visible only when this load returned rows.
     */
    override fun onDataLoaded(list: MutableList<ItemGoodsBean>?, isRefresh: Boolean, e: ApiException?) {
        super.onDataLoaded(list, isRefresh, e)
        if (e != null && e.errorCode == 1029) {
            DialogUtils.showAlert(
                context, e.errorUserMsg, "确定",
            object : ConfirmCallback() { override fun onBtnClick() { (baseActivity as? ChooseGoodsActivity)?.handleSwitchStore() } }).setCanceledOnTouchOutside(false)
        } else if (e != null && e.errorCode == 1030) {
            DialogUtils.showAlert(
                context, e.errorUserMsg, "确定",
            object : ConfirmCallback() { override fun onBtnClick() { activity?.finish() } }).setCanceledOnTouchOutside(false)
        }
        if (list.isNullOrEmpty()) {
            requireView().findViewById<ConstraintLayout>(R.id.layout_shopping_cart).visibility =
                View.GONE
        } else {
            requireView().findViewById<ConstraintLayout>(R.id.layout_shopping_cart).visibility =
                View.VISIBLE
        }
        // The summary comes from the presenter's loaded condition. When other is null, the kind
        // count becomes 0 and the amount "0.0".
        presenter?.condition?.other.run {
            // amount is typed Any so that any numeric form from the condition becomes text through
            // toString, with 0.0 giving "0.0".
            val amount: Any = this?.amount ?: 0.0
            updateCartSummary(this?.kindCount, amount.toString())
            this@ChooseGoodsFragment.merchantName = this?.merchantName
            requireView().findViewById<TextView>(R.id.tv_drugName).text =
                "下单客户：${this?.merchantName}"
            // Store info is sent to the host only once per arming of firstLoad, and only in
            // channel 0.
            if (firstLoad && channel == 0) {
                (baseActivity as? ChooseGoodsActivity)?.showStoreInfo(
                    this?.appLogoUrl,
                    this?.showName,
                    this?.shopTags
                )
                firstLoad = !firstLoad
            }
        }
    }

    /**
     * state holds the requested absolute count and the limit the stepper hit. isAdd is true for an
     * add, false for a reduce and null for a typed value. Every server reply updates both the
     * stepper and the cart bar.
     */
    private fun updateCartItem(
        view: AddOrReduceView?, goodsId: String,
        state: Pair<Int, NumState?>?, view2: ImageView?,
        isAdd: Boolean?, position: Int
    ) {
        // A null state means the stepper produced no change, so no request is sent.
        state ?: return
        val count = state.first
        val availableQty = listAdapter?.data?.get(position)?.availableQty ?: 0
        val leastPurchaseNum = listAdapter?.data?.get(position)?.leastPurchaseNum ?: 0
        val isSplit = listAdapter?.data?.get(position)?.isSplit ?: 1
        when (state.second) {
            // Only a reduce gets past MAX_AVAILABLE and MAX_SELECT; adds and typed values show a
            // toast and stop before any request. LEAST_PURCHASE only shows a toast and then
            // carries on, so the request is still sent with the minimum quantity.
            NumState.MAX_AVAILABLE -> {
                if (isAdd == false) {
                } else {
                    ToastUtils.showShort("超出库存数量，请重新加购")
                    return
                }
            }
            NumState.MAX_SELECT -> {
                if (isAdd == false) {
                } else {
                    ToastUtils.showShort("超出最大购买数量")
                    return
                }
            }
            NumState.LEAST_PURCHASE -> {
                if (isAdd == false) {
                } else {
                    ToastUtils.showShort("已按照最小起购数量${leastPurchaseNum}加购")
                }
            }
            else -> {
            }
        }
        // count is sent as the quantity for this goods item in the merchant's cart for the current
        // shopCode.
        ApiEngine.getNoCache()
            .apiService.addCartSku(
                arguments?.getString("merchantId"), goodsId,
                count.toString(), shopCode
            ).compose(
                RequestTransformers.applyProgress(
                    this
                )
            ).subscribe(object : ResponseObserver<ModifyCartBean>() {
                override fun onError(apiException: ApiException?) {
                    ToastUtils.showShort(apiException?.errorUserMsg)
                }

                override fun onBizError(e: ApiException?) {
                    if (e != null && e.errorCode == 1029) {
                        DialogUtils.showAlert(
                            context, e.errorUserMsg, "确定",
                        object : ConfirmCallback() { override fun onBtnClick() { (baseActivity as? ChooseGoodsActivity)?.handleSwitchStore() } }).setCanceledOnTouchOutside(false)
                    } else if (e != null && e.errorCode == 1030) {
                        DialogUtils.showAlert(
                            context, e.errorUserMsg, "确定",
                        object : ConfirmCallback() { override fun onBtnClick() { activity?.finish() } }).setCanceledOnTouchOutside(false)
                    }
                }

                override fun onData(t: ModifyCartBean?) {
                    if (t != null) {
                        // A status of 1 only shows the server prompt in a styled alert; the
                        // stepper, the events and the cart bar are all left unchanged.
                        if (t.status == 1) {
                            DialogUtils.showAlert(baseActivity, t.prompt, "确认", null)
                                .btnTextColor(
                                    *intArrayOf(
                                        ContextCompat.getColor(
                                            baseActivity,
                                            R.color.colorBlue
                                        )
                                    )
                                )
                                .cornerRadius(2.0f)
                                .dividerColor(ContextCompat.getColor(baseActivity, R.color.colorPrimary))
                                .btnTextSize(*floatArrayOf(17.0f))
                                .contentTextSize(17.0f)
                                .contentTextColor(
                                    ContextCompat.getColor(
                                        this@ChooseGoodsFragment.context!!, R.color.blue_10AFFF
                                    )
                                )
                            return
                        }
                        // A typed value is shown as it is. An add shows count when it is within
                        // availableQty, otherwise the stepper steps by itself; for example, with
                        // stock 10 and count 12 increase() is called. A reduce steps down by the
                        // isSplit rule.
                        if (isAdd == null) {
                            view?.setCountShow(count)
                        } else {
                            if (isAdd) {
                                if (count <= availableQty) {
                                    view?.setCountShow(count)
                                } else {
                                    view?.increase()
                                }
                            } else {
                                view?.decrease(isSplit)
                            }
                        }
                        // Code 7 is posted after every accepted change; outside channel 1 it makes
                        // this fragment reload its list.
                        CodedEvent<Any>().run {
                            code = 7
                            EventDispatcher.getInstance().post(this)
                        }
                        if (channel == 1) {
                            // new count of this goods item
                            CodedEvent<Any>().run {
                                code = 10
                                val map = HashMap<String, Any?>()
                                // Maps the goods id to its new count.
                                map[goodsId] = count
                                data = map
                                EventDispatcher.getInstance().post(this)
                            }
                            // new cart amount and kind count
                            CodedEvent<Any>().run {
                                code = 11
                                val map = HashMap<String, Any?>()
                                // The single entry uses the amount string as key and the kind
                                // count as value, with "0.00" when amount is null.
                                map[t.amount ?: "0.00"] = t.kindCount
                                data = map
                                EventDispatcher.getInstance().post(this)
                            }
                        }
                        // At zero the stepper is hidden and the add icon shown instead; any other
                        // count reverses this.
                        if (view?.count == 0) {
                            view?.visibility = View.GONE
                            view2?.visibility = View.VISIBLE
                            if (channel == 1) {
                                // In channel 1 rows whose id matches are removed from the adapter
                                // data. Notifications are offset by the header count, and the
                                // range change covers the rows from there to the end.
                                listAdapter.data?.run {
                                    if (this.isNotEmpty()) {
                                        val iterator = iterator()
                                        while (iterator.hasNext()) {
                                            val id = iterator.next().id.toString()
                                            if (goodsId == id) {
                                                iterator.remove()
                                                val positionStart = position + listAdapter.headerLayoutCount
                                                listAdapter.notifyItemRemoved(positionStart)
                                                listAdapter.notifyItemRangeChanged(
                                                    positionStart,
                                                    this.size - positionStart
                                                )
                                            }
                                        }
                                    }
                                }
                                // After removal, an empty list posts 8 to clear the cart;
                                // otherwise 9 carries the number of rows left so a listener can
                                // resize the cart dialog.
                                listAdapter.data.run {
                                    if (isNullOrEmpty()) {
                                        CodedEvent<Any>().run {
                                            code = 8
                                            EventDispatcher.getInstance().post(this)
                                        }
                                    } else {
                                        CodedEvent<Any>().run {
                                            code = 9
                                            data = listAdapter.data.size
                                            EventDispatcher.getInstance().post(this)
                                        }
                                    }
                                }
                            }
                        } else {
                            view?.visibility = View.VISIBLE
                            view2?.visibility = View.GONE
                        }
                        // The cart bar is refreshed from the server's kind count and amount, not
                        // from local arithmetic.
                        updateCartSummary(t.kindCount, t.amount ?: "0.00")
                    } else {
                        ToastUtils.showShort("加入购物车失败!请重试")
                    }
                }
            })
    }

    /**
     * Stores the totals and switches the cart bar between its filled and empty states. The badge
     * is capped, so 120 kinds show "99+" and 0 hides the badge and totals and shows the empty
     * label instead.
     */
    private fun updateCartSummary(kindCount: Int?, amount: String?) {
        cartCount = kindCount ?: 0
        cartAmount = amount
        if ((kindCount ?: 0) > 0) {
            requireView().findViewById<BadgeView>(R.id.tv_count).visibility = View.VISIBLE
            requireView().findViewById<Group>(R.id.group_total).visibility = View.VISIBLE
            requireView().findViewById<TextView>(R.id.tv_un_buy).visibility = View.GONE
            val string = if ((kindCount ?: 0) > 99) "99+" else kindCount.toString()
            requireView().findViewById<BadgeView>(R.id.tv_count).text = string
        } else {
            requireView().findViewById<BadgeView>(R.id.tv_count).visibility = View.GONE
            requireView().findViewById<Group>(R.id.group_total).visibility = View.GONE
            requireView().findViewById<TextView>(R.id.tv_un_buy).visibility = View.VISIBLE
        }
        // The amount text is set in both states, with "0.0" when amount is null.
        requireView().findViewById<CustomFitViewTextView>(R.id.tv_moneyAmount).text =
            "¥${amount ?: "0.0"}"
    }

    override fun useEventDispatcher() = true

    /**
     * The static callbacks are cleared only when they are still the ones this instance installed,
     * so a newer fragment keeps its own. The local references are dropped in any case, before the
     * base teardown.
     */
    override fun onDestroyView() {
        if (ShoppingCartDialog.orderCustomerCallback === ownOrderCustomerCallback) {
            ShoppingCartDialog.orderCustomerCallback = null
        }
        if (ShoppingCartDialog.cartClearedCallback === ownCartClearedCallback) {
            ShoppingCartDialog.cartClearedCallback = null
        }
        ownOrderCustomerCallback = null
        ownCartClearedCallback = null
        super.onDestroyView()
    }

}

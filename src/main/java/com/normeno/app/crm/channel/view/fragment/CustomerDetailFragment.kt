/*
 * Shows one merchant's detail page as a list screen. A large header holds the status badges,
 * address, claim or ordering buttons, monthly purchase figures and a two-year trend chart, and the
 * rows below it are purchase varieties loaded by CustomerPurchaseListPresenter. The fromSource
 * argument ("1" versus "0" or "ChooseGoodsActivity") and the cooperation status passed to setHead
 * decide which buttons, sections and rows appear. The month picker and the two sort headers share
 * selectedMonth, selectedLastMonth and the two sort flags, and each change pushes them to the
 * presenter through updateFilter and then refreshData. A successful claim or reassignment calls
 * onRefresh and posts a CodedEvent with code 15, and an incoming code-13 event replaces the shown
 * location.
 */
package com.normeno.app.crm.channel.view.fragment

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.Space
import android.widget.TextView
import androidx.annotation.Keep
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.constraintlayout.widget.Group
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView
import com.baidu.mapapi.search.core.PoiInfo
import com.fold.recyclyerview.flexibledivider.FlexibleDividerDecoration
import com.fold.recyclyerview.flexibledivider.HorizontalDividerItemDecoration
import com.github.mikephil.charting.charts.LineChart
import com.lannetia.common.ActivityStackManager
import com.lannetia.common.util.Abase
import com.lannetia.common.util.ConvertUtils
import com.lannetia.common.util.StringUtils
import com.lannetia.common.util.TimeUtils
import com.lannetia.common.widget.CustomFitViewTextView
import com.lannetia.common.widget.RoundConstraintLayout
import com.lannetia.common.widget.RoundTextView
import com.normeno.app.crm.channel.R
import com.normeno.app.crm.channel.base.baselist.BaseListFragment
import com.normeno.app.crm.channel.bean.ItemVarietyBean
import com.normeno.app.crm.channel.bean.MerchantDetailBean
import com.normeno.app.crm.channel.bean.PurchaseDataBean
import com.normeno.app.crm.channel.bean.SplashAd
import com.normeno.app.crm.channel.event.CodedEvent
import com.normeno.app.crm.channel.event.EventDispatcher
import com.normeno.app.crm.channel.http.ApiException
import com.normeno.app.crm.channel.presenter.CustomerPurchaseListPresenter
import com.normeno.app.crm.channel.util.ChannelViewUtils
import com.normeno.app.crm.channel.util.DialogUtils
import com.normeno.app.crm.channel.util.FlagConverter
import com.normeno.app.crm.channel.util.LineChartHelper
import com.normeno.app.crm.channel.util.LoginManager
import com.normeno.app.crm.channel.util.PhoneCallHelper
import com.normeno.app.crm.channel.util.StoreDialogHelper
import com.normeno.app.crm.channel.view.activity.AptitudeActivity
import com.normeno.app.crm.channel.view.activity.ChooseBDActivity
import com.normeno.app.crm.channel.view.activity.ChooseGoodsActivity
import com.normeno.app.crm.channel.view.activity.ContactPersonActivity
import com.normeno.app.crm.channel.view.activity.ControlPinAllGoodsActivity
import com.normeno.app.crm.channel.view.activity.ControlPinGoodsActivity
import com.normeno.app.crm.channel.view.activity.CouponActivity
import com.normeno.app.crm.channel.view.activity.CustomerLocationActivity
import com.normeno.app.crm.channel.view.activity.OrderRecordActivity
import com.normeno.app.crm.channel.view.activity.VisitRecordActivity
import com.normeno.app.crm.channel.view.adapter.PurchaseVarietyAdapter
import com.normeno.app.crm.channel.view.newvisit.activity.CreateScheduleActivityV2
import com.normeno.app.crm.channel.view.widget.MarqueeView
import com.normeno.app.crm.channel.view.widget.PickerDialogs
import common.ui.dialog.callback.ConfirmCallback
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import java.util.ArrayList
import java.util.Calendar
import java.util.Date

/**
 * List screen whose rows are ItemVarietyBean items shown by PurchaseVarietyAdapter. Everything
 * above the rows lives in the header view that initViews inflates and that setHead and
 * showPurchaseData fill in later.
 */
class CustomerDetailFragment :
    BaseListFragment<ItemVarietyBean, CustomerPurchaseListPresenter, PurchaseVarietyAdapter>() {

    /**
     * Picks one of three drawables that setSortIcon puts on the right of a sort header; the names
     * are used only as switch keys.
     */
    enum class SortStatus { LITRE, DROP, NORMAL }

    private var orderView: Group? = null
    private var purchaseAmountLabel: TextView? = null
    private var purchaseVarietyLabel: TextView? = null
    private var purchaseAmountView: RoundTextView? = null
    private var purchaseVarietyView: RoundTextView? = null
    private var litreSortView: TextView? = null
    private var dropSortView: TextView? = null
    private var monthAmountText: CustomFitViewTextView? = null
    private var monthVarietyText: CustomFitViewTextView? = null

    private var fromSource: String? = null
    private var attatchIcon: ImageView? = null

    /**
     * Month numbers 1 to 12 kept as strings for labels such as "<n>月采购量". These are not the
     * yyyy-MM values sent to the presenter.
     */
    private var lastMonthDate: String? = null
    private var currentMonthDate: String? = null
    //yyyy-MM of the month before the selected one
    private var selectedLastMonth: String? = null
    //yyyy-MM of the selected month
    private var selectedMonth: String? = null
    /**
     * sortAscending drives the current-month header (litreSortView), and lastSortAscending drives
     * the previous-month header (dropSortView). These start values match the icons setSortData
     * draws and the order 0 the presenter starts with.
     */
    private var sortAscending: Boolean = false
    private var lastSortAscending: Boolean = true
    private var orderIcon: ImageView? = null
    private var visitIcon: ImageView? = null
    private var orderView1: TextView? = null
    private var visitView: TextView? = null
    private var isBdEnable: Boolean = false
    /**
     * Stays null until initArgs finds arguments. Callers test it with == true or != true, so null
     * behaves the same as "not 1".
     */
    private var isFromSourceOne: Boolean? = null
    private var merchantName: String? = null
    private var orderEventLayout: View? = null
    private var headerView: View? = null
    private var attachIcon: ImageView? = null
    private var mTrendChartView: LineChart? = null
    private var itemMerchant: RoundConstraintLayout? = null
    private var orderRecord: RoundConstraintLayout? = null
    private var visitRecord: RoundConstraintLayout? = null
    private var controlItem: RoundConstraintLayout? = null
    private var aptitudeItem: RoundConstraintLayout? = null
    private var couponItem: RoundConstraintLayout? = null
    private var bottomSpace: Space? = null
    private var addressText: TextView? = null
    /**
     * Coordinates handed to CustomerLocationActivity when the address is tapped. setHead
     * overwrites them from the merchant detail, and onEvent overwrites them from a picked point.
     */
    private var latitude: Double? = 0.0
    private var longitude: Double? = 0.0
    /**
     * Seeds the month picker's initial selection and is replaced after every pick, so reopening
     * the picker starts on the last chosen month.
     */
    private var selectedCalendar: Calendar = Calendar.getInstance()

    override fun initArgs(args: Bundle?) {
        // Without an arguments bundle, all four fields keep their null defaults, and fromSource
        // then matches neither branch of the when in setHead.
        arguments?.let {
            merchantId = it.getString("merchantId")
            userId = it.getString("userId")
            fromSource = it.getString("from_source")
            isFromSourceOne = "1" == fromSource
        }
    }

    private var merchantId: String? = null
    private var userId: String? = null

    private var emptyView: View? = null

    override fun createItemDecoration(): RecyclerView.ItemDecoration {
        // Divider with a 15dp inset on both sides between list rows.
        return HorizontalDividerItemDecoration.Builder(baseActivity)
            .margin(ConvertUtils.dp2px(15.0f), ConvertUtils.dp2px(15.0f))
            .color(Abase.getResources().getColor(2131099861))
            .sizeResId(2131165974)
            .visibilityProvider(FlexibleDividerDecoration.VisibilityProvider { position, _ ->
                position == listAdapter.itemCount - 2
            })
            .build()
    }

    override fun createPresenter(): CustomerPurchaseListPresenter {
        // Builds the starting filter of current month, previous month and order 0. It reads
        // merchantId and isFromSourceOne, so it passes whatever initArgs has stored by the time it
        // runs; excludeOwn is true only when fromSource was "1".
        val calendar: Calendar = Calendar.getInstance()
        calendar.add(Calendar.MONTH, -1)
        // selectedMonth and selectedLastMonth get the same two strings passed to the presenter, so
        // the sort clicks reuse this filter until the month picker changes it.
        selectedMonth = TimeUtils.getNowString("yyyy-MM")
        selectedLastMonth = TimeUtils.date2String(calendar.time, "yyyy-MM")
        return CustomerPurchaseListPresenter(
            this, merchantId,
            TimeUtils.getNowString("yyyy-MM"),
            TimeUtils.date2String(calendar.time, "yyyy-MM"),
            0, excludeOwn = isFromSourceOne
        )
    }

    override fun createAdapter() = PurchaseVarietyAdapter()

    override fun showError(e: ApiException?) {
        // On a failed load the rows are cleared instead of showing stale data.
        listAdapter.setNewData(null)
    }

    override fun getFragmentLayoutId(): Int {
        return 2131492982
    }

    override fun initViews(rootView: View) {
        super.initViews(rootView)

        // The header is inflated on every call, but its lookups, listeners and addHeaderView only
        // run while the adapter has no header yet.
        headerView = layoutInflater.inflate(2131492943, null, false)
        if (listAdapter?.headerLayoutCount == 0) {
            headerView?.run {

                mTrendChartView = findViewById(2131296796)
                val sortTitle = findViewById<TextView>(2131297678)
                val productItem = findViewById<LinearLayout>(2131296800)
                // The product section is hidden only when the screen was opened with fromSource
                // "1".
                if (isFromSourceOne != true) {
                    productItem?.visibility = View.VISIBLE
                } else {
                    productItem?.visibility = View.GONE
                }
                val tvMonthTitle = findViewById<TextView>(2131297562)
                val tvPNumberTitle = findViewById<TextView>(2131297554)
                val loadedCategory = findViewById<TextView>(2131297558)
                monthAmountText = findViewById(2131297425)
                monthVarietyText = findViewById(2131297426)
                orderEventLayout = findViewById(2131296905)
                attachIcon = findViewById(2131296725)
                orderRecord = findViewById(2131296968)
                controlItem = findViewById(2131296959)
                itemMerchant = findViewById(2131296958)
                visitRecord = findViewById(2131296974)
                couponItem = findViewById(2131296960)
                aptitudeItem = findViewById(2131296955)
                bottomSpace = findViewById(2131297087)
                purchaseAmountView = findViewById(2131297555)
                purchaseVarietyView = findViewById(2131297559)
                litreSortView = findViewById(2131297287)
                dropSortView = findViewById(2131297413)
                tvMonthTitle?.text = "采购数据(" + TimeUtils.getMonth() + "月)"
                tvPNumberTitle?.text = TimeUtils.getMonth().toString() + "月采购额"
                loadedCategory?.text = TimeUtils.getMonth().toString() + "月采购品种"
                // Calendar months are zero-based, hence the +1. In January, stepping back one
                // month rolls into the previous year's December, so MONTH is 11 and lastMonthDate
                // becomes "12".
                val calendar: Calendar = Calendar.getInstance()
                calendar.add(Calendar.MONTH, -1) //Gets the previous month
                lastMonthDate = (calendar.get(Calendar.MONTH) + 1).toString()
                currentMonthDate = TimeUtils.getMonth().toString()
                // This draws the initial sort header texts and icons before any purchase data
                // arrives.
                setSortData(TimeUtils.getMonth().toString(), lastMonthDate)
                sortTitle?.setOnClickListener {
                    //可选范围：近一年内的月份
                    val startCalendar = Calendar.getInstance()
                    startCalendar.add(Calendar.YEAR, -1)
                    startCalendar.add(Calendar.MONTH, 1)
                    PickerDialogs.showMonthPicker(
                        baseActivity, selectedCalendar, startCalendar, Calendar.getInstance(),
                        object : PickerDialogs.OnDateSelectedListener {
                            override fun onDateSelected(date: Date, time: String) {
                                val monthCalendar: Calendar = Calendar.getInstance()
                                // The picker's yyyy-MM string is parsed back into a calendar so
                                // the labels and the previous month can be derived from it.
                                monthCalendar.time = TimeUtils.string2Date(time, "yyyy-MM")
                                tvMonthTitle?.text = "采购数据(" + (monthCalendar.get(Calendar.MONTH) + 1) + "月)"
                                tvPNumberTitle?.text = (monthCalendar.get(Calendar.MONTH) + 1).toString() + "月采购额"
                                loadedCategory?.text = (monthCalendar.get(Calendar.MONTH) + 1).toString() + "月采购品种"
                                currentMonthDate = (monthCalendar.get(Calendar.MONTH) + 1).toString()
                                // Stepping back one month handles year wrap. Picking month 1 gives
                                // lastMonthDate "12" and a selectedLastMonth in the prior year.
                                monthCalendar.add(Calendar.MONTH, -1)
                                lastMonthDate = (monthCalendar.get(Calendar.MONTH) + 1).toString()
                                // The previous-month labels are zeroed at once. showPurchaseData
                                // replaces them only if the reload delivers figures and the
                                // merchant cooperates.
                                monthAmountText?.text = "${lastMonthDate}月采购额" +
                                        ":0.00元"
                                monthVarietyText?.text = "${lastMonthDate}月采购品种" +
                                        ":0种"
                                setSortData(currentMonthDate, lastMonthDate)
                                selectedMonth = time
                                selectedLastMonth = TimeUtils.date2String(monthCalendar.time, "yyyy-MM")
                                // Restores the default sort state that setSortData has just drawn,
                                // so the next header click follows the same sequence as on first
                                // display.
                                sortAscending = false
                                lastSortAscending = true
                                // A month change always restarts with order 0 and reloads the list
                                // through refreshData.
                                presenter.updateFilter(time, TimeUtils.date2String(monthCalendar.time, "yyyy-MM"), 0)
                                refreshData()
                                val currentCalendar: Calendar = Calendar.getInstance()
                                currentCalendar.time = date
                                // Stores the picked Date, not the parsed string, as the picker's
                                // next initial value.
                                selectedCalendar = currentCalendar
                            }
                        })
                }
                // Alternates orders 2 and 3 on the current-month header: the first click sends 2
                // with the DROP icon, and the next sends 3 with the LITRE icon. It also clears
                // lastSortAscending, so a later click on the other header starts at order 0.
                litreSortView?.setOnClickListener(View.OnClickListener { view: View? ->
                    val order: Int
                    if (sortAscending) {
                        setSortIcon(SortStatus.LITRE, litreSortView)
                        order = 3
                    } else {
                        setSortIcon(SortStatus.DROP, litreSortView)
                        order = 2
                    }
                    lastSortAscending = false
                    sortAscending = !sortAscending
                    presenter.updateFilter(selectedMonth, selectedLastMonth, order)
                    refreshData()
                    // Only one header shows an active icon and the highlighted color at a time;
                    // the other header is reset to NORMAL.
                    setSortIcon(SortStatus.NORMAL, dropSortView)
                    dropSortView?.setTextColor(ContextCompat.getColor(baseActivity, 2131099759))
                    litreSortView?.setTextColor(ContextCompat.getColor(baseActivity, 2131099746))
                })
                // Alternates orders 1 and 0 on the previous-month header. From the initial state
                // the first click sends 1 with the LITRE icon, because order 0 is already in
                // effect. It resets sortAscending, so the next current-month click starts again at
                // order 2.
                dropSortView?.setOnClickListener(View.OnClickListener { view: View? ->
                    val order: Int
                    if (lastSortAscending) {
                        setSortIcon(SortStatus.LITRE, dropSortView)
                        order = 1
                    } else {
                        setSortIcon(SortStatus.DROP, dropSortView)
                        order = 0
                    }
                    sortAscending = false
                    lastSortAscending = !lastSortAscending
                    presenter.updateFilter(selectedMonth, selectedLastMonth, order)
                    refreshData()
                    setSortIcon(SortStatus.NORMAL, litreSortView)
                    dropSortView?.setTextColor(ContextCompat.getColor(baseActivity, 2131099746))
                    litreSortView?.setTextColor(ContextCompat.getColor(baseActivity, 2131099759))
                })
                listAdapter?.addHeaderView(headerView)
            }
        }
    }

    /**
     * Sets both header texts from the month numbers. It marks the previous-month header as the
     * active one with the DROP icon, matching order 0, and leaves the current-month header
     * neutral.
     */
    private fun setSortData(currentMonthDate: String?, lastMonthDate: String?) {
        dropSortView?.text = "${lastMonthDate}月采购量"
        setSortIcon(SortStatus.DROP, dropSortView)
        dropSortView?.setTextColor(ContextCompat.getColor(baseActivity, 2131099746))
        litreSortView?.text = "${currentMonthDate}月采购量"
        setSortIcon(SortStatus.NORMAL, litreSortView)
        litreSortView?.setTextColor(ContextCompat.getColor(baseActivity, 2131099759))
    }

    /**
     * Fills the header from a loaded merchant detail. It also replaces merchantId with the value
     * from the detail, which every later button and activity launch uses.
     */
    fun setHead(messageList: List<SplashAd>?, data: MerchantDetailBean?) {
        merchantName = data?.merchantName
        merchantId = data?.merchantId
        var messageListDisplay: ArrayList<SplashAd>? = null
        // Only notices with a positive cnt are kept, and a null cnt counts as 0. If none remain,
        // the marquee is hidden.
        if (messageList != null) {
            messageListDisplay = ArrayList()
            for (messageBean in messageList) {
                if ((messageBean.cnt ?: 0) > 0) {
                    messageListDisplay.add(messageBean)
                }
            }
        }
        if (messageListDisplay == null || messageListDisplay.isEmpty()) {
            val marqueeView = view?.findViewById<ConstraintLayout>(R.id.marquee_view)
            marqueeView?.visibility = View.GONE
        } else {
            // The marquee is never shown for fromSource "1". In that case it keeps whatever
            // visibility the layout or an earlier call left it with.
            if ("1" != fromSource) {
                showExpiryMarquee(messageListDisplay)
            }
        }
        val tvCenterText = headerView?.findViewById<TextView>(2131297292)
        tvCenterText?.text = data?.merchantName
        tvCenterText?.paint?.isFakeBoldText = true
        //客户详情综合状态
        val claimStatus = headerView?.findViewById<RoundTextView>(2131297408)
        // FlagConverter decides truthiness for both badges. A false or missing flag gets the
        // second text and color set.
        if (FlagConverter.isTrueValue(data?.status)) {  //合作了
            claimStatus?.text = "已合作"
            claimStatus?.setStrokeColor(ContextCompat.getColor(baseActivity, 2131099702))
            claimStatus?.setTextColor(ContextCompat.getColor(baseActivity, 2131099727))
            claimStatus?.setBackgroundColor(ContextCompat.getColor(baseActivity, 2131099699))
        } else { //未合作
            claimStatus?.text = "未合作"
            claimStatus?.setStrokeColor(ContextCompat.getColor(baseActivity, 2131099776))
            claimStatus?.setTextColor(ContextCompat.getColor(baseActivity, 2131099765))
            claimStatus?.setBackgroundColor(ContextCompat.getColor(baseActivity, 2131099803))
        }
        //是否激活
        val merchantStatus = headerView?.findViewById<RoundTextView>(2131297407)
        if (FlagConverter.isTrueValue(data?.merchantStatus)) {  //激活
            merchantStatus?.text = "已激活"
            merchantStatus?.setStrokeColor(ContextCompat.getColor(baseActivity, 2131099702))
            merchantStatus?.setTextColor(ContextCompat.getColor(baseActivity, 2131099727))
            merchantStatus?.setBackgroundColor(ContextCompat.getColor(baseActivity, 2131099699))
        } else { //未激活
            merchantStatus?.text = "未激活"
            merchantStatus?.setStrokeColor(ContextCompat.getColor(baseActivity, 2131099776))
            merchantStatus?.setTextColor(ContextCompat.getColor(baseActivity, 2131099765))
            merchantStatus?.setBackgroundColor(ContextCompat.getColor(baseActivity, 2131099803))
        }
        //证照状态
        headerView?.findViewById<TextView>(2131297409)?.text = data?.licenseStatusStr
        //经营类型
        headerView?.findViewById<TextView>(2131297347)?.text = data?.businessTypeName ?: ""
        //位置信息
        latitude = data?.lat
        // These coordinates feed the address click below. Nulls from the detail are stored as they
        // are.
        longitude = data?.lon
        addressText = headerView?.findViewById(2131297219)
        addressText?.text = data?.merchantAddress
        //认领状态
        headerView?.findViewById<TextView>(2131297254)?.text = "认领状态：" + (data?.claimTypeName ?: "")
        //认领销售
        headerView?.findViewById<TextView>(2131297256)?.text = "认领销售：" + (data?.saleName ?: "")
        //认领时间
        headerView?.findViewById<TextView>(2131297255)?.text = "认领时间：" + (data?.claimTime ?: "")
        // This group is shown or hidden by the branches below. When fromSource is neither "1", "0"
        // nor "ChooseGoodsActivity", the buttons and this group keep their layout defaults.
        val rightTwoGroup = headerView?.findViewById<Group>(2131296480)
        when (fromSource) {
            "1" -> { //公海
                setOrderSectionVisible(true)
                // claimTypeCode 1 and 0 both show the claim button and differ only in the group's
                // visibility; code 2 hides the button. Any other code leaves the button as the
                // layout set it.
                if (data?.claimTypeCode == 1) {
                    val tvSure = requireView().findViewById<RoundTextView>(R.id.tv_leftButton)
                    tvSure.visibility = View.VISIBLE
                    rightTwoGroup?.visibility = View.VISIBLE
                    tvSure.text = "认领客户"
                    requireView().findViewById<RoundTextView>(R.id.tv_leftButton).setBackgroundColor(ContextCompat.getColor(baseActivity, 2131099727))
                    requireView().findViewById<RoundTextView>(R.id.tv_leftButton).setTextColor(ContextCompat.getColor(baseActivity, 2131100096))
                } else if (data?.claimTypeCode == 0) {
                    rightTwoGroup?.visibility = View.GONE
                    requireView().findViewById<RoundTextView>(R.id.tv_leftButton).visibility = View.VISIBLE
                    requireView().findViewById<RoundTextView>(R.id.tv_leftButton).text = "认领客户"
                    requireView().findViewById<RoundTextView>(R.id.tv_leftButton).setBackgroundColor(ContextCompat.getColor(baseActivity, 2131099727))
                    requireView().findViewById<RoundTextView>(R.id.tv_leftButton).setTextColor(ContextCompat.getColor(baseActivity, 2131100096))
                } else if (data?.claimTypeCode == 2) {
                    rightTwoGroup?.visibility = View.VISIBLE
                    requireView().findViewById<RoundTextView>(R.id.tv_leftButton).visibility = View.GONE
                }

                requireView().findViewById<RoundTextView>(R.id.tv_leftButton).setOnClickListener {
                    val yes: ConfirmCallback = object : ConfirmCallback() {
                        override fun onBtnClick() {
                            // The result callback is assigned on the shared PhoneCallHelper. It
                            // refreshes this screen and posts event code 15 only when the claim
                            // succeeded.
                            PhoneCallHelper.allotClaim(this@CustomerDetailFragment, merchantId)
                            PhoneCallHelper.onAllotResult = { _, isSuccess ->
                                if (isSuccess) {
                                    onRefresh()
                                    val event = CodedEvent<Any>()
                                    event.code = 15
                                    EventDispatcher.getInstance().post(event)
                                }
                            }
                        }
                    }
                    val no: ConfirmCallback = object : ConfirmCallback() {
                        override fun onBtnClick() {
                        }
                    }
                    DialogUtils.showOptionsDialogCancelable(activity, "确认是否认领？", "取消",
                        "确定", false, yes, no)
                }
                // The right button's text depends on the claim and reallocation flags. All three
                // branches set it GONE, and together they cover every combination.
                if (FlagConverter.isTrueValue(data?.claimTypeCode) && FlagConverter.isTrueValue(data?.hasReallocation)) {//已认领，重新分配
                    requireView().findViewById<RoundTextView>(R.id.tv_rightButton).text = "重新分配"
                    requireView().findViewById<RoundTextView>(R.id.tv_rightButton).visibility = View.GONE

                } else if (!FlagConverter.isTrueValue(data?.claimTypeCode) && FlagConverter.isTrueValue(data?.hasReallocation)) {//未认领，分配客户
                    requireView().findViewById<RoundTextView>(R.id.tv_rightButton).text = "分配客户"
                    requireView().findViewById<RoundTextView>(R.id.tv_rightButton).visibility = View.GONE

                } else if (!FlagConverter.isTrueValue(data?.hasReallocation)) {
                    requireView().findViewById<RoundTextView>(R.id.tv_rightButton).visibility = View.GONE
                }
                // Request code 2 must match the check in onActivityResult, which refreshes the
                // screen and posts the same code-15 event as a claim.
                requireView().findViewById<RoundTextView>(R.id.tv_rightButton).setOnClickListener {
                    ChooseBDActivity.start(baseActivity, merchantId = merchantId, requestCode = 2)
                }

            }
            "0", "ChooseGoodsActivity" -> { //私海
                //添加拜访
                requireView().findViewById<RoundTextView>(R.id.tv_leftButton).visibility = View.VISIBLE
                requireView().findViewById<RoundTextView>(R.id.tv_leftButton).text = "添加拜访"
                //去代客下单
                requireView().findViewById<RoundTextView>(R.id.tv_rightButton).visibility = View.VISIBLE
                requireView().findViewById<RoundTextView>(R.id.tv_rightButton).text = "去代客下单"
                // The group is visible only when the logged-in user's hasChildren flag is true.
                if (FlagConverter.isTrueValue(LoginManager.getUserInfo().hasChildren)) {
                    rightTwoGroup?.visibility = View.VISIBLE
                } else {
                    rightTwoGroup?.visibility = View.GONE
                }
                setOrderSectionVisible(true)

                // The store dialog reports the picked index into its stores list, and that store's
                // shopCode and the checked flag are passed on to ChooseGoodsActivity.
                requireView().findViewById<RoundTextView>(R.id.tv_rightButton)?.setOnClickListener {
                    //选择店铺后进入代客下单
                    StoreDialogHelper.pickListener = { position, stores, isChecked ->
                        if ("ChooseGoodsActivity" == fromSource) {
                            // When opened from ChooseGoodsActivity, the existing one is finished
                            // and this host activity is closed too, so only the newly started
                            // ordering screen remains.
                            ActivityStackManager.getInstance().finishActivity(ChooseGoodsActivity::class.java)
                            ChooseGoodsActivity.start(baseActivity, merchantId, stores?.get(position)?.shopCode, isChecked)
                            baseActivity?.finish()
                        } else {
                            ChooseGoodsActivity.start(baseActivity, merchantId, stores?.get(position)?.shopCode, isChecked)
                        }
                    }
                    StoreDialogHelper.showConditionStores(baseActivity, merchantId, "请选择您要查看的店铺",
                        this@CustomerDetailFragment, false)
                }

                requireView().findViewById<RoundTextView>(R.id.tv_leftButton).setOnClickListener {
                    CreateScheduleActivityV2.start(baseActivity, merchantName, merchantId)
                }
            }
        }

        // setCompoundDrawables draws nothing unless the drawable has bounds, so its own minimum
        // size is applied first.
        val drawableRight =
            ContextCompat.getDrawable(baseActivity, 2131230968)
        drawableRight?.setBounds(
            0, 0, drawableRight.minimumWidth,
            drawableRight.minimumHeight
        )
        addressText?.setCompoundDrawables(null, null, drawableRight, null)
        attachIcon?.setOnClickListener { view: View? ->
            PhoneCallHelper.pickContactToCall(baseActivity, this@CustomerDetailFragment, merchantId)
        }
        addressText?.setOnClickListener {
            CustomerLocationActivity.launch(baseActivity, longitude, latitude, merchantId, merchantName)
        }

        // Footer view that dealBdCooper adds for cooperating merchants and resetHeaderViews
        // removes.
        emptyView = layoutInflater.inflate(2131492942, null, false)
        // Cooperation status gates dealBdCooper, showPurchaseData and which rows onDataLoaded
        // passes on.
        isBdEnable = FlagConverter.isTrueValue(data?.status)
        orderView = headerView?.findViewById(2131296655)
        purchaseIcon = headerView?.findViewById(2131296736)
        purchaseAmountLabel = headerView?.findViewById(2131297479)
        varietyIcon = headerView?.findViewById(2131296707)
        purchaseVarietyLabel = headerView?.findViewById(2131297278)
        orderIcon = headerView?.findViewById(2131296706)
        orderView1 = headerView?.findViewById(2131297275)
        visitIcon = headerView?.findViewById(2131296762)
        visitView = headerView?.findViewById(2131297749)
        attatchIcon = headerView?.findViewById(2131296724)

        // fromSource "1" always gets the reset layout, even for a cooperating merchant.
        if ("1" == fromSource) { //表示来自公海
            resetHeaderViews()
        } else {
            if (isBdEnable) { //合作了
                dealBdCooper(data)
            } else {
                resetHeaderViews()
            }
        }
        //订单记录
        orderRecord?.setOnClickListener(View.OnClickListener {
            OrderRecordActivity.startOrderRecord(baseActivity, merchantId.orEmpty())
        })
        //拜访记录
        visitRecord?.setOnClickListener(View.OnClickListener { view: View? ->
            VisitRecordActivity.start(baseActivity, merchantId, userId)
        })
        //查看管控品
        controlItem?.setOnClickListener(View.OnClickListener { view: View? ->
            if (isFromSourceOne == true) {
                ControlPinAllGoodsActivity.launch(baseActivity, merchantId.orEmpty())
            } else {
                ControlPinGoodsActivity.launch(baseActivity, merchantId.orEmpty(), merchantName.orEmpty())
            }
        })
        //联系人
        itemMerchant?.setOnClickListener(View.OnClickListener { view: View? -> ContactPersonActivity.launch(baseActivity, merchantId.orEmpty(), 0) })
        aptitudeItem?.setOnClickListener(View.OnClickListener { view: View? -> AptitudeActivity.start(baseActivity, merchantId) })
        couponItem?.setOnClickListener(View.OnClickListener { view: View? -> CouponActivity.start(baseActivity, merchantId) })
        //我的采购数据 采购额图表
        showTrendChart(mTrendChartView, data?.thisYearTrendList, data?.lastYearTrendList)
    }

    private fun dealBdCooper(data: MerchantDetailBean?) {
        // The order-event section shows only when isOrderSign is true; the order group is always
        // shown here.
        orderEventLayout?.visibility = if (FlagConverter.isTrueValue(data?.isOrderSign)) View.VISIBLE else View.GONE
        orderView?.visibility = View.VISIBLE
        //合作之后看到的商户详情
        if (listAdapter?.footerLayoutCount == 0) {
            emptyView?.let { listAdapter?.addFooterView(it) }
        }
        purchaseIcon?.setImageResource(2131230945)
        varietyIcon?.setImageResource(2131230895)
        orderIcon?.setImageResource(2131230893)
        visitIcon?.setImageResource(2131230997)
        purchaseAmountLabel?.setTextColor(ContextCompat.getColor(baseActivity, 2131099746))
        purchaseVarietyLabel?.setTextColor(ContextCompat.getColor(baseActivity, 2131099746))
        orderView1?.setTextColor(ContextCompat.getColor(baseActivity, 2131099746))
        visitView?.setTextColor(ContextCompat.getColor(baseActivity, 2131099746))
        attatchIcon?.setImageResource(2131230927)
        attachIcon?.setImageResource(2131230930)
        attachIcon?.setEnabled(true)
        addressText?.setEnabled(true)
        orderRecord?.setEnabled(true)
        controlItem?.setEnabled(true)
        itemMerchant?.setEnabled(true)
    }

    //下单量、拜访量重置  置灰
    private fun resetHeaderViews() {
        // Hides the order and purchase-comparison views and removes every footer, undoing
        // dealBdCooper. Purchase badges hidden here are not made visible again by any code in this
        // class.
        orderView?.visibility = View.GONE
        purchaseAmountView?.visibility = View.GONE
        purchaseVarietyView?.visibility = View.GONE
        orderEventLayout?.visibility = View.GONE
        listAdapter?.removeAllFooterView()
        purchaseIcon?.setImageResource(2131230945)
        varietyIcon?.setImageResource(2131230895)
        orderIcon?.setImageResource(2131230893)
        visitIcon?.setImageResource(2131230997)
        purchaseAmountLabel?.setTextColor(ContextCompat.getColor(baseActivity, 2131099746))
        purchaseVarietyLabel?.setTextColor(ContextCompat.getColor(baseActivity, 2131099746))
        orderView1?.setTextColor(ContextCompat.getColor(baseActivity, 2131099746))
        visitView?.setTextColor(ContextCompat.getColor(baseActivity, 2131099746))
        orderRecord?.isEnabled = true
        controlItem?.isEnabled = true
        itemMerchant?.isEnabled = true
        // Only "1" and "0" change the contact icon and address state. For "1" the call icon and
        // address are disabled, and for "ChooseGoodsActivity" they are left as they were.
        if (fromSource == "1") {
            visitRecord?.isEnabled = true
            attatchIcon?.setImageResource(2131230928)
            attachIcon?.setImageResource(2131230931)
            attachIcon?.setEnabled(false)
            addressText?.setEnabled(false)
        } else if (fromSource == "0") {
            visitRecord?.isEnabled = true
            attatchIcon?.setImageResource(2131230927)
            attachIcon?.setImageResource(2131230930)
            attachIcon?.setEnabled(true)
            addressText?.setEnabled(true)
        }
    }

    private var purchaseIcon: ImageView? = null
    private var varietyIcon: ImageView? = null
    /**
     * Writes the current and previous month purchase figures and their month-on-month badges. It
     * does nothing unless the merchant cooperates and fromSource is not "1".
     */
    fun showPurchaseData(dataBean: PurchaseDataBean?) {
        if (isBdEnable) {
            if ("1" == fromSource) {
                return
            }
            //采购额头部的信息
            val amount = headerView?.findViewById<CustomFitViewTextView>(2131297557)
            // A missing figure falls back to the zero text before it is passed to
            // StringUtils.handleString together with 0.6315f.
            amount?.text = StringUtils.handleString(dataBean?.monthPurchaseStr ?: "0.00元", 0.6315f)
            // The previous-month labels use lastMonthDate, so after a month pick they name the
            // month before the selected one.
            monthAmountText?.text = "${lastMonthDate}月采购额" +
                    ":" + (dataBean?.lastMonthPurchaseStr ?: "0.00元")
            //品种
            val varietyNum = headerView?.findViewById<CustomFitViewTextView>(2131297561)
            varietyNum?.text = StringUtils.handleString(dataBean?.purchaseVarietyStr ?: "0种", 0.6315f)
            monthVarietyText?.text = "${lastMonthDate}月采购品种" +
                    ":" + (dataBean?.lastMonthPurchaseVarietyStr ?: "0种")

            // A null purchaseLifting becomes 0. The compare value is passed on unchanged, even
            // when null.
            ChannelViewUtils.applyPercentBadge(
                baseActivity,
                purchaseAmountView,
                dataBean?.purchaseLifting ?: 0, dataBean?.purchaseCompare,
                "(月环比)"
            )
            //品种
            ChannelViewUtils.applyPercentBadge(baseActivity,
                purchaseVarietyView,
                dataBean?.varietyLifting ?: 0, dataBean?.varietyCompare,
                "(月环比)"
            )
        }
    }

    //采购额折线图
    private fun showTrendChart(
        mTrendChartView: LineChart?,
        thisYearTrendList: List<MerchantDetailBean.ItemPurchaseAmountBean>?,
        lastTrendChart: List<MerchantDetailBean.ItemPurchaseAmountBean>?
    ) {
        // Gathers every volume from both years only to find the y-axis range. Points with a null
        // volume count as 0 there.
        val result = ArrayList<Float>()
        //判断今年或去年的采购数据是不是空的
        if (thisYearTrendList.isNullOrEmpty() || lastTrendChart.isNullOrEmpty()) return
        val thisDatas: List<MerchantDetailBean.ItemPurchaseAmountBean> = thisYearTrendList
        thisDatas.map { bean ->
            result.add(bean.purchaseVolume ?: 0f)
        }
        val lastDatas: List<MerchantDetailBean.ItemPurchaseAmountBean> = lastTrendChart
        lastDatas.map { bean ->
            result.add(bean.purchaseVolume ?: 0f)
        }
        val chartHelper = LineChartHelper(mTrendChartView, false)
        chartHelper.setMonthlyData(thisYearTrendList, "", resources.getColor(2131099729))
        chartHelper.appendLine(lastTrendChart, "", resources.getColor(2131099704))
        chartHelper.setMarkerView(
            baseActivity,
            thisYearTrendList,
            lastTrendChart
        )

        // Both lists are non-empty here, so the zero fallbacks are not reached. For volumes [3, 5]
        // this year and [1, 4] last year, the range is 1 to 5, with 6 passed as the third
        // argument.
        val lowMount = result.minOrNull() ?: 0f
        val maxMount = result.maxOrNull() ?: 0f
        chartHelper.setAxisRange(lowMount, maxMount, 6)
    }

    /**
     * Shows or hides the visit-record entry together with the spacer below it.
     */
    private fun setOrderSectionVisible(isVisible: Boolean) {
        visitRecord?.visibility = if (isVisible) View.VISIBLE else View.GONE
        bottomSpace?.visibility = if (isVisible) View.VISIBLE else View.GONE
    }

    //公告滚动提示超期
    private fun showExpiryMarquee(messageList: List<SplashAd>) { //滚动公告
        // One line per notice, built from its cnt and statusName. A notice with cnt 3 yields
        // "您当前有3个<statusName>即将失效，请处理。"
        val marqueeMessages = ArrayList<String>()
        messageList.forEach { item ->
            marqueeMessages.add("您当前有${item.cnt}个${item.statusName}即将失效，请处理。")
        }
        val marqueeView = view?.findViewById<ConstraintLayout>(R.id.marquee_view)
        marqueeView?.visibility = View.VISIBLE
        view?.findViewById<MarqueeView>(R.id.marqueeView)?.setMessages(marqueeMessages)
        // Tapping any line opens this merchant's order records, whichever notice was tapped.
        view?.findViewById<MarqueeView>(R.id.marqueeView)?.setOnItemClickListener(object : MarqueeView.OnItemClickListener {
            override fun onItemClick(position: Int, textView: TextView) {
                OrderRecordActivity.startOrderRecord(baseActivity, merchantId.orEmpty())
            }
        })
    }


    /**
     * Rows reach the adapter only for cooperating merchants not opened with fromSource "1". Every
     * other case passes null, so the list stays empty while the base class still handles isRefresh
     * and the error.
     */
    override fun onDataLoaded(data: List<ItemVarietyBean>?, isRefresh: Boolean, e: ApiException?) {
        if (isBdEnable) {
            if ("1" == fromSource) {
                super.onDataLoaded(null, isRefresh, e)

            } else {
                // The placeholder group shows when a cooperating merchant's load returns no rows,
                // and hides when rows arrive.
                val groupPlaceholder = requireView().findViewById<Group>(R.id.group_placeholder)
                if (data != null && data.isNotEmpty()) {
                    groupPlaceholder.visibility = View.GONE
                } else {
                    groupPlaceholder.visibility = View.VISIBLE
                }
                super.onDataLoaded(data, isRefresh, e)
            }
        } else {
            super.onDataLoaded(null, isRefresh, e)
        }
    }

    override fun onRefresh() {
        // Set before the base refresh so the flag is already true when that refresh runs through
        // the presenter.
        presenter?.needsDetail = true
        super.onRefresh()
    }

    override fun useEventDispatcher(): Boolean {
        return true
    }

    override fun isSwipeRefreshEnabled(): Boolean {
        return true
    }

    /**
     * Each status puts its own drawable on the right of the given header, sized to its minimum
     * bounds as setCompoundDrawables requires.
     */
    private fun setSortIcon(status: SortStatus, textView: TextView?) {
        when (status) {
            SortStatus.LITRE -> {
                val drawableRight =
                    ContextCompat.getDrawable(baseActivity, 2131231143)
                drawableRight?.setBounds(
                    0, 0, drawableRight.minimumWidth,
                    drawableRight.minimumHeight
                )
                textView?.setCompoundDrawables(null, null, drawableRight, null)
            }
            SortStatus.DROP -> {
                val drawableRight =
                    ContextCompat.getDrawable(baseActivity, 2131231142)
                drawableRight?.setBounds(
                    0, 0, drawableRight.minimumWidth,
                    drawableRight.minimumHeight
                )
                textView?.setCompoundDrawables(null, null, drawableRight, null)
            }
            SortStatus.NORMAL -> {
                val drawableRight =
                    ContextCompat.getDrawable(baseActivity, 2131231144)
                drawableRight?.setBounds(
                    0, 0, drawableRight.minimumWidth,
                    drawableRight.minimumHeight
                )
                textView?.setCompoundDrawables(null, null, drawableRight, null)
            }
        }

    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        if (resultCode == Activity.RESULT_OK) {
            // Only request code 2 (ChooseBDActivity) with RESULT_OK and a non-null Intent triggers
            // the refresh and the code-15 event.
            if (requestCode == 2) {
                if (data != null) {
                    onRefresh()
                    val event = CodedEvent<Any>()
                    event.code = 15
                    EventDispatcher.getInstance().post(event)
                }
            }
        }
    }

    @Subscribe(priority = 100, threadMode = ThreadMode.POSTING)
    @Keep
    fun onEvent(message: CodedEvent<PoiInfo>?) {
        // Only code 13 is handled here; its data is a PoiInfo whose location and address replace
        // the stored coordinates and the shown address.
        if (message != null && message.code == 13) { //返回选中的百度坐标
            val mPoiInfo: PoiInfo? = message.data
            latitude = mPoiInfo?.location?.latitude
            longitude = mPoiInfo?.location?.longitude
            addressText?.text = mPoiInfo?.address
        }
    }
}

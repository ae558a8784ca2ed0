/*
 * Lets the user pick an order time filter and, outside order history, an order type, then returns
 * the choice to the caller as activity result extras. resetShake reads the incoming extras, builds
 * the tag lists and both grids, and restores either a preset time tag or a custom begin/end
 * interval. onClick then changes that state through date pickers, tag taps and reset. Preset time
 * tags and a custom interval exclude each other: picking a date unchecks every time tag, and
 * tapping a tag clears both dates. On confirm the result carries either EXTRA_TIME or
 * EXTRA_TIME_INTERVAL, plus EXTRA_ORDER_TYPE unless IS_FROM_ORDER_HISTORY_ORDER_TIME_FILTER was
 * set.
 */
package com.normeno.app.crm.channel.view.activity

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.View
import androidx.recyclerview.widget.GridLayoutManager
import com.fold.recyclyerview.BaseQuickAdapter
import com.lannetia.apm.lifecycle.ActivityEvent
import com.lannetia.common.util.TimeUtils
import com.lannetia.common.util.ToastUtils
import com.normeno.app.crm.channel.R
import com.normeno.app.crm.channel.base.BaseActivity
import com.normeno.app.crm.channel.bean.OrderFilterTagBean
import com.normeno.app.crm.channel.view.adapter.OrderTimeFilterAdapter
import com.normeno.app.crm.channel.view.widget.PickerDialogs
import kotlinx.android.synthetic.main.activity_order_time_filter.*
import java.util.Calendar
import java.util.Date

class OrderTimeFilterActivity : BaseActivity(), View.OnClickListener {

    /**
     * 点击确定时、判断开始/结束时间的筛选是否添加
     */
    private var isCustomTimeInterval: Boolean = false //默认不添加
    /**
     * Set from the incoming extras; when true the order type grid is never filled, the time codes
     * switch to the four history values and the custom interval group is hidden.
     */
    private var isFromOrderHistory: Boolean = false

    /**
     * Display names and the codes sent back; index i of a name list pairs with index i of its code
     * list, so each pair must keep the same order and length.
     */
    private lateinit var timeTagNames: List<String>
    private lateinit var timeList: List<String>
    private lateinit var orderTypeTagNames: List<String>
    private lateinit var orderTypeList: List<String>

    /**
     * 可选范围的起始时间
     */
    private var startDate: Calendar? = null
    /**
     * 可选范围的结束时间
     */
    private var endDate: Calendar? = null
    /**
     * 已选时间
     */
    private var selectedDate: Calendar? = null

    private lateinit var timeFilterAdapter: OrderTimeFilterAdapter
    private lateinit var orderTypeFilterAdapter: OrderTimeFilterAdapter

    /**
     * Index into orderTypeList of the checked order type, or -1 when the incoming code matched
     * none.
     */
    private var orderTypePos = 0
    /**
     * Epoch milliseconds of the custom interval, set by the pickers or restored from
     * EXTRA_TIME_INTERVAL.
     */
    private var beginTime = 0L
    private var endTime = 0L
    /**
     * Captured once at setup, so the pickers reject any date later than the moment the screen
     * opened, not the moment of picking.
     */
    private var currentTime = 0L

    private val timeTags = ArrayList<OrderFilterTagBean>()
    private val orderTypeTags = ArrayList<OrderFilterTagBean>()

    /**
     * Index into timeList of the checked preset; resetShake overwrites this initial 3 before
     * anything reads it, and -1 means no preset is chosen.
     */
    private var timePos = 3

    override fun getLayoutId(savedInstanceState: Bundle?): Int {
        return R.layout.activity_order_time_filter
    }

    override fun initListeners() {
        super.initListeners()

        iv_close.setOnClickListener(this)
        tv_confirm.setOnClickListener(this)
        tv_reset.setOnClickListener(this)
        tv_begin_time.setOnClickListener(this)
        tv_end_time.setOnClickListener(this)

        // Reads the extras and builds the grids before the picker calendars exist; the calendars
        // are only read when a picker opens.
        resetShake()

        selectedDate = Calendar.getInstance()
        startDate = Calendar.getInstance()
        endDate = Calendar.getInstance()

        currentTime = Calendar.getInstance().timeInMillis
        // Calendar months are zero-based, so this bounds the pickers from 1 January 2018, while
        // endDate stays at the current instant.
        startDate?.set(2018, 0, 1)
    }

    override fun onClick(v: View?) {
        when (v?.id) {
            R.id.iv_close -> {
                finish()
            }
            R.id.tv_begin_time -> {
                PickerDialogs.showDatePicker(this, "选择开始时间", selectedDate, startDate, endDate,
                    booleanArrayOf(true, true, true, true, true, false),
                    object : PickerDialogs.OnDateSelectedListener {
                        override fun onDateSelected(date: Date, dateStr: String) {
                            // A rejected date leaves beginTime, its label and the tag selection
                            // unchanged.
                            if (date.time > currentTime) {
                                ToastUtils.showShort("开始时间不能大于当前时间")
                            } else {
                                val s = TimeUtils.millis2String(date.time, "yyyy-MM-dd HH:mm")
                                tv_begin_time.text = s
                                beginTime = date.time
                                // With no argument every time tag is unchecked, but timePos keeps
                                // its old index; the tag tap listener checks isChecked for that
                                // reason.
                                updateTimeTagSelection()
                                isCustomTimeInterval = true
                            }
                        }

                    })
            }
            R.id.tv_end_time -> {
                PickerDialogs.showDatePicker(this, "选择结束时间", selectedDate, startDate, endDate,
                    booleanArrayOf(true, true, true, true, true, false),
                    object : PickerDialogs.OnDateSelectedListener {
                        override fun onDateSelected(date: Date, dateStr: String) {
                            if (date.time > currentTime) {
                                ToastUtils.showShort("结束时间不能大于当前时间")
                            } else {
                                val s = TimeUtils.millis2String(date.time, "yyyy-MM-dd HH:mm")
                                tv_end_time.text = s
                                endTime = date.time
                                updateTimeTagSelection()
                                isCustomTimeInterval = true
                            }
                        }

                    })
            }
            R.id.tv_reset -> {

                // Restores the defaults, time tag index 2 and order type index 0; in history mode
                // orderTypeTags is empty, so the second call changes nothing.
                updateTimeTagSelection(2)
                updateOrderTypeTagSelection(0)

                timePos = 2
                orderTypePos = 0
                isCustomTimeInterval = false

                tv_begin_time.text = ""
                tv_end_time.text = ""
            }
            R.id.tv_confirm -> {
                val params = Intent()
                // An order type is only required when the order type grid was built.
                if (!isFromOrderHistory && orderTypePos == -1) {
                    ToastUtils.showShort("请选择下单类型")
                    return
                }
                if (isCustomTimeInterval) {
                    if (tv_begin_time.text.isNullOrEmpty() || tv_end_time.text.isNullOrEmpty()) {
                        ToastUtils.showShort("请选择开始时间或结束时间")
                        return
                    }

                    // Equal instants are rejected too, for example a begin and an end both at
                    // 10:00 on the same day.
                    if (beginTime >= endTime) {
                        ToastUtils.showShort("开始时间不能大于或等于结束时间")
                        return
                    }

                    // Both values are joined by one space, for example "1000 5000"; resetShake
                    // splits on that space to restore them.
                    params.putExtra(
                        "EXTRA_TIME_INTERVAL",
                        "$beginTime $endTime"
                    )
                    if (!isFromOrderHistory) {
                        params.putExtra("EXTRA_ORDER_TYPE", orderTypeList[orderTypePos])
                    }
                    setResult(Activity.RESULT_OK, params)
                    finish()

                } else {
                    // timePos is -1 when the incoming EXTRA_TIME code was not in timeList and no
                    // tag has been tapped since.
                    if (timePos == -1) {
                        ToastUtils.showShort("请选择时间")
                        return
                    }
                    params.putExtra("EXTRA_TIME", timeList[timePos])
                    if (!isFromOrderHistory) {
                        params.putExtra("EXTRA_ORDER_TYPE", orderTypeList[orderTypePos])
                    }
                    setResult(Activity.RESULT_OK, params)
                    finish()
                }
            }
        }
    }

    /**
     * 只选中 position 位置的时间标签，默认 -1 表示全部取消选中
     */
    private fun updateTimeTagSelection(position: Int = -1) {
        // Rewrites every tag and then refreshes the whole grid; a position outside the list leaves
        // all tags unchecked.
        for (i in 0 until timeTags.size) {
            timeTags[i].isChecked = false
            timeTags[i].isChecked = (i == position)
        }
        timeFilterAdapter.notifyDataSetChanged()
    }

    /**
     * Same single-selection rule as updateTimeTagSelection, but for order type tags and with no
     * default, so callers must pass an index.
     */
    private fun updateOrderTypeTagSelection(position: Int) {
        for (i in 0 until orderTypeTags.size) {
            orderTypeTags[i].isChecked = false
            orderTypeTags[i].isChecked = (i == position)
        }
        orderTypeFilterAdapter.notifyDataSetChanged()
    }

    private fun resetShake() {
        val intent = intent
        var time = ""
        val orderType: String
        var timeIntervalStr = ""
        if (null != intent) {
            val extras = intent.extras
            if (null != extras) {
                // A missing EXTRA_TIME defaults to "-1", which the flag below treats as a custom
                // interval, so the restore step further down then splits EXTRA_TIME_INTERVAL.
                time = extras.getString("EXTRA_TIME", "-1")
                // The default "0" is not in orderTypeList, so without EXTRA_ORDER_TYPE the order
                // type index becomes -1 and confirm asks for one.
                orderType = extras.getString("EXTRA_ORDER_TYPE", "0")
                timeIntervalStr = extras.getString("EXTRA_TIME_INTERVAL", "")
                isCustomTimeInterval = time == "-1"
                isFromOrderHistory = extras.getBoolean("IS_FROM_ORDER_HISTORY_ORDER_TIME_FILTER", false)
            } else {
                orderType = ""
            }
        } else {
            orderType = ""
        }
        if (isFromOrderHistory) {
            group_time_interval.visibility = View.GONE
            tv_order_time_title.text = "时间筛选"
            timeList = listOf("9", "10", "11", "12")
            // Unknown codes fall back to index 3; for example time "5" gives position 3, whose
            // code is "12".
            timePos = if(timeList.indexOf(time)==-1)3 else timeList.indexOf(time)
            timeTagNames = listOf("一个月","三个月","半年","近一年")
        } else {
            timeList = listOf("1", "2", "17", "4", "6", "7", "8")
            // Here an unknown code yields -1, which leaves every time tag unchecked.
            timePos = timeList.indexOf(time)
            timeTagNames = listOf("今天","本周","近30天","全年","昨天","上周","上月")
        }
        if (!isFromOrderHistory) {
            orderTypeList = listOf("-1", "2", "1")
            orderTypePos = orderTypeList.indexOf(orderType)
            orderTypeTagNames = listOf("全部", "客户下单", "代客下单")
            for ((index, tagName) in orderTypeTagNames.withIndex()) {
                orderTypeTags.add(OrderFilterTagBean(tagName, index, orderTypePos == index))
            }
        }

        for ((index, tagName) in timeTagNames.withIndex()) {
            // A restored custom interval takes priority over timePos, so no preset tag starts
            // checked.
            if (isCustomTimeInterval) {
                timeTags.add(OrderFilterTagBean(tagName, index, false))
            } else {
                timeTags.add(OrderFilterTagBean(tagName, index, timePos == index))
            }
        }

        if (isCustomTimeInterval) {
            // Expects the "begin end" format written on confirm: index 0 is the begin and index 1
            // the end, both epoch milliseconds.
            val timeIntervals = timeIntervalStr.split(" ")
            beginTime = timeIntervals[0].toLong()
            endTime = timeIntervals[1].toLong()
            tv_begin_time.text =
                TimeUtils.millis2String(timeIntervals[0].toLong(), "yyyy-MM-dd HH:mm")
            tv_end_time.text =
                TimeUtils.millis2String(timeIntervals[1].toLong(), "yyyy-MM-dd HH:mm")
        }

        timeFilterAdapter = OrderTimeFilterAdapter(timeTags, R.layout.item_order_time_filter)
        // Three tags per row.
        val timeLayoutManger = GridLayoutManager(this, 3)
        recycler_view_order_time_filter.apply {
            layoutManager = timeLayoutManger
            adapter = timeFilterAdapter
            // Tapping a tag discards any custom interval by clearing both labels and the flag, so
            // the next confirm sends EXTRA_TIME.
            timeFilterAdapter.setOnItemClickListener(BaseQuickAdapter.OnItemClickListener { _, _, position ->
                tv_begin_time.text = ""
                tv_end_time.text = ""
                isCustomTimeInterval = false
                // Also re-checks the tag when the same index is tapped after a date pick unchecked
                // every tag, since timePos still points at it.
                if (timePos!=position || !timeTags[position].isChecked) {
                    if (timePos!=-1) {
                        timeTags[timePos].isChecked = false
                    }
                    timeTags[position].isChecked = true
                    timeFilterAdapter.notifyDataSetChanged()
                }
                timePos = position
            })
        }
        val orderTypeManger = GridLayoutManager(this, 3)
        recycler_view_order_type.apply {
            orderTypeFilterAdapter =
                    OrderTimeFilterAdapter(orderTypeTags, R.layout.item_order_time_filter)
            layoutManager = orderTypeManger
            adapter = orderTypeFilterAdapter
            orderTypeFilterAdapter.setOnItemClickListener(BaseQuickAdapter.OnItemClickListener { _, _, position ->
                if (orderTypePos!=position) {
                    if (orderTypePos!=-1) {
                        orderTypeTags[orderTypePos].isChecked = false
                    }
                    orderTypeTags[position].isChecked = true
                    orderTypeFilterAdapter.notifyDataSetChanged()
                }
                orderTypePos = position
            })
        }
    }

    companion object {
        /**
         * Copies the caller's bundle into the intent; resetShake reads EXTRA_TIME,
         * EXTRA_ORDER_TYPE, EXTRA_TIME_INTERVAL and IS_FROM_ORDER_HISTORY_ORDER_TIME_FILTER from
         * it.
         */
        fun createIntent(context: Context, params: Bundle): Intent = Intent(
            context,
            OrderTimeFilterActivity::class.java
        ).putExtras(params)
    }

    /**
     * Each lifecycle override reports to ActivityEvent before calling super, except onResume,
     * which reports after it.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        ActivityEvent.beforeOnCreate(this, OrderTimeFilterActivity::class.java.canonicalName)
        super.onCreate(savedInstanceState) 
    }

    override fun onDestroy() {
        ActivityEvent.beforeOnDestroy(this, OrderTimeFilterActivity::class.java.canonicalName)
        super.onDestroy() 
    }

    override fun onPause() {
        ActivityEvent.beforeOnPause(this, OrderTimeFilterActivity::class.java.canonicalName)
        super.onPause() 
    }

    override fun onRestart() {
        ActivityEvent.beforeOnRestart(this, OrderTimeFilterActivity::class.java.canonicalName)
        super.onRestart() 
    }

    override fun onResume() { super.onResume() 
        ActivityEvent.afterOnResume(this, OrderTimeFilterActivity::class.java.canonicalName)
    }

    override fun onStart() {
        ActivityEvent.beforeOnStart(this, OrderTimeFilterActivity::class.java.canonicalName)
        super.onStart() 
    }

    override fun onStop() {
        ActivityEvent.beforeOnStop(this, OrderTimeFilterActivity::class.java.canonicalName)
        super.onStop() 
    }
}

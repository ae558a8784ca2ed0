/*
 * Hosts an order list fragment and filters it from a row of quick-filter buttons and a side drawer
 * holding start and end date pickers. getLayoutId builds the fragment from the launching intent's
 * extras and places it in cl_main, and initListeners wires the buttons, the drawer and the
 * pickers. Every filter change goes through filterBySceneType, which rewrites the shared
 * queryParams map and hands it to the fragment's applyFilters. The pickers only store
 * beginTimeMillis and endTimeMillis; they take effect when confirm copies them into
 * selectedStartMillis and selectedEndMillis and applies sceneType 5.
 */
package com.normeno.app.crm.channel.view.activity

import android.app.Activity
import android.os.Bundle
import android.view.Gravity
import android.view.View
import android.view.WindowManager
import androidx.drawerlayout.widget.DrawerLayout
import com.lannetia.apm.lifecycle.ActivityEvent
import com.lannetia.common.bar.ImmersionBar
import com.lannetia.common.util.ActivityUtils
import com.lannetia.common.util.ConvertUtils
import com.lannetia.common.util.FragmentUtils
import com.lannetia.common.util.TimeUtils
import com.lannetia.common.util.ToastUtils
import com.normeno.app.crm.channel.R
import com.normeno.app.crm.channel.base.BaseActivity
import com.normeno.app.crm.channel.base.BaseFragment
import com.normeno.app.crm.channel.util.ViewLayoutHelper
import com.normeno.app.crm.channel.view.fragment.OrderListFragment
import com.normeno.app.crm.channel.view.widget.PickerDialogs
import kotlinx.android.synthetic.main.activity_order_history.*
import java.util.Calendar
import java.util.Date

/**
 * 订单记录页
 *
 */

class OrderRecordActivity : BaseActivity() {
    override fun initListeners() {
        // Gives the drawer title an offset of the status bar height plus 28 dp, because the
        // immersive bar set up next lets content sit under the status bar.
        ViewLayoutHelper.adaptStatusBar(tv_timeFilter_title, ConvertUtils.dp2px(15f), ImmersionBar.getStatusBarHeight(this) + ConvertUtils.dp2px(28f),0,0)
        ImmersionBar.with(this)
            .titleBar(R.id.ll_title)
            .statusBarDarkFont(true, 0.2f)
            .keyboardEnable(true, WindowManager.LayoutParams.SOFT_INPUT_ADJUST_PAN)
            .init()

        // All three calendars start at the current moment and only the minimum is moved
        // afterwards, so the maximum and nowMillis both record the time these listeners were set
        // up.
        selectedCalendar = Calendar.getInstance()
        minCalendar = Calendar.getInstance()
        maxCalendar = Calendar.getInstance()
        val nowCalendar = Calendar.getInstance()
        nowMillis = nowCalendar.timeInMillis
        // Calendar months are zero-based, so month 0 is January; this is the earliest date either
        // picker offers.
        minCalendar?.set(2018,0,1)

        toolbar.setNavigationOnClickListener { finish() }
        // time_4 opens the custom range drawer from the right edge instead of filtering directly.
        time_4.setOnClickListener { drawerLayout.openDrawer(Gravity.RIGHT) }
        // The other quick buttons each send a fixed sceneType code, which also clears any custom
        // range.
        time_0.setOnClickListener { filterBySceneType(9) }
        time_1.setOnClickListener { filterBySceneType(10) }
        time_2.setOnClickListener { filterBySceneType(11) }
        time_3.setOnClickListener { filterBySceneType(12) }
        tv_reset.setOnClickListener { resetShake() }
        drawerLayout.addDrawerListener(object : DrawerLayout.DrawerListener{
            override fun onDrawerStateChanged(newState: Int) {}

            override fun onDrawerSlide(drawerView: View, slideOffset: Float) {}

            // Closing the drawer without a confirmed range (either selected bound still 0) falls
            // back to the first quick filter, so half-entered dates do not stay on screen.
            override fun onDrawerClosed(drawerView: View) {
                if (selectedStartMillis == 0L || selectedEndMillis == 0L) {
                    resetShake()
                }
            }

            override fun onDrawerOpened(drawerView: View) {}
        })
        tv_confirm.setOnClickListener {
            // Checks the displayed text rather than the millis, because resetShake and
            // filterBySceneType clear the text but leave beginTimeMillis and endTimeMillis holding
            // their old values.
            if (tv_begin_time.text == null || tv_begin_time.text.isEmpty()||tv_end_time.text == null || tv_end_time.text.isEmpty()) {
                ToastUtils.showShort("请选择开始时间或结束时间")
            } else {
                // Begin is stored at 00:00:00 and end at 23:59:59 of their days, so the same day
                // for both passes, while an end day before the begin day fails.
                if (beginTimeMillis >= endTimeMillis) {
                    ToastUtils.showShort("开始时间不能大于或等于结束时间")
                } else {
                    //两个时间轴都选择了时间
                    selectedStartMillis = beginTimeMillis
                    selectedEndMillis = endTimeMillis
                    // sceneType 5 is the code that filterBySceneType treats as a custom time
                    // range.
                    filterBySceneType(5)
                    drawerLayout.closeDrawers()
                }
            }
        }
        // Reopens the picker on the date already shown in the field, or on today if the field is
        // empty.
        tv_begin_time.setOnClickListener {
            //下次打开时默认指向上次选择的日期
            if (tv_begin_time.text != null && tv_begin_time.text.isNotEmpty()) {
                val newCalendar = Calendar.getInstance()
                newCalendar.time = TimeUtils.string2Date(tv_begin_time.text.toString(),"yyyy-MM-dd")
                selectedCalendar = newCalendar
            } else {
                selectedCalendar?.time = TimeUtils.string2Date(TimeUtils.getNowString(), "yyyy-MM-dd")
            }

            PickerDialogs.showDatePicker(
                this,
                "选择开始时间",
                selectedCalendar,
                minCalendar,
                maxCalendar,
                booleanArrayOf(true, true, true, false, false, false),object :
                    PickerDialogs.OnDateSelectedListener {
                    override fun onDateSelected(date: Date, label: String?) {
                        //日期选择时的按钮点击监听，保存选择的信息
                        if (date.time > nowMillis) {
                            // A day later than nowMillis is rejected with a toast, and both the
                            // field and the stored millis stay unchanged.
                            ToastUtils.showShort("开始时间不能大于当前时间")
                            return
                        } else {
                            val timeStr  = TimeUtils.millis2String(date.time,"yyyy-MM-dd")
                            tv_begin_time.text = timeStr
                            // Re-parses the formatted day with midnight appended, so
                            // beginTimeMillis is the start of the chosen day whatever time of day
                            // the date carries.
                            beginTimeMillis = TimeUtils.string2Millis("$timeStr 00:00:00")

                        }
                    }
                })
        }

        tv_end_time.setOnClickListener {
            //下次打开时默认指向上次选择的日期
            if (tv_end_time.text != null && tv_end_time.text.isNotEmpty()) {
                val newCalendar = Calendar.getInstance()
                newCalendar.time = TimeUtils.string2Date(tv_end_time.text.toString(),"yyyy-MM-dd")
                selectedCalendar = newCalendar
            } else {
                selectedCalendar?.time = TimeUtils.string2Date(TimeUtils.getNowString(), "yyyy-MM-dd")
            }

            PickerDialogs.showDatePicker(
                this,
                "选择结束时间",
                selectedCalendar,
                minCalendar,
                maxCalendar,
                booleanArrayOf(true, true, true, false, false, false),object :
                    PickerDialogs.OnDateSelectedListener {
                    override fun onDateSelected(date: Date, label: String?) {
                        //日期选择时的按钮点击监听，保存选择的信息
                        if (date.time > nowMillis) {
                            ToastUtils.showShort("结束时间不能大于当前时间")
                            return
                        } else {
                            val timeStr  = TimeUtils.millis2String(date.time,"yyyy-MM-dd")
                            tv_end_time.text = timeStr
                            // Uses the last second of the chosen day so the range covers that
                            // whole day; begin and end on one day give a span of 86399 seconds.
                            endTimeMillis = TimeUtils.string2Millis("$timeStr 23:59:59")
                        }

                    }
                })
        }
    }

    override fun getLayoutId(savedInstanceState: Bundle?): Int {
        // The extras may be null; they are forwarded to the fragment, and startOrderRecord fills
        // them with merchant_id and the list flag.
        val bundle = this.intent?.extras
        orderListFragment = BaseFragment.newFragment(OrderListFragment::class.java, bundle)
        // From here on orderListFragment is non-null, and the double-bang assertion relies on
        // newFragment having returned an instance.
        FragmentUtils.replaceFragment(supportFragmentManager, orderListFragment!!, R.id.cl_main, false)
        return R.layout.activity_order_history
    }

    /**
     * 重置侧边栏筛选控件
     *
     */
    private fun resetShake() {
        // Clears both date fields and checks time_0 again, then applies that button's sceneType,
        // which also zeroes the confirmed range.
        tv_begin_time.text = ""
        tv_end_time.text = ""
        time_0.isChecked = true
        filterBySceneType(9)
    }



    /**
     * 根据记录类型筛选记录
     *
     * @param filterRecordType
     */
    private fun filterBySceneType(filterRecordType: Int) {
        // For a custom range, both bounds go in as millisecond strings next to sceneType 5.
        if (filterRecordType == 5) {

            queryParams.remove("sceneType")
            queryParams.put("startCreateTime", beginTimeMillis.toString())
            queryParams.put("endCreateTime", endTimeMillis.toString())
            queryParams.put("sceneType", filterRecordType.toString())
        } else {
            // Any quick filter drops the range keys and the confirmed range, so the map holds
            // either sceneType alone or sceneType with both bounds.
            tv_begin_time.text = ""
            tv_end_time.text = ""
            selectedStartMillis = 0L
            selectedEndMillis = 0L
            queryParams.remove("startCreateTime")
            queryParams.remove("endCreateTime")
            queryParams.put("sceneType", filterRecordType.toString())
        }

        // The safe call skips filtering while the fragment has not been created.
        orderListFragment?.applyFilters(queryParams)
    }

    private var orderListFragment: OrderListFragment? = null
    /**
     * Confirmed range bounds; 0 means no range is confirmed, which the drawer close listener
     * checks.
     */
    private var selectedStartMillis : Long = 0
    private var selectedEndMillis : Long = 0
    private var minCalendar: Calendar? = null
    private var maxCalendar: Calendar? = null
    private var selectedCalendar: Calendar? = null
    private var nowMillis:Long = 0
    /**
     * Pending picker values, kept until confirm copies them into the selected bounds.
     */
    private var beginTimeMillis: Long = 0
    private var endTimeMillis: Long = 0
    /**
     * Filter state shared by every filter path; it holds at most sceneType, startCreateTime and
     * endCreateTime.
     */
    private val queryParams: java.util.HashMap<String, String> = java.util.HashMap()

    public override fun onCreate(savedInstanceState: Bundle?) {
        // Each lifecycle hook reports to ActivityEvent with this class's canonical name; all of
        // them report before calling super except onResume, which reports after.
        ActivityEvent.beforeOnCreate(this, OrderRecordActivity::class.java.canonicalName)
        super.onCreate(savedInstanceState)
    }

    public override fun onDestroy() {
        ActivityEvent.beforeOnDestroy(this, OrderRecordActivity::class.java.canonicalName)
        super.onDestroy()
    }

    public override fun onPause() {
        ActivityEvent.beforeOnPause(this, OrderRecordActivity::class.java.canonicalName)
        super.onPause()
    }

    public override fun onRestart() {
        ActivityEvent.beforeOnRestart(this, OrderRecordActivity::class.java.canonicalName)
        super.onRestart()
    }

    public override fun onResume() {
        super.onResume()
        ActivityEvent.afterOnResume(this, OrderRecordActivity::class.java.canonicalName)
    }

    public override fun onStart() {
        ActivityEvent.beforeOnStart(this, OrderRecordActivity::class.java.canonicalName)
        super.onStart()
    }

    public override fun onStop() {
        ActivityEvent.beforeOnStop(this, OrderRecordActivity::class.java.canonicalName)
        super.onStop()
    }

    companion object {
        /**
         * 记录页
         *
         */
        fun startOrderRecord(
            activity: Activity,
            merchantId: String?
        ) {
            // Builds the extras that getLayoutId forwards unchanged to OrderListFragment.
            val bundle = Bundle()
            bundle.putString( "merchant_id",
                merchantId)
            bundle.putBoolean(
                "IS_ORDER_HISTORY_ORDER_LIST_FRAGMENT",
                true)

            ActivityUtils.startActivity(bundle, activity, OrderRecordActivity::class.java)
        }
    }
}

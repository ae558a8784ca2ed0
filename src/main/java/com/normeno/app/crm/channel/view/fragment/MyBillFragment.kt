/*
 * Shows bills for one year, without paging. The presenter starts with the current year, and the
 * year label opens a year-month picker limited to 1 Jan 2020 through now. Picking a date updates
 * the label and the presenter filter, reloads the list, and keeps the date in `calendar` so the
 * picker next opens on it. Tapping a row opens BillDetailActivity with its statementNo, and a
 * CodedEvent with code 14 triggers a refresh.
 */
package com.normeno.app.crm.channel.view.fragment

import android.view.View
import android.widget.TextView
import androidx.annotation.Keep
import com.fold.recyclyerview.BaseQuickAdapter
import com.fold.recyclyerview.BaseViewHolder
import com.lannetia.common.util.TimeUtils
import com.normeno.app.crm.channel.R
import com.normeno.app.crm.channel.base.baselist.BaseListFragment
import com.normeno.app.crm.channel.bean.ItemMyBillBean
import com.normeno.app.crm.channel.event.CodedEvent
import com.normeno.app.crm.channel.presenter.BillListPresenter
import com.normeno.app.crm.channel.view.activity.BillDetailActivity
import com.normeno.app.crm.channel.view.adapter.MyBillAdapter
import com.normeno.app.crm.channel.view.widget.PickerDialogs
import java.util.Calendar
import java.util.Date
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

class MyBillFragment : BaseListFragment<ItemMyBillBean, BillListPresenter, MyBillAdapter>() {

    /**
     * The picker's starting date; it is replaced after each pick.
     */
    private var calendar: Calendar = Calendar.getInstance()

    override fun useEventDispatcher(): Boolean = true

    @Keep
    @Subscribe(priority = 100, threadMode = ThreadMode.POSTING)
    fun onEvent(event: CodedEvent<*>?) {
        if (event?.code == 14) {
            onRefresh()
        }
    }

    override fun createPresenter(): BillListPresenter =
        BillListPresenter(this, TimeUtils.getNowString("yyyy"))

    /**
     * The whole year is loaded in one request.
     */
    override fun isLoadMoreEnabled(): Boolean = false

    override fun createAdapter(): MyBillAdapter = MyBillAdapter()

    override fun initViews(view: View) {
        super.initViews(view)

        // The label uses the same "yyyy" format as the presenter filter, followed by a fixed
        // suffix, so the shown year matches the filter.
        requireView().findViewById<TextView>(R.id.tv_selectTime).text =
            TimeUtils.getNowString("yyyy") + "年"

        requireView().findViewById<TextView>(R.id.tv_selectTime).setOnClickListener {

            val instanceEnd = Calendar.getInstance()
            // Calendar months start at 0, so this sets the lower bound to 1 January 2020, keeping
            // the current time of day.
            instanceEnd.set(2020, 0, 1)
            PickerDialogs.showYearMonthPicker(baseActivity,
                calendar,
                instanceEnd,
                Calendar.getInstance(),
                object : PickerDialogs.OnDateSelectedListener {
                    override fun onDateSelected(date: Date, timeString: String) {
                        requireView().findViewById<TextView>(R.id.tv_selectTime).text =
                            TimeUtils.date2String(date, "yyyy") + "年"
                        // Only the year is kept, so a pick of March 2021 filters by "2021".
                        presenter.setFilter(TimeUtils.date2String(date, "yyyy"))
                        refreshData()
                        // A fresh Calendar is built rather than changing the one passed to the
                        // open dialog.
                        val cal = Calendar.getInstance()
                        cal.time = date
                        calendar = cal

                    }
                })
        }

        listAdapter?.setOnItemClickListener(object : BaseQuickAdapter.OnItemClickListener {
            override fun onItemClick(adapter: BaseQuickAdapter<Any, BaseViewHolder>, view: View, position: Int) {
                // The tapped position indexes the adapter data directly; a null bean passes a null
                // statementNo.
                val bean = listAdapter?.data?.get(position)
                BillDetailActivity.start(baseActivity, bean?.statementNo)
            }

        })

    }

    override fun getFragmentLayoutId(): Int = R.layout.layout_refresh_list4

}

/*
 * Shows the signed-in user's own customers as a pull-to-refresh list, with a six-cell statistics
 * header and three sort buttons (distance, this month, last month). Every query goes through the
 * shared requestParams map. The param getter fills it with location and default filters when the
 * presenter is created. The sort buttons then change its "type" entry and pass it back to the
 * presenter through fetchWithParams. Event-bus messages and outside callers trigger the same
 * refresh path, and item and child clicks open other screens for the tapped merchant.
 */
package com.normeno.app.crm.channel.view.fragment

import android.os.Bundle
import android.view.View
import android.widget.RadioButton
import android.widget.TextView
import androidx.annotation.Keep
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView
import com.baidu.mapapi.search.core.PoiInfo
import com.fold.recyclyerview.BaseQuickAdapter
import com.google.android.material.appbar.AppBarLayout
import com.lannetia.common.util.StringUtils
import com.lannetia.common.util.ToastUtils
import com.lannetia.common.widget.CustomFitViewTextView
import com.normeno.app.crm.channel.R
import com.normeno.app.crm.channel.base.baselist.BaseListFragment
import com.normeno.app.crm.channel.bean.ItemCustomerBean
import com.normeno.app.crm.channel.bean.MineCustomerOtherBean
import com.normeno.app.crm.channel.event.CodedEvent
import com.normeno.app.crm.channel.presenter.CustomerListPresenter
import com.normeno.app.crm.channel.util.DialogUtils
import com.normeno.app.crm.channel.util.LoginManager
import com.normeno.app.crm.channel.util.PhoneCallHelper
import com.normeno.app.crm.channel.view.activity.ControlPinGoodsActivity
import com.normeno.app.crm.channel.view.activity.CustomerDetailActivity
import com.normeno.app.crm.channel.view.activity.CustomerManageActivity
import com.normeno.app.crm.channel.view.adapter.CustomerManageAdapter
import com.normeno.app.crm.channel.view.newvisit.activity.CreateScheduleActivityV2
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

/**
 * 我的客户管理
 */
class MineCustomerFragment : BaseListFragment<ItemCustomerBean, CustomerListPresenter,
        CustomerManageAdapter>() {

    /**
     * Sort state for the this-month column: 0 means unsorted, and a tap toggles it between 2 and
     * 1; the value is sent as the "type" query parameter.
     */
    private var currentMonthSort = 0
    /**
     * Sort state for the last-month column: 0 means unsorted, and a tap toggles it between 4 and
     * 3; the value is also sent as "type".
     */
    private var lastMonthSort = 0
    /**
     * One map shared by the initial query, the sort handlers and the item click; the param getter
     * clears and refills it.
     */
    val requestParams = HashMap<String, String>()
    /**
     * Returns the requestParams instance itself, not a new map, so reading it drops any keys set
     * earlier, including the current sort type.
     */
    private val param: HashMap<String, String>
        get() {
            requestParams.clear()
            // Only warns with a toast; the stored latitude and longitude are still sent even if
            // location failed.
            if (!LoginManager.getUserInfo().isLocationSucceed) {
                ToastUtils.showShort("定位失败")
            }
            val lat = LoginManager.getUserInfo().latitude
            val lng = LoginManager.getUserInfo().longitude
            requestParams["latitude"] = lat
            requestParams["longitude"] = lng
            // Type 0 is the unsorted, distance order that the distance button and
            // resetSortAndReload also restore.
            requestParams["type"] = 0.toString()
            requestParams["status"] = 0.toString()
            requestParams["region"] = "-1"
            requestParams["regionType"] = "-1"
            return requestParams
        }

    /**
     * Returning true tells the base class to use the event dispatcher, which onEvent relies on.
     */
    override fun useEventDispatcher(): Boolean {
        return true
    }

    /**
     * Restores the default sort state and hands the map to the presenter without loading; callers
     * must refresh afterwards, as onEvent does with code 15.
     */
    private fun resetSortAndReload() {
        currentMonthSort = 0
        lastMonthSort = 0
        applySortIcon(SortStatus.NORMAL,
                requireView().findViewById(R.id.row_currentMonth))
        applySortIcon(SortStatus.NORMAL,
                requireView().findViewById(R.id.row_lastMonth))
        requestParams["type"] = 0.toString()
        presenter?.setQueryParams(requestParams)
    }

    /**
     * Public entry point for other screens to reload the list through the same path as
     * pull-to-refresh.
     */
    fun refreshList() {
        onRefresh()
    }

    @Keep
    @Subscribe(threadMode = ThreadMode.POSTING, priority = 100)
    fun onEvent(event: CodedEvent<PoiInfo>?) {
        // Code 13 only reloads with the current sort; code 15 first clears any sort, then reloads.
        // Other codes and a null event are ignored.
        when (event?.code) {
            13 -> {
                onRefresh()
            }
            15 -> {
                resetSortAndReload()
                onRefresh()
            }
        }
    }

    /**
     * Closes any loading dialog after the base class starts its refresh.
     */
    override fun onRefresh() {
        super.onRefresh()
        DialogUtils.dismissLoading()
    }

    override fun getLayoutId(savedInstanceState: Bundle?): Int {
        return R.layout.fragment_mine_custom
    }

    /**
     * Called once by the base list setup; reading param here seeds requestParams with location and
     * default filters.
     */
    override fun createPresenter(): CustomerListPresenter {
        return CustomerListPresenter(this, param)
    }

    override fun createAdapter(): CustomerManageAdapter {
        return CustomerManageAdapter(0)
    }

    /**
     * Returning null means the list gets no divider decoration.
     */
    override fun createItemDecoration(): RecyclerView.ItemDecoration? {
        return null
    }

    override fun initViews(view: View) {
        super.initViews(view)
        DialogUtils.dismissLoading()
        // Pull-to-refresh is allowed only while the app bar is fully expanded (offset 0), so a
        // downward swipe first expands a collapsed header instead of refreshing.
        requireView().findViewById<AppBarLayout>(R.id.appbar_layout).addOnOffsetChangedListener(
                AppBarLayout.OnOffsetChangedListener { appBarLayout, verticalOffset -> swipeRefreshLayout.isEnabled = verticalOffset >= 0 })
        // Switches the host activity to its filter tab; nothing happens if the host is not a
        // CustomerManageActivity.
        requireView().findViewById<TextView>(R.id.tv_filter).setOnClickListener {
            (baseActivity as? CustomerManageActivity)?.selectTab(true)
        }
        // Distance sort clears both month sorts and their icons, then reloads with type 0.
        requireView().findViewById<RadioButton>(R.id.row_distance).setOnClickListener {
            currentMonthSort = 0
            lastMonthSort = 0
            applySortIcon(SortStatus.NORMAL,
                    requireView().findViewById(R.id.row_currentMonth))
            applySortIcon(SortStatus.NORMAL,
                    requireView().findViewById(R.id.row_lastMonth))
            requestParams["type"] = 0.toString()
            fetchWithParams(requestParams)

        }
        // Example: from unsorted (0) a tap sets 2 and the DROP icon; the next tap sets 1 and
        // LITRE; a third tap goes back to 2. Only one month column is sorted at a time, so the
        // last-month column is reset.
        requireView().findViewById<RadioButton>(R.id.row_currentMonth).setOnClickListener {
            when (currentMonthSort) {
                0, 1 -> {
                    currentMonthSort = 2
                    applySortIcon(SortStatus.DROP,
                            requireView().findViewById(R.id.row_currentMonth))
                }
                2 -> {
                    currentMonthSort = 1
                    applySortIcon(SortStatus.LITRE,
                            requireView().findViewById(R.id.row_currentMonth))
                }
            }
            lastMonthSort = 0
            applySortIcon(SortStatus.NORMAL, requireView().findViewById(R.id.row_lastMonth))
            requestParams["type"] = currentMonthSort.toString()
            fetchWithParams(requestParams)

        }
        // Mirrors the this-month handler with values 4 and 3: starting from 0 the taps give 4, 3,
        // 4, and so on.
        requireView().findViewById<RadioButton>(R.id.row_lastMonth)
                .setOnClickListener {
                    when (lastMonthSort) {
                        0, 3 -> {
                            lastMonthSort = 4
                            applySortIcon(SortStatus.DROP,
                                    requireView().findViewById(R.id.row_lastMonth))
                        }
                        4 -> {
                            lastMonthSort = 3
                            applySortIcon(SortStatus.LITRE,
                                    requireView().findViewById(R.id.row_lastMonth))
                        }
                    }
                    // Resetting the other column keeps the two month sorts exclusive, because both
                    // write the single "type" key.
                    currentMonthSort = 0
                    applySortIcon(SortStatus.NORMAL,
                            requireView().findViewById(R.id.row_currentMonth))
                    requestParams["type"] = lastMonthSort.toString()
                    fetchWithParams(requestParams)

                }
        // Opens the detail screen for the tapped merchant; a missing merchantId becomes the text
        // "null" through toString.
        listAdapter?.setOnItemClickListener(BaseQuickAdapter.OnItemClickListener { adapter, view, position ->
            CustomerDetailActivity.start(baseActivity,
                    listAdapter?.data?.get(position)?.merchantId.toString(), "0",
                    requestParams["userId"])
        })
        // Child clicks are told apart by view id: schedule a visit, place a new order, or call the
        // merchant's contact.
        listAdapter?.setOnItemChildClickListener(BaseQuickAdapter.OnItemChildClickListener { adapter, view, position ->
            when (view.id) {
                R.id.tv_reallocation -> {
                    CreateScheduleActivityV2.start(baseActivity,
                            listAdapter?.data?.get(position)?.merchantName,
                            listAdapter?.data?.get(position)?.merchantId)
                }
                // orEmpty turns missing merchant fields into empty strings, because this launcher
                // takes non-null text.
                R.id.tv_new_orders -> {
                    ControlPinGoodsActivity.launchWithPosition(baseActivity,
                            listAdapter?.data?.get(position)?.merchantId.orEmpty(),
                            listAdapter?.data?.get(position)?.merchantName.orEmpty(),
                            1)
                }
                // Passes this fragment so the contact picker can return its result here.
                R.id.bt_right -> {
                    PhoneCallHelper.pickContactToCall(baseActivity,
                            this@MineCustomerFragment, listAdapter?.data?.get(position)?.merchantId?.toString())
                }
            }

        })

    }

    /**
     * The presenter gets the map before refreshData, so the reload uses the new "type".
     */
    private fun fetchWithParams(map: java.util.HashMap<String, String>) {
        presenter?.setQueryParams(map)
        refreshData()
        // The location warning is shown after the reload has started, so the query still runs with
        // the stored coordinates.
        if (!LoginManager.getUserInfo().isLocationSucceed) {
            ToastUtils.showShort("定位失败")
        }
    }

    /**
     * Puts the icon for the given state on the right side of the button text; the other three
     * sides are cleared.
     */
    private fun applySortIcon(status: SortStatus, view: TextView) {
        when (status) {
            SortStatus.LITRE -> {
                val drawable = ContextCompat.getDrawable(baseActivity,
                        R.drawable.icon_sort_litre)
                // setCompoundDrawables needs explicit bounds, so the drawable is sized to its
                // minimum width and height.
                drawable?.setBounds(0, 0, drawable.minimumWidth, drawable.minimumHeight)
                view.setCompoundDrawables(null, null, drawable, null)
            }
            SortStatus.DROP -> {
                val drawable = ContextCompat.getDrawable(baseActivity,
                        R.drawable.icon_sort_drop)
                drawable?.setBounds(0, 0, drawable.minimumWidth, drawable.minimumHeight)
                view.setCompoundDrawables(null, null, drawable, null)
            }
            SortStatus.NORMAL -> {
                val drawable = ContextCompat.getDrawable(baseActivity,
                        R.drawable.icon_sort)
                drawable?.setBounds(0, 0, drawable.minimumWidth, drawable.minimumHeight)
                view.setCompoundDrawables(null, null, drawable, null)
            }
        }
    }

    /**
     * A null list leaves the header as it is. A list of any size other than 6 hides the header.
     */
    fun showStatHeader(list: List<MineCustomerOtherBean.StatDate>?) {
        // The six entries fill the header cells in a fixed order: customer count, this-month and
        // last-month customers, this month's new customers, then this-month and last-month goods.
        if (list != null) {
            if (list.size == 6) {
                val header = requireView().findViewById<ConstraintLayout>(R.id.header_mine_customer)
                header.visibility = View.VISIBLE
                requireView().findViewById<TextView>(R.id.tv_customerNum_key).text = list[0]?.title
                // A missing number string falls back to "0家" for the four customer cells and "0种"
                // for the two goods cells.
                requireView().findViewById<CustomFitViewTextView>(R.id.tv_customerNum_value).text =
                        StringUtils.handleString(list[0]?.dataNumerStr
                                ?: "0家", 0.6315f)

                requireView().findViewById<TextView>(R.id.tv_thisMonthPinCustomer_key).text =
                        list[1]?.title
                requireView().findViewById<CustomFitViewTextView>(R.id.tv_thisMonthPinCustomer_value).text = StringUtils.handleString(list[1]?.dataNumerStr
                        ?: "0家", 0.6315f)

                requireView().findViewById<TextView>(R.id.tv_lastMonthPinCustomer_key).text =
                        list[2]?.title
                requireView().findViewById<CustomFitViewTextView>(R.id.tv_lastMonthPinCustomer_value).text = StringUtils.handleString(list[2]?.dataNumerStr
                        ?: "0家", 0.6315f)

                requireView().findViewById<TextView>(R.id.tv_thisMonthNewCustomer_key).text =
                        list[3]?.title
                requireView().findViewById<CustomFitViewTextView>(R.id.tv_thisMonthNewCustomer_value).text = StringUtils.handleString(list[3]?.dataNumerStr
                        ?: "0家", 0.6315f)

                requireView().findViewById<TextView>(R.id.tv_thisMonthPinGoods_key).text =
                        list[4]?.title
                requireView().findViewById<CustomFitViewTextView>(R.id.tv_thisMonthPinGoods_value).text = StringUtils.handleString(list[4]?.dataNumerStr
                        ?: "0种", 0.6315f)

                requireView().findViewById<TextView>(R.id.tv_lastMonthPinGoods_key).text =
                        list[5]?.title
                requireView().findViewById<CustomFitViewTextView>(R.id.tv_lastMonthPinGoods_value).text = StringUtils.handleString(list[5]?.dataNumerStr
                        ?: "0种", 0.6315f)
            } else {
                val header = requireView().findViewById<ConstraintLayout>(R.id.header_mine_customer)
                header.visibility = View.GONE
            }
        }
    }

    /**
     * Icon states for the sort buttons: LITRE after the second tap, DROP after the first, NORMAL
     * when unsorted.
     */
    enum class SortStatus {
        LITRE, DROP, NORMAL
    }
}

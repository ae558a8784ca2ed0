/*
 * Shows one month's team performance for a user: it requests a header summary for screenTime
 * ("yyyy-MM") and userId, then fills the header views and rebuilds a two-tab ViewPager from the
 * response. Each response runs setupTabs first, which fills the shared tabTitles/tabFragments
 * lists, then updateHeader, then installs a new CommonPageAdapter built from those lists and binds
 * the SlidingTabLayout to the pager. Picking a month in the picker dialog overwrites screenTime,
 * writes it into the arguments bundle that child fragments are created from, and calls
 * fetchAchievement again, so the tabs are rebuilt with the new month.
 */
package com.normeno.app.crm.channel.view.fragment

import android.os.Bundle
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.constraintlayout.widget.Group
import androidx.fragment.app.Fragment
import androidx.viewpager.widget.ViewPager
import com.flyco.tablayout.SlidingTabLayout
import com.github.mikephil.charting.charts.PieChart
import com.lannetia.common.util.StringUtils
import com.lannetia.common.util.TimeUtils
import com.normeno.app.crm.channel.R
import com.normeno.app.crm.channel.base.BaseFragment
import com.normeno.app.crm.channel.bean.TeamAchievementHeaderBean
import com.normeno.app.crm.channel.http.ApiEngine
import com.normeno.app.crm.channel.http.ApiException
import com.normeno.app.crm.channel.http.ResponseObserver
import com.normeno.app.crm.channel.http.reactive.RequestTransformers
import com.normeno.app.crm.channel.util.ChannelViewUtils
import com.normeno.app.crm.channel.util.DialogUtils
import com.normeno.app.crm.channel.util.FlagConverter
import com.normeno.app.crm.channel.view.adapter.CommonPageAdapter
import com.normeno.app.crm.channel.view.widget.PickerDialogs
import java.util.Calendar

/**
 *
 * 页面描述：团队业绩
 */
class TeamPerformanceFragment : BaseFragment() {

    /**
     * Read from the "userId" argument in initArgs and sent unchanged with every header request;
     * stays null when the argument is absent.
     */
    private var userId: String? = null
    /**
     * Defaults to the current month in "yyyy-MM"; initArgs and the month picker overwrite it, and
     * the string is also parsed back into a Date for the label and picker.
     */
    private var screenTime: String? = TimeUtils.getNowString("yyyy-MM")


    /**
     * Each call issues a request without cache, so a later response replaces the tabs, header and
     * pager adapter that an earlier one set up.
     */
    private fun fetchAchievement() {
        ApiEngine
            .getNoCache()
            .apiService
            .getTeamAchievementHeader(screenTime, userId)
            .compose(RequestTransformers.applyErrorHandler(this@TeamPerformanceFragment))
            .subscribe(object : ResponseObserver<TeamAchievementHeaderBean>() {
                override fun onData(bean: TeamAchievementHeaderBean?) {
                    // isNext decides the tabs: when true, tab 0 is TeamPerformanceChildFragment1
                    // and tab 1 is TeamPerformanceChildFragment2; otherwise both tabs are
                    // TeamPerformanceChildFragment2, with achievementType 1 and 2.
                    val titles =
                        if (FlagConverter.isTrueValue(bean?.isNext))
                            arrayOf("下级账号业绩", "品类业绩")
                        else
                            arrayOf(
                                "品类业绩",
                                "门店业绩"
                            )
                    // Must run before the adapter below is built, because the adapter takes
                    // tabFragments and tabTitles as they are after this call.
                    setupTabs(titles, FlagConverter.isTrueValue(bean?.isNext))
                    updateHeader(bean)

                    // A new adapter is set on every response so the pager shows the fragment list
                    // just rebuilt instead of the previous one.
                    requireView()
                        .findViewById<ViewPager>(
                            R.id.view_pager_team_performance_detail
                        ).adapter =
                        CommonPageAdapter(
                            childFragmentManager,
                            tabFragments,
                            tabTitles
                        )
                    // The limit equals the tab count, two here, so both pages stay loaded while
                    // the user swipes between them.
                    requireView()
                        .findViewById<ViewPager>(
                            R.id.view_pager_team_performance_detail
                        ).offscreenPageLimit = tabTitles.size
                    // The tab layout is bound only after the adapter is set, so it can take its
                    // tab titles from the adapter.
                    requireView()
                        .findViewById<SlidingTabLayout>(
                            R.id.tabLayout
                        )
                        .setViewPager(
                            requireView().findViewById<ViewPager>(
                                R.id.view_pager_team_performance_detail
                            )
                        )
                }

                override fun onError(e: ApiException?) {}
            })
    }

    override fun showLoading() {
        DialogUtils.dismissLoading()
    }

    override fun hideLoading() {
        DialogUtils.showDefaultLoading()
    }

    override fun initArgs(bundle: Bundle?) {
        // Reads the fragment's arguments field, not the bundle parameter.
        userId = arguments?.getString("userId")
        // The current month is used when the bundle has no usable "screenTime"; if arguments
        // itself is null, screenTime becomes null.
        screenTime =
            arguments?.getString("screenTime", TimeUtils.getNowString("yyyy-MM"))
    }

    override fun initViews(view: View?) {
        super.initViews(view)

        // The request is asynchronous, so the time label below is set before the response fills
        // the header and tabs.
        fetchAchievement()

        // Declared var because the click lambda captures it and reassigns it after each pick, so
        // the picker reopens on the last chosen month.
        var selectedDate = Calendar.getInstance()
        selectedDate.time = TimeUtils.string2Date(screenTime, "yyyy-MM")
        requireView().findViewById<TextView>(R.id.tv_time).text =
            TimeUtils.date2String(TimeUtils.string2Date(screenTime, "yyyy-MM"), "yyyy年MM月")
        requireView().findViewById<TextView>(R.id.tv_switchMonth)
            ?.setOnClickListener {
                // The range runs from one year back plus one month up to now: from month M of year
                // Y, the earliest choice is month M+1 of year Y-1, twelve months including the
                // current one.
                val startDate = Calendar.getInstance()
                startDate.add(Calendar.YEAR, -1)
                startDate.add(Calendar.MONTH, 1)
                PickerDialogs.showMonthPicker(
                    baseActivity,
                    selectedDate,
                    startDate,
                    Calendar.getInstance()
                ) { date, _ ->
                    screenTime = TimeUtils.date2String(date, "yyyy-MM")
                    // Stored in arguments because setupTabs creates child fragments from that
                    // bundle, so the tabs rebuilt by fetchAchievement get the new month.
                    val bundle = arguments
                    bundle?.putString("screenTime", screenTime)
                    requireView().findViewById<TextView>(R.id.tv_time).text =
                        TimeUtils.date2String(date, "yyyy年MM月")
                    fetchAchievement()
                    val calendar = Calendar.getInstance()
                    calendar.time = date
                    selectedDate = calendar
                }
            }
    }

    override fun getLayoutId(bundle: Bundle?): Int {
        return R.layout.team_performance_fragment_layout
    }

    /**
     * tabTitles and tabFragments are parallel by index and are shared by setupTabs and the adapter
     * set up in fetchAchievement.
     */
    private val tabTitles = ArrayList<String>()
    private val tabFragments = ArrayList<Fragment>()

    /**
     * 重置tab
     */
    private fun setupTabs(tabArr: Array<String>, isNext: Boolean) {
        // Both lists are cleared so a repeated fetch replaces the tabs instead of appending a
        // second set.
        tabFragments.clear()
        tabTitles.clear()
        tabArr.forEachIndexed { index, s ->
            tabTitles.add(s)
            val bundle = arguments
            // isNext is written into arguments before any child fragment is created from that
            // bundle.
            bundle?.putBoolean("isNext", isNext)
            if (isNext) {
                when (index) {
                    0 -> {
                        tabFragments.add(
                            newFragment(
                                TeamPerformanceChildFragment1::class.java,
                                arguments
                            )
                        )
                    }
                    1 -> {
                        tabFragments.add(
                            newFragment(
                                TeamPerformanceChildFragment2::class.java,
                                arguments
                            )
                        )
                    }
                }
            } else {
                if (index == 0) {
                    val bundle = arguments
                    // achievementType 1 goes into arguments, the bundle the first tab is created
                    // from.
                    bundle?.putInt("achievementType", index + 1)
                    tabFragments.add(
                        newFragment(
                            TeamPerformanceChildFragment2::class.java,
                            arguments
                        )
                    )
                } else if (index == 1) {
                    // A separate Bundle keeps achievementType 2 out of arguments, which holds 1
                    // for the first tab; it carries only userId, screenTime and achievementType,
                    // and no isNext.
                    val bundle = Bundle()
                    bundle.putString("userId", userId)
                    bundle.putString("screenTime", screenTime)
                    bundle.putInt("achievementType", index + 1)
                    tabFragments.add(
                        newFragment(
                            TeamPerformanceChildFragment2::class.java,
                            bundle
                        )
                    )
                }
            }
        }
    }

    /**
     * Fills the header views from the bean, using text defaults for missing amounts and counts.
     * header_group is hidden when isNext is true, while header_layout is always made visible.
     */
    private fun updateHeader(bean: TeamAchievementHeaderBean?) {
        (requireView().findViewById(R.id.header_group) as Group).visibility =
            if (FlagConverter.isTrueValue(bean?.isNext)) View.GONE else View.VISIBLE
        (requireView().findViewById(R.id.header_layout) as ViewGroup).visibility =
            View.VISIBLE
        (requireView().findViewById(R.id.tv_objectName) as TextView).text =
            "${bean?.saleName}·${bean?.roleTypeStr}（${bean?.areaScope}）"
        (requireView().findViewById(R.id.tv_total_performance) as TextView).text =
            StringUtils.handleString(
                bean?.saleAmountOfMonth ?: "0.00元",
                0.48f
            )
        (requireView().findViewById(R.id.tv_replaceSales) as TextView).text =
            "代客下单(${bean?.dkOrderCount ?: "0单"})"
        (requireView().findViewById(R.id.tv_replaceSales_value) as TextView).text =
            StringUtils.handleString(
                bean?.dkSaleAmount ?: "0.00元",
                0.6315f
            )
        (requireView().findViewById(R.id.tv_customerSales) as TextView).text =
            "客户下单(${bean?.customerOrderCount ?: "0单"})"
        (requireView().findViewById(R.id.tv_customerSales_value) as TextView).text =
            StringUtils.handleString(
                bean?.customerSaleAmount ?: "0.00元",
                0.6315f
            )
        // Both percentages fall back to 0f when the bean or the field is null.
        ChannelViewUtils.setupPieChart(
            bean?.dkOrderPercent ?: 0f,
            bean?.customerOrderPercent ?: 0f,
            requireView().findViewById<PieChart>(R.id.chat_sales)
        )
        (requireView().findViewById(R.id.tv_PlacingCustomer_value) as TextView).text =
            "${
                StringUtils.handleString(
                    "${bean?.orderMerchantCount}", 0.8f
                )
            }/${
                StringUtils.handleString(
                    "${bean?.merchantCount ?: "0家"}", 0.8f
                )
            }"
    }

    /**
     * Only delegates to the base class; no views are cached in fields, since every lookup goes
     * through requireView().
     */
    override fun onDestroyView() {
        super.onDestroyView()
    }
}

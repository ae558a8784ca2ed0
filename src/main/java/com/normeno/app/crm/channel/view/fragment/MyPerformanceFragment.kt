/*
 * Shows a performance dashboard built from one statistics request: a filter map goes to
 * getHomeStatistics, and the single HomeStatisticsBean in the response fills headline values,
 * split values, two pie charts and, in month-on-month mode, last-month labels and ratio badges.
 * initViews sends the first request, and loadData lets a caller send it again with new filters and
 * a mode. The mode is never stored in a field, because each request's observer captures its own
 * value. So the response decides which views are shown, not the latest call. Views are looked up
 * again on every response, so nothing is cached between requests.
 */
package com.normeno.app.crm.channel.view.fragment

import android.os.Bundle
import android.view.View
import com.github.mikephil.charting.charts.PieChart
import com.lannetia.common.util.StringUtils
import com.lannetia.common.util.ToastUtils
import com.lannetia.common.widget.CustomFitViewTextView
import com.lannetia.common.widget.RoundTextView
import com.normeno.app.crm.channel.R
import com.normeno.app.crm.channel.base.BaseFragment
import com.normeno.app.crm.channel.bean.HomeStatisticsBean
import com.normeno.app.crm.channel.http.ApiEngine
import com.normeno.app.crm.channel.http.ApiException
import com.normeno.app.crm.channel.http.ResponseObserver
import com.normeno.app.crm.channel.http.RxTransformers
import com.normeno.app.crm.channel.util.DialogUtils
import com.normeno.app.crm.channel.util.ChannelViewUtils
import com.orhanobut.logger.Logger

/**
 * Every UI write goes through view?.findViewById. If the fragment's view is already gone when a
 * response arrives, each write quietly does nothing instead of throwing.
 */
class MyPerformanceFragment : BaseFragment() {

    override fun getLayoutId(savedInstanceState: Bundle?): Int = R.layout.fragment_home_my_performance

    /**
     * First load: the period filter is set to "1" and monthRingMode is null. Because null is not
     * true, the first response takes the branch that hides every last-month label and ratio badge.
     */
    override fun initViews(view: View) {
        val filters = HashMap<String, String>()
        filters["period"] = 1.toString()
        // Passing null rather than false gives the same result here, because the check below
        // compares with == true.
        requestStatistics(filters, null)
    }

    /**
     * Sends one request and binds its result. Calls are not queued or cancelled, so two quick
     * calls give two responses, each applied with the mode it was sent with.
     */
    private fun requestStatistics(
        filters: HashMap<String, String>,
        monthRingMode: Boolean?
    ) {
        // The chain runs in this order: request, then applyProgress tied to this fragment, then
        // the observer. Any progress UI that applyProgress drives is therefore wrapped around the
        // network call before the results are bound.
        ApiEngine.getNoCache()
            .apiService
            .getHomeStatistics(filters)
            .compose(RxTransformers.applyProgress(this))
            .subscribe(object : ResponseObserver<HomeStatisticsBean>() {
                // onData receives the parsed bean. Each nullable field falls back to a zero string
                // with its unit, for example "0.00元" for amounts, "0单" for orders, "家" for
                // customers and "个" for SKUs.
                override fun onData(data: HomeStatisticsBean?) {
                    // A null bean returns early and leaves whatever the previous response showed
                    // on screen. The views are not reset to zeros.
                    if (data == null) return
                    /**********
                     * 销售额
                     ************/
                    view?.findViewById<CustomFitViewTextView>(R.id.tv_sales_value)
                        ?.text = StringUtils.handleString(data.realPayAmount ?: "0.00元", 0.48f)
                    // Split values use the factor 0.6315f, while headline values use 0.48f. Keep
                    // the same factor for every row of the same kind so the sizes stay consistent.
                    view?.findViewById<CustomFitViewTextView>(R.id.tv_replaceSales_value)
                        ?.text = StringUtils.handleString(data.realPayAmountDai ?: "0.00元", 0.6315f)
                    view?.findViewById<CustomFitViewTextView>(R.id.tv_customerSales_value)
                        ?.text = StringUtils.handleString(data.realPayAmountZi ?: "0.00元", 0.6315f)
                    // Each ratio falls back to 0f on its own. For example, if realPayAmountZiRatio
                    // is null, it is passed as 0f even when the other ratio is present. The
                    // PieChart reference may be null if the view is gone.
                    ChannelViewUtils.setupPieChart(
                        data.realPayAmountDaiRatio ?: 0f,
                        data.realPayAmountZiRatio ?: 0f, view?.findViewById<PieChart>(R.id.chat_sales)
                    )
                    /**********
                     * 订单数
                     ************/
                    view?.findViewById<CustomFitViewTextView>(R.id.tv_orders_value)
                        ?.text = StringUtils.handleString(data.orderCount ?: "0单", 0.48f)
                    view?.findViewById<CustomFitViewTextView>(R.id.tv_replaceOrders_value)
                        ?.text = StringUtils.handleString(data.orderCountDai ?: "0单", 0.6315f)
                    view?.findViewById<CustomFitViewTextView>(R.id.tv_customerOrders_value)
                        ?.text = StringUtils.handleString(data.orderCountZi ?: "0单", 0.6315f)
                    // The orders chart is set up with the same two-ratio pattern as the sales
                    // chart, using the order-count ratios and R.id.chat_orders.
                    ChannelViewUtils.setupPieChart(
                        data.orderCountDaiRatio ?: 0f,
                        data.orderCountZiRatio ?: 0f,
                        view?.findViewById<PieChart>(R.id.chat_orders)
                    )
                    /**********
                     * 客单价
                     ************/
                    view?.findViewById<CustomFitViewTextView>(R.id.tv_perTicketSales_value)
                        ?.text = StringUtils.handleString(data.perOrderPrice ?: "0.00元", 0.48f)
                    // The per-order price rows have no pie chart, unlike sales and orders. Only
                    // the headline and two split texts are set.
                    view?.findViewById<CustomFitViewTextView>(R.id.tv_replacePerTicketSales_value)
                        ?.text =
                            StringUtils.handleString(data.perOrderPriceDai ?: "0.00元", 0.6315f)
                    view?.findViewById<CustomFitViewTextView>(R.id.tv_customerPerTicketSales_value)
                        ?.text =
                            StringUtils.handleString(data.perOrderPriceZi ?: "0.00元", 0.6315f)
                    /**********
                     * 下单客户数
                     ************/
                    view?.findViewById<CustomFitViewTextView>(R.id.tv_ordersNum_value)
                        ?.text = StringUtils.handleString(data.merchantCount ?: "0家", 0.48f)
                    view?.findViewById<CustomFitViewTextView>(R.id.tv_replaceOrdersNum_value)
                        ?.text = StringUtils.handleString(data.merchantCountDai ?: "0家", 0.6315f)
                    view?.findViewById<CustomFitViewTextView>(R.id.tv_customerOrdersNum_value)
                        ?.text = StringUtils.handleString(data.merchantCountZi ?: "0家", 0.6315f)
                    /**********
                     * 客均价
                     ************/
                    view?.findViewById<CustomFitViewTextView>(R.id.tv_averagePrice_value)
                        ?.text = StringUtils.handleString(data.perCustomPrice ?: "0.00元", 0.48f)
                    view?.findViewById<CustomFitViewTextView>(R.id.tv_replaceAveragePrice_value)
                        ?.text =
                            StringUtils.handleString(data.perCustomPriceDai ?: "0.00元", 0.6315f)
                    view?.findViewById<CustomFitViewTextView>(R.id.tv_customerAveragePrice_value)
                        ?.text =
                            StringUtils.handleString(data.perCustomPriceZi ?: "0.00元", 0.6315f)
                    /**********
                     * 品规个数
                     ************/
                    view?.findViewById<CustomFitViewTextView>(R.id.tv_pinProductNum_value)
                        ?.text = StringUtils.handleString(data.skuCount ?: "0个", 0.48f)
                    // skuOtherCount is a second headline-sized value, so it uses 0.48f rather than
                    // the 0.6315f split factor.
                    view?.findViewById<CustomFitViewTextView>(R.id.tv_noPinProductNum_value)
                        ?.text = StringUtils.handleString(data.skuOtherCount ?: "0个", 0.48f)
                    view?.findViewById<CustomFitViewTextView>(R.id.tv_replacePinProductNum_value)
                        ?.text = StringUtils.handleString(data.skuCountDai ?: "0个", 0.6315f)
                    view?.findViewById<CustomFitViewTextView>(R.id.tv_customerPinProductNum_value)
                        ?.text = StringUtils.handleString(data.skuCountZi ?: "0个", 0.6315f)
                    // Any exception inside the month-on-month block is written to the debug log
                    // and swallowed. Values set above stay on screen, and the remaining steps in
                    // the block are skipped.
                    try {
                        // A Boolean? is compared with true, so null and false both go to the
                        // hiding branch.
                        if (monthRingMode == true) {
                            // The last-month label is built as a prefix plus the raw field, or a
                            // zero fallback such as "0.00元" when the field is null. The server
                            // string is used as is, without handleString.
                            view?.findViewById<CustomFitViewTextView>(R.id.tv_lastMonth_sales)
                                ?.text = "上月销售额:${data.realPayAmountLast ?: "0.00元"}"
                            ChannelViewUtils.applyMonthOnMonth(
                                baseActivity,
                                data.realPayAmountRate?.toDouble() ?: 0.0,
                                view?.findViewById<RoundTextView>(R.id.tv_month_ratio)
                            )
                            view?.findViewById<CustomFitViewTextView>(R.id.tv_lastMonth_orders)
                                ?.text = "上月订单数:${data.orderCountLast ?: "0单"}"
                            ChannelViewUtils.applyMonthOnMonth(
                                baseActivity,
                                data.orderCountRate?.toDouble() ?: 0.0,
                                view?.findViewById<RoundTextView>(R.id.tv_orders_month_ratio)
                            )
                            view?.findViewById<CustomFitViewTextView>(R.id.tv_lastMonth_perTicketSales)
                                ?.text = "上月客单价:${data.perOrderPriceLast ?: "0.00元"}"
                            ChannelViewUtils.applyMonthOnMonth(
                                baseActivity,
                                data.perOrderPriceRate?.toDouble() ?: 0.0,
                                view?.findViewById<RoundTextView>(R.id.tv_perTicketSales_month_ratio)
                            )
                            view?.findViewById<CustomFitViewTextView>(R.id.tv_lastMonth_ordersNum)
                                ?.text = "上月下单客户数:${data.merchantCountLast ?: "0家"}"
                            ChannelViewUtils.applyMonthOnMonth(
                                baseActivity,
                                data.merchantCountRate?.toDouble() ?: 0.0,
                                view?.findViewById<RoundTextView>(R.id.tv_ordersNum_month_ratio)
                            )
                            view?.findViewById<CustomFitViewTextView>(R.id.tv_lastMonth_averagePrice)
                                ?.text = "上月客均价:${data.perCustomPriceLast ?: "0.00元"}"
                            ChannelViewUtils.applyMonthOnMonth(
                                baseActivity,
                                data.perCustomPriceRate?.toDouble() ?: 0.0,
                                view?.findViewById<RoundTextView>(R.id.tv_averagePrice_month_ratio)
                            )
                            view?.findViewById<CustomFitViewTextView>(R.id.tv_lastMonth_pinProductNum)
                                ?.text = "上月动销品规数:${data.skuCountLast ?: "0个"}"
                            ChannelViewUtils.applyMonthOnMonth(
                                baseActivity,
                                data.skuCountRate?.toDouble() ?: 0.0,
                                view?.findViewById<RoundTextView>(R.id.tv_pinProductNum_month_ratio)
                            )
                            // This branch sets visibility only on the six last-month labels. It
                            // does not set visibility on the ratio badges, which the else branch
                            // hides, so showing them again depends on applyMonthOnMonth.
                            view?.findViewById<CustomFitViewTextView>(R.id.tv_lastMonth_sales)?.visibility =
                                View.VISIBLE
                            view?.findViewById<CustomFitViewTextView>(R.id.tv_lastMonth_orders)?.visibility =
                                View.VISIBLE
                            view?.findViewById<CustomFitViewTextView>(R.id.tv_lastMonth_perTicketSales)?.visibility =
                                View.VISIBLE
                            view?.findViewById<CustomFitViewTextView>(R.id.tv_lastMonth_ordersNum)?.visibility =
                                View.VISIBLE
                            view?.findViewById<CustomFitViewTextView>(R.id.tv_lastMonth_averagePrice)?.visibility =
                                View.VISIBLE
                            view?.findViewById<CustomFitViewTextView>(R.id.tv_lastMonth_pinProductNum)?.visibility =
                                View.VISIBLE
                        } else {
                            // The hiding branch hides all twelve views: every last-month label and
                            // its matching ratio badge. A later response in mode true has to make
                            // them visible again.
                            view?.findViewById<CustomFitViewTextView>(R.id.tv_lastMonth_sales)?.visibility =
                                View.GONE
                            view?.findViewById<RoundTextView>(R.id.tv_month_ratio)?.visibility =
                                View.GONE
                            view?.findViewById<CustomFitViewTextView>(R.id.tv_lastMonth_orders)?.visibility =
                                View.GONE
                            view?.findViewById<RoundTextView>(R.id.tv_orders_month_ratio)?.visibility =
                                View.GONE
                            view?.findViewById<CustomFitViewTextView>(R.id.tv_lastMonth_perTicketSales)?.visibility =
                                View.GONE
                            view?.findViewById<RoundTextView>(R.id.tv_perTicketSales_month_ratio)?.visibility =
                                View.GONE
                            view?.findViewById<CustomFitViewTextView>(R.id.tv_lastMonth_ordersNum)?.visibility =
                                View.GONE
                            view?.findViewById<RoundTextView>(R.id.tv_ordersNum_month_ratio)?.visibility =
                                View.GONE
                            view?.findViewById<CustomFitViewTextView>(R.id.tv_lastMonth_averagePrice)?.visibility =
                                View.GONE
                            view?.findViewById<RoundTextView>(R.id.tv_averagePrice_month_ratio)?.visibility =
                                View.GONE
                            view?.findViewById<CustomFitViewTextView>(R.id.tv_lastMonth_pinProductNum)?.visibility =
                                View.GONE
                            view?.findViewById<RoundTextView>(R.id.tv_pinProductNum_month_ratio)?.visibility =
                                View.GONE
                        }
                    } catch (e: Exception) {
                        Logger.d("$e")
                    }
                }

                // Errors show only the user-facing message as a short toast. The views keep their
                // earlier values.
                override fun onError(e: ApiException?) {
                    ToastUtils.showShort(e?.errorUserMsg)
                }
            })
    }

    override fun showLoading() {
        DialogUtils.dismissLoading()
    }

    override fun hideLoading() {
        DialogUtils.showDefaultLoading()
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }

    /**
     * Public entry point for reloading with new filters. Each call sends a fresh request, and
     * monthRingMode travels with that request to its observer.
     */
    fun loadData(filters: HashMap<String, String>, monthRingMode: Boolean?) {
        requestStatistics(filters, monthRingMode)
    }

}

/*
 * Shows a performance screen with today's figures, four summary indicator cards and a line chart
 * over a chosen time range. Taps on the cards go to onClick, and changes to the week, month or
 * year radio group go to onCheckedChanged. Both update timeRange and selectedIndicator, restyle
 * the cards through selectIndicator and ask MyPerformancePresenter for new statistics. Results
 * come back through the PerformanceView callbacks showPerformance and showPerformanceChart. These
 * fill the text views and the shared xAxisLabels, yAxisLabels and yAxisValues lists, then call
 * drawChart. initListeners must run before any callback, because it creates the presenter and
 * those three lists.
 */
package com.normeno.app.crm.channel.view.activity

import android.os.Bundle
import android.view.View
import android.widget.RadioGroup
import android.widget.TextView
import androidx.core.content.ContextCompat
import com.github.mikephil.charting.charts.LineChart
import com.github.mikephil.charting.components.Description
import com.github.mikephil.charting.components.XAxis
import com.github.mikephil.charting.data.Entry
import com.github.mikephil.charting.data.LineData
import com.github.mikephil.charting.data.LineDataSet
import com.lannetia.common.navigationbar.ChannelDefaultNavigationBar
import com.lannetia.common.util.StringUtils
import com.lannetia.common.widget.CustomFitViewTextView
import com.lannetia.common.widget.RoundConstraintLayout
import com.normeno.app.crm.channel.R
import com.normeno.app.crm.channel.base.BaseActivity
import com.normeno.app.crm.channel.bean.MyPerformanceBean
import com.normeno.app.crm.channel.bean.MyPerformanceChartBean
import com.normeno.app.crm.channel.contract.PerformanceView
import com.normeno.app.crm.channel.presenter.MyPerformancePresenter
import com.normeno.app.crm.channel.util.DialogUtils
import com.normeno.app.crm.channel.view.widget.LabelAxisFormatter
import com.normeno.app.crm.channel.view.widget.chart.ChartMarkerView
import com.github.mikephil.charting.formatter.ValueFormatter
import java.math.BigDecimal

/**
 * The activity is the listener for all four cards and for the radio group, so onClick and
 * onCheckedChanged each decide what to do by the view id they receive.
 */
class MyPerformanceActivity : BaseActivity(), PerformanceView, View.OnClickListener, RadioGroup.OnCheckedChangeListener {

    /**
     * Assigned in initListeners; any use before that throws UninitializedPropertyAccessException.
     */
    private lateinit var performancePresenter: MyPerformancePresenter
    /**
     * Filled index by index with the two lists below: for each chart point, its tag, its amount as
     * plain text and its amount as a Double.
     */
    private lateinit var xAxisLabels: ArrayList<String>
    private lateinit var yAxisLabels: ArrayList<String>
    private lateinit var yAxisValues: ArrayList<Double>
    /**
     * Set to 2, 3 or 4 by rb_week, rb_month or rb_year; it starts at 2, which matches the range of
     * the first load in initListeners.
     */
    private var timeRange = 2
    /**
     * Indicator code 1 to 4 sent to the presenter. It is always one more than the card index
     * passed to selectIndicator, e.g. code 3 goes with card 2.
     */
    private var selectedIndicator = 1
    /**
     * The list order fixes the indices used by selectIndicator: sales, served customers, goods
     * count, customer price.
     */
    private lateinit var indicatorViews: List<RoundConstraintLayout>

    /**
     * Highlights the card at index and resets every other card. Children 0 and 1 of each card are
     * cast to TextView, so the layout must keep two text views first. An index outside 0 to 3
     * leaves all cards unselected.
     */
    private fun selectIndicator(index: Int) {
        for (i in 0 until indicatorViews.size) {
            if (i == index) {
                indicatorViews[i].delegate.setBackgroundColor(ContextCompat.getColor(this, R.color.base_color_f4f6fd))
                indicatorViews[i].delegate.setStrokeColor(ContextCompat.getColor(this, R.color.base_color_3a63f6))
                (indicatorViews[i].getChildAt(0) as TextView).setTextColor(ContextCompat.getColor(this, R.color.base_color_3a63f6))
                (indicatorViews[i].getChildAt(1) as TextView).setTextColor(ContextCompat.getColor(this, R.color.base_color_3a63f6))
            } else {
                indicatorViews[i].delegate.setBackgroundColor(ContextCompat.getColor(this, android.R.color.white))
                indicatorViews[i].delegate.setStrokeColor(ContextCompat.getColor(this, R.color.base_color_eaeaea))
                (indicatorViews[i].getChildAt(0) as TextView).setTextColor(ContextCompat.getColor(this, R.color.base_color_333333))
                (indicatorViews[i].getChildAt(1) as TextView).setTextColor(ContextCompat.getColor(this, R.color.base_color_666666))
            }
        }
    }

    /**
     * Builds the navigation bar with the title and a back icon.
     */
    override fun initData() {
        super.initData()
        ChannelDefaultNavigationBar.Builder(this)
                .setTitle("我的业绩")
                .setLeftIcon(R.drawable.back)
                .builder()
    }

    /**
     * The views are looked up, listeners attached, presenter created and lists allocated before
     * the first load, so a callback never meets an uninitialized lateinit field.
     */
    override fun initListeners() {
        super.initListeners()
        // The list is built with the same four ids that get click listeners below.
        indicatorViews = listOf(findViewById(R.id.rcl_sales), findViewById(R.id.rcl_served_customers), findViewById(R.id.rcl_goods_count), findViewById(R.id.rcl_customer_price))
        findViewById<RoundConstraintLayout>(R.id.rcl_sales).setOnClickListener(this)
        findViewById<RoundConstraintLayout>(R.id.rcl_served_customers).setOnClickListener(this)
        findViewById<RoundConstraintLayout>(R.id.rcl_goods_count).setOnClickListener(this)
        findViewById<RoundConstraintLayout>(R.id.rcl_customer_price).setOnClickListener(this)
        findViewById<RadioGroup>(R.id.rg_time).setOnCheckedChangeListener(this)
        performancePresenter = MyPerformancePresenter(this)
        xAxisLabels = ArrayList()
        yAxisLabels = ArrayList()
        // Only after this line may the load run, since its callbacks clear and fill these lists.
        // It requests range 2 with indicator 1, the same values the fields start with.
        yAxisValues = ArrayList()
        //  加载数据
        performancePresenter.loadPerformance(2, selectedIndicator)
    }

    override fun getLayoutId(bundle: Bundle?) = R.layout.channel_activity_my_performance
    override fun showLoading() = DialogUtils.dismissLoading()
    override fun hideLoading() = DialogUtils.showDefaultLoading()

    /**
     * Any of the three range buttons resets the view to indicator 1 (card 0, sales caption) and
     * reloads statistics for the new range. Other ids do nothing.
     */
    override fun onCheckedChanged(group: RadioGroup?, checkedId: Int) {
        when (checkedId) {
            R.id.rb_week -> {
                timeRange = 2
                selectedIndicator = 1
                findViewById<TextView>(R.id.tv_name).text = "销售额"
                //  加载数据
                performancePresenter.loadStatistics(timeRange, 1)
                selectIndicator(0)
            }
            R.id.rb_month -> {
                timeRange = 3
                selectedIndicator = 1
                findViewById<TextView>(R.id.tv_name).text = "销售额"
                //  加载数据
                performancePresenter.loadStatistics(timeRange, 1)
                selectIndicator(0)
            }
            R.id.rb_year -> {
                timeRange = 4
                selectedIndicator = 1
                findViewById<TextView>(R.id.tv_name).text = "销售额"
                //  加载数据
                performancePresenter.loadStatistics(timeRange, 1)
                selectIndicator(0)
            }
        }
    }

    /**
     * Each card stores its indicator code, reloads with the current timeRange, highlights itself
     * and updates the caption. A null view or an unknown id falls into the empty else.
     */
    override fun onClick(v: View?) {
        when (v?.id) {
            R.id.rcl_sales -> {
                selectedIndicator = 1
                performancePresenter.loadStatistics(timeRange, selectedIndicator)
                selectIndicator(0)
                findViewById<TextView>(R.id.tv_name).text = "销售额"
            }
            R.id.rcl_served_customers -> {
                selectedIndicator = 2
                performancePresenter.loadStatistics(timeRange, selectedIndicator)
                selectIndicator(1)
                findViewById<TextView>(R.id.tv_name).text = "下单客户数"
            }
            R.id.rcl_goods_count -> {
                selectedIndicator = 3
                performancePresenter.loadStatistics(timeRange, selectedIndicator)
                selectIndicator(2)
                findViewById<TextView>(R.id.tv_name).text = "动销商品数"
            }
            R.id.rcl_customer_price -> {
                selectedIndicator = 4
                performancePresenter.loadStatistics(timeRange, selectedIndicator)
                selectIndicator(3)
                findViewById<TextView>(R.id.tv_name).text = "客单价"
            }
            else -> {
            }
        }
    }

    /**
     * Handles the combined response. Each of today's values falls back to a zero text with its
     * unit when the field is null. Either block is skipped entirely when its nested data is null.
     */
    override fun showPerformance(it: MyPerformanceBean?) {
        //  展示今日业绩
        it?.responseHomeStatisticsBean?.data?.let { bean ->
            findViewById<TextView>(R.id.tv_today_sales_value).text = StringUtils.handleString(bean.realPayAmount
                    ?: "0.00元", 0.48f)
            findViewById<TextView>(R.id.tv_today_goods_count_value).text = StringUtils.handleString(bean.skuCount
                    ?: "0个", 0.48f)
            findViewById<TextView>(R.id.tv_today_order_count_value).text = StringUtils.handleString(bean.orderCount
                    ?: "0单", 0.48f)
            findViewById<TextView>(R.id.tv_today_served_customer_count_value).text = StringUtils.handleString(bean.merchantCount
                    ?: "0家", 0.48f)
            findViewById<CustomFitViewTextView>(R.id.tv_today_customer_price_value).text = StringUtils.handleString(bean.perOrderPrice
                    ?: "0.00元", 0.48f)
            findViewById<TextView>(R.id.tv_today_gross_profit_value).text = StringUtils.handleString(bean.grossAmount
                    ?: "0.00元", 0.48f)
        }
        //  展示业绩图表
        it?.responseMyPerformanceChartBean?.data?.let { bean ->
            findViewById<TextView>(R.id.tv_sales_value).text = bean.realPayAmount.toString()
            findViewById<TextView>(R.id.tv_served_customers_value).text = bean.merchantCount.toString()
            findViewById<TextView>(R.id.tv_goods_count_value).text = bean.skuCount.toString()
            findViewById<TextView>(R.id.tv_customer_price_value).text = bean.perCustomPrice.toString()

            // The chart and the lists are rebuilt only for a non-null, non-empty brokenLine;
            // otherwise the previous chart and list contents stay.
            bean.brokenLine?.let { line ->
                if (line.isNotEmpty()) {
                    xAxisLabels.clear()
                    yAxisLabels.clear()
                    yAxisValues.clear()
                    // The three lists stay index-aligned because a point missing a tag or an
                    // amount is skipped.
                    for (point in line) {
                        if (point.tag == null || point.amount == null) continue
                        point.tag?.let { tag ->
                            xAxisLabels.add(tag)
                        }
                        // toPlainString keeps the text free of exponent notation, e.g. a Double
                        // string of 1.0E7 becomes 10000000. drawChart parses these strings back
                        // with toFloat.
                        point.amount?.let { amount ->
                            yAxisLabels.add(BigDecimal(amount.toDouble().toString()).toPlainString())
                        }
                        // The numeric copy is what drawChart reads from the field to size the left
                        // axis.
                        point.amount?.let { amount ->
                            yAxisValues.add(amount.toDouble())
                        }
                    }
                    // drawChart gets yAxisLabels as its data, but it also reads the yAxisValues
                    // field, so both must be filled before this call.
                    drawChart(xAxisLabels, yAxisLabels)
                }
            }
        }
    }

    /**
     * Does the same as the chart part of showPerformance but takes the chart bean directly, so
     * today's figures are left unchanged.
     */
    override fun showPerformanceChart(it: MyPerformanceChartBean?) {
        //  展示业绩图表
        it?.let { bean ->
            findViewById<TextView>(R.id.tv_sales_value).text = bean.realPayAmount.toString()
            findViewById<TextView>(R.id.tv_served_customers_value).text = bean.merchantCount.toString()
            findViewById<TextView>(R.id.tv_goods_count_value).text = bean.skuCount.toString()
            findViewById<TextView>(R.id.tv_customer_price_value).text = bean.perCustomPrice.toString()

            // Same filtering as in showPerformance: points lacking a tag or an amount are dropped,
            // so the three lists stay aligned.
            bean.brokenLine?.let { line ->
                if (line.isNotEmpty()) {
                    xAxisLabels.clear()
                    yAxisLabels.clear()
                    yAxisValues.clear()
                    for (point in line) {
                        if (point.tag == null || point.amount == null) continue
                        point.tag?.let { tag ->
                            xAxisLabels.add(tag)
                        }
                        point.amount?.let { amount ->
                            yAxisLabels.add(BigDecimal(amount.toDouble().toString()).toPlainString())
                        }
                        point.amount?.let { amount ->
                            yAxisValues.add(amount.toDouble())
                        }
                    }
                    drawChart(xAxisLabels, yAxisLabels)
                }
            }
        }
    }

    // labels: 描述，用于设置横坐标
    // datas: 具体数据，和描述一一对应，为响应数据
    private fun drawChart(labels: List<String>, datas: List<String>) {
        //  设置图表设置
        findViewById<LineChart>(R.id.lc_chart).setDrawBorders(false)

        //  y（纵坐标）轴数据
        val yVals = ArrayList<Entry>()
        // Each entry's x is its index, so points sit at 0 to n−1, matching positions in labels;
        // three points land at x 0, 1 and 2.
        for (i in 0 until datas.size) {
            yVals.add(Entry(i.toFloat(), datas[i].toFloat()))
        }
        //  设置线条
        val set1 = LineDataSet(yVals, "")
        //  线的颜色
        set1.setColor(ContextCompat.getColor(this, R.color.base_color_3A63F6))
        //  线宽
        set1.setLineWidth(2f)
        set1.setDrawCircles(true)
        //  圆(点)的颜色
        set1.setCircleColor(ContextCompat.getColor(this, R.color.base_color_1d2033))
        //  圆(点)的尺寸
        set1.setCircleRadius(6f)
        //  设置曲线平滑
        set1.setMode(LineDataSet.Mode.HORIZONTAL_BEZIER)
        // The single data set holds every point of the current indicator.
        val data = LineData(set1)

        // This text appears only while the chart has no data set.
        findViewById<LineChart>(R.id.lc_chart).setNoDataText("暂无数据")
        // Values are not printed on the points; the marker shows the selected one instead.
        data.setDrawValues(false)
        findViewById<LineChart>(R.id.lc_chart).apply {
            xAxis.apply {
                //  显示坐标轴
                setEnabled(true)
                //  横坐标轴在底部
                setPosition(XAxis.XAxisPosition.BOTTOM)
                //  设置坐标轴值间隔
                setGranularity(1f)
                //  设置X轴的刻度数量
                setLabelCount(6, false)
                //  设置X轴轴线最小值
                setAxisMinimum(0f)
                //  设置X轴轴线最大值
                setAxisMaximum((datas.size - 1).toFloat())
                // The range runs from 0 to size−1, e.g. 7 points span 0 to 6. A granularity of 1
                // keeps labels on whole positions, which are the indices into labels.
                setDrawLabels(true)
                setDrawAxisLine(false)
                setLabelRotationAngle(0f)
                //  坐标轴标签
                setValueFormatter(LabelAxisFormatter(labels))
            }

            //  禁用右边y轴
            axisRight.setEnabled(false)
            //  禁用左边y轴
            axisLeft.apply {
                // The left axis is hidden, but its minimum and maximum still set the vertical
                // scale of the line.
                setEnabled(false)
                setDrawAxisLine(false)
                setGranularity(1f)
                // The whole part of the largest value plus two, e.g. a maximum of 37.5 gives 39;
                // an empty yAxisValues gives 2.
                setLabelCount(((yAxisValues.maxOrNull() ?: 0.0).toString().split(".")[0].toInt() + 2), false)
                setAxisMinimum(0f)
                // The top of the scale is the largest value plus 50, e.g. 37.5 gives 87.5, leaving
                // headroom above the highest point. An empty list gives 0.
                setAxisMaximum(yAxisValues.maxOrNull()?.let { max -> max.toFloat() + 50 } ?: 0f)
                setValueFormatter(IntegerAxisFormatter())
            }

            //  不可双击放大
            setDoubleTapToZoomEnabled(false)
            //  不可双指放大
            setPinchZoom(false)
            //  不可缩放
            setScaleEnabled(false)
            //  隐藏图例说明
            legend.setEnabled(false)
            //  隐藏描述
            setDescription(Description().apply { setEnabled(false) })
        }
        // Indicators 2 and 3 pass true to the marker and all others pass false; both use the same
        // layout.
        if (selectedIndicator == 2 || selectedIndicator == 3) findViewById<LineChart>(R.id.lc_chart).setMarker(ChartMarkerView(this@MyPerformanceActivity, labels, datas, R.layout.channel_include_chart_marker_int, true))
        else findViewById<LineChart>(R.id.lc_chart).setMarker(ChartMarkerView(this@MyPerformanceActivity, labels, datas, R.layout.channel_include_chart_marker_int, false))

        //  设置数据
        findViewById<LineChart>(R.id.lc_chart).setData(data)
        // Highlights the entry at x 0 in data set 0, so the marker is shown on the first point as
        // soon as the chart draws.
        findViewById<LineChart>(R.id.lc_chart).highlightValue(0f, 0)
        //  刷新
        findViewById<LineChart>(R.id.lc_chart).invalidate()
    }

    /**
     * Formats axis values by truncating toward zero, e.g. 87.9 gives "87" and −0.5 gives "0".
     */
    class IntegerAxisFormatter : ValueFormatter() {
        override fun getFormattedValue(value: Float): String {
            return value.toInt().toString()
        }
    }

}

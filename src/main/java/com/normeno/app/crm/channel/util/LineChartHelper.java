/*
 * Wraps one MPAndroidChart line chart that shows monthly purchase volumes. The constructor caches
 * the three axes and applies a fixed style. setMonthlyData then creates the chart's LineData with
 * the first line and the month labels. appendLine adds more lines to that same LineData,
 * setAxisRange fixes the Y bounds and amount labels and redraws, and setMarkerView attaches a
 * marker that reuses the X formatter. appendLine and setMarkerView therefore need setMonthlyData
 * to have run first. Each line plots the list index as X and the purchase volume as Y.
 */
package com.normeno.app.crm.channel.util;

import android.content.Context;
import android.graphics.Color;

import androidx.annotation.ColorInt;

import com.github.mikephil.charting.charts.LineChart;
import com.github.mikephil.charting.components.Description;
import com.github.mikephil.charting.components.Legend;
import com.github.mikephil.charting.components.MarkerView;
import com.github.mikephil.charting.components.XAxis;
import com.github.mikephil.charting.components.YAxis;
import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.data.LineData;
import com.github.mikephil.charting.data.LineDataSet;
import com.github.mikephil.charting.formatter.ValueFormatter;
import com.lannetia.common.util.MathUtils;
import com.normeno.app.crm.channel.bean.MerchantDetailBean.ItemPurchaseAmountBean;
import com.normeno.app.crm.channel.view.widget.PurchaseMarkerView;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.List;

public class LineChartHelper {
    /**
     * The axes are fetched once in the constructor and reused by every later call.
     */
    private LineChart chart;
    private YAxis leftAxis, rightAxis;
    private XAxis xAxis;

    public LineChartHelper(LineChart chart, boolean hasLegend) {
        this.chart = chart;
        leftAxis = chart.getAxisLeft();
        rightAxis = chart.getAxisRight();
        xAxis = chart.getXAxis();
        setupChart(chart, hasLegend);
    }

    private void setupChart(LineChart chart, boolean hasLegend) {
        chart.setDrawGridBackground(false);
        chart.setBackgroundColor(Color.WHITE);
        chart.setDrawBorders(false);
        chart.setTouchEnabled(true);
        //允许拖拽
        chart.setDragEnabled(true);
        //不能缩放
        chart.setScaleEnabled(false);
        chart.setScaleXEnabled(false);
        chart.setScaleYEnabled(false);
        chart.setPinchZoom(false);
        //取消双击缩放
        chart.setDoubleTapToZoomEnabled(false);
        //设置图表滚动之后的减速效果
        chart.setDragDecelerationEnabled(true);
        chart.animateY(1000);
        chart.animateX(1000);


        /** 设置无描述 */
        Description desc = new Description();
        desc.setEnabled(false);
        chart.setDescription(desc);


        //左侧Y轴样式
        leftAxis.setAxisMinimum(0f);
        leftAxis.setDrawGridLines(true);
        leftAxis.setGridLineWidth(0.5f);
        leftAxis.setGridColor(Color.parseColor("#DDDDDD"));
        leftAxis.setTextColor(Color.parseColor("#9494A6"));
        leftAxis.setDrawAxisLine(false);

        //X轴样式
        xAxis.setPosition(XAxis.XAxisPosition.BOTTOM);
        xAxis.setAxisMinimum(0f);
        xAxis.setGranularity(1f);
        xAxis.setDrawAxisLine(false);
        xAxis.setAxisLineColor(Color.parseColor("#DDDDDD"));
        xAxis.setDrawLabels(true);
        xAxis.setGridLineWidth(0.5f);
        xAxis.setGridColor(Color.parseColor("#DDDDDD"));
        xAxis.setTextColor(Color.parseColor("#9494A6"));

        //右侧Y轴样式
        rightAxis.setAxisMinimum(0f);
        rightAxis.setDrawAxisLine(false);
        // The right axis is disabled, so the bounds that setAxisRange gives it are never drawn;
        // only the left axis shows values.
        rightAxis.setEnabled(false);

        //图例样式
        Legend legend = chart.getLegend();
        if (hasLegend) {
            chart.setExtraOffsets(0f, 0f, 0f, 10f);
            legend.setDrawInside(false);
            legend.setFormSize(18f);
            legend.setXEntrySpace(20f);
            legend.setYEntrySpace(0f);
            legend.setFormToTextSpace(1f);
            legend.setForm(Legend.LegendForm.LINE);
            legend.setTextSize(12f);
            legend.setTextColor(Color.parseColor("#9494A6"));
            legend.setVerticalAlignment(Legend.LegendVerticalAlignment.BOTTOM);
            legend.setHorizontalAlignment(Legend.LegendHorizontalAlignment.CENTER);
            legend.setOrientation(Legend.LegendOrientation.HORIZONTAL);
        } else {
            legend.setForm(Legend.LegendForm.NONE);
        }


    }

    public void setMonthlyData(List<ItemPurchaseAmountBean> itemPurchaseAmountBeans, String label, @ColorInt int color) {
        List<Entry> entries = new ArrayList<>();
        for (int i = 0; i < itemPurchaseAmountBeans.size(); i++) {
            ItemPurchaseAmountBean istr = itemPurchaseAmountBeans.get(i);
            // X is the list index, so the first bean sits at 0 and gets the first month label.
            // getPurchaseVolume must not return null, or floatValue throws.
            entries.add(new Entry(i, istr.getPurchaseVolume().floatValue()));
        }
        // Forcing the label count to the list size puts one label on each point, e.g. 12 beans
        // give labels at 0 through 11.
        xAxis.setLabelCount(itemPurchaseAmountBeans.size(), true);
        xAxis.setDrawGridLines(true);
        xAxis.setValueFormatter(new ValueFormatter() {
            @Override
            public String getFormattedValue(float v) {
                String[] months = new String[]{"1月", "2月", "3月", "4月", "5月", "6月", "7月", "8月", "9月", "10月", "11月", "12月"};
                // Index 0 maps to "1月", so labels are correct only when the list starts in
                // January, and X values must stay between 0 and 11.
                return months[(int) v];
            }
        });
        LineDataSet dataSet = new LineDataSet(entries, label);
        styleDataSet(dataSet, color, LineDataSet.Mode.HORIZONTAL_BEZIER);
        LineData lineData = new LineData(dataSet);
        // This replaces any earlier data, which drops lines added with appendLine before it. It
        // requests no redraw itself.
        chart.setData(lineData);
    }

    private void styleDataSet(LineDataSet dataSet, @ColorInt int color, LineDataSet.Mode mode) {
        dataSet.setColor(color);
        dataSet.setCircleColor(color);
        dataSet.setLineWidth(1f);
        dataSet.setCircleRadius(3f);
        dataSet.setDrawFilled(false);
        dataSet.setDrawValues(false);
        dataSet.setDrawCircleHole(false);
        dataSet.setValueTextSize(10f);
        dataSet.setDrawVerticalHighlightIndicator(false);
        dataSet.setFormLineWidth(3f);
        dataSet.setFormSize(11f);

        // Both callers pass HORIZONTAL_BEZIER, so the cubic fallback applies only when mode is
        // null.
        if (mode == null) {
            dataSet.setMode(LineDataSet.Mode.CUBIC_BEZIER);
        } else {
            dataSet.setMode(mode);
        }

        // Highlighting stays on so that a tap selects a point for the marker, while the vertical
        // and horizontal highlight lines are both turned off.
        dataSet.setHighlightEnabled(true);
        dataSet.setDrawHorizontalHighlightIndicator(false);
        dataSet.setHighlightLineWidth(1f);
        dataSet.setHighLightColor(Color.parseColor("#00B377"));
    }

    public void setAxisRange(float minAmount, float totalAmount, int labelCount) {
        //设置左侧Y轴
        leftAxis.setAxisMaximum(totalAmount + 100);
        leftAxis.setAxisMinimum(minAmount);
        leftAxis.setLabelCount(labelCount, true);
        //设置右侧Y轴
        rightAxis.setAxisMaximum(totalAmount);
        rightAxis.setAxisMinimum(minAmount);
        rightAxis.setLabelCount(labelCount, false);

        applyYFormatter(leftAxis);

        chart.invalidate();
    }

    public void appendLine(List<ItemPurchaseAmountBean> itemPurchaseAmountBeans, String label, @ColorInt int color) {
        List<Entry> entries = new ArrayList<>();
        for (int i = 0; i < itemPurchaseAmountBeans.size(); i++) {
            ItemPurchaseAmountBean istr = itemPurchaseAmountBeans.get(i);
            entries.add(new Entry(i, istr.getPurchaseVolume().floatValue()));
        }
        LineDataSet dataSet = new LineDataSet(entries, label);
        styleDataSet(dataSet, color, LineDataSet.Mode.HORIZONTAL_BEZIER);
        // getLineData is non-null only after setMonthlyData has set data. The new line shares the
        // same X indices and month labels.
        chart.getLineData().addDataSet(dataSet);
        chart.invalidate();
    }

    public void setMarkerView(Context context, List<ItemPurchaseAmountBean> itemPurchaseAmountBeans1,
                              List<ItemPurchaseAmountBean> itemPurchaseAmountBeans2) {
        // Passes the X axis formatter so the marker shows the same month labels. setMonthlyData
        // must run first, because it installs that formatter.
        MarkerView marker = new PurchaseMarkerView(context, xAxis.getValueFormatter(),
                itemPurchaseAmountBeans1, itemPurchaseAmountBeans2);
        marker.setChartView(chart);
        chart.setMarker(marker);
        chart.invalidate();
    }

    private static void applyYFormatter(YAxis leftAxis) {
        leftAxis.setValueFormatter(new ValueFormatter() {
            @Override
            public String getFormattedValue(float v) {
                return formatAmount(v);
            }
        });
    }


    /**
     * 格式化金额
     *
     * @return 格式化后的金额
     */
    public static String formatAmount(float fAmount) {
        // A BigDecimal built from a float keeps the float's exact binary value. Only amounts
        // strictly above 100000 switch to 万元: 150000 becomes 15.0 before MathUtils.roundStr keeps
        // two places, while exactly 100000 stays in 元.
        BigDecimal bigAmount = new BigDecimal(fAmount);
        if (bigAmount.compareTo(new BigDecimal("100000")) > 0) {
            //10w（10万）元以上显示万元，保留2位小数
            return MathUtils.roundStr(fAmount / 10000.0, 2) + "万元";
        } else {
            return MathUtils.getFormatNum((double) fAmount) + "元";
        }
    }
}

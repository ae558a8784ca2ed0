/*
 * Styles one MPAndroidChart pie chart and loads slice data into it. The constructor applies a base
 * style with the hole, center text and entry labels turned off, and a vertical legend at the
 * bottom. setPieData then turns the hole on at radius 80, fills the chart with one data set
 * coloured from itemColors, and redraws.
 */
package com.normeno.app.crm.channel.util;

import android.graphics.Color;
import android.graphics.Typeface;

import com.github.mikephil.charting.charts.PieChart;
import com.github.mikephil.charting.components.Legend;
import com.github.mikephil.charting.data.PieData;
import com.github.mikephil.charting.data.PieDataSet;
import com.github.mikephil.charting.data.PieEntry;
import com.github.mikephil.charting.formatter.PercentFormatter;

import java.util.List;

/**
 * 饼状图的助手类
 */
public class PieChartHelper {
    public PieChart pieChart;

    public PieChartHelper(PieChart pieChart) {
        this.pieChart = pieChart;
        setupChart();
    }

    private void setupChart() {
        //是否绘制中间的空心部分
        pieChart.setDrawHoleEnabled(false);
        //空心的半径
        pieChart.setHoleRadius(40f);
        // 半透明圈
        pieChart.setTransparentCircleRadius(30f);
        //把圆环变成白色
        pieChart.setTransparentCircleColor(Color.WHITE);
        pieChart.setTransparentCircleAlpha(125);
        // 设置饼中心的文字
        pieChart.setDrawCenterText(false);
        // The center text is configured but not drawn, because drawing it is switched off just
        // above.
        pieChart.setCenterText("民族");
        pieChart.setCenterTextColor(Color.parseColor("#a1a1a1"));
        pieChart.setCenterTextSizePixels(36f);
        pieChart.setCenterTextRadiusPercent(1f);
        pieChart.setCenterTextTypeface(Typeface.DEFAULT);
        pieChart.setCenterTextOffset(0f, 0f);
        //设置第一部分的描绘的位置偏移角度
        pieChart.setRotationAngle(270);
        // 能否旋转
        pieChart.setRotationEnabled(true);
        //数值是否以百分比显示
        pieChart.setUsePercentValues(true);
        //不显示描述
        pieChart.getDescription().setEnabled(false);

        /** 设置扇区内文字样式 */
        pieChart.setDrawEntryLabels(false);//扇区内标签
        // Entry labels are off, so the colour, size and typeface set here have no visible effect
        // while they stay off.
        pieChart.setEntryLabelColor(Color.RED);
        pieChart.setEntryLabelTextSize(14f);
        pieChart.setEntryLabelTypeface(Typeface.DEFAULT_BOLD);

        pieChart.setExtraOffsets(5f, 5f, 5f, 5f);
        pieChart.setBackgroundColor(Color.TRANSPARENT);
        pieChart.setDragDecelerationFrictionCoef(0.75f);

        Legend legend = pieChart.getLegend();
        legend.setOrientation(Legend.LegendOrientation.VERTICAL);
        legend.setVerticalAlignment(Legend.LegendVerticalAlignment.BOTTOM);
        legend.setHorizontalAlignment(Legend.LegendHorizontalAlignment.CENTER);
        legend.setForm(Legend.LegendForm.CIRCLE);
        legend.setFormSize(8f);
        legend.setYEntrySpace(4f);
        legend.setYOffset(0f);
        legend.setTextColor(Color.parseColor("#a1a1a1"));
        legend.setTextSize(13f);
    }

    public void setPieData(List<PieEntry> entries, List<Integer> itemColors) {
        //开启中间的空心
        pieChart.setDrawHoleEnabled(true);
        //空心的半径
        pieChart.setHoleRadius(80f);


        // The hole settings above replace the radius of 40 from setupChart each time this is
        // called. Colors are applied to slices by index and repeat when there are more entries
        // than colors. Values are not drawn, so the value text, line and position settings below
        // have an effect only if value drawing is turned back on.
        PieDataSet pieDataSet = new PieDataSet(entries, "");
        pieDataSet.setColors(itemColors);
        pieDataSet.setDrawValues(false);
        pieDataSet.setValueTextSize(14f);
        pieDataSet.setValueTextColor(Color.RED);
        pieDataSet.setValueTypeface(Typeface.DEFAULT_BOLD);

        pieDataSet.setValueLinePart1Length(0.1f);
        pieDataSet.setValueLinePart2Length(0.1f);

        pieDataSet.setValueLinePart1OffsetPercentage(80f);
        pieDataSet.setValueLineColor(Color.parseColor("#a1a1a1"));
        pieDataSet.setYValuePosition(PieDataSet.ValuePosition.OUTSIDE_SLICE);
        pieDataSet.setUsingSliceColorAsValueLineColor(false);
        pieDataSet.setValueLineWidth(1f);
        pieDataSet.setSliceSpace(0f);

        //用pieDataSet来实例化一个PieData对象
        PieData pieData = new PieData(pieDataSet);
        pieData.setValueFormatter(new PercentFormatter());
        pieChart.setData(pieData);

        //更新pieChart界面,写完别忘最后一定要更新
        pieChart.invalidate();
    }
}

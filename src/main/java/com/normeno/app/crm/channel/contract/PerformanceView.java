package com.normeno.app.crm.channel.contract;

import com.normeno.app.crm.channel.base.BaseView;
import com.normeno.app.crm.channel.bean.MyPerformanceBean;
import com.normeno.app.crm.channel.bean.MyPerformanceChartBean;

/**
 * My performance: chart alone, or chart with home statistics.
 */
public interface PerformanceView extends BaseView {

    void showPerformanceChart(MyPerformanceChartBean bean);

    void showPerformance(MyPerformanceBean bean);
}

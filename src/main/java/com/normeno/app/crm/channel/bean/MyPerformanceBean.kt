/*
 * Groups three nullable response wrappers, each typed to a different payload, all starting null.
 */
package com.normeno.app.crm.channel.bean

import com.normeno.app.crm.channel.http.BaseResponse

class MyPerformanceBean {
    var respionseMyPerformanceBean: BaseResponse<MyPerformanceBean>? = null
    var responseMyPerformanceChartBean: BaseResponse<MyPerformanceChartBean>? = null
    var responseHomeStatisticsBean: BaseResponse<HomeStatisticsBean>? = null
}

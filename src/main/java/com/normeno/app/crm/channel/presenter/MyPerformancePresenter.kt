/*
 * Fetches performance data for a given month and year and hands it to a PerformanceView.
 * loadStatistics asks only for the chart line. loadPerformance requests the home statistics and
 * the same chart line together, then merges them through PerformanceCombiner into one
 * MyPerformanceBean. Both methods show progress on the view while they run and pass results to it
 * unchanged.
 */
package com.normeno.app.crm.channel.presenter

import com.normeno.app.crm.channel.bean.HomeStatisticsBean
import com.normeno.app.crm.channel.bean.MyPerformanceBean
import com.normeno.app.crm.channel.bean.MyPerformanceChartBean
import com.normeno.app.crm.channel.http.ApiEngine
import com.normeno.app.crm.channel.http.ApiException
import com.normeno.app.crm.channel.http.BaseResponse
import com.normeno.app.crm.channel.http.reactive.RequestTransformers
import com.normeno.app.crm.channel.http.ResponseObserver
import com.normeno.app.crm.channel.http.SimpleObserver
import com.normeno.app.crm.channel.contract.PerformanceView
import io.reactivex.Observable
import io.reactivex.functions.BiFunction

class MyPerformancePresenter(val IMyPerformanceView: PerformanceView) {

    /**
     * Holds no state, so the single object can serve every zip. It stores both whole responses,
     * wrappers included, without checking them.
     */
    object PerformanceCombiner : BiFunction<BaseResponse<HomeStatisticsBean>, BaseResponse<MyPerformanceChartBean>, MyPerformanceBean> {
        override fun apply(
            t1: BaseResponse<HomeStatisticsBean>,
            t2: BaseResponse<MyPerformanceChartBean>
        ): MyPerformanceBean {
            val myPerformanceBean = MyPerformanceBean()
            myPerformanceBean.responseHomeStatisticsBean = t1
            myPerformanceBean.responseMyPerformanceChartBean = t2
            return myPerformanceBean
        }
    }

    fun loadStatistics(month: Int, year: Int) {
        ApiEngine.getNoCache().apiService.getPerformanceLine(month, year)
            .compose(RequestTransformers.applyProgress(IMyPerformanceView))
            .subscribe(object : ResponseObserver<MyPerformanceChartBean>() {
                override fun onData(bean: MyPerformanceChartBean?) {
                    IMyPerformanceView.showPerformanceChart(bean)
                }

                override fun onError(exception: ApiException?) {
                }

            })
    }

    // combines the home statistics with the performance chart
    fun loadPerformance(month: Int, year: Int) {
        val apiService = ApiEngine.getNoCache().apiService
        // The statistics request gets only the key period, set to "1".
        val period = hashMapOf<String, String>()
        period["period"] = 1.toString()
        // zip emits only after both requests have emitted and pairs them one to one. If either
        // fails, the combined stream fails, so showPerformance never gets only half the data.
        Observable.zip(
            apiService.getHomeStatistics(period),
            apiService.getPerformanceLine(month, year),
            PerformanceCombiner
        )
            .compose(RequestTransformers.applyProgress(IMyPerformanceView))
            .subscribe(object : SimpleObserver<MyPerformanceBean>() {
                override fun onData(bean: MyPerformanceBean?) {
                    IMyPerformanceView.showPerformance(bean)
                }

                override fun onError(exception: ApiException?) {
                }

            })
    }
}

/*
 * Decides which finished OkHttp calls get stored and stores them. filter() drops calls to the
 * APM's own base URL and keeps failed, oversized, slow or HTTP-error calls according to the
 * strategy's switches and thresholds. collect() maps kept data to an entity and inserts it through
 * OkHttpRepository.
 */
package com.lannetia.apm.okhttp.collector

import com.lannetia.apm.common.api.Api
import com.lannetia.apm.common.config.collection.Collector
import com.lannetia.apm.okhttp.collector.biz.BizExceptionReporterImpl
import com.lannetia.apm.okhttp.collector.internal.mapper.toEntity
import com.lannetia.apm.okhttp.collector.internal.util.Logger
import com.lannetia.apm.okhttp.internal.model.OkHttpData
import com.lannetia.apm.okhttp.internal.strategy.NetworkCollectionStrategy
import com.lannetia.apm.persistent.repository.OkHttpRepository

class OkHttpDataCollector(
  collectionStrategy: NetworkCollectionStrategy = NetworkCollectionStrategy(
    bizExceptionReporter = BizExceptionReporterImpl()
  )
) : Collector<OkHttpData, NetworkCollectionStrategy>(collectionStrategy) {


  override fun filter(data: OkHttpData): Boolean {
    // A null url is rejected too, because null != false is true.
    if (data.url?.startsWith(Api.BASE_URL) != false)
      return false
    return when {
      !data.isCallSuccess && collectionStrategy.networkErrorEnable -> true
      (data.requestTotalSize + data.responseTotalSize) > collectionStrategy.networkDataSizeThreshold -> true
      (data.callEndTime - data.callStartTime) > collectionStrategy.networkDurationThreshold -> true
      // Applies only when networkExceptionEnable is on; for example, a fast, small, successful 404
      // is kept only then.
      data.code >= 400 && collectionStrategy.networkExceptionEnable -> true
      else -> false
    }
  }

  override suspend fun collect(data: OkHttpData) {
    data.toEntity().apply {
      OkHttpRepository.get().insert(this)
    }
    Logger.d(data.callId + " has insert into db")
  }
}

/*
 * Uploads pending OkHttp network records: rows not yet uploaded are filtered by the provider's
 * rule, posted in batches of 30 and marked uploaded batch by batch. Each batch is its own
 * coroutine inside runBlocking, so the worker thread waits for every batch, and any failure
 * returns false.
 */
package com.lannetia.apm.uploader.work.jobs

import androidx.work.Worker

import com.lannetia.apm.persistent.repository.OkHttpRepository
import com.lannetia.apm.uploader.api.ApiWrapper
import com.lannetia.apm.uploader.dto.mapper.toDtoList
import com.lannetia.apm.uploader.provider.NetworkProvider
import com.lannetia.apm.uploader.provider.filterWithRule
import com.lannetia.apm.uploader.utils.Logger

import kotlinx.coroutines.launch
import kotlinx.coroutines.runBlocking

internal class UploadNetworkJob(
    private val provider: NetworkProvider,
) : UploadJob {
    override fun doUpload(worker: Worker): Boolean {
        try {
            Logger.d("upload network info begin,worker - ${worker.id}")
            // Chunking bounds each request body; for example, 65 pending rows give batches of 30,
            // 30 and 5.
            val list = OkHttpRepository.get().findByUnUpload().filterWithRule(provider).chunked(30)
            runBlocking {
                list.forEach { entities ->
                    launch {
                        val result = ApiWrapper.postNetworkInfo(entities.toDtoList())
                        if (!result.isSuccess()) {
                            Logger.w(result.msg)
                            // The exception cancels the runBlocking scope and any unfinished
                            // batches, then leaves runBlocking and is caught below; batches
                            // already marked stay uploaded.
                            throw RuntimeException("Network 上传失败")
                        }
                        entities.forEach { it.isUpload = true }
                        OkHttpRepository.get().update(*entities.toTypedArray())
                    }
                }
            }
            Logger.d("upload network info end, worker - ${worker.id}, success upload ${list.size} row")
            return true
        } catch (e: Exception) {
            Logger.e("upload network info failed, worker - ${worker.id}, ${e.message}")
            return false
        }
    }
}

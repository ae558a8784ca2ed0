/*
 * Uploads every ANR record the repository reports as not yet uploaded, in batches, and marks a
 * batch uploaded only after the server accepts it. Each batch runs as a child coroutine of one
 * runBlocking scope, so doUpload blocks the worker thread until all batches finish.
 */
package com.lannetia.apm.uploader.work.jobs

import androidx.work.Worker

import com.lannetia.apm.common.api.Api
import com.lannetia.apm.persistent.repository.AnrRepository
import com.lannetia.apm.uploader.api.ApiWrapper
import com.lannetia.apm.uploader.dto.mapper.toDtoList
import com.lannetia.apm.uploader.utils.Logger

import kotlinx.coroutines.launch
import kotlinx.coroutines.runBlocking

class UploadAnrLaunchJob : UploadJob {
    override fun doUpload(worker: Worker): Boolean {
        return try {
            Logger.d("upload Anr info begin,worker - ${worker.id}")
            //查询所有未上传的记录
            val dataList = AnrRepository.get().findByUnUpload().chunked(30)
            runBlocking {
                for (data in dataList) {
                    launch {
                        //上传数据
                        val resp = ApiWrapper.postAnrInfo(data.toDtoList())
                        if (!resp.isSuccess()) {
                            Logger.w(resp.msg)
                            // Throwing cancels the sibling batches and makes runBlocking rethrow,
                            // so the catch below returns false; batches already updated stay
                            // marked.
                            throw RuntimeException("Anr 上传失败")
                        }
                        data.forEach { it.isUpload = true }
                        AnrRepository.get().update(*data.toTypedArray())
                    }
                }
            }
            Logger.d("upload Anr info end, worker - ${worker.id}, success upload ${dataList.size} row")
            Logger.d("success upload to 上传地址： ${Api.BASE_URL} ")
            return true
        } catch (e: Exception) {
            Logger.e("upload Anr info failed, worker - ${worker.id}, ${e.message}")
            return false
        }
    }
}

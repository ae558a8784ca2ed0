/*
 * Reads the crash records not yet uploaded, posts them in batches of 30 from coroutines under
 * runBlocking, and marks each batch uploaded once its request succeeds. A failed batch makes
 * doUpload return false.
 */
package com.lannetia.apm.uploader.work.jobs

import androidx.work.Worker

import com.lannetia.apm.persistent.repository.CrashRepository
import com.lannetia.apm.uploader.api.ApiWrapper
import com.lannetia.apm.uploader.dto.mapper.toDtoList
import com.lannetia.apm.uploader.utils.Logger

import kotlinx.coroutines.launch
import kotlinx.coroutines.runBlocking

class UploadCrashLaunchJob : UploadJob {
    override fun doUpload(worker: Worker): Boolean {
        return try {
            Logger.d("upload Crash info begin,worker - ${worker.id}")
            //查询所有未上传的记录
            val dataList = CrashRepository.get().findByUnUpload().chunked(30)
            runBlocking {
                for (data in dataList) {
                    launch {
                        //上传数据
                        val resp = ApiWrapper.postCrashInfo(data.toDtoList())
                        if (!resp.isSuccess()) {
                            Logger.w(resp.msg)
                            // Because a failed child cancels the whole runBlocking scope, the
                            // exception lands in the catch and the method returns false.
                            throw RuntimeException("Crash 上传失败")
                        }
                        data.forEach { it.isUpload = true }
                        // Only rows whose batch was accepted are written back with isUpload set,
                        // so the rest are found again later.
                        CrashRepository.get().update(*data.toTypedArray())
                    }
                }
            }
            Logger.d("upload Crash info end, worker - ${worker.id} , success upload ${dataList.size} row")
            return true
        } catch (e: Exception) {
            Logger.e("upload Crash info failed, worker - ${worker.id}, ${e.message}")
            return false
        }
    }
}

/*
 * Sends every app-launch record that is not yet uploaded to the server in batches of 30, one child
 * coroutine per batch inside runBlocking. The job returns true only if every batch succeeds.
 */
package com.lannetia.apm.uploader.work.jobs

import androidx.work.Worker

import com.lannetia.apm.persistent.repository.AppLaunchRepository
import com.lannetia.apm.uploader.api.ApiWrapper
import com.lannetia.apm.uploader.dto.mapper.toDtoList
import com.lannetia.apm.uploader.utils.Logger

import kotlinx.coroutines.launch
import kotlinx.coroutines.runBlocking

class UploadAppLaunchJob : UploadJob {
    override fun doUpload(worker: Worker): Boolean {
        return try {
            Logger.d("upload AppLaunch info begin,worker - ${worker.id}")
            //查询所有未上传的记录
            val dataList = AppLaunchRepository.get().findByUnUpload().chunked(30)
            runBlocking {
                for (data in dataList) {
                    launch {
                        //上传数据
                        val resp = ApiWrapper.postAppLaunchInfo(data.toDtoList())
                        if (!resp.isSuccess()) {
                            Logger.w(resp.msg)
                            // This exception stops the other batches and reaches the catch below
                            // through runBlocking, turning the result into false.
                            throw RuntimeException("AppLaunch 上传失败")
                        }
                        // The flags are set only after a successful response, so rows from a
                        // failed batch stay unuploaded and are queried again on the next run.
                        data.forEach { it.isUpload = true }
                        AppLaunchRepository.get().update(*data.toTypedArray())
                    }
                }
            }
            Logger.d("upload AppLaunch info end, worker - ${worker.id}, success upload ${dataList.size} row")
            return true
        } catch (e: Exception) {
            Logger.e("upload AppLaunch info failed, worker - ${worker.id}, ${e.message}")
            return false
        }
    }
}

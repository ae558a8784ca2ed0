/*
 * Uploads activity lifecycle records not yet sent for a Worker. It posts them in chunks of 30,
 * each in its own coroutine, and marks a chunk uploaded only after its post succeeds. It returns
 * true only when every chunk succeeds, and false on any exception.
 */
package com.lannetia.apm.uploader.work.jobs

import androidx.work.Worker
import com.lannetia.apm.persistent.repository.ActivityLifecycleRepository
import com.lannetia.apm.uploader.api.ApiWrapper
import com.lannetia.apm.uploader.dto.mapper.toDtoList
import com.lannetia.apm.uploader.utils.Logger
import kotlinx.coroutines.launch
import kotlinx.coroutines.runBlocking

internal class UploadActivityLaunchJob : UploadJob {

    override fun doUpload(worker: Worker): Boolean {
        try {
            Logger.d("upload ActivityLaunch info begin,worker - ${worker.id}")
            val sources = ActivityLifecycleRepository.get().findByUnUpload()
            // For example, 65 records give chunks of 30, 30 and 5.
            val chunkedList = sources.chunked(30)
            // runBlocking waits for every launched chunk. A failed chunk cancels the others and
            // its exception reaches the catch below, while chunks already updated stay marked.
            runBlocking {
                chunkedList.forEach { chunk ->
                    launch {
                        ApiWrapper
                            .postActivityLaunchInfo(chunk.toDtoList())
                            .let {
                                if (!it.isSuccess()) {
                                    Logger.w(it.msg)
                                    throw RuntimeException("ActivityLaunch 上传失败")
                                }
                                chunk.forEach { activityLifecycle -> activityLifecycle.isUpload = true }
                                ActivityLifecycleRepository.get().update(*chunk.toTypedArray())
                            }
                    }
                }
            }
            Logger.d("upload ActivityLaunch info end, worker - ${worker.id}, success upload ${chunkedList.size} row")
            return true
        } catch (e: Exception) {
            Logger.e("upload ActivityLaunch info failed, worker - ${worker.id}, ${e.message}")
            return false
        }
    }
}

/*
 * Schedules uploads as background work instead of observing the database. start purges invalid
 * rows and then hands the strategy's upload interval and retry count to UploadWorkerHelper. stop
 * asks the helper to remove that work.
 */
package com.lannetia.apm.uploader.manager

import android.content.Context
import com.lannetia.apm.common.config.collection.ProviderRule
import com.lannetia.apm.common.config.upload.UploadManager
import com.lannetia.apm.common.config.upload.UploadStrategy
import com.lannetia.apm.uploader.provider.NetworkProviderRule
import com.lannetia.apm.uploader.work.UploadWorkerHelper

class WorkUploadManager(
    uploadStrategy: UploadStrategy = UploadStrategy(),
    rules: Array<ProviderRule>? = arrayOf(NetworkProviderRule())
) : UploadManager(uploadStrategy, rules) {

    override fun start(context: Context) {
        //此处主要是做数据库瘦身
        ClearInvalidManager.clearInvalidData()
        // The purge runs in its own coroutine, so scheduling here does not wait for it to finish.
        UploadWorkerHelper.addWork(
            context,
            uploadStrategy.getUploadTimeInterval(),
            uploadStrategy.uploadRetryCount
        )
    }

    override fun stop(context: Context) {
        UploadWorkerHelper.removeWork(context)
    }
}

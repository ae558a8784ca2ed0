/*
 * Schedules and cancels the one-time UploadWorker job through WorkManager. addWork hands off to
 * requestWork, which blocks the caller while it cancels all work under the UploadWorker class-name
 * tag, waits for that cancel, then builds and enqueues a new request. The new request carries an
 * initial delay, linear backoff, a connected-network constraint and the interval and retry count
 * as input data. It is found by the same tag, because the request builder adds the worker class
 * name as a tag. removeWork cancels by that tag and then prunes.
 */
package com.lannetia.apm.uploader.work

import android.content.Context
import androidx.annotation.RestrictTo
import androidx.annotation.VisibleForTesting
import androidx.work.BackoffPolicy
import androidx.work.Constraints
import androidx.work.Data
import androidx.work.NetworkType
import androidx.work.OneTimeWorkRequest
import androidx.work.OneTimeWorkRequestBuilder
import androidx.work.WorkInfo
import androidx.work.WorkManager
import androidx.work.await
import com.lannetia.apm.uploader.utils.Logger
import com.lannetia.apm.uploader.work.woker.UploadWorker
import kotlinx.coroutines.runBlocking
import java.util.concurrent.TimeUnit

object UploadWorkerHelper {

    /**
     * The same intervalSecond value sets the initial delay and is also passed to the worker as
     * key_interval_second, next to retryCount as key_retry_count.
     */
    private fun buildDebugWorkRequest(intervalSecond: Long, retryCount: Int): OneTimeWorkRequest {
        Logger.d("create UploaderWorker begin")
        val workRequest = OneTimeWorkRequestBuilder<UploadWorker>()
            .setInitialDelay(intervalSecond, TimeUnit.MILLISECONDS)
            .setBackoffCriteria(BackoffPolicy.LINEAR, 15, TimeUnit.SECONDS)
            .setConstraints(
                Constraints.Builder().setRequiredNetworkType(NetworkType.CONNECTED).build()
            )
            .setInputData(
                Data.Builder()
                    .putLong("key_interval_second", intervalSecond)
                    .putInt("key_retry_count", retryCount)
                    .build()
            )
            .build()
        Logger.d("create UploaderWorker end ${workRequest.id}")
        return workRequest
    }

    private fun enqueueUploadWorker(workManager: WorkManager, workRequest: OneTimeWorkRequest) {
        Logger.d("enqueue UploaderWorker ${workRequest.id} begin")
        workManager.enqueue(workRequest)
        Logger.d("enqueue UploaderWorker ${workRequest.id} end")
    }

    @RestrictTo(RestrictTo.Scope.LIBRARY_GROUP)
    @VisibleForTesting
    @Suppress("SameParameterValue")
    private fun requestWork(context: Context, intervalSecond: Long, retryCount: Int) {
        // runBlocking holds the calling thread until the cancel is awaited and the tag lookup
        // returns.
        runBlocking {
            Logger.d("开始创建Work进行上传")
            Logger.d("request UploaderWorker begin")
            val workManager = WorkManager.getInstance(context)
            // 删除上一个实例
            workManager.cancelAllWorkByTag(UploadWorker::class.java.name).result.await()
            // 重新创建一个实例
            enqueueUploadWorker(
                workManager,
                buildDebugWorkRequest(intervalSecond, retryCount)
            )
            // get() blocks on the query, and the filter keeps only ENQUEUED entries, such as the
            // request just added.
            val successorWorks = workManager.getWorkInfosByTag(UploadWorker::class.java.name)
                .get().filter { it.state == WorkInfo.State.ENQUEUED }

            // first() needs at least one ENQUEUED entry; with none it throws
            // NoSuchElementException, which leaves runBlocking and reaches the caller of addWork.
            Logger.d("request UploaderWorker succeed, ${successorWorks.first().id}")
        }
    }


    /**
     * The internal entry point; the arguments pass unchanged to requestWork.
     */
    internal fun addWork(context: Context, intervalSecond: Long, retryCount: Int) {
        requestWork(context, intervalSecond, retryCount)
    }

    /**
     * Cancels the upload work requests; pruneWork then drops the
     * records of finished work.
     */
    internal fun removeWork(context: Context) {
        Logger.d("remove UploadWorker begin")
        val workManager = WorkManager.getInstance(context)
        // Neither this cancel nor pruneWork is awaited, so the method can return before either
        // takes effect.
        workManager.cancelAllWorkByTag(UploadWorker::class.java.name)
        workManager.pruneWork()
    }

}

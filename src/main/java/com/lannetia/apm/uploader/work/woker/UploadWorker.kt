/*
 * Runs the upload jobs in a fixed order and then schedules the next upload through
 * UploadWorkerHelper. The interval stays the same after success and doubles after retries run out.
 * Below that limit, a failed job returns Result.retry(), so WorkManager calls doWork again and
 * runAttemptCount rises.
 */
package com.lannetia.apm.uploader.work.woker

import android.content.Context

import androidx.work.Worker
import androidx.work.WorkerParameters

import com.lannetia.apm.common.config.ApmClient
import com.lannetia.apm.uploader.manager.WorkUploadManager
import com.lannetia.apm.uploader.provider.NetworkProvider
import com.lannetia.apm.uploader.provider.NetworkProviderRule
import com.lannetia.apm.uploader.utils.Logger
import com.lannetia.apm.uploader.work.UploadWorkerHelper
import com.lannetia.apm.uploader.work.jobs.UploadActivityLaunchJob
import com.lannetia.apm.uploader.work.jobs.UploadAnrLaunchJob
import com.lannetia.apm.uploader.work.jobs.UploadAppLaunchJob
import com.lannetia.apm.uploader.work.jobs.UploadCrashLaunchJob
import com.lannetia.apm.uploader.work.jobs.UploadJob
import com.lannetia.apm.uploader.work.jobs.UploadNetworkJob

import java.util.concurrent.TimeUnit

import kotlin.math.min

/**
 * 依次执行所有上传任务，并重新安排下一次上传
 */
class UploadWorker(context: Context, workerParameters: WorkerParameters) :
    Worker(context, workerParameters) {

    // 上传任务
    private val uploadJobs = mutableListOf<UploadJob>()

    /**
     * Order matters: network records upload first, and a failing job stops the jobs after it in
     * the same attempt.
     */
    init {
        val networkProvider = buildNetworkProvider()
        uploadJobs.add(UploadNetworkJob(networkProvider))
        uploadJobs.add(UploadAppLaunchJob())
        uploadJobs.add(UploadActivityLaunchJob())
        uploadJobs.add(UploadCrashLaunchJob())
        uploadJobs.add(UploadAnrLaunchJob())
    }

    private fun buildNetworkProvider(): NetworkProvider {
        // If no config or rule is set, the provider is built with a null rule.
        val providerRule =
            (ApmClient.get().apmConfig?.uploadManager as WorkUploadManager?)?.providerRulesConfigurator?.getConfig(
                NetworkProviderRule::class.java)
        return NetworkProvider(providerRule)
    }

    companion object {
        const val KEY_RETRY_COUNT = "key_retry_count"
        const val KEY_INTERVAL_SECOND = "key_interval_second"
    }

    override fun doWork(): Result {
        // runAttemptCount starts at 0, so the first attempt counts as 1.
        val nowRetryCount = runAttemptCount + 1
        val retryCount = inputData.getInt(KEY_RETRY_COUNT, 3)
        // The default is 15 minutes in milliseconds (900000); the values here are used as
        // milliseconds, matching the one-day cap below.
        val nextTime =
            inputData.getLong(KEY_INTERVAL_SECOND, TimeUnit.MINUTES.toMillis(15))

        Logger.d("do Worker $id runAttemptCount: $nowRetryCount / $retryCount")

        // firstOrNull stops at the first job that returns false, so later jobs are not run in this
        // attempt.
        val failedJob = uploadJobs.firstOrNull { !it.doUpload(this) }

        // With retryCount 3, attempts 1 and 2 retry. On attempt 3 a failure schedules new work at
        // min(900000 × 2, 86400000) = 1800000 ms (30 minutes) and returns failure.
        if (failedJob != null && (nowRetryCount < retryCount)) {
            Logger.d("$failedJob failed,will retry later.")
            return Result.retry()
        } else if (failedJob != null && nowRetryCount >= retryCount) {
            // 上传失败后再次创建 work task，间隔翻倍，上限1天
            UploadWorkerHelper.addWork(applicationContext,
                min(nextTime * 2, 86400000L),
                retryCount)
            Logger.d("上传失败后再次创建 work")
        } else {
            // After success the same interval and retry count are passed on unchanged.
            UploadWorkerHelper.addWork(applicationContext, nextTime, retryCount)
            Logger.d("上传成功后再次创建 work")
        }

        // Result.failure() ends this work item, but the work added above keeps uploads going.
        return if (failedJob == null) {
            Logger.d("Worker $id success")
            Result.success()
        } else {
            Logger.e("Worker $id failed, 并继续上传")
            Result.failure()
        }
    }
}

/*
 * Upload settings. The interval is given in minutes, raised to at least the minimum and returned
 * in milliseconds. For example, 2 gives max(2, 5) × 60000 = 300000.
 */
package com.lannetia.apm.common.config.upload

/**
 * 上传策略
 */
data class UploadStrategy @JvmOverloads constructor(
    private val uploadTimeInterval: Long = 30,// 上传时间间隔（分钟，默认 30分钟）
    val uploadRetryCount: Int = 3 // 上传时失败重试次数，默认3次
) {

    /**
     * 获取计算后的上传时间间隔（以毫秒为单位）
     */
    fun getUploadTimeInterval(): Long =
        maxOf(uploadTimeInterval, UPLOAD_MIN_TIME_INTERVAL) * 60 * 1000 // 转为毫秒

    companion object {
        /**
         * Lower bound for the upload interval, in minutes.
         */
        const val UPLOAD_MIN_TIME_INTERVAL = 5L
    }
}

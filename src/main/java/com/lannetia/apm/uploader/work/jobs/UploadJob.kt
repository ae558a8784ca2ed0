package com.lannetia.apm.uploader.work.jobs

import androidx.work.Worker

/**
 * 上传具体实现的接口
 */
interface UploadJob {
    /**
     * 真正执行上传操作
     */
    fun doUpload(worker: Worker): Boolean
}

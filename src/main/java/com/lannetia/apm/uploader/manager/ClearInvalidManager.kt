/*
 * Purges stale records from every telemetry table so the database stays small. One background
 * coroutine on the IO dispatcher runs the repository deletes one after another, so the caller
 * never waits for them.
 */
package com.lannetia.apm.uploader.manager

import com.lannetia.apm.persistent.repository.ActivityLifecycleRepository
import com.lannetia.apm.persistent.repository.AnrRepository
import com.lannetia.apm.persistent.repository.AppLaunchRepository
import com.lannetia.apm.persistent.repository.CrashRepository
import com.lannetia.apm.persistent.repository.OkHttpRepository
import com.lannetia.apm.uploader.utils.Logger
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

object ClearInvalidManager {

    /**
     * 删除无效和过期的数据
     */
    internal fun clearInvalidData() {
        // The launch returns at once. An exception thrown by one delete ends the coroutine and
        // skips the deletes after it.
        CoroutineScope(Dispatchers.IO).launch {
            Logger.d("开始删除过期数据")
            OkHttpRepository.get().deleteAllInvalid()
            CrashRepository.get().deleteAllInvalid()
            AnrRepository.get().deleteAllInvalid()
            ActivityLifecycleRepository.get().deleteAllInvalid()
            AppLaunchRepository.get().deleteAllInvalid()
            Logger.d("删除过期数据完成")
        }
    }
}

/*
 * Uploads activity-launch records once at least three have accumulated, and at most once every ten
 * seconds. A lock makes the size check, the throttle check and the timestamp update one step.
 * Records are then sent in batches of 30 on the inherited coroutine scope, and each batch that
 * succeeds is flagged as uploaded and saved back through the repository.
 */
package com.lannetia.apm.uploader.live_observer

import com.lannetia.apm.persistent.entity.ActivityLifecycleEntity
import com.lannetia.apm.persistent.repository.ActivityLifecycleRepository
import com.lannetia.apm.uploader.api.ApiWrapper
import com.lannetia.apm.uploader.dto.mapper.toDtoList
import com.lannetia.apm.uploader.utils.Logger
import java.util.concurrent.locks.ReentrantLock
import kotlinx.coroutines.launch

/**
 * ActivityLifecycle 上传观察者
 */
object ActivityLaunchObserver : BaseObserver<ActivityLifecycleEntity>() {

    /**
     * This lock guards the check-and-set of lastUpdateTime between concurrent onChanged calls. It
     * is released before any upload starts.
     */
    private val reentrantLock = ReentrantLock()

    //最后一次更新的时间截
    var lastUpdateTime: Long = 0

    override fun onChanged(entities: List<ActivityLifecycleEntity>) {
        reentrantLock.lock()
        if (entities.size < 3) {
            reentrantLock.unlock()
            return
        }
        //十秒内只运行一次
        if (lastUpdateTime + 10 * 1000 > System.currentTimeMillis()) {
            Logger.e("页面启动2次上传    被拒绝   ")
            reentrantLock.unlock()
            return
        }
        // The timestamp is set before uploading, so a failed upload still blocks retries for ten
        // seconds.
        lastUpdateTime = System.currentTimeMillis()
        reentrantLock.unlock()
        Logger.e("页面启动上传    执行中   ")
        val coroutineScope = coroutineScope
        // 分页请求
        entities.chunked(30).forEach { chunkedEntities ->
            //将数据库对象转换为dto数据实体，并上传
            coroutineScope.launch {
                try {
                    val responseDto = ApiWrapper.postActivityLaunchInfo(chunkedEntities.toDtoList())
                    if (responseDto.isSuccess()) {
                        // 更新数据
                        chunkedEntities.forEach { it.isUpload = true }
                        ActivityLifecycleRepository.get()
                            .update(*chunkedEntities.toTypedArray())
                        Logger.e("页面启动上传    执行完成   ")
                    } else {
                        Logger.w(responseDto.msg)
                    }
                } catch (ex: Exception) {
                    Logger.e(ex.message)
                }
            }
        }
    }


}

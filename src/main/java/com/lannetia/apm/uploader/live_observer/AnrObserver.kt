/*
 * Uploads ANR records in a single request on the inherited coroutine scope whenever the observed
 * list is non-empty. On a successful response every record is flagged as uploaded and written back
 * through the repository.
 */
package com.lannetia.apm.uploader.live_observer

import com.lannetia.apm.persistent.entity.AnrEntity
import com.lannetia.apm.persistent.repository.AnrRepository
import com.lannetia.apm.uploader.api.ApiWrapper
import com.lannetia.apm.uploader.dto.mapper.toDtoList
import com.lannetia.apm.uploader.utils.Logger
import kotlinx.coroutines.launch

/**
 * Anr 上传观察者
 */
object AnrObserver : BaseObserver<AnrEntity>() {

    override fun onChanged(entities: List<AnrEntity>) {
        val coroutineScope = coroutineScope
        if (entities.isNotEmpty()) {
            coroutineScope.launch {
                try {
                    // The whole list goes out in one request, with no batching or throttling. If
                    // the response fails or throws, the message is only logged and the records
                    // stay unflagged.
                    val responseDto = ApiWrapper.postAnrInfo(entities.toDtoList())
                    if (responseDto.isSuccess()) {
                        entities.forEach { it.isUpload = true }
                        AnrRepository.get().update(*entities.toTypedArray())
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

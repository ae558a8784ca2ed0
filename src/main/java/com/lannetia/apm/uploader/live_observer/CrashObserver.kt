/*
 * Posts crash records to the server each time the observed list changes, doing the mapping and
 * request on a background coroutine. Entities are marked uploaded and updated in CrashRepository
 * only when the response reports success; empty lists are ignored, and failures are logged without
 * touching the stored rows.
 */
package com.lannetia.apm.uploader.live_observer

import com.lannetia.apm.persistent.entity.CrashEntity
import com.lannetia.apm.persistent.repository.CrashRepository
import com.lannetia.apm.uploader.api.ApiWrapper
import com.lannetia.apm.uploader.dto.mapper.toDtoList
import com.lannetia.apm.uploader.utils.Logger
import kotlinx.coroutines.launch

object CrashObserver : BaseObserver<CrashEntity>() {
    override fun onChanged(it: List<CrashEntity>) {
        if (it.isNotEmpty()) {
            coroutineScope.launch {
                try {
                    val dtoList = it.toDtoList()
                    val dto = ApiWrapper.postCrashInfo(dtoList)
                    if (dto.isSuccess()) {
                        it.forEach { entity -> entity.isUpload = true }
                        val db = CrashRepository.get()
                        db.update(*it.toTypedArray())
                    } else {
                        Logger.w(dto.msg)
                    }
                } catch (e: Exception) {
                    Logger.e(e.message)
                }
            }
        }
    }

}

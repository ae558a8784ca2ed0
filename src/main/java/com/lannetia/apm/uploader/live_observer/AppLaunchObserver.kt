/*
 * Uploads app launch records whenever the observed list changes: the list is mapped to DTOs and
 * posted on a background coroutine, and only after the server reports success are the same
 * entities flagged as uploaded and written back. A failed response or exception is only logged, so
 * those rows stay unflagged.
 */
package com.lannetia.apm.uploader.live_observer

import com.lannetia.apm.persistent.entity.AppLaunchEntity
import com.lannetia.apm.persistent.repository.AppLaunchRepository
import com.lannetia.apm.uploader.api.ApiWrapper
import com.lannetia.apm.uploader.dto.mapper.toDtoList
import com.lannetia.apm.uploader.utils.Logger
import kotlinx.coroutines.launch

object AppLaunchObserver : BaseObserver<AppLaunchEntity>() {
    override fun onChanged(it: List<AppLaunchEntity>) {
        if (it.isNotEmpty()) {
            coroutineScope.launch {
                try {
                    val dtoList = it.toDtoList()
                    val dto = ApiWrapper.postAppLaunchInfo(dtoList)
                    if (dto.isSuccess()) {
                        it.forEach { entity -> entity.isUpload = true }
                        val db = AppLaunchRepository.get()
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

/*
 * Handles changed lists of network request records: entities accepted by the provider's rule are
 * uploaded in background batches and marked uploaded on success, while the rest are written back
 * as not uploaded right away. Nothing happens without a provider or with fewer than three
 * entities.
 */
package com.lannetia.apm.uploader.live_observer

import com.lannetia.apm.common.config.collection.ProviderRule
import com.lannetia.apm.persistent.entity.OkHttpEntity
import com.lannetia.apm.persistent.repository.OkHttpRepository
import com.lannetia.apm.uploader.api.ApiWrapper
import com.lannetia.apm.uploader.dto.mapper.toDtoList
import com.lannetia.apm.uploader.provider.NetworkProvider
import com.lannetia.apm.uploader.provider.NetworkProviderRule
import com.lannetia.apm.uploader.provider.filterWithRule
import com.lannetia.apm.uploader.utils.Logger
import kotlinx.coroutines.launch

class OkHttpObserver(provider: NetworkProvider? = null) :
    ProviderRuleObserver<OkHttpEntity, NetworkProviderRule?, NetworkProvider>(provider) {


    /**
     * Sets isUpload to the given flag on every entity and writes all of them back in one update
     * call.
     */
    private fun process(collection: Collection<OkHttpEntity>, upload: Boolean = false) {
        collection.forEach { it.isUpload = upload }
        val db = OkHttpRepository.get()
        db.update(*collection.toTypedArray())
    }

    /**
     * 上传数据然后处理实体
     */
    internal suspend fun postData(list: List<OkHttpEntity>) {
        try {
            val dtoList = list.toDtoList()
            val dto = ApiWrapper.postNetworkInfo(dtoList)
            if (dto.isSuccess()) {
                process(list, true)
            } else {
                Logger.w(dto.msg)
            }
        } catch (e: Exception) {
            Logger.e(e.message)
        }
    }

    override fun onChanged(focusEntities: List<OkHttpEntity>) {
        if (provider == null) {
            return
        }
        if (focusEntities.size < 3) {
            return
        }
        // Accepted entities are posted in batches of at most 30, each in its own coroutine; for
        // example, 65 accepted entities become posts of 30, 30 and 5.
        val filterList = focusEntities.filterWithRule(provider)
        //上传可以上传的数据
        filterList.chunked(30).forEach { chunkList ->
            coroutineScope.launch {
                postData(chunkList)
            }
        }
        //不需要上传的,直接更新数据库
        val tempList = focusEntities.toMutableList()
        tempList.removeAll(filterList)
        process(tempList)
    }
}

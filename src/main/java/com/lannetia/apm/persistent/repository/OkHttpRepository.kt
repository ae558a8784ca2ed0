/*
 * Stores OkHttp call records through a single lazily built repository. Unlike the other
 * repositories, it passes an extra argument of 5 to both upload-flag queries, and it can look up
 * one record by call id.
 */
package com.lannetia.apm.persistent.repository

import androidx.lifecycle.LiveData
import androidx.sqlite.db.SimpleSQLiteQuery
import com.lannetia.apm.persistent.RoomDb
import com.lannetia.apm.persistent.base.BaseRepository
import com.lannetia.apm.persistent.dao.OkHttpDao
import com.lannetia.apm.persistent.entity.OkHttpEntity

class OkHttpRepository private constructor() : BaseRepository<OkHttpEntity>() {
    companion object {
        private val INSTANCE: OkHttpRepository by lazy(
            LazyThreadSafetyMode.SYNCHRONIZED
        ) {
            OkHttpRepository()
        }

        fun get(): OkHttpRepository {
            return INSTANCE
        }
    }

    override val dao = RoomDb.get().okHttpDao()

    fun deleteAllInvalid() {
        dao.deleteAll()
    }

    override fun findAll(): List<OkHttpEntity> {
        return dao.findAll(SimpleSQLiteQuery("SELECT * FROM ${OkHttpEntity::class.java.simpleName}"))
    }

    override fun findByUnUploadLive(): LiveData<List<OkHttpEntity>> {
        return dao.findByUploadLive(false, 5)
    }

    override fun findByUnUpload(): List<OkHttpEntity> {
        return dao.findByUpload(false,5)
    }

    fun findByCallId(callId: String) : OkHttpEntity?{
        // This hands the call id to the DAO's findById and returns whatever that yields, which may
        // be null.
        return dao.findById(callId)
    }


}

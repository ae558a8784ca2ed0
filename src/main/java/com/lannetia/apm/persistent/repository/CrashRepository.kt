/*
 * Holds crash records behind one lazily created repository. Reads and the bulk delete go straight
 * to the crash DAO, and the LiveData variant lets observers follow rows passed false as the upload
 * flag.
 */
package com.lannetia.apm.persistent.repository

import androidx.lifecycle.LiveData
import androidx.sqlite.db.SimpleSQLiteQuery
import com.lannetia.apm.persistent.RoomDb
import com.lannetia.apm.persistent.base.BaseRepository
import com.lannetia.apm.persistent.dao.CrashDao
import com.lannetia.apm.persistent.entity.CrashEntity

class CrashRepository private constructor() : BaseRepository<CrashEntity>() {
    companion object {
        /**
         * The private constructor together with this lazy holder means get() always yields the
         * same instance.
         */
        private val INSTANCE: CrashRepository by lazy(LazyThreadSafetyMode.SYNCHRONIZED) {
            CrashRepository()
        }

        fun get(): CrashRepository {
            return INSTANCE
        }
    }

    override val dao = RoomDb.get().crashDao()

    fun deleteAllInvalid() {
        dao.deleteAll()
    }

    override fun findAll(): List<CrashEntity> {
        return dao.findAll(SimpleSQLiteQuery("SELECT * FROM ${CrashEntity::class.java.simpleName}"))
    }

    override fun findByUnUploadLive(): LiveData<List<CrashEntity>> {
        return dao.findByUploadLive(false)
    }

    override fun findByUnUpload(): List<CrashEntity> {
        return dao.findByUpload(false)
    }


}

/*
 * Wraps the ANR DAO in a lazily built singleton, so callers share one repository and one DAO
 * reference. It can list every row, list rows passed false as the upload flag, or watch those rows
 * through LiveData.
 */
package com.lannetia.apm.persistent.repository

import androidx.lifecycle.LiveData
import androidx.sqlite.db.SimpleSQLiteQuery
import com.lannetia.apm.persistent.RoomDb
import com.lannetia.apm.persistent.base.BaseRepository
import com.lannetia.apm.persistent.dao.AnrDao
import com.lannetia.apm.persistent.entity.AnrEntity

class AnrRepository private constructor() : BaseRepository<AnrEntity>() {
    companion object {
        private val INSTANCE: AnrRepository by lazy(LazyThreadSafetyMode.SYNCHRONIZED) {
            AnrRepository()
        }

        fun get(): AnrRepository {
            return INSTANCE
        }
    }

    override val dao = RoomDb.get().anrDao()

    fun deleteAllInvalid() {
        dao.deleteAll()
    }

    override fun findAll(): List<AnrEntity> {
        // The table name comes from the entity class's simple name, so renaming the class changes
        // the table this queries.
        return dao.findAll(SimpleSQLiteQuery("SELECT * FROM ${AnrEntity::class.java.simpleName}"))
    }

    override fun findByUnUploadLive(): LiveData<List<AnrEntity>> {
        return dao.findByUploadLive(false)
    }

    override fun findByUnUpload(): List<AnrEntity> {
        return dao.findByUpload(false)
    }


}

/*
 * Keeps one shared repository for activity lifecycle records, passing every read and delete to the
 * DAO taken from the database singleton. The live query passes an extra 0L that the plain
 * upload-flag query does not.
 */
package com.lannetia.apm.persistent.repository

import androidx.lifecycle.LiveData
import androidx.sqlite.db.SimpleSQLiteQuery
import com.lannetia.apm.persistent.RoomDb
import com.lannetia.apm.persistent.base.BaseRepository
import com.lannetia.apm.persistent.dao.ActivityLifecycleDao
import com.lannetia.apm.persistent.entity.ActivityLifecycleEntity

class ActivityLifecycleRepository private constructor() :
    BaseRepository<ActivityLifecycleEntity>() {
    companion object {
        /**
         * This is built on the first get() call, and SYNCHRONIZED makes concurrent first calls
         * share the one instance.
         */
        private val INSTANCE: ActivityLifecycleRepository by lazy(
            LazyThreadSafetyMode.SYNCHRONIZED
        ) {
            ActivityLifecycleRepository()
        }

        fun get(): ActivityLifecycleRepository {
            return INSTANCE
        }
    }

    override val dao = RoomDb.get().activityLifecycleDao()

    fun deleteAllInvalid() {
        dao.deleteAll()
    }

    override fun findAll(): List<ActivityLifecycleEntity> {
        // The raw SQL uses the entity class's simple name as the table name, so it matches only
        // while the table carries that name.
        return dao.findAll(SimpleSQLiteQuery("SELECT * FROM ${ActivityLifecycleEntity::class.java.simpleName}"))
    }


    override fun findByUnUploadLive(): LiveData<List<ActivityLifecycleEntity>> {
        return dao.findByUploadLive(false, 0L)
    }

    override fun findByUnUpload(): List<ActivityLifecycleEntity> {
        return dao.findByUpload(false)
    }
    suspend fun findById(id: String): ActivityLifecycleEntity?{
        return dao.findById(id)
    }


}

/*
 * Gives app launch records a single repository instance, reached through get(). It forwards every
 * query to the DAO fetched from the database singleton when the instance is first built.
 */
package com.lannetia.apm.persistent.repository

import androidx.lifecycle.LiveData
import androidx.sqlite.db.SimpleSQLiteQuery
import com.lannetia.apm.persistent.RoomDb
import com.lannetia.apm.persistent.base.BaseRepository
import com.lannetia.apm.persistent.dao.AppLaunchDao
import com.lannetia.apm.persistent.entity.AppLaunchEntity

class AppLaunchRepository private constructor() : BaseRepository<AppLaunchEntity>() {
    companion object {
        private val INSTANCE: AppLaunchRepository by lazy(
            LazyThreadSafetyMode.SYNCHRONIZED
        ) {
            AppLaunchRepository()
        }

        fun get(): AppLaunchRepository {
            return INSTANCE
        }
    }

    override val dao = RoomDb.get().appLaunchDao()

    /**
     * This calls the DAO's deleteAll without passing any filter, so the DAO method alone decides
     * which rows are removed.
     */
    fun deleteAllInvalid() {
        dao.deleteAll()
    }

    override fun findAll(): List<AppLaunchEntity> {
        return dao.findAll(SimpleSQLiteQuery("SELECT * FROM ${AppLaunchEntity::class.java.simpleName}"))
    }

    override fun findByUnUploadLive(): LiveData<List<AppLaunchEntity>> {
        return dao.findByUploadLive(false)
    }

    override fun findByUnUpload(): List<AppLaunchEntity> {
        return dao.findByUpload(false)
    }


}

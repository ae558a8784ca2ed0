/*
 * Room queries for ActivityLifecycleEntity rows: upload-flag lookups, an id lookup and age-based
 * deletion.
 */
package com.lannetia.apm.persistent.dao

import androidx.lifecycle.LiveData
import androidx.room.Dao
import androidx.room.Query
import com.lannetia.apm.persistent.base.BaseDao
import com.lannetia.apm.persistent.entity.ActivityLifecycleEntity

@Dao
interface ActivityLifecycleDao :BaseDao<ActivityLifecycleEntity> {
    @Query("SELECT * FROM ActivityLifecycleEntity WHERE isUpload = :isUpload")
     fun findByUpload(isUpload: Boolean): List<ActivityLifecycleEntity>

    /**
     * createTime is divided by 1000 to compare with Unix seconds; beforeSeconds = 60 returns only
     * rows at least a minute old, and LiveData re-runs this only when the table changes.
     */
    @Query("SELECT * FROM ActivityLifecycleEntity WHERE isUpload = :isUpload AND createTime/1000 <= strftime('%s','now') - :beforeSeconds")
    fun findByUploadLive(isUpload: Boolean, beforeSeconds: Long = 0): LiveData<List<ActivityLifecycleEntity>>

    @Query("SELECT * FROM ActivityLifecycleEntity WHERE id = :id")
    suspend fun findById(id: String): ActivityLifecycleEntity?

    @Query("DELETE FROM ActivityLifecycleEntity WHERE createTime/1000 < (strftime('%s','now') - 3600 * 24 * 7)")
    fun deleteAll()
}

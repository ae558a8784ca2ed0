/*
 * Room queries for CrashEntity rows by upload flag and a purge of rows older than seven days.
 */
package com.lannetia.apm.persistent.dao

import androidx.lifecycle.LiveData
import androidx.room.Dao
import androidx.room.Query
import com.lannetia.apm.persistent.base.BaseDao
import com.lannetia.apm.persistent.entity.CrashEntity

@Dao
interface CrashDao :BaseDao<CrashEntity> {
    /**
     * Blocking query; Room rejects it on the main thread unless main-thread queries are allowed.
     */
    @Query("SELECT * FROM CrashEntity WHERE isUpload = :isUpload")
     fun findByUpload(isUpload: Boolean): List<CrashEntity>

    @Query("SELECT * FROM CrashEntity WHERE isUpload = :isUpload")
    fun findByUploadLive(isUpload: Boolean): LiveData<List<CrashEntity>>

    @Query("DELETE FROM CrashEntity WHERE createTime/1000 < (strftime('%s','now') - 3600 * 24 * 7)")
    fun deleteAll()
}

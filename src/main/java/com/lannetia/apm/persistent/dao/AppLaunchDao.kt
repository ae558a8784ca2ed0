/*
 * Room queries for AppLaunchEntity rows by upload flag, as a one-off list or as observed LiveData,
 * plus a seven-day purge.
 */
package com.lannetia.apm.persistent.dao

import androidx.lifecycle.LiveData
import androidx.room.Dao
import androidx.room.Query
import com.lannetia.apm.persistent.base.BaseDao
import com.lannetia.apm.persistent.entity.AppLaunchEntity

@Dao
interface AppLaunchDao : BaseDao<AppLaunchEntity> {
    @Query("SELECT * FROM AppLaunchEntity WHERE isUpload = :isUpload")
    fun findByUpload(isUpload: Boolean): List<AppLaunchEntity>

    /**
     * Room re-emits this LiveData whenever the AppLaunchEntity table changes.
     */
    @Query("SELECT * FROM AppLaunchEntity WHERE isUpload = :isUpload")
    fun findByUploadLive(isUpload: Boolean): LiveData<List<AppLaunchEntity>>

    @Query("DELETE FROM AppLaunchEntity WHERE createTime/1000 < (strftime('%s','now') - 3600 * 24 * 7)")
    fun deleteAll()
}

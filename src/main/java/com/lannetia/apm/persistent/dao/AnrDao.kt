/*
 * Room queries for AnrEntity rows by upload flag, plus removal of old rows.
 */
package com.lannetia.apm.persistent.dao

import androidx.lifecycle.LiveData
import androidx.room.Dao
import androidx.room.Query
import com.lannetia.apm.persistent.base.BaseDao
import com.lannetia.apm.persistent.entity.AnrEntity

@Dao
interface AnrDao :BaseDao<AnrEntity> {
    @Query("SELECT * FROM AnrEntity WHERE isUpload = :isUpload")
    fun findByUpload(isUpload: Boolean): List<AnrEntity>

    @Query("SELECT * FROM AnrEntity WHERE isUpload = :isUpload")
    fun findByUploadLive(isUpload: Boolean): LiveData<List<AnrEntity>>

    /**
     * Despite the name, removes only rows older than seven days: 3600 * 24 * 7 = 604800 seconds
     * before now.
     */
    @Query("DELETE FROM AnrEntity WHERE createTime/1000 < (strftime('%s','now') - 3600 * 24 * 7)")
    fun deleteAll()
}

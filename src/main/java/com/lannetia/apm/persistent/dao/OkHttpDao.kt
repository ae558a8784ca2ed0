/*
 * Room queries over recorded OkHttpEntity calls: lookups by callId or url, upload-flag queries
 * that skip recently finished calls, test-only full scans and a seven-day purge.
 */
package com.lannetia.apm.persistent.dao

import androidx.annotation.VisibleForTesting
import androidx.lifecycle.LiveData
import androidx.room.Dao
import androidx.room.Query
import androidx.room.Transaction
import com.lannetia.apm.persistent.base.BaseDao
import com.lannetia.apm.persistent.entity.OkHttpEntity

@Dao
interface OkHttpDao : BaseDao<OkHttpEntity> {


    /**
     * Null when no row has this callId.
     */
    @Query("SELECT * FROM OkHttpEntity where callId = :callId")
    fun findById(callId: String): OkHttpEntity?

    @Query("SELECT * FROM OkHttpEntity where url = :url")
    fun findByUrl(url: String): List<OkHttpEntity>

    /**
     * Age uses callEndTime, not createTime; with beforeSeconds = 30 a call that ended 10 seconds
     * ago is left out.
     */
    @Query("SELECT * FROM OkHttpEntity WHERE isUpload = :isUpload AND callEndTime/1000 <= strftime('%s','now') - :beforeSeconds")
    fun findByUpload(isUpload: Boolean, beforeSeconds: Long = 0): List<OkHttpEntity>

    @Query("SELECT * FROM OkHttpEntity WHERE isUpload = :isUpload AND callEndTime/1000 <= strftime('%s','now') - :beforeSeconds")
    fun findByUploadLive(isUpload: Boolean, beforeSeconds: Int = 0): LiveData<List<OkHttpEntity>>

    @VisibleForTesting
    @Query("SELECT * FROM OKHttpEntity")
    fun findByCondition(): List<OkHttpEntity>

    @VisibleForTesting
    @Query("SELECT * FROM OKHttpEntity")
    @Transaction
    fun findByConditionTransaction(): List<OkHttpEntity>

    /**
     * SQLite table names ignore case, so OKHttpEntity is the same table as OkHttpEntity.
     */
    @Query("DELETE FROM OKHttpEntity WHERE createTime/1000 < (strftime('%s','now') - 3600 * 24 * 7)")
    fun deleteAll()
}

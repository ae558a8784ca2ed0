package com.lannetia.apm.persistent.base

import androidx.room.Delete
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.RawQuery
import androidx.room.Update
import androidx.sqlite.db.SupportSQLiteQuery

/**
 * REPLACE means inserting a row with an existing primary key overwrites the stored row instead of
 * failing.
 */
interface BaseDao<T> {

    /**
     * 插入
     * @param entity Array<out T>
     */
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    suspend fun insert(vararg entity: T)

    /**
     * 删除
     * @param entity Array<out T>
     */
    @Delete
    suspend fun delete(vararg entity: T)

    /**
     * 更新
     * @param entity Array<out T>
     */
    @Update
    suspend fun update(vararg entity: T)

    /**
     * Not suspend, so run it off the main thread.
     */
    @RawQuery
    fun findAll(query: SupportSQLiteQuery): List<T>

}

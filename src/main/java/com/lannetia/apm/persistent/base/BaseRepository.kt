/*
 * Base for repositories wrapping a BaseDao. Writes are launched on an IO coroutine scope and
 * return at once, before the database changes. Reads are left to subclasses, which can query a
 * whole table through findAllInline.
 */
package com.lannetia.apm.persistent.base

import androidx.lifecycle.LiveData
import androidx.sqlite.db.SimpleSQLiteQuery
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.launch

abstract class BaseRepository<T> {

    /**
     * SupervisorJob keeps one failed write from cancelling the scope, so later writes still run.
     */
    protected val coroutineScope: CoroutineScope = CoroutineScope(Dispatchers.IO + SupervisorJob())

    protected abstract val dao: BaseDao<T>

    abstract fun findAll(): List<T>

    abstract fun findByUnUpload(): List<T>

    abstract fun findByUnUploadLive(): LiveData<List<T>>

    open fun insert(vararg entity: T) {
        coroutineScope.launch {
            dao.insert(*entity)
        }
    }

    open fun update(vararg entity: T) {
        coroutineScope.launch {
            dao.update(*entity)
        }
    }

    open fun delete(vararg entities: T) {
        coroutineScope.launch {
            dao.delete(*entities)
        }
    }

    /**
     * 查询 T 对应表的全部记录
     */
    @Suppress("UNCHECKED_CAST")
    protected inline fun <reified T> findAllInline(): List<T> {
        val dao = dao
        // The table name is the class's simple name, so this only works for entities whose table
        // carries that name.
        val query = SimpleSQLiteQuery("SELECT * FROM " + T::class.java.simpleName)
        return dao.findAll(query) as List<T>
    }
}

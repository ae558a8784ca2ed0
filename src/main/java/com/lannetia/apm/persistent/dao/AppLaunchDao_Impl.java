/*
 * Implements AppLaunchDao on a RoomDatabase with hand-written SQL for the AppLaunchEntity table.
 * Insert-or-replace, delete and update by id run as suspend calls, each batch in one transaction
 * through CoroutinesRoom. deleteAll removes rows older than seven days by createTime, and the find
 * methods map cursor rows to entities. Insertion and update share bindAll, so both depend on one
 * column order: id, className, beginTime, initDuration, coldLaunchDuration, isUpload, createTime.
 */
package com.lannetia.apm.persistent.dao;

import android.database.Cursor;

import androidx.lifecycle.LiveData;
import androidx.room.CoroutinesRoom;
import androidx.room.EntityDeletionOrUpdateAdapter;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.SharedSQLiteStatement;
import androidx.room.util.DBUtil;
import androidx.sqlite.db.SupportSQLiteQuery;
import androidx.sqlite.db.SupportSQLiteStatement;

import com.lannetia.apm.persistent.entity.AppLaunchEntity;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;

import kotlin.Unit;
import kotlin.coroutines.Continuation;

/**
 * Room-backed AppLaunchDao over the 7-column AppLaunchEntity table, written by hand like the other
 * *_Impl DAOs (no Room processor in this build).
 */
@SuppressWarnings({"unchecked", "deprecation"})
public final class AppLaunchDao_Impl implements AppLaunchDao {
  private final RoomDatabase __db;

  private final EntityInsertionAdapter<AppLaunchEntity> __insertionAdapterOfAppLaunchEntity;

  private final EntityDeletionOrUpdateAdapter<AppLaunchEntity> __deletionAdapterOfAppLaunchEntity;

  private final EntityDeletionOrUpdateAdapter<AppLaunchEntity> __updateAdapterOfAppLaunchEntity;

  private final SharedSQLiteStatement __preparedStmtOfDeleteAll;

  public AppLaunchDao_Impl(RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfAppLaunchEntity = new EntityInsertionAdapter<AppLaunchEntity>(__db) {
      @Override
      public String createQuery() {
        // OR REPLACE: an entity whose id already exists overwrites the stored row instead of
        // failing.
        return "INSERT OR REPLACE INTO `AppLaunchEntity` (`id`,`className`,`beginTime`,`initDuration`,`coldLaunchDuration`,`isUpload`,`createTime`) VALUES (?,?,?,?,?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, AppLaunchEntity value) {
        bindAll(stmt, value);
      }
    };
    this.__deletionAdapterOfAppLaunchEntity = new EntityDeletionOrUpdateAdapter<AppLaunchEntity>(__db) {
      @Override
      public String createQuery() {
        return "DELETE FROM `AppLaunchEntity` WHERE `id` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, AppLaunchEntity value) {
        // Deletion matches on the id alone.
        bindText(stmt, 1, value.getId());
      }
    };
    this.__updateAdapterOfAppLaunchEntity = new EntityDeletionOrUpdateAdapter<AppLaunchEntity>(__db) {
      @Override
      public String createQuery() {
        // OR ABORT: a constraint failure aborts the statement, and because the batch runs inside
        // inTransaction, the whole batch rolls back.
        return "UPDATE OR ABORT `AppLaunchEntity` SET `id` = ?,`className` = ?,`beginTime` = ?,`initDuration` = ?,`coldLaunchDuration` = ?,`isUpload` = ?,`createTime` = ? WHERE `id` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, AppLaunchEntity value) {
        bindAll(stmt, value);
        // The WHERE id is bound from the same id as slot 1, so each row is found by its own
        // current id.
        bindText(stmt, 8, value.getId());
      }
    };
    this.__preparedStmtOfDeleteAll = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        // createTime is in milliseconds, so it is divided by 1000 and compared with Unix seconds
        // now minus 604800 (7 days); only rows older than that are deleted.
        final String _query = "DELETE FROM AppLaunchEntity WHERE createTime/1000 < (strftime('%s','now') - 3600 * 24 * 7)";
        return _query;
      }
    };
  }

  private static void bindText(SupportSQLiteStatement stmt, int index, String value) {
    // Null strings go through bindNull rather than bindString.
    if (value == null) {
      stmt.bindNull(index);
    } else {
      stmt.bindString(index, value);
    }
  }

  private static void bindAll(SupportSQLiteStatement stmt, AppLaunchEntity value) {
    bindText(stmt, 1, value.getId());
    bindText(stmt, 2, value.getClassName());
    stmt.bindLong(3, value.getBeginTime());
    stmt.bindLong(4, value.getInitDuration());
    stmt.bindLong(5, value.getColdLaunchDuration());
    // The boolean is stored as 1 or 0, the same values byUpload binds when querying.
    stmt.bindLong(6, value.isUpload() ? 1L : 0L);
    stmt.bindLong(7, value.getCreateTime());
  }

  // If work throws, endTransaction runs without setTransactionSuccessful, so every row of the
  // batch is rolled back; the true flag tells CoroutinesRoom the callable runs as a transaction.
  private Object inTransaction(final Runnable work, Continuation<? super Unit> p1) {
    return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
      @Override
      public Unit call() throws Exception {
        __db.beginTransaction();
        try {
          work.run();
          __db.setTransactionSuccessful();
          return Unit.INSTANCE;
        } finally {
          __db.endTransaction();
        }
      }
    }, p1);
  }

  @Override
  public Object insert(final AppLaunchEntity[] entities, Continuation<? super Unit> p1) {
    return inTransaction(() -> __insertionAdapterOfAppLaunchEntity.insert(entities), p1);
  }

  @Override
  public Object delete(final AppLaunchEntity[] entities, Continuation<? super Unit> p1) {
    // handleMultiple runs the statement once per entity; an id with no row simply changes nothing.
    return inTransaction(() -> __deletionAdapterOfAppLaunchEntity.handleMultiple(entities), p1);
  }

  @Override
  public Object update(final AppLaunchEntity[] entities, Continuation<? super Unit> p1) {
    return inTransaction(() -> __updateAdapterOfAppLaunchEntity.handleMultiple(entities), p1);
  }

  @Override
  public void deleteAll() {
    // This blocking call must not run inside a suspending transaction, and Room checks that here.
    __db.assertNotSuspendingTransaction();
    // The shared statement is reused across calls, so it is released in finally after the
    // transaction ends.
    final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteAll.acquire();
    __db.beginTransaction();
    try {
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      __preparedStmtOfDeleteAll.release(_stmt);
    }
  }

  // Tolerant row mapper: a column missing from the result gives null or 0, and isUpload/createTime
  // keep what the constructor set.
  private static AppLaunchEntity __entityCursorConverter_comXyyApmPersistentEntityAppLaunchEntity(
      final Cursor cursor) {
    final int _id = cursor.getColumnIndex("id");
    final int _className = cursor.getColumnIndex("className");
    final int _beginTime = cursor.getColumnIndex("beginTime");
    final int _initDuration = cursor.getColumnIndex("initDuration");
    final int _coldLaunchDuration = cursor.getColumnIndex("coldLaunchDuration");
    final int _upload = cursor.getColumnIndex("isUpload");
    final int _createTime = cursor.getColumnIndex("createTime");
    // Columns are looked up by name, so the mapper works with SELECT * or with any projection the
    // caller passes to findAll.
    final AppLaunchEntity _entity = new AppLaunchEntity(
        _id == -1 ? null : cursor.getString(_id),
        _className == -1 ? null : cursor.getString(_className),
        _beginTime == -1 ? 0 : cursor.getLong(_beginTime),
        _initDuration == -1 ? 0 : cursor.getLong(_initDuration),
        _coldLaunchDuration == -1 ? 0 : cursor.getLong(_coldLaunchDuration));
    if (_upload != -1) {
      _entity.setUpload(cursor.getInt(_upload) != 0);
    }
    if (_createTime != -1) {
      _entity.setCreateTime(cursor.getLong(_createTime));
    }
    return _entity;
  }

  private List<AppLaunchEntity> readAll(final Cursor _cursor) {
    // Capacity comes from the row count; moveToNext starts before the first row and stops after
    // the last, so an empty result gives an empty list.
    final List<AppLaunchEntity> _result = new ArrayList<AppLaunchEntity>(_cursor.getCount());
    while (_cursor.moveToNext()) {
      _result.add(__entityCursorConverter_comXyyApmPersistentEntityAppLaunchEntity(_cursor));
    }
    return _result;
  }

  @Override
  public List<AppLaunchEntity> findAll(SupportSQLiteQuery sql) {
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, sql, false, null);
    try {
      return readAll(_cursor);
    } finally {
      _cursor.close();
    }
  }

  private static RoomSQLiteQuery byUpload(boolean yes) {
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire("SELECT * FROM AppLaunchEntity WHERE isUpload = ?", 1);
    // Binds 1 or 0 to match how bindAll stores isUpload.
    _statement.bindLong(1, yes ? 1 : 0);
    return _statement;
  }

  @Override
  public List<AppLaunchEntity> findByUpload(boolean yes) {
    final RoomSQLiteQuery _statement = byUpload(yes);
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      return readAll(_cursor);
    } finally {
      _cursor.close();
      // The query statement is released only after the cursor is closed.
      _statement.release();
    }
  }

  @Override
  public LiveData<List<AppLaunchEntity>> findByUploadLive(boolean yes) {
    final RoomSQLiteQuery _statement = byUpload(yes);
    // The LiveData reruns the query whenever AppLaunchEntity is invalidated; the same bound
    // statement is reused for each run, so it is released only in finalize, when the callable is
    // collected.
    return __db.getInvalidationTracker().createLiveData(new String[]{"AppLaunchEntity"}, false, new Callable<List<AppLaunchEntity>>() {
      @Override
      public List<AppLaunchEntity> call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          return readAll(_cursor);
        } finally {
          _cursor.close();
        }
      }

      @Override
      protected void finalize() {
        _statement.release();
      }
    });
  }
}

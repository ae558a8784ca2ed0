/*
 * Maps CrashEntity objects to and from the CrashEntity table of a Room database. The constructor
 * builds an insert adapter, a delete adapter, an update adapter and one shared delete statement,
 * all tied to the same database. The three array-taking writes each run their whole batch inside
 * one transaction on Room's coroutine path, while deleteAll and the three finders are blocking
 * calls. Insert and update bind the same ten columns in the same order, turning the list of other
 * threads into one string through StackConverter and the upload flag into 1 or 0, and every read
 * reverses those two conversions.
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
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.sqlite.db.SupportSQLiteQuery;
import androidx.sqlite.db.SupportSQLiteStatement;

import com.lannetia.apm.common.model.StackTraceInfo;
import com.lannetia.apm.persistent.convertor.StackConverter;
import com.lannetia.apm.persistent.entity.CrashEntity;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;

import kotlin.Unit;
import kotlin.coroutines.Continuation;

@SuppressWarnings("unchecked")
public final class CrashDao_Impl implements CrashDao {
  /**
   * Database that every statement, cursor and transaction below goes through.
   */
  private final RoomDatabase __db;

  /**
   * Caches the compiled INSERT OR REPLACE statement; insert(...) re-binds and runs it once per
   * array element.
   */
  private final EntityInsertionAdapter<CrashEntity> __insertionAdapterOfCrashEntity;

  /**
   * Deletes one row per entity, matched on collapseId alone.
   */
  private final EntityDeletionOrUpdateAdapter<CrashEntity> __deletionAdapterOfCrashEntity;

  /**
   * Rewrites all ten columns of the row matched on collapseId.
   */
  private final EntityDeletionOrUpdateAdapter<CrashEntity> __updateAdapterOfCrashEntity;

  /**
   * Compiled once and lent out by acquire/release, so concurrent callers do not share a half-bound
   * statement.
   */
  private final SharedSQLiteStatement __preparedStmtOfDeleteAll;

  public CrashDao_Impl(RoomDatabase __db) {
    this.__db = __db;
    // INSERT OR REPLACE means a new row that breaks a uniqueness constraint replaces the existing
    // row instead of aborting the batch.
    this.__insertionAdapterOfCrashEntity = new EntityInsertionAdapter<CrashEntity>(__db) {
      @Override
      public String createQuery() {
        return "INSERT OR REPLACE INTO `CrashEntity` (`collapseId`,`occurTime`,`exceptionName`,`exceptionMsg`,`crashTrace`,`threadName`,`threadId`,`otherThreadInfo`,`isUpload`,`createTime`) VALUES (?,?,?,?,?,?,?,?,?,?)";
      }

      // Placeholders 1 to 10 follow the column order in the query; nullable strings go through
      // bindNull because bindString does not accept null.
      @Override
      public void bind(SupportSQLiteStatement stmt, CrashEntity value) {
        if (value.getCollapseId() == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindString(1, value.getCollapseId());
        }
        stmt.bindLong(2, value.getOccurTime());
        if (value.getExceptionName() == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, value.getExceptionName());
        }
        if (value.getExceptionMsg() == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindString(4, value.getExceptionMsg());
        }
        if (value.getCrashTrace() == null) {
          stmt.bindNull(5);
        } else {
          stmt.bindString(5, value.getCrashTrace());
        }
        if (value.getThreadName() == null) {
          stmt.bindNull(6);
        } else {
          stmt.bindString(6, value.getThreadName());
        }
        stmt.bindLong(7, value.getThreadId());
        // The thread list is stored as one string; a null result from StackConverter is written as
        // SQL NULL.
        final String _tmp = StackConverter.toString(value.getOtherThreadInfo());
        if (_tmp == null) {
          stmt.bindNull(8);
        } else {
          stmt.bindString(8, _tmp);
        }
        // SQLite has no boolean type, so the flag is stored as 1 or 0 and read back as "not zero".
        final int _tmp_1 = value.isUpload() ? 1 : 0;
        stmt.bindLong(9, _tmp_1);
        stmt.bindLong(10, value.getCreateTime());
      }
    };
    this.__deletionAdapterOfCrashEntity = new EntityDeletionOrUpdateAdapter<CrashEntity>(__db) {
      @Override
      public String createQuery() {
        return "DELETE FROM `CrashEntity` WHERE `collapseId` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, CrashEntity value) {
        // A null collapseId binds NULL, and `collapseId = NULL` is never true in SQL, so such an
        // entity deletes nothing.
        if (value.getCollapseId() == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindString(1, value.getCollapseId());
        }
      }
    };
    // UPDATE OR ABORT throws on a constraint violation; the surrounding transaction then ends
    // without being marked successful, so rows already updated in the same batch are rolled back.
    this.__updateAdapterOfCrashEntity = new EntityDeletionOrUpdateAdapter<CrashEntity>(__db) {
      @Override
      public String createQuery() {
        return "UPDATE OR ABORT `CrashEntity` SET `collapseId` = ?,`occurTime` = ?,`exceptionName` = ?,`exceptionMsg` = ?,`crashTrace` = ?,`threadName` = ?,`threadId` = ?,`otherThreadInfo` = ?,`isUpload` = ?,`createTime` = ? WHERE `collapseId` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, CrashEntity value) {
        if (value.getCollapseId() == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindString(1, value.getCollapseId());
        }
        stmt.bindLong(2, value.getOccurTime());
        if (value.getExceptionName() == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, value.getExceptionName());
        }
        if (value.getExceptionMsg() == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindString(4, value.getExceptionMsg());
        }
        if (value.getCrashTrace() == null) {
          stmt.bindNull(5);
        } else {
          stmt.bindString(5, value.getCrashTrace());
        }
        if (value.getThreadName() == null) {
          stmt.bindNull(6);
        } else {
          stmt.bindString(6, value.getThreadName());
        }
        stmt.bindLong(7, value.getThreadId());
        final String _tmp = StackConverter.toString(value.getOtherThreadInfo());
        if (_tmp == null) {
          stmt.bindNull(8);
        } else {
          stmt.bindString(8, _tmp);
        }
        final int _tmp_1 = value.isUpload() ? 1 : 0;
        stmt.bindLong(9, _tmp_1);
        stmt.bindLong(10, value.getCreateTime());
        // Placeholder 11 is the WHERE key and comes from the same getter as placeholder 1, so the
        // update always targets the row whose collapseId equals the entity's own and cannot move a
        // row to a new key.
        if (value.getCollapseId() == null) {
          stmt.bindNull(11);
        } else {
          stmt.bindString(11, value.getCollapseId());
        }
      }
    };
    this.__preparedStmtOfDeleteAll = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        // 3600 * 24 * 7 = 604800 seconds. createTime is integer-divided by 1000 and compared with
        // Unix seconds from strftime, so it is read as milliseconds. Example: now = 1,000,000 s
        // gives a cutoff of 395,200; createTime 395,199,999 gives 395,199 and is deleted, while
        // 395,200,000 gives 395,200 and is kept. Only rows more than seven days old are removed.
        final String _query = "DELETE FROM CrashEntity WHERE createTime/1000 < (strftime('%s','now') - 3600 * 24 * 7)";
        return _query;
      }
    };
  }

  /**
   * The Object return is the suspend-function form seen from Java. CoroutinesRoom.execute with
   * true runs the callable on Room's transaction executor and resumes p1 when it finishes, so
   * either all rows of the array are written or, on an exception, none are.
   */
  @Override
  public Object insert(final CrashEntity[] crashEntity, Continuation<? super Unit> p1) {
    return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
      @Override
      public Unit call() throws Exception {
        __db.beginTransaction();
        try {
          __insertionAdapterOfCrashEntity.insert(crashEntity);
          // Marking success before endTransaction is what commits; if insert throws, this line is
          // skipped and the whole batch rolls back.
          __db.setTransactionSuccessful();
          return Unit.INSTANCE;
        } finally {
          __db.endTransaction();
        }
      }
    }, p1);
  }

  /**
   * handleMultiple runs the delete once per element; its count of removed rows is discarded here.
   */
  @Override
  public Object delete(final CrashEntity[] crashEntity, Continuation<? super Unit> p1) {
    return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
      @Override
      public Unit call() throws Exception {
        __db.beginTransaction();
        try {
          __deletionAdapterOfCrashEntity.handleMultiple(crashEntity);
          __db.setTransactionSuccessful();
          return Unit.INSTANCE;
        } finally {
          __db.endTransaction();
        }
      }
    }, p1);
  }

  /**
   * Same transaction pattern as insert; entities whose collapseId matches no row are passed over
   * without error.
   */
  @Override
  public Object update(final CrashEntity[] crashEntity, Continuation<? super Unit> p1) {
    return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
      @Override
      public Unit call() throws Exception {
        __db.beginTransaction();
        try {
          __updateAdapterOfCrashEntity.handleMultiple(crashEntity);
          __db.setTransactionSuccessful();
          return Unit.INSTANCE;
        } finally {
          __db.endTransaction();
        }
      }
    }, p1);
  }

  @Override
  public void deleteAll() {
    // Room check that this blocking call is not made from inside a suspending transaction, where
    // it could deadlock on the transaction thread.
    __db.assertNotSuspendingTransaction();
    // The statement is returned in the finally block even when execution throws, so the shared
    // instance is free for the next call.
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

  /**
   * The caller supplies the whole query, so its projection is unknown; rows go through the
   * converter below, which tolerates missing columns.
   */
  @Override
  public List<CrashEntity> findAll(SupportSQLiteQuery sqLiteQuery) {
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, sqLiteQuery, false, null);
    try {
      // Pre-sizing to the row count avoids regrowing the list while reading.
      final List<CrashEntity> _result = new ArrayList<CrashEntity>(_cursor.getCount());
      while(_cursor.moveToNext()) {
        _result.add(__entityCursorConverter_comXyyApmPersistentEntityCrashEntity(_cursor));
      }
      return _result;
    } finally {
      _cursor.close();
    }
  }

  @Override
  public List<CrashEntity> findByUpload(boolean isUpload) {
    final String _sql = "SELECT * FROM CrashEntity WHERE isUpload = ?";
    // Takes a pooled query with one argument slot; it goes back to the pool in the finally block,
    // after the cursor that reads from it is closed.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    final int _tmp = isUpload ? 1 : 0;
    _statement.bindLong(_argIndex, _tmp);
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      // Indexes are looked up once before the loop. SELECT * must return every column, so a
      // missing one means the schema does not match and throws.
      final int _cursorIndexOfCollapseId = CursorUtil.getColumnIndexOrThrow(_cursor, "collapseId");
      final int _cursorIndexOfOccurTime = CursorUtil.getColumnIndexOrThrow(_cursor, "occurTime");
      final int _cursorIndexOfExceptionName = CursorUtil.getColumnIndexOrThrow(_cursor, "exceptionName");
      final int _cursorIndexOfExceptionMsg = CursorUtil.getColumnIndexOrThrow(_cursor, "exceptionMsg");
      final int _cursorIndexOfCrashTrace = CursorUtil.getColumnIndexOrThrow(_cursor, "crashTrace");
      final int _cursorIndexOfThreadName = CursorUtil.getColumnIndexOrThrow(_cursor, "threadName");
      final int _cursorIndexOfThreadId = CursorUtil.getColumnIndexOrThrow(_cursor, "threadId");
      final int _cursorIndexOfOtherThreadInfo = CursorUtil.getColumnIndexOrThrow(_cursor, "otherThreadInfo");
      final int _cursorIndexOfIsUpload = CursorUtil.getColumnIndexOrThrow(_cursor, "isUpload");
      final int _cursorIndexOfCreateTime = CursorUtil.getColumnIndexOrThrow(_cursor, "createTime");
      final List<CrashEntity> _result = new ArrayList<CrashEntity>(_cursor.getCount());
      while(_cursor.moveToNext()) {
        final CrashEntity _item;
        final String _tmpCollapseId;
        _tmpCollapseId = _cursor.getString(_cursorIndexOfCollapseId);
        final long _tmpOccurTime;
        _tmpOccurTime = _cursor.getLong(_cursorIndexOfOccurTime);
        final String _tmpExceptionName;
        _tmpExceptionName = _cursor.getString(_cursorIndexOfExceptionName);
        final String _tmpExceptionMsg;
        _tmpExceptionMsg = _cursor.getString(_cursorIndexOfExceptionMsg);
        final String _tmpCrashTrace;
        _tmpCrashTrace = _cursor.getString(_cursorIndexOfCrashTrace);
        final String _tmpThreadName;
        _tmpThreadName = _cursor.getString(_cursorIndexOfThreadName);
        final long _tmpThreadId;
        _tmpThreadId = _cursor.getLong(_cursorIndexOfThreadId);
        final List<StackTraceInfo> _tmpOtherThreadInfo;
        final String _tmp_1;
        _tmp_1 = _cursor.getString(_cursorIndexOfOtherThreadInfo);
        _tmpOtherThreadInfo = StackConverter.toList(_tmp_1);
        // The constructor takes eight fields; isUpload and createTime are applied afterwards
        // through setters.
        _item = new CrashEntity(_tmpCollapseId,_tmpOccurTime,_tmpExceptionName,_tmpExceptionMsg,_tmpCrashTrace,_tmpThreadName,_tmpThreadId,_tmpOtherThreadInfo);
        final boolean _tmpIsUpload;
        final int _tmp_2;
        _tmp_2 = _cursor.getInt(_cursorIndexOfIsUpload);
        // Any nonzero stored value reads as true, for example 2 gives true.
        _tmpIsUpload = _tmp_2 != 0;
        _item.setUpload(_tmpIsUpload);
        final long _tmpCreateTime;
        _tmpCreateTime = _cursor.getLong(_cursorIndexOfCreateTime);
        _item.setCreateTime(_tmpCreateTime);
        _result.add(_item);
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  /**
   * The query is bound once here and run again on every invalidation, not just once per call.
   */
  @Override
  public LiveData<List<CrashEntity>> findByUploadLive(boolean isUpload) {
    final String _sql = "SELECT * FROM CrashEntity WHERE isUpload = ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    final int _tmp = isUpload ? 1 : 0;
    _statement.bindLong(_argIndex, _tmp);
    // Watches the CrashEntity table; whenever it changes while the LiveData has active observers,
    // call() re-runs off the main thread and the new list is posted.
    return __db.getInvalidationTracker().createLiveData(new String[]{"CrashEntity"}, false, new Callable<List<CrashEntity>>() {
      // Every run of call() reuses the statement, so it can only be returned to the pool once the
      // callable itself is garbage-collected.
      protected void finalize() {
        _statement.release();
      }

      @Override
      public List<CrashEntity> call() throws Exception {
        // Each run closes its own cursor but keeps the statement for the next run.
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          final int _cursorIndexOfCollapseId = CursorUtil.getColumnIndexOrThrow(_cursor, "collapseId");
          final int _cursorIndexOfOccurTime = CursorUtil.getColumnIndexOrThrow(_cursor, "occurTime");
          final int _cursorIndexOfExceptionName = CursorUtil.getColumnIndexOrThrow(_cursor, "exceptionName");
          final int _cursorIndexOfExceptionMsg = CursorUtil.getColumnIndexOrThrow(_cursor, "exceptionMsg");
          final int _cursorIndexOfCrashTrace = CursorUtil.getColumnIndexOrThrow(_cursor, "crashTrace");
          final int _cursorIndexOfThreadName = CursorUtil.getColumnIndexOrThrow(_cursor, "threadName");
          final int _cursorIndexOfThreadId = CursorUtil.getColumnIndexOrThrow(_cursor, "threadId");
          final int _cursorIndexOfOtherThreadInfo = CursorUtil.getColumnIndexOrThrow(_cursor, "otherThreadInfo");
          final int _cursorIndexOfIsUpload = CursorUtil.getColumnIndexOrThrow(_cursor, "isUpload");
          final int _cursorIndexOfCreateTime = CursorUtil.getColumnIndexOrThrow(_cursor, "createTime");
          final List<CrashEntity> _result = new ArrayList<CrashEntity>(_cursor.getCount());
          while(_cursor.moveToNext()) {
            final CrashEntity _item;
            final String _tmpCollapseId;
            _tmpCollapseId = _cursor.getString(_cursorIndexOfCollapseId);
            final long _tmpOccurTime;
            _tmpOccurTime = _cursor.getLong(_cursorIndexOfOccurTime);
            final String _tmpExceptionName;
            _tmpExceptionName = _cursor.getString(_cursorIndexOfExceptionName);
            final String _tmpExceptionMsg;
            _tmpExceptionMsg = _cursor.getString(_cursorIndexOfExceptionMsg);
            final String _tmpCrashTrace;
            _tmpCrashTrace = _cursor.getString(_cursorIndexOfCrashTrace);
            final String _tmpThreadName;
            _tmpThreadName = _cursor.getString(_cursorIndexOfThreadName);
            final long _tmpThreadId;
            _tmpThreadId = _cursor.getLong(_cursorIndexOfThreadId);
            final List<StackTraceInfo> _tmpOtherThreadInfo;
            final String _tmp_1;
            _tmp_1 = _cursor.getString(_cursorIndexOfOtherThreadInfo);
            _tmpOtherThreadInfo = StackConverter.toList(_tmp_1);
            _item = new CrashEntity(_tmpCollapseId,_tmpOccurTime,_tmpExceptionName,_tmpExceptionMsg,_tmpCrashTrace,_tmpThreadName,_tmpThreadId,_tmpOtherThreadInfo);
            final boolean _tmpIsUpload;
            final int _tmp_2;
            _tmp_2 = _cursor.getInt(_cursorIndexOfIsUpload);
            _tmpIsUpload = _tmp_2 != 0;
            _item.setUpload(_tmpIsUpload);
            final long _tmpCreateTime;
            _tmpCreateTime = _cursor.getLong(_cursorIndexOfCreateTime);
            _item.setCreateTime(_tmpCreateTime);
            _result.add(_item);
          }
          return _result;
        } finally {
          _cursor.close();
        }
      }
    });
  }

  /**
   * getColumnIndex returns -1 for an absent column: strings then become null, longs 0 and the
   * thread list null, while isUpload and createTime keep whatever the constructor gave them.
   * Example: a query selecting only collapseId and occurTime yields entities with those two fields
   * set, threadId 0 and every name null.
   */
  private CrashEntity __entityCursorConverter_comXyyApmPersistentEntityCrashEntity(
      Cursor cursor) {
    final CrashEntity _item;
    final String _tmpCollapseId;
    final int _cursorIndexOfCollapseId = cursor.getColumnIndex("collapseId");
    if (_cursorIndexOfCollapseId == -1) {
      _tmpCollapseId = null;
    } else {
      _tmpCollapseId = cursor.getString(_cursorIndexOfCollapseId);
    }
    final long _tmpOccurTime;
    final int _cursorIndexOfOccurTime = cursor.getColumnIndex("occurTime");
    if (_cursorIndexOfOccurTime == -1) {
      _tmpOccurTime = 0;
    } else {
      _tmpOccurTime = cursor.getLong(_cursorIndexOfOccurTime);
    }
    final String _tmpExceptionName;
    final int _cursorIndexOfExceptionName = cursor.getColumnIndex("exceptionName");
    if (_cursorIndexOfExceptionName == -1) {
      _tmpExceptionName = null;
    } else {
      _tmpExceptionName = cursor.getString(_cursorIndexOfExceptionName);
    }
    final String _tmpExceptionMsg;
    final int _cursorIndexOfExceptionMsg = cursor.getColumnIndex("exceptionMsg");
    if (_cursorIndexOfExceptionMsg == -1) {
      _tmpExceptionMsg = null;
    } else {
      _tmpExceptionMsg = cursor.getString(_cursorIndexOfExceptionMsg);
    }
    final String _tmpCrashTrace;
    final int _cursorIndexOfCrashTrace = cursor.getColumnIndex("crashTrace");
    if (_cursorIndexOfCrashTrace == -1) {
      _tmpCrashTrace = null;
    } else {
      _tmpCrashTrace = cursor.getString(_cursorIndexOfCrashTrace);
    }
    final String _tmpThreadName;
    final int _cursorIndexOfThreadName = cursor.getColumnIndex("threadName");
    if (_cursorIndexOfThreadName == -1) {
      _tmpThreadName = null;
    } else {
      _tmpThreadName = cursor.getString(_cursorIndexOfThreadName);
    }
    final long _tmpThreadId;
    final int _cursorIndexOfThreadId = cursor.getColumnIndex("threadId");
    if (_cursorIndexOfThreadId == -1) {
      _tmpThreadId = 0;
    } else {
      _tmpThreadId = cursor.getLong(_cursorIndexOfThreadId);
    }
    final List<StackTraceInfo> _tmpOtherThreadInfo;
    final int _cursorIndexOfOtherThreadInfo = cursor.getColumnIndex("otherThreadInfo");
    if (_cursorIndexOfOtherThreadInfo == -1) {
      _tmpOtherThreadInfo = null;
    } else {
      final String _tmp;
      _tmp = cursor.getString(_cursorIndexOfOtherThreadInfo);
      // A stored NULL is passed to StackConverter.toList as null; what comes back for it is
      // decided there.
      _tmpOtherThreadInfo = StackConverter.toList(_tmp);
    }
    _item = new CrashEntity(_tmpCollapseId,_tmpOccurTime,_tmpExceptionName,_tmpExceptionMsg,_tmpCrashTrace,_tmpThreadName,_tmpThreadId,_tmpOtherThreadInfo);
    final int _cursorIndexOfIsUpload = cursor.getColumnIndex("isUpload");
    // The setter is skipped for an absent column so the constructor's value is not overwritten
    // with a guess.
    if (_cursorIndexOfIsUpload != -1) {
      final boolean _tmpIsUpload;
      final int _tmp_1;
      _tmp_1 = cursor.getInt(_cursorIndexOfIsUpload);
      _tmpIsUpload = _tmp_1 != 0;
      _item.setUpload(_tmpIsUpload);
    }
    final int _cursorIndexOfCreateTime = cursor.getColumnIndex("createTime");
    // Same rule as isUpload: createTime is set only when the query actually returned that column.
    if (_cursorIndexOfCreateTime != -1) {
      final long _tmpCreateTime;
      _tmpCreateTime = cursor.getLong(_cursorIndexOfCreateTime);
      _item.setCreateTime(_tmpCreateTime);
    }
    return _item;
  }
}

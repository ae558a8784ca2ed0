/*
 * Room DAO that stores ANR records in the AnrEntity table. Insert, delete and update are
 * suspend-style calls run through CoroutinesRoom, and each wraps its adapter work in a database
 * transaction. deleteAll purges rows older than seven days with a shared prepared statement. Reads
 * map cursor rows back to AnrEntity objects, with StackConverter turning the otherThreadInfo
 * column back into a list. A read can run once for a raw query, once for a boolean filter, or as
 * LiveData that re-queries whenever the table changes. Bind positions in every statement must
 * match the column order in its SQL.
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
import com.lannetia.apm.persistent.entity.AnrEntity;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;

import kotlin.Unit;
import kotlin.coroutines.Continuation;

@SuppressWarnings({"unchecked", "deprecation"})
public final class AnrDao_Impl implements AnrDao {
  // Database that every adapter, statement and query in this class runs against.
  private final RoomDatabase __db;

  // Adapters and the shared statement are built once in the constructor and reused by every call,
  // so their SQL and bind order are fixed for the life of the DAO.
  private final EntityInsertionAdapter<AnrEntity> __insertionAdapterOfAnrEntity;

  private final EntityDeletionOrUpdateAdapter<AnrEntity> __deletionAdapterOfAnrEntity;

  private final EntityDeletionOrUpdateAdapter<AnrEntity> __updateAdapterOfAnrEntity;

  private final SharedSQLiteStatement __preparedStmtOfDeleteAll;

  public AnrDao_Impl(RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfAnrEntity = new EntityInsertionAdapter<AnrEntity>(__db) {
      @Override
      public String createQuery() {
        // OR REPLACE means inserting an entity whose anrId already exists replaces the stored row
        // instead of failing; the ten placeholders follow the column list order.
        return "INSERT OR REPLACE INTO `AnrEntity` (`anrId`,`occurTime`,`anrName`,`anrMsg`,`anrTrace`,`threadName`,`threadId`,`otherThreadInfo`,`isUpload`,`createTime`) VALUES (?,?,?,?,?,?,?,?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, AnrEntity value) {
        // Each nullable string is bound with bindNull when absent and bindString otherwise, so a
        // null field is stored as SQL NULL.
        if (value.getAnrId() == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindString(1, value.getAnrId());
        }
        // occurTime, threadId and createTime are primitive longs and are bound directly without a
        // null check.
        stmt.bindLong(2, value.getOccurTime());
        if (value.getAnrName() == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, value.getAnrName());
        }
        if (value.getAnrMsg() == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindString(4, value.getAnrMsg());
        }
        if (value.getAnrTrace() == null) {
          stmt.bindNull(5);
        } else {
          stmt.bindString(5, value.getAnrTrace());
        }
        if (value.getThreadName() == null) {
          stmt.bindNull(6);
        } else {
          stmt.bindString(6, value.getThreadName());
        }
        stmt.bindLong(7, value.getThreadId());
        final String _tmp;
        // The thread list is stored as a single text column: StackConverter turns it into a
        // string, and a null result is stored as NULL.
        _tmp = StackConverter.toString(value.getOtherThreadInfo());
        if (_tmp == null) {
          stmt.bindNull(8);
        } else {
          stmt.bindString(8, _tmp);
        }
        // SQLite has no boolean type, so isUpload is stored as 1 or 0; readers treat any nonzero
        // value as true.
        stmt.bindLong(9, value.isUpload() ? 1L : 0L);
        stmt.bindLong(10, value.getCreateTime());
      }
    };
    this.__deletionAdapterOfAnrEntity = new EntityDeletionOrUpdateAdapter<AnrEntity>(__db) {
      @Override
      public String createQuery() {
        // Deletion matches only on anrId, so the other fields of the passed entity are ignored.
        return "DELETE FROM `AnrEntity` WHERE `anrId` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, AnrEntity value) {
        if (value.getAnrId() == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindString(1, value.getAnrId());
        }
      }
    };
    this.__updateAdapterOfAnrEntity = new EntityDeletionOrUpdateAdapter<AnrEntity>(__db) {
      @Override
      public String createQuery() {
        // OR ABORT makes a constraint violation fail the statement; all ten columns are rewritten
        // and the eleventh placeholder selects the row by anrId.
        return "UPDATE OR ABORT `AnrEntity` SET `anrId` = ?,`occurTime` = ?,`anrName` = ?,`anrMsg` = ?,`anrTrace` = ?,`threadName` = ?,`threadId` = ?,`otherThreadInfo` = ?,`isUpload` = ?,`createTime` = ? WHERE `anrId` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, AnrEntity value) {
        if (value.getAnrId() == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindString(1, value.getAnrId());
        }
        stmt.bindLong(2, value.getOccurTime());
        if (value.getAnrName() == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, value.getAnrName());
        }
        if (value.getAnrMsg() == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindString(4, value.getAnrMsg());
        }
        if (value.getAnrTrace() == null) {
          stmt.bindNull(5);
        } else {
          stmt.bindString(5, value.getAnrTrace());
        }
        if (value.getThreadName() == null) {
          stmt.bindNull(6);
        } else {
          stmt.bindString(6, value.getThreadName());
        }
        stmt.bindLong(7, value.getThreadId());
        final String _tmp;
        _tmp = StackConverter.toString(value.getOtherThreadInfo());
        if (_tmp == null) {
          stmt.bindNull(8);
        } else {
          stmt.bindString(8, _tmp);
        }
        stmt.bindLong(9, value.isUpload() ? 1L : 0L);
        stmt.bindLong(10, value.getCreateTime());
        // The WHERE key is bound from the same getAnrId value as the SET anrId, so an update can
        // never move a row to a new id; an entity with no matching anrId updates nothing.
        if (value.getAnrId() == null) {
          stmt.bindNull(11);
        } else {
          stmt.bindString(11, value.getAnrId());
        }
      }
    };
    this.__preparedStmtOfDeleteAll = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        // Removes only rows older than seven days, not every row. createTime/1000 turns
        // milliseconds into seconds to compare with strftime('%s','now'), and 3600 * 24 * 7 is
        // 604800 seconds. For example, a row created eight days ago gives now minus 691200, which
        // is less than now minus 604800, so it is deleted; a row from six days ago survives.
        final String _query = "DELETE FROM AnrEntity WHERE createTime/1000 < (strftime('%s','now') - 3600 * 24 * 7)";
        return _query;
      }
    };
  }

  @Override
  public Object insert(final AnrEntity[] entities, Continuation<? super Unit> p1) {
    // The true argument asks CoroutinesRoom to run the block in a transaction, and the
    // Continuation lets this Java method serve a Kotlin suspend function; the method returns
    // whatever CoroutinesRoom.execute hands back.
    return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
      @Override
      public Unit call() throws Exception {
        // The explicit transaction makes the whole array insert atomic: if any row fails,
        // setTransactionSuccessful is never reached and endTransaction rolls everything back.
        __db.beginTransaction();
        try {
          __insertionAdapterOfAnrEntity.insert(entities);
          __db.setTransactionSuccessful();
          return Unit.INSTANCE;
        } finally {
          __db.endTransaction();
        }
      }
    }, p1);
  }

  @Override
  public Object delete(final AnrEntity[] entities, Continuation<? super Unit> p1) {
    return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
      @Override
      public Unit call() throws Exception {
        __db.beginTransaction();
        try {
          // handleMultiple runs the delete once per entity in the array; inside the transaction, a
          // failure on any one rolls back the earlier deletions too.
          __deletionAdapterOfAnrEntity.handleMultiple(entities);
          __db.setTransactionSuccessful();
          return Unit.INSTANCE;
        } finally {
          __db.endTransaction();
        }
      }
    }, p1);
  }

  @Override
  public Object update(final AnrEntity[] entities, Continuation<? super Unit> p1) {
    return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
      @Override
      public Unit call() throws Exception {
        __db.beginTransaction();
        try {
          // Like delete, the update runs per entity inside one transaction, so a partial batch is
          // never left committed.
          __updateAdapterOfAnrEntity.handleMultiple(entities);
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
    // This call is blocking, so it asserts it is not running inside a suspending transaction
    // before touching the database.
    __db.assertNotSuspendingTransaction();
    // The shared statement is acquired for this call and must be released after use; release
    // happens in finally after endTransaction, so the statement is returned even when the delete
    // throws.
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

  // Maps the cursor's current row to an AnrEntity for raw queries, where any column may be absent.
  // getColumnIndex returns -1 for a missing column instead of throwing, and each such column falls
  // back to null for strings and 0 for longs.
  private AnrEntity __entityCursorConverter_comXyyApmPersistentEntityAnrEntity(
      final Cursor cursor) {
    final int _cursorIndexOfAnrId = cursor.getColumnIndex("anrId");
    final int _cursorIndexOfOccurTime = cursor.getColumnIndex("occurTime");
    final int _cursorIndexOfAnrName = cursor.getColumnIndex("anrName");
    final int _cursorIndexOfAnrMsg = cursor.getColumnIndex("anrMsg");
    final int _cursorIndexOfAnrTrace = cursor.getColumnIndex("anrTrace");
    final int _cursorIndexOfThreadName = cursor.getColumnIndex("threadName");
    final int _cursorIndexOfThreadId = cursor.getColumnIndex("threadId");
    final int _cursorIndexOfOtherThreadInfo = cursor.getColumnIndex("otherThreadInfo");
    final int _cursorIndexOfUpload = cursor.getColumnIndex("isUpload");
    final int _cursorIndexOfCreateTime = cursor.getColumnIndex("createTime");
    final String _tmpAnrId;
    if (_cursorIndexOfAnrId == -1) {
      _tmpAnrId = null;
    } else {
      _tmpAnrId = cursor.getString(_cursorIndexOfAnrId);
    }
    final long _tmpOccurTime;
    if (_cursorIndexOfOccurTime == -1) {
      _tmpOccurTime = 0;
    } else {
      _tmpOccurTime = cursor.getLong(_cursorIndexOfOccurTime);
    }
    final String _tmpAnrName;
    if (_cursorIndexOfAnrName == -1) {
      _tmpAnrName = null;
    } else {
      _tmpAnrName = cursor.getString(_cursorIndexOfAnrName);
    }
    final String _tmpAnrMsg;
    if (_cursorIndexOfAnrMsg == -1) {
      _tmpAnrMsg = null;
    } else {
      _tmpAnrMsg = cursor.getString(_cursorIndexOfAnrMsg);
    }
    final String _tmpAnrTrace;
    if (_cursorIndexOfAnrTrace == -1) {
      _tmpAnrTrace = null;
    } else {
      _tmpAnrTrace = cursor.getString(_cursorIndexOfAnrTrace);
    }
    final String _tmpThreadName;
    if (_cursorIndexOfThreadName == -1) {
      _tmpThreadName = null;
    } else {
      _tmpThreadName = cursor.getString(_cursorIndexOfThreadName);
    }
    final long _tmpThreadId;
    if (_cursorIndexOfThreadId == -1) {
      _tmpThreadId = 0;
    } else {
      _tmpThreadId = cursor.getLong(_cursorIndexOfThreadId);
    }
    final List<StackTraceInfo> _tmpOtherThreadInfo;
    // A missing otherThreadInfo column gives a null list; when the column is present, the stored
    // string, possibly NULL, is handed to StackConverter.toList.
    if (_cursorIndexOfOtherThreadInfo == -1) {
      _tmpOtherThreadInfo = null;
    } else {
      final String _tmp;
      _tmp = cursor.getString(_cursorIndexOfOtherThreadInfo);
      _tmpOtherThreadInfo = StackConverter.toList(_tmp);
    }
    // Only eight fields go through the constructor; isUpload and createTime are set afterwards and
    // only when their columns exist, otherwise the entity keeps whatever the constructor gave
    // them.
    final AnrEntity _entity = new AnrEntity(_tmpAnrId,_tmpOccurTime,_tmpAnrName,_tmpAnrMsg,_tmpAnrTrace,_tmpThreadName,_tmpThreadId,_tmpOtherThreadInfo);
    if (_cursorIndexOfUpload != -1) {
      final boolean _tmpIsUpload;
      _tmpIsUpload = cursor.getInt(_cursorIndexOfUpload) != 0;
      _entity.setUpload(_tmpIsUpload);
    }
    if (_cursorIndexOfCreateTime != -1) {
      final long _tmpCreateTime;
      _tmpCreateTime = cursor.getLong(_cursorIndexOfCreateTime);
      _entity.setCreateTime(_tmpCreateTime);
    }
    return _entity;
  }

  // Runs a caller-built query, so its selection and columns are not known here; each row goes
  // through the tolerant converter above. The cursor is closed in finally, and the result is
  // empty, not null, when nothing matches.
  @Override
  public List<AnrEntity> findAll(SupportSQLiteQuery sql) {
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, sql, false, null);
    try {
      // Sizing the list with getCount avoids regrowth while rows are added.
      final List<AnrEntity> _result = new ArrayList<AnrEntity>(_cursor.getCount());
      while(_cursor.moveToNext()) {
        final AnrEntity _item = __entityCursorConverter_comXyyApmPersistentEntityAnrEntity(_cursor);
        _result.add(_item);
      }
      return _result;
    } finally {
      _cursor.close();
    }
  }

  @Override
  public List<AnrEntity> findByUpload(boolean yes) {
    // The boolean argument is bound as 1 or 0 to match how isUpload is stored; e.g. false binds 0
    // and selects rows whose isUpload is 0.
    final String _sql = "SELECT * FROM AnrEntity WHERE isUpload = ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    final int _tmp;
    _tmp = yes ? 1 : 0;
    _statement.bindLong(_argIndex, _tmp);
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      // SELECT * always yields every column, so indexes are looked up once with
      // getColumnIndexOrThrow and reused for each row; a missing column throws instead of
      // defaulting as the raw-query converter does.
      final int _cursorIndexOfAnrId = CursorUtil.getColumnIndexOrThrow(_cursor, "anrId");
      final int _cursorIndexOfOccurTime = CursorUtil.getColumnIndexOrThrow(_cursor, "occurTime");
      final int _cursorIndexOfAnrName = CursorUtil.getColumnIndexOrThrow(_cursor, "anrName");
      final int _cursorIndexOfAnrMsg = CursorUtil.getColumnIndexOrThrow(_cursor, "anrMsg");
      final int _cursorIndexOfAnrTrace = CursorUtil.getColumnIndexOrThrow(_cursor, "anrTrace");
      final int _cursorIndexOfThreadName = CursorUtil.getColumnIndexOrThrow(_cursor, "threadName");
      final int _cursorIndexOfThreadId = CursorUtil.getColumnIndexOrThrow(_cursor, "threadId");
      final int _cursorIndexOfOtherThreadInfo = CursorUtil.getColumnIndexOrThrow(_cursor, "otherThreadInfo");
      final int _cursorIndexOfUpload = CursorUtil.getColumnIndexOrThrow(_cursor, "isUpload");
      final int _cursorIndexOfCreateTime = CursorUtil.getColumnIndexOrThrow(_cursor, "createTime");
      final List<AnrEntity> _result = new ArrayList<AnrEntity>(_cursor.getCount());
      while(_cursor.moveToNext()) {
        final AnrEntity _item;
        final String _tmpAnrId;
        _tmpAnrId = _cursor.getString(_cursorIndexOfAnrId);
        final long _tmpOccurTime;
        _tmpOccurTime = _cursor.getLong(_cursorIndexOfOccurTime);
        final String _tmpAnrName;
        _tmpAnrName = _cursor.getString(_cursorIndexOfAnrName);
        final String _tmpAnrMsg;
        _tmpAnrMsg = _cursor.getString(_cursorIndexOfAnrMsg);
        final String _tmpAnrTrace;
        _tmpAnrTrace = _cursor.getString(_cursorIndexOfAnrTrace);
        final String _tmpThreadName;
        _tmpThreadName = _cursor.getString(_cursorIndexOfThreadName);
        final long _tmpThreadId;
        _tmpThreadId = _cursor.getLong(_cursorIndexOfThreadId);
        final List<StackTraceInfo> _tmpOtherThreadInfo;
        final String _tmp_1;
        _tmp_1 = _cursor.getString(_cursorIndexOfOtherThreadInfo);
        _tmpOtherThreadInfo = StackConverter.toList(_tmp_1);
        _item = new AnrEntity(_tmpAnrId,_tmpOccurTime,_tmpAnrName,_tmpAnrMsg,_tmpAnrTrace,_tmpThreadName,_tmpThreadId,_tmpOtherThreadInfo);
        final boolean _tmpIsUpload;
        _tmpIsUpload = _cursor.getInt(_cursorIndexOfUpload) != 0;
        _item.setUpload(_tmpIsUpload);
        final long _tmpCreateTime;
        _tmpCreateTime = _cursor.getLong(_cursorIndexOfCreateTime);
        _item.setCreateTime(_tmpCreateTime);
        _result.add(_item);
      }
      return _result;
    } finally {
      _cursor.close();
      // The cursor is closed before the pooled query object is released, and both happen even if
      // mapping a row throws.
      _statement.release();
    }
  }

  @Override
  public LiveData<List<AnrEntity>> findByUploadLive(boolean yes) {
    final String _sql = "SELECT * FROM AnrEntity WHERE isUpload = ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    final int _tmp;
    _tmp = yes ? 1 : 0;
    _statement.bindLong(_argIndex, _tmp);
    // The LiveData watches the AnrEntity table: each invalidation of that table reruns the
    // callable and posts a fresh list to active observers. The false argument means the query runs
    // outside a transaction.
    return __db.getInvalidationTracker().createLiveData(new String[]{"AnrEntity"}, false, new Callable<List<AnrEntity>>() {
      @Override
      public List<AnrEntity> call() throws Exception {
        // Because the callable can rerun many times, the same bound statement is reused and is not
        // released after each query; only the cursor is closed.
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          final int _cursorIndexOfAnrId = CursorUtil.getColumnIndexOrThrow(_cursor, "anrId");
          final int _cursorIndexOfOccurTime = CursorUtil.getColumnIndexOrThrow(_cursor, "occurTime");
          final int _cursorIndexOfAnrName = CursorUtil.getColumnIndexOrThrow(_cursor, "anrName");
          final int _cursorIndexOfAnrMsg = CursorUtil.getColumnIndexOrThrow(_cursor, "anrMsg");
          final int _cursorIndexOfAnrTrace = CursorUtil.getColumnIndexOrThrow(_cursor, "anrTrace");
          final int _cursorIndexOfThreadName = CursorUtil.getColumnIndexOrThrow(_cursor, "threadName");
          final int _cursorIndexOfThreadId = CursorUtil.getColumnIndexOrThrow(_cursor, "threadId");
          final int _cursorIndexOfOtherThreadInfo = CursorUtil.getColumnIndexOrThrow(_cursor, "otherThreadInfo");
          final int _cursorIndexOfUpload = CursorUtil.getColumnIndexOrThrow(_cursor, "isUpload");
          final int _cursorIndexOfCreateTime = CursorUtil.getColumnIndexOrThrow(_cursor, "createTime");
          final List<AnrEntity> _result = new ArrayList<AnrEntity>(_cursor.getCount());
          while(_cursor.moveToNext()) {
            final AnrEntity _item;
            final String _tmpAnrId;
            _tmpAnrId = _cursor.getString(_cursorIndexOfAnrId);
            final long _tmpOccurTime;
            _tmpOccurTime = _cursor.getLong(_cursorIndexOfOccurTime);
            final String _tmpAnrName;
            _tmpAnrName = _cursor.getString(_cursorIndexOfAnrName);
            final String _tmpAnrMsg;
            _tmpAnrMsg = _cursor.getString(_cursorIndexOfAnrMsg);
            final String _tmpAnrTrace;
            _tmpAnrTrace = _cursor.getString(_cursorIndexOfAnrTrace);
            final String _tmpThreadName;
            _tmpThreadName = _cursor.getString(_cursorIndexOfThreadName);
            final long _tmpThreadId;
            _tmpThreadId = _cursor.getLong(_cursorIndexOfThreadId);
            final List<StackTraceInfo> _tmpOtherThreadInfo;
            final String _tmp_1;
            _tmp_1 = _cursor.getString(_cursorIndexOfOtherThreadInfo);
            _tmpOtherThreadInfo = StackConverter.toList(_tmp_1);
            _item = new AnrEntity(_tmpAnrId,_tmpOccurTime,_tmpAnrName,_tmpAnrMsg,_tmpAnrTrace,_tmpThreadName,_tmpThreadId,_tmpOtherThreadInfo);
            final boolean _tmpIsUpload;
            _tmpIsUpload = _cursor.getInt(_cursorIndexOfUpload) != 0;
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

      // The pooled statement is released only when this callable is finalized by the garbage
      // collector, since it must stay bound for every rerun of the LiveData query.
      @Override
      protected void finalize() {
        _statement.release();
      }
    });
  }
}

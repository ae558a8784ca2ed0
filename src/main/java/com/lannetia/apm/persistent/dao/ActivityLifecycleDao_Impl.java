/*
 * Stores, reads and purges activity lifecycle records in one Room SQLite table named
 * ActivityLifecycleEntity. The constructor builds an insert adapter, a delete adapter, an update
 * adapter and a shared purge statement, all on the same database. The suspending insert, update
 * and delete calls run those adapters inside a write transaction through CoroutinesRoom. Reads
 * come in three forms: a suspending lookup by id, blocking lists by upload flag or by a
 * caller-built query, and a LiveData that re-runs its query when the table changes. The five
 * list-valued columns pass through LongListConverter on every write and read, and the upload flag
 * is stored as 1 or 0.
 */
package com.lannetia.apm.persistent.dao;

import android.database.Cursor;

import androidx.annotation.NonNull;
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

import com.lannetia.apm.persistent.convertor.LongListConverter;
import com.lannetia.apm.persistent.entity.ActivityLifecycleEntity;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;

import kotlin.Unit;
import kotlin.coroutines.Continuation;

/**
 * Implements ActivityLifecycleDao over one RoomDatabase. Every statement it runs targets the
 * single ActivityLifecycleEntity table, so transactions, cursors and invalidation all go through
 * __db.
 */
public final class ActivityLifecycleDao_Impl implements ActivityLifecycleDao {
  /**
   * Database shared by every adapter and query here. Transactions, pooled statements and the
   * LiveData invalidation tracker all come from it.
   */
  private final RoomDatabase __db;

  /**
   * Writes whole rows with INSERT OR REPLACE. Inserting an entity whose id is already stored
   * replaces the stored row instead of failing with a conflict.
   */
  private final EntityInsertionAdapter<ActivityLifecycleEntity> __insertionAdapterOfActivityLifecycleEntity;

  /**
   * Deletes rows matched only by id. Every other field of the passed entity is ignored.
   */
  private final EntityDeletionOrUpdateAdapter<ActivityLifecycleEntity> __deletionAdapterOfActivityLifecycleEntity;

  /**
   * Rewrites all sixteen columns of the row whose id equals the entity's id, including setting id
   * itself to that same value.
   */
  private final EntityDeletionOrUpdateAdapter<ActivityLifecycleEntity> __updateAdapterOfActivityLifecycleEntity;

  /**
   * Reusable compiled purge statement. Each use must acquire it and later release it, as deleteAll
   * does.
   */
  private final SharedSQLiteStatement __preparedStmtOfDeleteAll;

  /**
   * Builds the adapters once. Each holds only its SQL and a bind routine, and none touches the
   * database until a DAO method calls it.
   */
  public ActivityLifecycleDao_Impl(final RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfActivityLifecycleEntity = new EntityInsertionAdapter<ActivityLifecycleEntity>(__db) {
      @Override
      public String createQuery() {
        // Sixteen placeholders in column order. The bind below must fill positions 1 to 16 in
        // exactly this order, so adding or reordering a column means changing both together.
        return "INSERT OR REPLACE INTO `ActivityLifecycleEntity` (`id`,`className`,`onCreateTime`,`onRestartTime`,`onStartTime`,`onResumeTime`,`onPauseTime`,`onStopTime`,`onDestroyTime`,`restartTimes`,`startTimes`,`stopTimes`,`resumeTimes`,`pauseTimes`,`isUpload`,`createTime`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, ActivityLifecycleEntity value) {
        // A null id binds SQL NULL rather than throwing. className follows the same pattern.
        if (value.getId() == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindString(1, value.getId());
        }
        if (value.getClassName() == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, value.getClassName());
        }
        // The seven callback times are primitive longs and bind directly, so these columns are
        // never written as NULL.
        stmt.bindLong(3, value.getOnCreateTime());
        stmt.bindLong(4, value.getOnRestartTime());
        stmt.bindLong(5, value.getOnStartTime());
        stmt.bindLong(6, value.getOnResumeTime());
        stmt.bindLong(7, value.getOnPauseTime());
        stmt.bindLong(8, value.getOnStopTime());
        stmt.bindLong(9, value.getOnDestroyTime());
        // Each list is stored as a single text value produced by LongListConverter. When the
        // converter yields null, the column is stored as NULL.
        final String _tmp = LongListConverter.toString(value.getRestartTimes());
        if (_tmp == null) {
          stmt.bindNull(10);
        } else {
          stmt.bindString(10, _tmp);
        }
        final String _tmp_1 = LongListConverter.toString(value.getStartTimes());
        if (_tmp_1 == null) {
          stmt.bindNull(11);
        } else {
          stmt.bindString(11, _tmp_1);
        }
        final String _tmp_2 = LongListConverter.toString(value.getStopTimes());
        if (_tmp_2 == null) {
          stmt.bindNull(12);
        } else {
          stmt.bindString(12, _tmp_2);
        }
        final String _tmp_3 = LongListConverter.toString(value.getResumeTimes());
        if (_tmp_3 == null) {
          stmt.bindNull(13);
        } else {
          stmt.bindString(13, _tmp_3);
        }
        final String _tmp_4 = LongListConverter.toString(value.getPauseTimes());
        if (_tmp_4 == null) {
          stmt.bindNull(14);
        } else {
          stmt.bindString(14, _tmp_4);
        }
        // SQLite has no boolean type, so the flag is stored as 1 for true and 0 for false. The
        // reads below treat any non-zero value as true.
        final int _tmp_5 = value.isUpload() ? 1 : 0;
        stmt.bindLong(15, _tmp_5);
        // The purge and LiveData queries divide createTime by 1000 before comparing it with
        // seconds since the epoch, so they treat this value as epoch milliseconds.
        stmt.bindLong(16, value.getCreateTime());
      }
    };
    this.__deletionAdapterOfActivityLifecycleEntity = new EntityDeletionOrUpdateAdapter<ActivityLifecycleEntity>(__db) {
      @Override
      public String createQuery() {
        // With a null id the statement compares id = NULL, which matches no row in SQL. Such an
        // entity is simply not deleted.
        return "DELETE FROM `ActivityLifecycleEntity` WHERE `id` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, ActivityLifecycleEntity value) {
        if (value.getId() == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindString(1, value.getId());
        }
      }
    };
    this.__updateAdapterOfActivityLifecycleEntity = new EntityDeletionOrUpdateAdapter<ActivityLifecycleEntity>(__db) {
      @Override
      public String createQuery() {
        // UPDATE OR ABORT stops the current statement on a constraint conflict. An entity whose id
        // is absent from the table updates nothing and raises no error.
        return "UPDATE OR ABORT `ActivityLifecycleEntity` SET `id` = ?,`className` = ?,`onCreateTime` = ?,`onRestartTime` = ?,`onStartTime` = ?,`onResumeTime` = ?,`onPauseTime` = ?,`onStopTime` = ?,`onDestroyTime` = ?,`restartTimes` = ?,`startTimes` = ?,`stopTimes` = ?,`resumeTimes` = ?,`pauseTimes` = ?,`isUpload` = ?,`createTime` = ? WHERE `id` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, ActivityLifecycleEntity value) {
        // Positions 1 to 16 mirror the insert binding exactly, and position 17 feeds the WHERE
        // clause.
        if (value.getId() == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindString(1, value.getId());
        }
        if (value.getClassName() == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, value.getClassName());
        }
        stmt.bindLong(3, value.getOnCreateTime());
        stmt.bindLong(4, value.getOnRestartTime());
        stmt.bindLong(5, value.getOnStartTime());
        stmt.bindLong(6, value.getOnResumeTime());
        stmt.bindLong(7, value.getOnPauseTime());
        stmt.bindLong(8, value.getOnStopTime());
        stmt.bindLong(9, value.getOnDestroyTime());
        final String _tmp = LongListConverter.toString(value.getRestartTimes());
        if (_tmp == null) {
          stmt.bindNull(10);
        } else {
          stmt.bindString(10, _tmp);
        }
        final String _tmp_1 = LongListConverter.toString(value.getStartTimes());
        if (_tmp_1 == null) {
          stmt.bindNull(11);
        } else {
          stmt.bindString(11, _tmp_1);
        }
        final String _tmp_2 = LongListConverter.toString(value.getStopTimes());
        if (_tmp_2 == null) {
          stmt.bindNull(12);
        } else {
          stmt.bindString(12, _tmp_2);
        }
        final String _tmp_3 = LongListConverter.toString(value.getResumeTimes());
        if (_tmp_3 == null) {
          stmt.bindNull(13);
        } else {
          stmt.bindString(13, _tmp_3);
        }
        final String _tmp_4 = LongListConverter.toString(value.getPauseTimes());
        if (_tmp_4 == null) {
          stmt.bindNull(14);
        } else {
          stmt.bindString(14, _tmp_4);
        }
        final int _tmp_5 = value.isUpload() ? 1 : 0;
        stmt.bindLong(15, _tmp_5);
        stmt.bindLong(16, value.getCreateTime());
        // The WHERE key reuses the entity's own id, so an update never moves a row to a different
        // id. A null id matches nothing.
        if (value.getId() == null) {
          stmt.bindNull(17);
        } else {
          stmt.bindString(17, value.getId());
        }
      }
    };
    this.__preparedStmtOfDeleteAll = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        // Removes only rows older than seven days, not every row. createTime in milliseconds is
        // divided by 1000 and compared with the current time in seconds minus 604800. For example,
        // with now at 2,000,000 s the cutoff is 1,395,200. A createTime of 1,395,199,999 ms gives
        // 1,395,199 and is deleted, while 1,395,200,000 gives 1,395,200 and is kept.
        final String _query = "DELETE FROM ActivityLifecycleEntity WHERE createTime/1000 < (strftime('%s','now') - 3600 * 24 * 7)";
        return _query;
      }
    };
  }

  /**
   * Turns the cursor's current row into an entity for queries whose column set is not known in
   * advance. It looks columns up with getColumnIndex and tolerates their absence: a missing string
   * or list column becomes null, and a missing time column becomes 0. For example, a query
   * selecting only id and className yields an entity with all seven times at 0 and all five lists
   * null. The caller positions the cursor; this method neither moves nor closes it.
   */
  private ActivityLifecycleEntity __entityCursorConverter_comXyyApmPersistentEntityActivityLifecycleEntity(
      @NonNull final Cursor cursor) {
    final int _cursorIndexOfId = cursor.getColumnIndex("id");
    final int _cursorIndexOfClassName = cursor.getColumnIndex("className");
    final int _cursorIndexOfOnCreateTime = cursor.getColumnIndex("onCreateTime");
    final int _cursorIndexOfOnRestartTime = cursor.getColumnIndex("onRestartTime");
    final int _cursorIndexOfOnStartTime = cursor.getColumnIndex("onStartTime");
    final int _cursorIndexOfOnResumeTime = cursor.getColumnIndex("onResumeTime");
    final int _cursorIndexOfOnPauseTime = cursor.getColumnIndex("onPauseTime");
    final int _cursorIndexOfOnStopTime = cursor.getColumnIndex("onStopTime");
    final int _cursorIndexOfOnDestroyTime = cursor.getColumnIndex("onDestroyTime");
    final int _cursorIndexOfRestartTimes = cursor.getColumnIndex("restartTimes");
    final int _cursorIndexOfStartTimes = cursor.getColumnIndex("startTimes");
    final int _cursorIndexOfStopTimes = cursor.getColumnIndex("stopTimes");
    final int _cursorIndexOfResumeTimes = cursor.getColumnIndex("resumeTimes");
    final int _cursorIndexOfPauseTimes = cursor.getColumnIndex("pauseTimes");
    final int _cursorIndexOfIsUpload = cursor.getColumnIndex("isUpload");
    final int _cursorIndexOfCreateTime = cursor.getColumnIndex("createTime");
    final String _tmpId;
    // -1 is what getColumnIndex returns for a column that is not in the result set.
    if (_cursorIndexOfId == -1) {
      _tmpId = null;
    } else {
      _tmpId = cursor.getString(_cursorIndexOfId);
    }
    final String _tmpClassName;
    if (_cursorIndexOfClassName == -1) {
      _tmpClassName = null;
    } else {
      _tmpClassName = cursor.getString(_cursorIndexOfClassName);
    }
    final long _tmpOnCreateTime;
    if (_cursorIndexOfOnCreateTime == -1) {
      _tmpOnCreateTime = 0L;
    } else {
      _tmpOnCreateTime = cursor.getLong(_cursorIndexOfOnCreateTime);
    }
    final long _tmpOnRestartTime;
    if (_cursorIndexOfOnRestartTime == -1) {
      _tmpOnRestartTime = 0L;
    } else {
      _tmpOnRestartTime = cursor.getLong(_cursorIndexOfOnRestartTime);
    }
    final long _tmpOnStartTime;
    if (_cursorIndexOfOnStartTime == -1) {
      _tmpOnStartTime = 0L;
    } else {
      _tmpOnStartTime = cursor.getLong(_cursorIndexOfOnStartTime);
    }
    final long _tmpOnResumeTime;
    if (_cursorIndexOfOnResumeTime == -1) {
      _tmpOnResumeTime = 0L;
    } else {
      _tmpOnResumeTime = cursor.getLong(_cursorIndexOfOnResumeTime);
    }
    final long _tmpOnPauseTime;
    if (_cursorIndexOfOnPauseTime == -1) {
      _tmpOnPauseTime = 0L;
    } else {
      _tmpOnPauseTime = cursor.getLong(_cursorIndexOfOnPauseTime);
    }
    final long _tmpOnStopTime;
    if (_cursorIndexOfOnStopTime == -1) {
      _tmpOnStopTime = 0L;
    } else {
      _tmpOnStopTime = cursor.getLong(_cursorIndexOfOnStopTime);
    }
    final long _tmpOnDestroyTime;
    if (_cursorIndexOfOnDestroyTime == -1) {
      _tmpOnDestroyTime = 0L;
    } else {
      _tmpOnDestroyTime = cursor.getLong(_cursorIndexOfOnDestroyTime);
    }
    // LongListConverter turns the stored text back into a list. A SQL NULL read through getString
    // arrives as a null string.
    final List<Long> _tmpRestartTimes;
    if (_cursorIndexOfRestartTimes == -1) {
      _tmpRestartTimes = null;
    } else {
      final String _tmp;
      _tmp = cursor.getString(_cursorIndexOfRestartTimes);
      _tmpRestartTimes = LongListConverter.toList(_tmp);
    }
    final List<Long> _tmpStartTimes;
    if (_cursorIndexOfStartTimes == -1) {
      _tmpStartTimes = null;
    } else {
      final String _tmp_1;
      _tmp_1 = cursor.getString(_cursorIndexOfStartTimes);
      _tmpStartTimes = LongListConverter.toList(_tmp_1);
    }
    final List<Long> _tmpStopTimes;
    if (_cursorIndexOfStopTimes == -1) {
      _tmpStopTimes = null;
    } else {
      final String _tmp_2;
      _tmp_2 = cursor.getString(_cursorIndexOfStopTimes);
      _tmpStopTimes = LongListConverter.toList(_tmp_2);
    }
    final List<Long> _tmpResumeTimes;
    if (_cursorIndexOfResumeTimes == -1) {
      _tmpResumeTimes = null;
    } else {
      final String _tmp_3;
      _tmp_3 = cursor.getString(_cursorIndexOfResumeTimes);
      _tmpResumeTimes = LongListConverter.toList(_tmp_3);
    }
    final List<Long> _tmpPauseTimes;
    if (_cursorIndexOfPauseTimes == -1) {
      _tmpPauseTimes = null;
    } else {
      final String _tmp_4;
      _tmp_4 = cursor.getString(_cursorIndexOfPauseTimes);
      _tmpPauseTimes = LongListConverter.toList(_tmp_4);
    }
    // The fourteen values above go to the constructor. isUpload and createTime are applied
    // afterwards through setters.
    final ActivityLifecycleEntity _cursorResult = new ActivityLifecycleEntity(_tmpId,_tmpClassName,_tmpOnCreateTime,_tmpOnRestartTime,_tmpOnStartTime,_tmpOnResumeTime,_tmpOnPauseTime,_tmpOnStopTime,_tmpOnDestroyTime,_tmpRestartTimes,_tmpStartTimes,_tmpStopTimes,_tmpResumeTimes,_tmpPauseTimes);
    // When the flag or createTime column is absent, the setter is skipped. The entity then keeps
    // whatever its constructor gave that field.
    if (_cursorIndexOfIsUpload != -1) {
      final boolean _tmp_5;
      _tmp_5 = cursor.getInt(_cursorIndexOfIsUpload) != 0;
      _cursorResult.setUpload(_tmp_5);
    }
    if (_cursorIndexOfCreateTime != -1) {
      final long _tmp_6;
      _tmp_6 = cursor.getLong(_cursorIndexOfCreateTime);
      _cursorResult.setCreateTime(_tmp_6);
    }
    return _cursorResult;
  }

  /**
   * Suspending delete. CoroutinesRoom.execute is called with true as its transaction flag, runs
   * the callable in Room's transaction context, and resumes the continuation with Unit.
   */
  @Override
  public Object delete(final ActivityLifecycleEntity[] entity,
      Continuation<? super Unit> continuation) {
    return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
      @Override
      public Unit call() throws Exception {
        // One transaction covers the whole array, so a failure partway leaves none of this call's
        // deletes applied.
        __db.beginTransaction();
        try {
          // handleMultiple runs the delete once per element. Elements whose id matches no row are
          // skipped without error.
          __deletionAdapterOfActivityLifecycleEntity.handleMultiple(entity);
          // Marked successful only after every statement ran. If an exception escapes first,
          // endTransaction in finally rolls the work back.
          __db.setTransactionSuccessful();
          return Unit.INSTANCE;
        } finally {
          __db.endTransaction();
        }
      }
    }, continuation);
  }

  /**
   * Inserts the array in one transaction, element by element. When an id is already stored or
   * repeats within the array, only the last written version remains because of INSERT OR REPLACE.
   */
  @Override
  public Object insert(final ActivityLifecycleEntity[] entity,
      Continuation<? super Unit> continuation) {
    return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
      @Override
      public Unit call() throws Exception {
        __db.beginTransaction();
        try {
          __insertionAdapterOfActivityLifecycleEntity.insert(entity);
          __db.setTransactionSuccessful();
          return Unit.INSTANCE;
        } finally {
          __db.endTransaction();
        }
      }
    }, continuation);
  }

  /**
   * Updates each entity by id within one transaction. A conflict aborts that statement and the
   * exception propagates, and the finally then rolls back the earlier updates from the same call.
   */
  @Override
  public Object update(final ActivityLifecycleEntity[] entity,
      Continuation<? super Unit> continuation) {
    return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
      @Override
      public Unit call() throws Exception {
        __db.beginTransaction();
        try {
          __updateAdapterOfActivityLifecycleEntity.handleMultiple(entity);
          __db.setTransactionSuccessful();
          return Unit.INSTANCE;
        } finally {
          __db.endTransaction();
        }
      }
    }, continuation);
  }

  /**
   * Blocking purge of rows older than seven days, run on the calling thread.
   */
  @Override
  public void deleteAll() {
    // Throws when called from within a suspending Room transaction, where this blocking database
    // call is not allowed.
    __db.assertNotSuspendingTransaction();
    // Acquired before the transaction and released in finally after it ends. The shared statement
    // therefore returns for reuse even when the delete throws.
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
   * Binds the id before the coroutine starts. The callable runs later with false as its
   * transaction flag and releases the pooled query in its own finally, so the query stays bound
   * until the read completes.
   */
  @Override
  public Object findById(final String id,
      Continuation<? super ActivityLifecycleEntity> continuation) {
    final String _sql = "SELECT * FROM ActivityLifecycleEntity WHERE id = ?";
    // Pooled query sized for one argument. The release in the callable returns it to the pool.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    // A null id binds NULL, and id = NULL matches no row, so the result is then null.
    if (id == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, id);
    }
    return CoroutinesRoom.execute(__db, false, new Callable<ActivityLifecycleEntity>() {
      @Override
      public ActivityLifecycleEntity call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          // getColumnIndexOrThrow throws if the SELECT * result lacks one of these columns. The
          // cursor converter, by contrast, falls back to defaults.
          final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
          final int _cursorIndexOfClassName = CursorUtil.getColumnIndexOrThrow(_cursor, "className");
          final int _cursorIndexOfOnCreateTime = CursorUtil.getColumnIndexOrThrow(_cursor, "onCreateTime");
          final int _cursorIndexOfOnRestartTime = CursorUtil.getColumnIndexOrThrow(_cursor, "onRestartTime");
          final int _cursorIndexOfOnStartTime = CursorUtil.getColumnIndexOrThrow(_cursor, "onStartTime");
          final int _cursorIndexOfOnResumeTime = CursorUtil.getColumnIndexOrThrow(_cursor, "onResumeTime");
          final int _cursorIndexOfOnPauseTime = CursorUtil.getColumnIndexOrThrow(_cursor, "onPauseTime");
          final int _cursorIndexOfOnStopTime = CursorUtil.getColumnIndexOrThrow(_cursor, "onStopTime");
          final int _cursorIndexOfOnDestroyTime = CursorUtil.getColumnIndexOrThrow(_cursor, "onDestroyTime");
          final int _cursorIndexOfRestartTimes = CursorUtil.getColumnIndexOrThrow(_cursor, "restartTimes");
          final int _cursorIndexOfStartTimes = CursorUtil.getColumnIndexOrThrow(_cursor, "startTimes");
          final int _cursorIndexOfStopTimes = CursorUtil.getColumnIndexOrThrow(_cursor, "stopTimes");
          final int _cursorIndexOfResumeTimes = CursorUtil.getColumnIndexOrThrow(_cursor, "resumeTimes");
          final int _cursorIndexOfPauseTimes = CursorUtil.getColumnIndexOrThrow(_cursor, "pauseTimes");
          final int _cursorIndexOfIsUpload = CursorUtil.getColumnIndexOrThrow(_cursor, "isUpload");
          final int _cursorIndexOfCreateTime = CursorUtil.getColumnIndexOrThrow(_cursor, "createTime");
          final ActivityLifecycleEntity _result;
          // Only the first row is read. With no matching row the result is null, and any further
          // rows are ignored.
          if (_cursor.moveToFirst()) {
            final String _tmpId;
            _tmpId = _cursor.getString(_cursorIndexOfId);
            final String _tmpClassName;
            _tmpClassName = _cursor.getString(_cursorIndexOfClassName);
            final long _tmpOnCreateTime;
            _tmpOnCreateTime = _cursor.getLong(_cursorIndexOfOnCreateTime);
            final long _tmpOnRestartTime;
            _tmpOnRestartTime = _cursor.getLong(_cursorIndexOfOnRestartTime);
            final long _tmpOnStartTime;
            _tmpOnStartTime = _cursor.getLong(_cursorIndexOfOnStartTime);
            final long _tmpOnResumeTime;
            _tmpOnResumeTime = _cursor.getLong(_cursorIndexOfOnResumeTime);
            final long _tmpOnPauseTime;
            _tmpOnPauseTime = _cursor.getLong(_cursorIndexOfOnPauseTime);
            final long _tmpOnStopTime;
            _tmpOnStopTime = _cursor.getLong(_cursorIndexOfOnStopTime);
            final long _tmpOnDestroyTime;
            _tmpOnDestroyTime = _cursor.getLong(_cursorIndexOfOnDestroyTime);
            final List<Long> _tmpRestartTimes;
            final String _tmp;
            _tmp = _cursor.getString(_cursorIndexOfRestartTimes);
            _tmpRestartTimes = LongListConverter.toList(_tmp);
            final List<Long> _tmpStartTimes;
            final String _tmp_1;
            _tmp_1 = _cursor.getString(_cursorIndexOfStartTimes);
            _tmpStartTimes = LongListConverter.toList(_tmp_1);
            final List<Long> _tmpStopTimes;
            final String _tmp_2;
            _tmp_2 = _cursor.getString(_cursorIndexOfStopTimes);
            _tmpStopTimes = LongListConverter.toList(_tmp_2);
            final List<Long> _tmpResumeTimes;
            final String _tmp_3;
            _tmp_3 = _cursor.getString(_cursorIndexOfResumeTimes);
            _tmpResumeTimes = LongListConverter.toList(_tmp_3);
            final List<Long> _tmpPauseTimes;
            final String _tmp_4;
            _tmp_4 = _cursor.getString(_cursorIndexOfPauseTimes);
            _tmpPauseTimes = LongListConverter.toList(_tmp_4);
            _result = new ActivityLifecycleEntity(_tmpId,_tmpClassName,_tmpOnCreateTime,_tmpOnRestartTime,_tmpOnStartTime,_tmpOnResumeTime,_tmpOnPauseTime,_tmpOnStopTime,_tmpOnDestroyTime,_tmpRestartTimes,_tmpStartTimes,_tmpStopTimes,_tmpResumeTimes,_tmpPauseTimes);
            // The flag and createTime are applied through setters after construction, the same
            // split the cursor converter uses.
            final boolean _tmpIsUpload;
            final int _tmp_5;
            _tmp_5 = _cursor.getInt(_cursorIndexOfIsUpload);
            _tmpIsUpload = _tmp_5 != 0;
            _result.setUpload(_tmpIsUpload);
            final long _tmpCreateTime;
            _tmpCreateTime = _cursor.getLong(_cursorIndexOfCreateTime);
            _result.setCreateTime(_tmpCreateTime);
          } else {
            _result = null;
          }
          return _result;
        } finally {
          // The cursor is closed and the statement released even if reading a column throws.
          _cursor.close();
          _statement.release();
        }
      }
    }, continuation);
  }

  /**
   * Runs a caller-built query synchronously and maps every row through the tolerant cursor
   * converter, so the query may select any subset of columns. An empty result yields an empty
   * list, never null. The query object is not released here; it stays with the caller.
   */
  @Override
  public List<ActivityLifecycleEntity> findAll(final SupportSQLiteQuery query) {
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, query, false, null);
    try {
      // Sizing the list to getCount avoids regrowth. For zero rows the loop body never runs.
      final List<ActivityLifecycleEntity> _result = new ArrayList<ActivityLifecycleEntity>(_cursor.getCount());
      while (_cursor.moveToNext()) {
        final ActivityLifecycleEntity _item = __entityCursorConverter_comXyyApmPersistentEntityActivityLifecycleEntity(_cursor);
        _result.add(_item);
      }
      return _result;
    } finally {
      // Closed in finally, so a mapping exception still frees the cursor.
      _cursor.close();
    }
  }

  /**
   * Blocking read of every row whose stored flag equals the bound value. Returns an empty list
   * when none match.
   */
  @Override
  public List<ActivityLifecycleEntity> findByUpload(final boolean isUpload) {
    final String _sql = "SELECT * FROM ActivityLifecycleEntity WHERE isUpload = ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    // The boolean is bound as 1 or 0, matching how the adapters store it.
    final int _tmp = isUpload ? 1 : 0;
    _statement.bindLong(_argIndex, _tmp);
    // The check runs after binding but before any database access, so a rejected call never opens
    // a cursor.
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      // Column indices are resolved once per query, not per row. A missing column throws here,
      // before any row is read.
      final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
      final int _cursorIndexOfClassName = CursorUtil.getColumnIndexOrThrow(_cursor, "className");
      final int _cursorIndexOfOnCreateTime = CursorUtil.getColumnIndexOrThrow(_cursor, "onCreateTime");
      final int _cursorIndexOfOnRestartTime = CursorUtil.getColumnIndexOrThrow(_cursor, "onRestartTime");
      final int _cursorIndexOfOnStartTime = CursorUtil.getColumnIndexOrThrow(_cursor, "onStartTime");
      final int _cursorIndexOfOnResumeTime = CursorUtil.getColumnIndexOrThrow(_cursor, "onResumeTime");
      final int _cursorIndexOfOnPauseTime = CursorUtil.getColumnIndexOrThrow(_cursor, "onPauseTime");
      final int _cursorIndexOfOnStopTime = CursorUtil.getColumnIndexOrThrow(_cursor, "onStopTime");
      final int _cursorIndexOfOnDestroyTime = CursorUtil.getColumnIndexOrThrow(_cursor, "onDestroyTime");
      final int _cursorIndexOfRestartTimes = CursorUtil.getColumnIndexOrThrow(_cursor, "restartTimes");
      final int _cursorIndexOfStartTimes = CursorUtil.getColumnIndexOrThrow(_cursor, "startTimes");
      final int _cursorIndexOfStopTimes = CursorUtil.getColumnIndexOrThrow(_cursor, "stopTimes");
      final int _cursorIndexOfResumeTimes = CursorUtil.getColumnIndexOrThrow(_cursor, "resumeTimes");
      final int _cursorIndexOfPauseTimes = CursorUtil.getColumnIndexOrThrow(_cursor, "pauseTimes");
      final int _cursorIndexOfIsUpload = CursorUtil.getColumnIndexOrThrow(_cursor, "isUpload");
      final int _cursorIndexOfCreateTime = CursorUtil.getColumnIndexOrThrow(_cursor, "createTime");
      final List<ActivityLifecycleEntity> _result = new ArrayList<ActivityLifecycleEntity>(_cursor.getCount());
      while (_cursor.moveToNext()) {
        final ActivityLifecycleEntity _item;
        final String _tmpId;
        _tmpId = _cursor.getString(_cursorIndexOfId);
        final String _tmpClassName;
        _tmpClassName = _cursor.getString(_cursorIndexOfClassName);
        final long _tmpOnCreateTime;
        _tmpOnCreateTime = _cursor.getLong(_cursorIndexOfOnCreateTime);
        final long _tmpOnRestartTime;
        _tmpOnRestartTime = _cursor.getLong(_cursorIndexOfOnRestartTime);
        final long _tmpOnStartTime;
        _tmpOnStartTime = _cursor.getLong(_cursorIndexOfOnStartTime);
        final long _tmpOnResumeTime;
        _tmpOnResumeTime = _cursor.getLong(_cursorIndexOfOnResumeTime);
        final long _tmpOnPauseTime;
        _tmpOnPauseTime = _cursor.getLong(_cursorIndexOfOnPauseTime);
        final long _tmpOnStopTime;
        _tmpOnStopTime = _cursor.getLong(_cursorIndexOfOnStopTime);
        final long _tmpOnDestroyTime;
        _tmpOnDestroyTime = _cursor.getLong(_cursorIndexOfOnDestroyTime);
        final List<Long> _tmpRestartTimes;
        final String _tmp_1;
        _tmp_1 = _cursor.getString(_cursorIndexOfRestartTimes);
        _tmpRestartTimes = LongListConverter.toList(_tmp_1);
        final List<Long> _tmpStartTimes;
        final String _tmp_2;
        _tmp_2 = _cursor.getString(_cursorIndexOfStartTimes);
        _tmpStartTimes = LongListConverter.toList(_tmp_2);
        final List<Long> _tmpStopTimes;
        final String _tmp_3;
        _tmp_3 = _cursor.getString(_cursorIndexOfStopTimes);
        _tmpStopTimes = LongListConverter.toList(_tmp_3);
        final List<Long> _tmpResumeTimes;
        final String _tmp_4;
        _tmp_4 = _cursor.getString(_cursorIndexOfResumeTimes);
        _tmpResumeTimes = LongListConverter.toList(_tmp_4);
        final List<Long> _tmpPauseTimes;
        final String _tmp_5;
        _tmp_5 = _cursor.getString(_cursorIndexOfPauseTimes);
        _tmpPauseTimes = LongListConverter.toList(_tmp_5);
        _item = new ActivityLifecycleEntity(_tmpId,_tmpClassName,_tmpOnCreateTime,_tmpOnRestartTime,_tmpOnStartTime,_tmpOnResumeTime,_tmpOnPauseTime,_tmpOnStopTime,_tmpOnDestroyTime,_tmpRestartTimes,_tmpStartTimes,_tmpStopTimes,_tmpResumeTimes,_tmpPauseTimes);
        final boolean _tmpIsUpload;
        final int _tmp_6;
        _tmp_6 = _cursor.getInt(_cursorIndexOfIsUpload);
        _tmpIsUpload = _tmp_6 != 0;
        _item.setUpload(_tmpIsUpload);
        final long _tmpCreateTime;
        _tmpCreateTime = _cursor.getLong(_cursorIndexOfCreateTime);
        _item.setCreateTime(_tmpCreateTime);
        _result.add(_item);
      }
      return _result;
    } finally {
      _cursor.close();
      // This statement serves a single read, so it is released as soon as the cursor is closed.
      _statement.release();
    }
  }

  /**
   * Returns LiveData over rows with the given flag whose createTime is at least time seconds
   * before now. For example, with time 60 and now at 5,000 s the bound is 4,940. A createTime of
   * 4,940,999 ms qualifies, since integer division gives 4,940. Now is evaluated on each run, but
   * runs happen only on table changes. A row that was too recent can therefore appear only after a
   * later write to the table triggers a rerun.
   */
  @Override
  public LiveData<List<ActivityLifecycleEntity>> findByUploadLive(final boolean isUpload,
      final long time) {
    final String _sql = "SELECT * FROM ActivityLifecycleEntity WHERE isUpload = ? AND createTime/1000 <= strftime('%s','now') - ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 2);
    int _argIndex = 1;
    final int _tmp = isUpload ? 1 : 0;
    _statement.bindLong(_argIndex, _tmp);
    _argIndex = 2;
    _statement.bindLong(_argIndex, time);
    // The invalidation tracker re-runs the callable whenever ActivityLifecycleEntity is written
    // through this database. The false argument means the query is not wrapped in a transaction.
    return __db.getInvalidationTracker().createLiveData(new String[] {"ActivityLifecycleEntity"}, false, new Callable<List<ActivityLifecycleEntity>>() {
      @Override
      public List<ActivityLifecycleEntity> call() throws Exception {
        // Each run opens and closes a fresh cursor but reuses the same bound statement.
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
          final int _cursorIndexOfClassName = CursorUtil.getColumnIndexOrThrow(_cursor, "className");
          final int _cursorIndexOfOnCreateTime = CursorUtil.getColumnIndexOrThrow(_cursor, "onCreateTime");
          final int _cursorIndexOfOnRestartTime = CursorUtil.getColumnIndexOrThrow(_cursor, "onRestartTime");
          final int _cursorIndexOfOnStartTime = CursorUtil.getColumnIndexOrThrow(_cursor, "onStartTime");
          final int _cursorIndexOfOnResumeTime = CursorUtil.getColumnIndexOrThrow(_cursor, "onResumeTime");
          final int _cursorIndexOfOnPauseTime = CursorUtil.getColumnIndexOrThrow(_cursor, "onPauseTime");
          final int _cursorIndexOfOnStopTime = CursorUtil.getColumnIndexOrThrow(_cursor, "onStopTime");
          final int _cursorIndexOfOnDestroyTime = CursorUtil.getColumnIndexOrThrow(_cursor, "onDestroyTime");
          final int _cursorIndexOfRestartTimes = CursorUtil.getColumnIndexOrThrow(_cursor, "restartTimes");
          final int _cursorIndexOfStartTimes = CursorUtil.getColumnIndexOrThrow(_cursor, "startTimes");
          final int _cursorIndexOfStopTimes = CursorUtil.getColumnIndexOrThrow(_cursor, "stopTimes");
          final int _cursorIndexOfResumeTimes = CursorUtil.getColumnIndexOrThrow(_cursor, "resumeTimes");
          final int _cursorIndexOfPauseTimes = CursorUtil.getColumnIndexOrThrow(_cursor, "pauseTimes");
          final int _cursorIndexOfIsUpload = CursorUtil.getColumnIndexOrThrow(_cursor, "isUpload");
          final int _cursorIndexOfCreateTime = CursorUtil.getColumnIndexOrThrow(_cursor, "createTime");
          final List<ActivityLifecycleEntity> _result = new ArrayList<ActivityLifecycleEntity>(_cursor.getCount());
          while (_cursor.moveToNext()) {
            final ActivityLifecycleEntity _item;
            final String _tmpId;
            _tmpId = _cursor.getString(_cursorIndexOfId);
            final String _tmpClassName;
            _tmpClassName = _cursor.getString(_cursorIndexOfClassName);
            final long _tmpOnCreateTime;
            _tmpOnCreateTime = _cursor.getLong(_cursorIndexOfOnCreateTime);
            final long _tmpOnRestartTime;
            _tmpOnRestartTime = _cursor.getLong(_cursorIndexOfOnRestartTime);
            final long _tmpOnStartTime;
            _tmpOnStartTime = _cursor.getLong(_cursorIndexOfOnStartTime);
            final long _tmpOnResumeTime;
            _tmpOnResumeTime = _cursor.getLong(_cursorIndexOfOnResumeTime);
            final long _tmpOnPauseTime;
            _tmpOnPauseTime = _cursor.getLong(_cursorIndexOfOnPauseTime);
            final long _tmpOnStopTime;
            _tmpOnStopTime = _cursor.getLong(_cursorIndexOfOnStopTime);
            final long _tmpOnDestroyTime;
            _tmpOnDestroyTime = _cursor.getLong(_cursorIndexOfOnDestroyTime);
            final List<Long> _tmpRestartTimes;
            final String _tmp_1;
            _tmp_1 = _cursor.getString(_cursorIndexOfRestartTimes);
            _tmpRestartTimes = LongListConverter.toList(_tmp_1);
            final List<Long> _tmpStartTimes;
            final String _tmp_2;
            _tmp_2 = _cursor.getString(_cursorIndexOfStartTimes);
            _tmpStartTimes = LongListConverter.toList(_tmp_2);
            final List<Long> _tmpStopTimes;
            final String _tmp_3;
            _tmp_3 = _cursor.getString(_cursorIndexOfStopTimes);
            _tmpStopTimes = LongListConverter.toList(_tmp_3);
            final List<Long> _tmpResumeTimes;
            final String _tmp_4;
            _tmp_4 = _cursor.getString(_cursorIndexOfResumeTimes);
            _tmpResumeTimes = LongListConverter.toList(_tmp_4);
            final List<Long> _tmpPauseTimes;
            final String _tmp_5;
            _tmp_5 = _cursor.getString(_cursorIndexOfPauseTimes);
            _tmpPauseTimes = LongListConverter.toList(_tmp_5);
            _item = new ActivityLifecycleEntity(_tmpId,_tmpClassName,_tmpOnCreateTime,_tmpOnRestartTime,_tmpOnStartTime,_tmpOnResumeTime,_tmpOnPauseTime,_tmpOnStopTime,_tmpOnDestroyTime,_tmpRestartTimes,_tmpStartTimes,_tmpStopTimes,_tmpResumeTimes,_tmpPauseTimes);
            final boolean _tmpIsUpload;
            final int _tmp_6;
            _tmp_6 = _cursor.getInt(_cursorIndexOfIsUpload);
            _tmpIsUpload = _tmp_6 != 0;
            _item.setUpload(_tmpIsUpload);
            final long _tmpCreateTime;
            _tmpCreateTime = _cursor.getLong(_cursorIndexOfCreateTime);
            _item.setCreateTime(_tmpCreateTime);
            _result.add(_item);
          }
          return _result;
        } finally {
          // Only the cursor is closed per run. The statement must survive for later reruns.
          _cursor.close();
        }
      }

      // The bound statement outlives individual runs, so it is released only when this callable is
      // garbage-collected, not after each query.
      @Override
      protected void finalize() {
        _statement.release();
      }
    });
  }
}

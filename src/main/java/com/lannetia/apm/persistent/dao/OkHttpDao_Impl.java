/*
 * Persists OkHttpEntity records in a Room SQLite table and reads them back, mapping each of the 61
 * entity fields to a column of the same name. Writes use three adapters that the constructor
 * builds once: INSERT OR REPLACE, DELETE by callId and UPDATE by callId. The insert, delete and
 * update methods are suspend functions, and each runs its batch in one transaction. Reads bind
 * their arguments into a pooled RoomSQLiteQuery, walk the Cursor into new entities and close the
 * cursor in finally blocks. Header maps pass through MapConverter as text, and booleans are stored
 * as 1 or 0. A shared purge statement removes rows whose createTime is more than seven days old.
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

import com.lannetia.apm.persistent.convertor.MapConverter;
import com.lannetia.apm.persistent.entity.OkHttpEntity;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;

import kotlin.Unit;
import kotlin.coroutines.Continuation;

/**
 * Holds one RoomDatabase and four statement helpers, all final and all created in the constructor,
 * so every DAO call reuses the same compiled write SQL instead of building it again. Each read
 * method builds its own pooled query, while the three write methods and deleteAll share the
 * helpers held here. The annotation only silences unchecked and deprecation warnings raised inside
 * the body; removing it does not change runtime behaviour.
 */
@SuppressWarnings({"unchecked", "deprecation"})
public final class OkHttpDao_Impl implements OkHttpDao {
  // Every statement is compiled against this database, and every transaction is opened on it. The
  // adapters receive the same instance, so they share its connection pool and its invalidation
  // tracker. findByUploadLive relies on that tracker to refresh its LiveData after inserts,
  // updates or deletes made through this DAO.
  private final RoomDatabase __db;

  // Compiles the 61-column INSERT OR REPLACE once and binds an OkHttpEntity into it. insert passes
  // whole arrays to it, and the adapter binds and executes the one statement once per array
  // element.
  private final EntityInsertionAdapter<OkHttpEntity> __insertionAdapterOfOkHttpEntity;

  // Binds only callId into a DELETE statement. delete uses it, so rows are matched purely by
  // callId, whatever the other fields of the passed entity hold.
  private final EntityDeletionOrUpdateAdapter<OkHttpEntity> __deletionAdapterOfOkHttpEntity;

  // Rewrites all 61 columns of the row whose callId equals the entity's callId. update relies on
  // it, so an entity whose callId has no row changes nothing.
  private final EntityDeletionOrUpdateAdapter<OkHttpEntity> __updateAdapterOfOkHttpEntity;

  // One prepared DELETE shared between deleteAll calls. acquire hands out the cached statement
  // when it is free and compiles a new one when it is taken. deleteAll must therefore release it
  // each time, or later calls cannot reuse the cached statement.
  private final SharedSQLiteStatement __preparedStmtOfDeleteAll;

  // Stores the database and builds the four anonymous statement helpers. Nothing here touches the
  // database, because each helper compiles its SQL only when it is first acquired, so constructing
  // the DAO does no SQL work.
  public OkHttpDao_Impl(RoomDatabase __db) {
    this.__db = __db;
    // Insert adapter: createQuery supplies the SQL, and bind fills placeholders 1 to 61 in exactly
    // the column order of that SQL. Adding, removing or moving a column means editing the column
    // list, the placeholder count and the bind sequence together. A mismatch either fails to
    // compile or silently writes values into the wrong columns.
    this.__insertionAdapterOfOkHttpEntity = new EntityInsertionAdapter<OkHttpEntity>(__db) {
      @Override
      public String createQuery() {
        // With INSERT OR REPLACE, when the new row would violate a PRIMARY KEY or UNIQUE
        // constraint, SQLite deletes the conflicting row and then inserts this one. Inserting an
        // entity whose key already exists therefore overwrites the stored row instead of throwing.
        // The statement lists 61 column names and 61 question marks, and the two counts must stay
        // equal.
        return "INSERT OR REPLACE INTO `OkHttpEntity` (`callId`,`url`,`host`,`port`,`path`,`method`,`protocol`,`requestLine`,`statusLine`,`query`,`ip`,`tlsVersion`,`requestHeadersMap`,`responseHeaderMap`,`requestBody`,`code`,`requestLineSize`,`statusLineSize`,`requestHeaderSize`,`requestBodySize`,`requestTotalSize`,`responseHeaderSize`,`responseBodySize`,`responseTotalSize`,`callStartTime`,`proxySelectStartTime`,`proxySelectEndTime`,`dnsStartTime`,`dnsEndTime`,`connectStartTime`,`secureConnectStartTime`,`secureConnectEndTime`,`connectEndTime`,`connectFailedTime`,`connectionAcquiredTime`,`connectionReleasedTime`,`requestHeaderStartTime`,`requestHeaderEndTime`,`requestBodyStartTime`,`requestBodyEndTime`,`requestFailedTime`,`responseHeaderStartTime`,`responseHeaderEndTime`,`responseBodyStartTime`,`responseBodyEndTime`,`responseFailedTime`,`callEndTime`,`callFailedTime`,`bizExceptionCode`,`bizExceptionDesc`,`isDnsSuccess`,`isSecureConnectionSuccess`,`isConnectionSuccess`,`isRequestSuccess`,`isResponseSuccess`,`isCallSuccess`,`isReusedConnection`,`isHttps`,`isBizException`,`isUpload`,`createTime`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)";
      }

      // Binds one entity per call. Nullable strings go through bindNull, because bindString does
      // not accept null. Ints and longs go through bindLong, the two header maps are first turned
      // into text by MapConverter, and booleans become 1 or 0. Positions follow the column list,
      // so url is at 2, code at 16, callStartTime at 25, isUpload at 60 and createTime at 61.
      @Override
      public void bind(SupportSQLiteStatement stmt, OkHttpEntity value) {
        // callId takes placeholder 1, and a null id is stored as SQL NULL. delete and update later
        // match rows with callId = ?, and a NULL compared with = is never true in SQL. A row
        // stored with a NULL callId therefore cannot be reached by those two methods.
        if (value.getCallId() == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindString(1, value.getCallId());
        }
        if (value.getUrl() == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, value.getUrl());
        }
        if (value.getHost() == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, value.getHost());
        }
        // port is kept and bound as text, not as a number, so any SQL comparison or ordering on
        // this column is lexical: "8080" sorts before "9" as a string.
        if (value.getPort() == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindString(4, value.getPort());
        }
        if (value.getPath() == null) {
          stmt.bindNull(5);
        } else {
          stmt.bindString(5, value.getPath());
        }
        if (value.getMethod() == null) {
          stmt.bindNull(6);
        } else {
          stmt.bindString(6, value.getMethod());
        }
        if (value.getProtocol() == null) {
          stmt.bindNull(7);
        } else {
          stmt.bindString(7, value.getProtocol());
        }
        if (value.getRequestLine() == null) {
          stmt.bindNull(8);
        } else {
          stmt.bindString(8, value.getRequestLine());
        }
        if (value.getStatusLine() == null) {
          stmt.bindNull(9);
        } else {
          stmt.bindString(9, value.getStatusLine());
        }
        if (value.getQuery() == null) {
          stmt.bindNull(10);
        } else {
          stmt.bindString(10, value.getQuery());
        }
        if (value.getIp() == null) {
          stmt.bindNull(11);
        } else {
          stmt.bindString(11, value.getIp());
        }
        if (value.getTlsVersion() == null) {
          stmt.bindNull(12);
        } else {
          stmt.bindString(12, value.getTlsVersion());
        }
        // The header map is serialised into one text column. The converter's result, not the map
        // itself, is tested for null, so whenever MapConverter returns null the column gets SQL
        // NULL. On the way back, the stored text goes through MapConverter.toMap.
        final String _tmp = MapConverter.toString(value.getRequestHeadersMap());
        if (_tmp == null) {
          stmt.bindNull(13);
        } else {
          stmt.bindString(13, _tmp);
        }
        final String _tmp_1 = MapConverter.toString(value.getResponseHeaderMap());
        if (_tmp_1 == null) {
          stmt.bindNull(14);
        } else {
          stmt.bindString(14, _tmp_1);
        }
        // requestBody is stored whole as text at placeholder 15. No length limit is applied here,
        // so the row holds the body exactly as the entity carries it.
        if (value.getRequestBody() == null) {
          stmt.bindNull(15);
        } else {
          stmt.bindString(15, value.getRequestBody());
        }
        // From here to placeholder 48, every value is a primitive and is bound with no null check.
        // The int fields code, requestLineSize and statusLineSize are widened to long, so a code
        // of 404 binds as 404L. The other size fields are already longs.
        stmt.bindLong(16, value.getCode());
        stmt.bindLong(17, value.getRequestLineSize());
        stmt.bindLong(18, value.getStatusLineSize());
        stmt.bindLong(19, value.getRequestHeaderSize());
        stmt.bindLong(20, value.getRequestBodySize());
        stmt.bindLong(21, value.getRequestTotalSize());
        stmt.bindLong(22, value.getResponseHeaderSize());
        stmt.bindLong(23, value.getResponseBodySize());
        stmt.bindLong(24, value.getResponseTotalSize());
        // Placeholders 25 to 48 hold the 24 phase timestamps in column order, stored unchanged, so
        // the unit the entity uses is kept. The queries in this DAO divide only callEndTime and
        // createTime by 1000, which treats those two as milliseconds.
        stmt.bindLong(25, value.getCallStartTime());
        stmt.bindLong(26, value.getProxySelectStartTime());
        stmt.bindLong(27, value.getProxySelectEndTime());
        stmt.bindLong(28, value.getDnsStartTime());
        stmt.bindLong(29, value.getDnsEndTime());
        stmt.bindLong(30, value.getConnectStartTime());
        stmt.bindLong(31, value.getSecureConnectStartTime());
        stmt.bindLong(32, value.getSecureConnectEndTime());
        stmt.bindLong(33, value.getConnectEndTime());
        stmt.bindLong(34, value.getConnectFailedTime());
        stmt.bindLong(35, value.getConnectionAcquiredTime());
        stmt.bindLong(36, value.getConnectionReleasedTime());
        stmt.bindLong(37, value.getRequestHeaderStartTime());
        stmt.bindLong(38, value.getRequestHeaderEndTime());
        stmt.bindLong(39, value.getRequestBodyStartTime());
        stmt.bindLong(40, value.getRequestBodyEndTime());
        stmt.bindLong(41, value.getRequestFailedTime());
        stmt.bindLong(42, value.getResponseHeaderStartTime());
        stmt.bindLong(43, value.getResponseHeaderEndTime());
        stmt.bindLong(44, value.getResponseBodyStartTime());
        stmt.bindLong(45, value.getResponseBodyEndTime());
        stmt.bindLong(46, value.getResponseFailedTime());
        stmt.bindLong(47, value.getCallEndTime());
        stmt.bindLong(48, value.getCallFailedTime());
        // Placeholders 49 and 50 are the two nullable text columns placed between the timestamps
        // and the flags. Either may be NULL independently of the isBizException flag bound later.
        if (value.getBizExceptionCode() == null) {
          stmt.bindNull(49);
        } else {
          stmt.bindString(49, value.getBizExceptionCode());
        }
        if (value.getBizExceptionDesc() == null) {
          stmt.bindNull(50);
        } else {
          stmt.bindString(50, value.getBizExceptionDesc());
        }
        // SQLite has no boolean type, so each flag is stored as integer 1 for true and 0 for false
        // in placeholders 51 to 60. The readers turn any non-zero integer back into true.
        final int _tmp_2 = value.isDnsSuccess() ? 1 : 0;
        stmt.bindLong(51, _tmp_2);
        final int _tmp_3 = value.isSecureConnectionSuccess() ? 1 : 0;
        stmt.bindLong(52, _tmp_3);
        final int _tmp_4 = value.isConnectionSuccess() ? 1 : 0;
        stmt.bindLong(53, _tmp_4);
        final int _tmp_5 = value.isRequestSuccess() ? 1 : 0;
        stmt.bindLong(54, _tmp_5);
        final int _tmp_6 = value.isResponseSuccess() ? 1 : 0;
        stmt.bindLong(55, _tmp_6);
        final int _tmp_7 = value.isCallSuccess() ? 1 : 0;
        stmt.bindLong(56, _tmp_7);
        final int _tmp_8 = value.isReusedConnection() ? 1 : 0;
        stmt.bindLong(57, _tmp_8);
        final int _tmp_9 = value.isHttps() ? 1 : 0;
        stmt.bindLong(58, _tmp_9);
        final int _tmp_10 = value.isBizException() ? 1 : 0;
        stmt.bindLong(59, _tmp_10);
        final int _tmp_11 = value.isUpload() ? 1 : 0;
        stmt.bindLong(60, _tmp_11);
        // createTime fills the last placeholder, 61. The purge statement compares this column,
        // divided by 1000, with the current time. A record's age for purging therefore comes from
        // the value the entity carried when it was written, not from when the row reached the
        // table.
        stmt.bindLong(61, value.getCreateTime());
      }
    };
    // Delete adapter: its SQL has a single placeholder, so bind writes callId alone and ignores
    // every other field.
    this.__deletionAdapterOfOkHttpEntity = new EntityDeletionOrUpdateAdapter<OkHttpEntity>(__db) {
      @Override
      public String createQuery() {
        // Removes the rows whose callId equals the bound value. handleMultiple runs the statement
        // once per entity in the array, and a callId with no row is a no-op.
        return "DELETE FROM `OkHttpEntity` WHERE `callId` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, OkHttpEntity value) {
        // A null callId binds NULL, and callId = NULL is never true, so such an entity deletes
        // nothing instead of throwing.
        if (value.getCallId() == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindString(1, value.getCallId());
        }
      }
    };
    // Update adapter: 62 placeholders. Numbers 1 to 61 are the SET values in the insertion order,
    // and 62 is the WHERE key.
    this.__updateAdapterOfOkHttpEntity = new EntityDeletionOrUpdateAdapter<OkHttpEntity>(__db) {
      @Override
      public String createQuery() {
        // UPDATE OR ABORT: a constraint violation aborts this statement, undoes its own changes
        // and surfaces as an exception. update runs it inside a transaction that is then never
        // marked successful, so the whole batch rolls back.
        return "UPDATE OR ABORT `OkHttpEntity` SET `callId` = ?,`url` = ?,`host` = ?,`port` = ?,`path` = ?,`method` = ?,`protocol` = ?,`requestLine` = ?,`statusLine` = ?,`query` = ?,`ip` = ?,`tlsVersion` = ?,`requestHeadersMap` = ?,`responseHeaderMap` = ?,`requestBody` = ?,`code` = ?,`requestLineSize` = ?,`statusLineSize` = ?,`requestHeaderSize` = ?,`requestBodySize` = ?,`requestTotalSize` = ?,`responseHeaderSize` = ?,`responseBodySize` = ?,`responseTotalSize` = ?,`callStartTime` = ?,`proxySelectStartTime` = ?,`proxySelectEndTime` = ?,`dnsStartTime` = ?,`dnsEndTime` = ?,`connectStartTime` = ?,`secureConnectStartTime` = ?,`secureConnectEndTime` = ?,`connectEndTime` = ?,`connectFailedTime` = ?,`connectionAcquiredTime` = ?,`connectionReleasedTime` = ?,`requestHeaderStartTime` = ?,`requestHeaderEndTime` = ?,`requestBodyStartTime` = ?,`requestBodyEndTime` = ?,`requestFailedTime` = ?,`responseHeaderStartTime` = ?,`responseHeaderEndTime` = ?,`responseBodyStartTime` = ?,`responseBodyEndTime` = ?,`responseFailedTime` = ?,`callEndTime` = ?,`callFailedTime` = ?,`bizExceptionCode` = ?,`bizExceptionDesc` = ?,`isDnsSuccess` = ?,`isSecureConnectionSuccess` = ?,`isConnectionSuccess` = ?,`isRequestSuccess` = ?,`isResponseSuccess` = ?,`isCallSuccess` = ?,`isReusedConnection` = ?,`isHttps` = ?,`isBizException` = ?,`isUpload` = ?,`createTime` = ? WHERE `callId` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, OkHttpEntity value) {
        // Placeholders 1 to 61 repeat the insertion binding exactly. The two must stay in the same
        // order so that insert and update write the same columns from the same getters.
        if (value.getCallId() == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindString(1, value.getCallId());
        }
        if (value.getUrl() == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, value.getUrl());
        }
        if (value.getHost() == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, value.getHost());
        }
        if (value.getPort() == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindString(4, value.getPort());
        }
        if (value.getPath() == null) {
          stmt.bindNull(5);
        } else {
          stmt.bindString(5, value.getPath());
        }
        if (value.getMethod() == null) {
          stmt.bindNull(6);
        } else {
          stmt.bindString(6, value.getMethod());
        }
        if (value.getProtocol() == null) {
          stmt.bindNull(7);
        } else {
          stmt.bindString(7, value.getProtocol());
        }
        if (value.getRequestLine() == null) {
          stmt.bindNull(8);
        } else {
          stmt.bindString(8, value.getRequestLine());
        }
        if (value.getStatusLine() == null) {
          stmt.bindNull(9);
        } else {
          stmt.bindString(9, value.getStatusLine());
        }
        if (value.getQuery() == null) {
          stmt.bindNull(10);
        } else {
          stmt.bindString(10, value.getQuery());
        }
        if (value.getIp() == null) {
          stmt.bindNull(11);
        } else {
          stmt.bindString(11, value.getIp());
        }
        if (value.getTlsVersion() == null) {
          stmt.bindNull(12);
        } else {
          stmt.bindString(12, value.getTlsVersion());
        }
        final String _tmp = MapConverter.toString(value.getRequestHeadersMap());
        if (_tmp == null) {
          stmt.bindNull(13);
        } else {
          stmt.bindString(13, _tmp);
        }
        final String _tmp_1 = MapConverter.toString(value.getResponseHeaderMap());
        if (_tmp_1 == null) {
          stmt.bindNull(14);
        } else {
          stmt.bindString(14, _tmp_1);
        }
        if (value.getRequestBody() == null) {
          stmt.bindNull(15);
        } else {
          stmt.bindString(15, value.getRequestBody());
        }
        // As in the insertion binding, the primitives go in unchecked. Because SET names every
        // column, an update overwrites all sizes and timestamps, including any the caller left at
        // 0, with the values in the passed entity.
        stmt.bindLong(16, value.getCode());
        stmt.bindLong(17, value.getRequestLineSize());
        stmt.bindLong(18, value.getStatusLineSize());
        stmt.bindLong(19, value.getRequestHeaderSize());
        stmt.bindLong(20, value.getRequestBodySize());
        stmt.bindLong(21, value.getRequestTotalSize());
        stmt.bindLong(22, value.getResponseHeaderSize());
        stmt.bindLong(23, value.getResponseBodySize());
        stmt.bindLong(24, value.getResponseTotalSize());
        stmt.bindLong(25, value.getCallStartTime());
        stmt.bindLong(26, value.getProxySelectStartTime());
        stmt.bindLong(27, value.getProxySelectEndTime());
        stmt.bindLong(28, value.getDnsStartTime());
        stmt.bindLong(29, value.getDnsEndTime());
        stmt.bindLong(30, value.getConnectStartTime());
        stmt.bindLong(31, value.getSecureConnectStartTime());
        stmt.bindLong(32, value.getSecureConnectEndTime());
        stmt.bindLong(33, value.getConnectEndTime());
        stmt.bindLong(34, value.getConnectFailedTime());
        stmt.bindLong(35, value.getConnectionAcquiredTime());
        stmt.bindLong(36, value.getConnectionReleasedTime());
        stmt.bindLong(37, value.getRequestHeaderStartTime());
        stmt.bindLong(38, value.getRequestHeaderEndTime());
        stmt.bindLong(39, value.getRequestBodyStartTime());
        stmt.bindLong(40, value.getRequestBodyEndTime());
        stmt.bindLong(41, value.getRequestFailedTime());
        stmt.bindLong(42, value.getResponseHeaderStartTime());
        stmt.bindLong(43, value.getResponseHeaderEndTime());
        stmt.bindLong(44, value.getResponseBodyStartTime());
        stmt.bindLong(45, value.getResponseBodyEndTime());
        stmt.bindLong(46, value.getResponseFailedTime());
        stmt.bindLong(47, value.getCallEndTime());
        stmt.bindLong(48, value.getCallFailedTime());
        // Because SET writes every column, a null in either exception string here clears any value
        // stored before.
        if (value.getBizExceptionCode() == null) {
          stmt.bindNull(49);
        } else {
          stmt.bindString(49, value.getBizExceptionCode());
        }
        if (value.getBizExceptionDesc() == null) {
          stmt.bindNull(50);
        } else {
          stmt.bindString(50, value.getBizExceptionDesc());
        }
        // The flags go to placeholders 51 to 60 in the same order as the SET list. In the readers,
        // nine of them are constructor arguments and isUpload is applied afterwards, so the
        // reading order differs slightly from this one.
        final int _tmp_2 = value.isDnsSuccess() ? 1 : 0;
        stmt.bindLong(51, _tmp_2);
        final int _tmp_3 = value.isSecureConnectionSuccess() ? 1 : 0;
        stmt.bindLong(52, _tmp_3);
        final int _tmp_4 = value.isConnectionSuccess() ? 1 : 0;
        stmt.bindLong(53, _tmp_4);
        final int _tmp_5 = value.isRequestSuccess() ? 1 : 0;
        stmt.bindLong(54, _tmp_5);
        final int _tmp_6 = value.isResponseSuccess() ? 1 : 0;
        stmt.bindLong(55, _tmp_6);
        final int _tmp_7 = value.isCallSuccess() ? 1 : 0;
        stmt.bindLong(56, _tmp_7);
        final int _tmp_8 = value.isReusedConnection() ? 1 : 0;
        stmt.bindLong(57, _tmp_8);
        final int _tmp_9 = value.isHttps() ? 1 : 0;
        stmt.bindLong(58, _tmp_9);
        final int _tmp_10 = value.isBizException() ? 1 : 0;
        stmt.bindLong(59, _tmp_10);
        final int _tmp_11 = value.isUpload() ? 1 : 0;
        stmt.bindLong(60, _tmp_11);
        stmt.bindLong(61, value.getCreateTime());
        // Placeholder 62 is the WHERE key. It re-reads callId, the same value bound at placeholder
        // 1, so the row keeps its key: for callId "c1" the statement becomes SET callId = 'c1',
        // ... WHERE callId = 'c1'. Because the key comes from the entity itself, update cannot
        // rename a row's callId; a new id would simply match no row.
        if (value.getCallId() == null) {
          stmt.bindNull(62);
        } else {
          stmt.bindString(62, value.getCallId());
        }
      }
    };
    // Shared purge statement, compiled on first acquire and reused across deleteAll calls while
    // each call releases it. It has no placeholders, so nothing is bound before it runs.
    this.__preparedStmtOfDeleteAll = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        // Deletes rows older than seven days. createTime/1000 turns milliseconds into seconds, and
        // strftime('%s','now') is the current Unix time in seconds. 3600 * 24 * 7 is 604800
        // seconds. For now = 1000000 s the cutoff is 395200 s: createTime 395000000 ms becomes
        // 395000 and is deleted, while 396000000 ms becomes 396000 and stays. SQLite ignores case
        // in table names, so OKHttpEntity is the same table the adapters write.
        final String _query = "DELETE FROM OKHttpEntity WHERE createTime/1000 < (strftime('%s','now') - 3600 * 24 * 7)";
        return _query;
      }
    };
  }

  // Turns the row a cursor is positioned on into an OkHttpEntity without assuming a fixed
  // projection. It looks columns up with getColumnIndex, which returns -1 for a name the cursor
  // lacks. Each missing column then falls back to null, 0 or false, so findAll can run queries
  // that select only some columns. The method neither moves nor closes the cursor.
  private OkHttpEntity __entityCursorConverter_comXyyApmPersistentEntityOkHttpEntity(
      final Cursor cursor) {
    // The indexes are resolved on every call, and findAll calls once per row, so the 61 name
    // lookups repeat for each row. The fixed-query readers below resolve indexes once, before
    // their loops.
    final int _columnIndexOfCallId = cursor.getColumnIndex("callId");
    final int _columnIndexOfUrl = cursor.getColumnIndex("url");
    final int _columnIndexOfHost = cursor.getColumnIndex("host");
    final int _columnIndexOfPort = cursor.getColumnIndex("port");
    final int _columnIndexOfPath = cursor.getColumnIndex("path");
    final int _columnIndexOfMethod = cursor.getColumnIndex("method");
    final int _columnIndexOfProtocol = cursor.getColumnIndex("protocol");
    final int _columnIndexOfRequestLine = cursor.getColumnIndex("requestLine");
    final int _columnIndexOfStatusLine = cursor.getColumnIndex("statusLine");
    final int _columnIndexOfQuery = cursor.getColumnIndex("query");
    final int _columnIndexOfIp = cursor.getColumnIndex("ip");
    final int _columnIndexOfTlsVersion = cursor.getColumnIndex("tlsVersion");
    // The header-map columns are optional here as well. A partial projection that leaves them out
    // yields null maps rather than an exception.
    final int _columnIndexOfRequestHeadersMap = cursor.getColumnIndex("requestHeadersMap");
    final int _columnIndexOfResponseHeaderMap = cursor.getColumnIndex("responseHeaderMap");
    final int _columnIndexOfRequestBody = cursor.getColumnIndex("requestBody");
    final int _columnIndexOfCode = cursor.getColumnIndex("code");
    final int _columnIndexOfRequestLineSize = cursor.getColumnIndex("requestLineSize");
    final int _columnIndexOfStatusLineSize = cursor.getColumnIndex("statusLineSize");
    final int _columnIndexOfRequestHeaderSize = cursor.getColumnIndex("requestHeaderSize");
    final int _columnIndexOfRequestBodySize = cursor.getColumnIndex("requestBodySize");
    final int _columnIndexOfRequestTotalSize = cursor.getColumnIndex("requestTotalSize");
    final int _columnIndexOfResponseHeaderSize = cursor.getColumnIndex("responseHeaderSize");
    final int _columnIndexOfResponseBodySize = cursor.getColumnIndex("responseBodySize");
    final int _columnIndexOfResponseTotalSize = cursor.getColumnIndex("responseTotalSize");
    final int _columnIndexOfCallStartTime = cursor.getColumnIndex("callStartTime");
    final int _columnIndexOfProxySelectStartTime = cursor.getColumnIndex("proxySelectStartTime");
    final int _columnIndexOfProxySelectEndTime = cursor.getColumnIndex("proxySelectEndTime");
    final int _columnIndexOfDnsStartTime = cursor.getColumnIndex("dnsStartTime");
    final int _columnIndexOfDnsEndTime = cursor.getColumnIndex("dnsEndTime");
    final int _columnIndexOfConnectStartTime = cursor.getColumnIndex("connectStartTime");
    final int _columnIndexOfSecureConnectStartTime = cursor.getColumnIndex("secureConnectStartTime");
    final int _columnIndexOfSecureConnectEndTime = cursor.getColumnIndex("secureConnectEndTime");
    final int _columnIndexOfConnectEndTime = cursor.getColumnIndex("connectEndTime");
    final int _columnIndexOfConnectFailedTime = cursor.getColumnIndex("connectFailedTime");
    final int _columnIndexOfConnectionAcquiredTime = cursor.getColumnIndex("connectionAcquiredTime");
    final int _columnIndexOfConnectionReleasedTime = cursor.getColumnIndex("connectionReleasedTime");
    final int _columnIndexOfRequestHeaderStartTime = cursor.getColumnIndex("requestHeaderStartTime");
    final int _columnIndexOfRequestHeaderEndTime = cursor.getColumnIndex("requestHeaderEndTime");
    final int _columnIndexOfRequestBodyStartTime = cursor.getColumnIndex("requestBodyStartTime");
    final int _columnIndexOfRequestBodyEndTime = cursor.getColumnIndex("requestBodyEndTime");
    final int _columnIndexOfRequestFailedTime = cursor.getColumnIndex("requestFailedTime");
    final int _columnIndexOfResponseHeaderStartTime = cursor.getColumnIndex("responseHeaderStartTime");
    final int _columnIndexOfResponseHeaderEndTime = cursor.getColumnIndex("responseHeaderEndTime");
    final int _columnIndexOfResponseBodyStartTime = cursor.getColumnIndex("responseBodyStartTime");
    final int _columnIndexOfResponseBodyEndTime = cursor.getColumnIndex("responseBodyEndTime");
    final int _columnIndexOfResponseFailedTime = cursor.getColumnIndex("responseFailedTime");
    final int _columnIndexOfCallEndTime = cursor.getColumnIndex("callEndTime");
    final int _columnIndexOfCallFailedTime = cursor.getColumnIndex("callFailedTime");
    final int _columnIndexOfBizExceptionCode = cursor.getColumnIndex("bizExceptionCode");
    final int _columnIndexOfBizExceptionDesc = cursor.getColumnIndex("bizExceptionDesc");
    // Of the ten flag columns, nine feed the constructor. isUpload is handled separately, after
    // construction.
    final int _columnIndexOfIsDnsSuccess = cursor.getColumnIndex("isDnsSuccess");
    final int _columnIndexOfIsSecureConnectionSuccess = cursor.getColumnIndex("isSecureConnectionSuccess");
    final int _columnIndexOfIsConnectionSuccess = cursor.getColumnIndex("isConnectionSuccess");
    final int _columnIndexOfIsRequestSuccess = cursor.getColumnIndex("isRequestSuccess");
    final int _columnIndexOfIsResponseSuccess = cursor.getColumnIndex("isResponseSuccess");
    final int _columnIndexOfIsCallSuccess = cursor.getColumnIndex("isCallSuccess");
    final int _columnIndexOfIsReusedConnection = cursor.getColumnIndex("isReusedConnection");
    final int _columnIndexOfIsHttps = cursor.getColumnIndex("isHttps");
    final int _columnIndexOfIsBizException = cursor.getColumnIndex("isBizException");
    final int _columnIndexOfIsUpload = cursor.getColumnIndex("isUpload");
    final int _columnIndexOfCreateTime = cursor.getColumnIndex("createTime");
    // Assigned exactly once, after all 59 constructor values have been gathered.
    final OkHttpEntity _item;
    final java.lang.String _tmpCallId;
    // A missing column gives null for the string fields. The readers with a fixed projection
    // instead use getColumnIndexOrThrow and fail outright on a missing column.
    if (_columnIndexOfCallId == -1) {
      _tmpCallId = null;
    } else {
      _tmpCallId = cursor.getString(_columnIndexOfCallId);
    }
    final java.lang.String _tmpUrl;
    if (_columnIndexOfUrl == -1) {
      _tmpUrl = null;
    } else {
      _tmpUrl = cursor.getString(_columnIndexOfUrl);
    }
    final java.lang.String _tmpHost;
    if (_columnIndexOfHost == -1) {
      _tmpHost = null;
    } else {
      _tmpHost = cursor.getString(_columnIndexOfHost);
    }
    final java.lang.String _tmpPort;
    if (_columnIndexOfPort == -1) {
      _tmpPort = null;
    } else {
      _tmpPort = cursor.getString(_columnIndexOfPort);
    }
    final java.lang.String _tmpPath;
    if (_columnIndexOfPath == -1) {
      _tmpPath = null;
    } else {
      _tmpPath = cursor.getString(_columnIndexOfPath);
    }
    final java.lang.String _tmpMethod;
    if (_columnIndexOfMethod == -1) {
      _tmpMethod = null;
    } else {
      _tmpMethod = cursor.getString(_columnIndexOfMethod);
    }
    final java.lang.String _tmpProtocol;
    if (_columnIndexOfProtocol == -1) {
      _tmpProtocol = null;
    } else {
      _tmpProtocol = cursor.getString(_columnIndexOfProtocol);
    }
    final java.lang.String _tmpRequestLine;
    if (_columnIndexOfRequestLine == -1) {
      _tmpRequestLine = null;
    } else {
      _tmpRequestLine = cursor.getString(_columnIndexOfRequestLine);
    }
    final java.lang.String _tmpStatusLine;
    if (_columnIndexOfStatusLine == -1) {
      _tmpStatusLine = null;
    } else {
      _tmpStatusLine = cursor.getString(_columnIndexOfStatusLine);
    }
    final java.lang.String _tmpQuery;
    if (_columnIndexOfQuery == -1) {
      _tmpQuery = null;
    } else {
      _tmpQuery = cursor.getString(_columnIndexOfQuery);
    }
    final java.lang.String _tmpIp;
    if (_columnIndexOfIp == -1) {
      _tmpIp = null;
    } else {
      _tmpIp = cursor.getString(_columnIndexOfIp);
    }
    final java.lang.String _tmpTlsVersion;
    if (_columnIndexOfTlsVersion == -1) {
      _tmpTlsVersion = null;
    } else {
      _tmpTlsVersion = cursor.getString(_columnIndexOfTlsVersion);
    }
    // When the column exists, its text goes through MapConverter.toMap, the inverse of the
    // toString the adapters use. When it is absent, the map is null and the converter is not
    // called at all.
    final java.util.Map<java.lang.String, java.lang.String> _tmpRequestHeadersMap;
    if (_columnIndexOfRequestHeadersMap == -1) {
      _tmpRequestHeadersMap = null;
    } else {
      final java.lang.String _tmp;
      _tmp = cursor.getString(_columnIndexOfRequestHeadersMap);
      _tmpRequestHeadersMap = MapConverter.toMap(_tmp);
    }
    final java.util.Map<java.lang.String, java.lang.String> _tmpResponseHeaderMap;
    if (_columnIndexOfResponseHeaderMap == -1) {
      _tmpResponseHeaderMap = null;
    } else {
      final java.lang.String _tmp_1;
      _tmp_1 = cursor.getString(_columnIndexOfResponseHeaderMap);
      _tmpResponseHeaderMap = MapConverter.toMap(_tmp_1);
    }
    // requestBody is read back as the same whole text that the adapters stored.
    final java.lang.String _tmpRequestBody;
    if (_columnIndexOfRequestBody == -1) {
      _tmpRequestBody = null;
    } else {
      _tmpRequestBody = cursor.getString(_columnIndexOfRequestBody);
    }
    // Numeric columns that are absent default to 0. A partial projection therefore yields entities
    // whose sizes and timestamps read as 0, indistinguishable from stored zeros.
    final int _tmpCode;
    if (_columnIndexOfCode == -1) {
      _tmpCode = 0;
    } else {
      _tmpCode = cursor.getInt(_columnIndexOfCode);
    }
    final int _tmpRequestLineSize;
    if (_columnIndexOfRequestLineSize == -1) {
      _tmpRequestLineSize = 0;
    } else {
      _tmpRequestLineSize = cursor.getInt(_columnIndexOfRequestLineSize);
    }
    final int _tmpStatusLineSize;
    if (_columnIndexOfStatusLineSize == -1) {
      _tmpStatusLineSize = 0;
    } else {
      _tmpStatusLineSize = cursor.getInt(_columnIndexOfStatusLineSize);
    }
    // Sizes from requestHeaderSize on are read with getLong, while code and the two line sizes
    // above use getInt, matching the int and long parameters of the constructor.
    final long _tmpRequestHeaderSize;
    if (_columnIndexOfRequestHeaderSize == -1) {
      _tmpRequestHeaderSize = 0;
    } else {
      _tmpRequestHeaderSize = cursor.getLong(_columnIndexOfRequestHeaderSize);
    }
    final long _tmpRequestBodySize;
    if (_columnIndexOfRequestBodySize == -1) {
      _tmpRequestBodySize = 0;
    } else {
      _tmpRequestBodySize = cursor.getLong(_columnIndexOfRequestBodySize);
    }
    final long _tmpRequestTotalSize;
    if (_columnIndexOfRequestTotalSize == -1) {
      _tmpRequestTotalSize = 0;
    } else {
      _tmpRequestTotalSize = cursor.getLong(_columnIndexOfRequestTotalSize);
    }
    final long _tmpResponseHeaderSize;
    if (_columnIndexOfResponseHeaderSize == -1) {
      _tmpResponseHeaderSize = 0;
    } else {
      _tmpResponseHeaderSize = cursor.getLong(_columnIndexOfResponseHeaderSize);
    }
    final long _tmpResponseBodySize;
    if (_columnIndexOfResponseBodySize == -1) {
      _tmpResponseBodySize = 0;
    } else {
      _tmpResponseBodySize = cursor.getLong(_columnIndexOfResponseBodySize);
    }
    final long _tmpResponseTotalSize;
    if (_columnIndexOfResponseTotalSize == -1) {
      _tmpResponseTotalSize = 0;
    } else {
      _tmpResponseTotalSize = cursor.getLong(_columnIndexOfResponseTotalSize);
    }
    // All 24 timestamps follow the same rule: an absent column becomes 0. A partial projection
    // that keeps callEndTime but drops the others still yields a usable end time.
    final long _tmpCallStartTime;
    if (_columnIndexOfCallStartTime == -1) {
      _tmpCallStartTime = 0;
    } else {
      _tmpCallStartTime = cursor.getLong(_columnIndexOfCallStartTime);
    }
    final long _tmpProxySelectStartTime;
    if (_columnIndexOfProxySelectStartTime == -1) {
      _tmpProxySelectStartTime = 0;
    } else {
      _tmpProxySelectStartTime = cursor.getLong(_columnIndexOfProxySelectStartTime);
    }
    final long _tmpProxySelectEndTime;
    if (_columnIndexOfProxySelectEndTime == -1) {
      _tmpProxySelectEndTime = 0;
    } else {
      _tmpProxySelectEndTime = cursor.getLong(_columnIndexOfProxySelectEndTime);
    }
    final long _tmpDnsStartTime;
    if (_columnIndexOfDnsStartTime == -1) {
      _tmpDnsStartTime = 0;
    } else {
      _tmpDnsStartTime = cursor.getLong(_columnIndexOfDnsStartTime);
    }
    final long _tmpDnsEndTime;
    if (_columnIndexOfDnsEndTime == -1) {
      _tmpDnsEndTime = 0;
    } else {
      _tmpDnsEndTime = cursor.getLong(_columnIndexOfDnsEndTime);
    }
    final long _tmpConnectStartTime;
    if (_columnIndexOfConnectStartTime == -1) {
      _tmpConnectStartTime = 0;
    } else {
      _tmpConnectStartTime = cursor.getLong(_columnIndexOfConnectStartTime);
    }
    final long _tmpSecureConnectStartTime;
    if (_columnIndexOfSecureConnectStartTime == -1) {
      _tmpSecureConnectStartTime = 0;
    } else {
      _tmpSecureConnectStartTime = cursor.getLong(_columnIndexOfSecureConnectStartTime);
    }
    final long _tmpSecureConnectEndTime;
    if (_columnIndexOfSecureConnectEndTime == -1) {
      _tmpSecureConnectEndTime = 0;
    } else {
      _tmpSecureConnectEndTime = cursor.getLong(_columnIndexOfSecureConnectEndTime);
    }
    final long _tmpConnectEndTime;
    if (_columnIndexOfConnectEndTime == -1) {
      _tmpConnectEndTime = 0;
    } else {
      _tmpConnectEndTime = cursor.getLong(_columnIndexOfConnectEndTime);
    }
    final long _tmpConnectFailedTime;
    if (_columnIndexOfConnectFailedTime == -1) {
      _tmpConnectFailedTime = 0;
    } else {
      _tmpConnectFailedTime = cursor.getLong(_columnIndexOfConnectFailedTime);
    }
    final long _tmpConnectionAcquiredTime;
    if (_columnIndexOfConnectionAcquiredTime == -1) {
      _tmpConnectionAcquiredTime = 0;
    } else {
      _tmpConnectionAcquiredTime = cursor.getLong(_columnIndexOfConnectionAcquiredTime);
    }
    final long _tmpConnectionReleasedTime;
    if (_columnIndexOfConnectionReleasedTime == -1) {
      _tmpConnectionReleasedTime = 0;
    } else {
      _tmpConnectionReleasedTime = cursor.getLong(_columnIndexOfConnectionReleasedTime);
    }
    final long _tmpRequestHeaderStartTime;
    if (_columnIndexOfRequestHeaderStartTime == -1) {
      _tmpRequestHeaderStartTime = 0;
    } else {
      _tmpRequestHeaderStartTime = cursor.getLong(_columnIndexOfRequestHeaderStartTime);
    }
    final long _tmpRequestHeaderEndTime;
    if (_columnIndexOfRequestHeaderEndTime == -1) {
      _tmpRequestHeaderEndTime = 0;
    } else {
      _tmpRequestHeaderEndTime = cursor.getLong(_columnIndexOfRequestHeaderEndTime);
    }
    final long _tmpRequestBodyStartTime;
    if (_columnIndexOfRequestBodyStartTime == -1) {
      _tmpRequestBodyStartTime = 0;
    } else {
      _tmpRequestBodyStartTime = cursor.getLong(_columnIndexOfRequestBodyStartTime);
    }
    final long _tmpRequestBodyEndTime;
    if (_columnIndexOfRequestBodyEndTime == -1) {
      _tmpRequestBodyEndTime = 0;
    } else {
      _tmpRequestBodyEndTime = cursor.getLong(_columnIndexOfRequestBodyEndTime);
    }
    final long _tmpRequestFailedTime;
    if (_columnIndexOfRequestFailedTime == -1) {
      _tmpRequestFailedTime = 0;
    } else {
      _tmpRequestFailedTime = cursor.getLong(_columnIndexOfRequestFailedTime);
    }
    final long _tmpResponseHeaderStartTime;
    if (_columnIndexOfResponseHeaderStartTime == -1) {
      _tmpResponseHeaderStartTime = 0;
    } else {
      _tmpResponseHeaderStartTime = cursor.getLong(_columnIndexOfResponseHeaderStartTime);
    }
    final long _tmpResponseHeaderEndTime;
    if (_columnIndexOfResponseHeaderEndTime == -1) {
      _tmpResponseHeaderEndTime = 0;
    } else {
      _tmpResponseHeaderEndTime = cursor.getLong(_columnIndexOfResponseHeaderEndTime);
    }
    final long _tmpResponseBodyStartTime;
    if (_columnIndexOfResponseBodyStartTime == -1) {
      _tmpResponseBodyStartTime = 0;
    } else {
      _tmpResponseBodyStartTime = cursor.getLong(_columnIndexOfResponseBodyStartTime);
    }
    final long _tmpResponseBodyEndTime;
    if (_columnIndexOfResponseBodyEndTime == -1) {
      _tmpResponseBodyEndTime = 0;
    } else {
      _tmpResponseBodyEndTime = cursor.getLong(_columnIndexOfResponseBodyEndTime);
    }
    final long _tmpResponseFailedTime;
    if (_columnIndexOfResponseFailedTime == -1) {
      _tmpResponseFailedTime = 0;
    } else {
      _tmpResponseFailedTime = cursor.getLong(_columnIndexOfResponseFailedTime);
    }
    final long _tmpCallEndTime;
    if (_columnIndexOfCallEndTime == -1) {
      _tmpCallEndTime = 0;
    } else {
      _tmpCallEndTime = cursor.getLong(_columnIndexOfCallEndTime);
    }
    final long _tmpCallFailedTime;
    if (_columnIndexOfCallFailedTime == -1) {
      _tmpCallFailedTime = 0;
    } else {
      _tmpCallFailedTime = cursor.getLong(_columnIndexOfCallFailedTime);
    }
    // The two exception strings default to null when absent, independently of the isBizException
    // flag read further down.
    final java.lang.String _tmpBizExceptionCode;
    if (_columnIndexOfBizExceptionCode == -1) {
      _tmpBizExceptionCode = null;
    } else {
      _tmpBizExceptionCode = cursor.getString(_columnIndexOfBizExceptionCode);
    }
    final java.lang.String _tmpBizExceptionDesc;
    if (_columnIndexOfBizExceptionDesc == -1) {
      _tmpBizExceptionDesc = null;
    } else {
      _tmpBizExceptionDesc = cursor.getString(_columnIndexOfBizExceptionDesc);
    }
    // Flags are read as integers and compared with 0. A stored 1 gives true, while 0 or an absent
    // column gives false. Any other non-zero value, such as 2, also gives true.
    final boolean _tmpIsDnsSuccess;
    final int _tmp_2;
    if (_columnIndexOfIsDnsSuccess == -1) {
      _tmp_2 = 0;
    } else {
      _tmp_2 = cursor.getInt(_columnIndexOfIsDnsSuccess);
    }
    _tmpIsDnsSuccess = _tmp_2 != 0;
    final boolean _tmpIsSecureConnectionSuccess;
    final int _tmp_3;
    if (_columnIndexOfIsSecureConnectionSuccess == -1) {
      _tmp_3 = 0;
    } else {
      _tmp_3 = cursor.getInt(_columnIndexOfIsSecureConnectionSuccess);
    }
    _tmpIsSecureConnectionSuccess = _tmp_3 != 0;
    final boolean _tmpIsConnectionSuccess;
    final int _tmp_4;
    if (_columnIndexOfIsConnectionSuccess == -1) {
      _tmp_4 = 0;
    } else {
      _tmp_4 = cursor.getInt(_columnIndexOfIsConnectionSuccess);
    }
    _tmpIsConnectionSuccess = _tmp_4 != 0;
    final boolean _tmpIsRequestSuccess;
    final int _tmp_5;
    if (_columnIndexOfIsRequestSuccess == -1) {
      _tmp_5 = 0;
    } else {
      _tmp_5 = cursor.getInt(_columnIndexOfIsRequestSuccess);
    }
    _tmpIsRequestSuccess = _tmp_5 != 0;
    final boolean _tmpIsResponseSuccess;
    final int _tmp_6;
    if (_columnIndexOfIsResponseSuccess == -1) {
      _tmp_6 = 0;
    } else {
      _tmp_6 = cursor.getInt(_columnIndexOfIsResponseSuccess);
    }
    _tmpIsResponseSuccess = _tmp_6 != 0;
    final boolean _tmpIsCallSuccess;
    final int _tmp_7;
    if (_columnIndexOfIsCallSuccess == -1) {
      _tmp_7 = 0;
    } else {
      _tmp_7 = cursor.getInt(_columnIndexOfIsCallSuccess);
    }
    _tmpIsCallSuccess = _tmp_7 != 0;
    final boolean _tmpIsReusedConnection;
    final int _tmp_8;
    if (_columnIndexOfIsReusedConnection == -1) {
      _tmp_8 = 0;
    } else {
      _tmp_8 = cursor.getInt(_columnIndexOfIsReusedConnection);
    }
    _tmpIsReusedConnection = _tmp_8 != 0;
    final boolean _tmpIsHttps;
    final int _tmp_9;
    if (_columnIndexOfIsHttps == -1) {
      _tmp_9 = 0;
    } else {
      _tmp_9 = cursor.getInt(_columnIndexOfIsHttps);
    }
    _tmpIsHttps = _tmp_9 != 0;
    final boolean _tmpIsBizException;
    final int _tmp_10;
    if (_columnIndexOfIsBizException == -1) {
      _tmp_10 = 0;
    } else {
      _tmp_10 = cursor.getInt(_columnIndexOfIsBizException);
    }
    _tmpIsBizException = _tmp_10 != 0;
    // The constructor takes 59 values: 12 strings, two maps, the request body, nine code and size
    // numbers, 24 timestamps, two exception strings and nine flags. isUpload and createTime are
    // not constructor parameters and are applied through setters afterwards.
    _item = new OkHttpEntity(_tmpCallId,_tmpUrl,_tmpHost,_tmpPort,_tmpPath,_tmpMethod,_tmpProtocol,_tmpRequestLine,_tmpStatusLine,_tmpQuery,_tmpIp,_tmpTlsVersion,_tmpRequestHeadersMap,_tmpResponseHeaderMap,_tmpRequestBody,_tmpCode,_tmpRequestLineSize,_tmpStatusLineSize,_tmpRequestHeaderSize,_tmpRequestBodySize,_tmpRequestTotalSize,_tmpResponseHeaderSize,_tmpResponseBodySize,_tmpResponseTotalSize,_tmpCallStartTime,_tmpProxySelectStartTime,_tmpProxySelectEndTime,_tmpDnsStartTime,_tmpDnsEndTime,_tmpConnectStartTime,_tmpSecureConnectStartTime,_tmpSecureConnectEndTime,_tmpConnectEndTime,_tmpConnectFailedTime,_tmpConnectionAcquiredTime,_tmpConnectionReleasedTime,_tmpRequestHeaderStartTime,_tmpRequestHeaderEndTime,_tmpRequestBodyStartTime,_tmpRequestBodyEndTime,_tmpRequestFailedTime,_tmpResponseHeaderStartTime,_tmpResponseHeaderEndTime,_tmpResponseBodyStartTime,_tmpResponseBodyEndTime,_tmpResponseFailedTime,_tmpCallEndTime,_tmpCallFailedTime,_tmpBizExceptionCode,_tmpBizExceptionDesc,_tmpIsDnsSuccess,_tmpIsSecureConnectionSuccess,_tmpIsConnectionSuccess,_tmpIsRequestSuccess,_tmpIsResponseSuccess,_tmpIsCallSuccess,_tmpIsReusedConnection,_tmpIsHttps,_tmpIsBizException);
    final boolean _tmpIsUpload;
    // Unlike the constructor values, an absent isUpload column skips the setter entirely. The
    // entity then keeps whatever value its constructor gave it, rather than being forced to false.
    if (_columnIndexOfIsUpload != -1) {
      final int _tmp_11;
      _tmp_11 = cursor.getInt(_columnIndexOfIsUpload);
      _tmpIsUpload = _tmp_11 != 0;
      _item.setUpload(_tmpIsUpload);
    }
    // createTime follows the same rule: when the column is absent, the setter is skipped and the
    // constructed value stays.
    if (_columnIndexOfCreateTime != -1) {
      final long _tmpCreateTime;
      _tmpCreateTime = cursor.getLong(_columnIndexOfCreateTime);
      _item.setCreateTime(_tmpCreateTime);
    }
    // Each call returns a new entity and nothing is cached, so two rows with the same callId yield
    // two distinct objects.
    return _item;
  }

  // Runs the shared purge statement, which removes only rows whose createTime is more than seven
  // days old, inside its own transaction. The steps run in a fixed order: check the calling
  // context, acquire, begin, execute and mark successful. Then, in finally, the transaction ends
  // before the statement is released, so no other caller receives the statement while this
  // transaction still uses it.
  @Override
  public void deleteAll() {
    // This Room check throws IllegalStateException when a blocking call like this one runs on a
    // coroutine context inherited from a suspending transaction without being inside that
    // transaction.
    __db.assertNotSuspendingTransaction();
    // Takes the cached compiled statement, or a freshly compiled one if another thread holds it.
    // The SQL has no arguments, so it runs as acquired.
    final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteAll.acquire();
    __db.beginTransaction();
    try {
      // executeUpdateDelete returns the number of removed rows, which is discarded here. Zero is a
      // normal outcome when no row is a week old.
      _stmt.executeUpdateDelete();
      // Without this call, endTransaction rolls back, so an exception from the delete leaves the
      // table unchanged.
      __db.setTransactionSuccessful();
    } finally {
      // Commits or rolls back first, and only then returns the statement for the next deleteAll to
      // reuse.
      __db.endTransaction();
      __preparedStmtOfDeleteAll.release(_stmt);
    }
  }

  // Runs a query supplied by the caller and maps each row with the tolerant converter. The query
  // may therefore select a subset of columns or use any WHERE clause, and omitted columns come
  // back as null, 0 or false. The caller owns the SupportSQLiteQuery: this method closes the
  // cursor but does not release or reuse the query.
  @Override
  public List<OkHttpEntity> findAll(SupportSQLiteQuery sql) {
    __db.assertNotSuspendingTransaction();
    // The false and null arguments tell Room not to copy the cursor into memory and supply no
    // cancellation signal. Rows are read from the open cursor until it is closed.
    final Cursor _cursor = DBUtil.query(__db, sql, false, null);
    try {
      // getCount sizes the list up front. For an empty result it is 0, the loop never runs, and an
      // empty list, not null, is returned.
      final List<OkHttpEntity> _result = new ArrayList<OkHttpEntity>(_cursor.getCount());
      // moveToNext starts before the first row, so the first call lands on row 0. It returns false
      // once past the last row, which ends the loop.
      while(_cursor.moveToNext()) {
        final OkHttpEntity _item;
        // The converter reads the row the cursor currently points at and resolves its column
        // indexes again for that row.
        _item = __entityCursorConverter_comXyyApmPersistentEntityOkHttpEntity(_cursor);
        _result.add(_item);
      }
      return _result;
    } finally {
      // Closing in finally frees the cursor even when mapping a row throws, for example when
      // MapConverter.toMap fails on stored text.
      _cursor.close();
    }
  }

  // Returns every row of the table with no filter and reads each column through an index fixed
  // before the loop. The table name in the SQL differs in case from the adapters' SQL, which
  // SQLite treats as the same table.
  @Override
  public List<OkHttpEntity> findByCondition() {
    final String _sql = "SELECT * FROM OKHttpEntity";
    // Takes a pooled query object with zero arguments. It must go back to the pool with release,
    // which the finally block does after closing the cursor.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      // getColumnIndexOrThrow throws IllegalArgumentException when a column is missing. This
      // method therefore needs the full 61-column table, unlike the converter behind findAll,
      // which substitutes defaults.
      final int _cursorIndexOfCallId = CursorUtil.getColumnIndexOrThrow(_cursor, "callId");
      final int _cursorIndexOfUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "url");
      final int _cursorIndexOfHost = CursorUtil.getColumnIndexOrThrow(_cursor, "host");
      final int _cursorIndexOfPort = CursorUtil.getColumnIndexOrThrow(_cursor, "port");
      final int _cursorIndexOfPath = CursorUtil.getColumnIndexOrThrow(_cursor, "path");
      final int _cursorIndexOfMethod = CursorUtil.getColumnIndexOrThrow(_cursor, "method");
      final int _cursorIndexOfProtocol = CursorUtil.getColumnIndexOrThrow(_cursor, "protocol");
      final int _cursorIndexOfRequestLine = CursorUtil.getColumnIndexOrThrow(_cursor, "requestLine");
      final int _cursorIndexOfStatusLine = CursorUtil.getColumnIndexOrThrow(_cursor, "statusLine");
      final int _cursorIndexOfQuery = CursorUtil.getColumnIndexOrThrow(_cursor, "query");
      final int _cursorIndexOfIp = CursorUtil.getColumnIndexOrThrow(_cursor, "ip");
      final int _cursorIndexOfTlsVersion = CursorUtil.getColumnIndexOrThrow(_cursor, "tlsVersion");
      final int _cursorIndexOfRequestHeadersMap = CursorUtil.getColumnIndexOrThrow(_cursor, "requestHeadersMap");
      final int _cursorIndexOfResponseHeaderMap = CursorUtil.getColumnIndexOrThrow(_cursor, "responseHeaderMap");
      final int _cursorIndexOfRequestBody = CursorUtil.getColumnIndexOrThrow(_cursor, "requestBody");
      final int _cursorIndexOfCode = CursorUtil.getColumnIndexOrThrow(_cursor, "code");
      final int _cursorIndexOfRequestLineSize = CursorUtil.getColumnIndexOrThrow(_cursor, "requestLineSize");
      final int _cursorIndexOfStatusLineSize = CursorUtil.getColumnIndexOrThrow(_cursor, "statusLineSize");
      final int _cursorIndexOfRequestHeaderSize = CursorUtil.getColumnIndexOrThrow(_cursor, "requestHeaderSize");
      final int _cursorIndexOfRequestBodySize = CursorUtil.getColumnIndexOrThrow(_cursor, "requestBodySize");
      final int _cursorIndexOfRequestTotalSize = CursorUtil.getColumnIndexOrThrow(_cursor, "requestTotalSize");
      final int _cursorIndexOfResponseHeaderSize = CursorUtil.getColumnIndexOrThrow(_cursor, "responseHeaderSize");
      final int _cursorIndexOfResponseBodySize = CursorUtil.getColumnIndexOrThrow(_cursor, "responseBodySize");
      final int _cursorIndexOfResponseTotalSize = CursorUtil.getColumnIndexOrThrow(_cursor, "responseTotalSize");
      final int _cursorIndexOfCallStartTime = CursorUtil.getColumnIndexOrThrow(_cursor, "callStartTime");
      final int _cursorIndexOfProxySelectStartTime = CursorUtil.getColumnIndexOrThrow(_cursor, "proxySelectStartTime");
      final int _cursorIndexOfProxySelectEndTime = CursorUtil.getColumnIndexOrThrow(_cursor, "proxySelectEndTime");
      final int _cursorIndexOfDnsStartTime = CursorUtil.getColumnIndexOrThrow(_cursor, "dnsStartTime");
      final int _cursorIndexOfDnsEndTime = CursorUtil.getColumnIndexOrThrow(_cursor, "dnsEndTime");
      final int _cursorIndexOfConnectStartTime = CursorUtil.getColumnIndexOrThrow(_cursor, "connectStartTime");
      final int _cursorIndexOfSecureConnectStartTime = CursorUtil.getColumnIndexOrThrow(_cursor, "secureConnectStartTime");
      final int _cursorIndexOfSecureConnectEndTime = CursorUtil.getColumnIndexOrThrow(_cursor, "secureConnectEndTime");
      final int _cursorIndexOfConnectEndTime = CursorUtil.getColumnIndexOrThrow(_cursor, "connectEndTime");
      final int _cursorIndexOfConnectFailedTime = CursorUtil.getColumnIndexOrThrow(_cursor, "connectFailedTime");
      final int _cursorIndexOfConnectionAcquiredTime = CursorUtil.getColumnIndexOrThrow(_cursor, "connectionAcquiredTime");
      final int _cursorIndexOfConnectionReleasedTime = CursorUtil.getColumnIndexOrThrow(_cursor, "connectionReleasedTime");
      final int _cursorIndexOfRequestHeaderStartTime = CursorUtil.getColumnIndexOrThrow(_cursor, "requestHeaderStartTime");
      final int _cursorIndexOfRequestHeaderEndTime = CursorUtil.getColumnIndexOrThrow(_cursor, "requestHeaderEndTime");
      final int _cursorIndexOfRequestBodyStartTime = CursorUtil.getColumnIndexOrThrow(_cursor, "requestBodyStartTime");
      final int _cursorIndexOfRequestBodyEndTime = CursorUtil.getColumnIndexOrThrow(_cursor, "requestBodyEndTime");
      final int _cursorIndexOfRequestFailedTime = CursorUtil.getColumnIndexOrThrow(_cursor, "requestFailedTime");
      final int _cursorIndexOfResponseHeaderStartTime = CursorUtil.getColumnIndexOrThrow(_cursor, "responseHeaderStartTime");
      final int _cursorIndexOfResponseHeaderEndTime = CursorUtil.getColumnIndexOrThrow(_cursor, "responseHeaderEndTime");
      final int _cursorIndexOfResponseBodyStartTime = CursorUtil.getColumnIndexOrThrow(_cursor, "responseBodyStartTime");
      final int _cursorIndexOfResponseBodyEndTime = CursorUtil.getColumnIndexOrThrow(_cursor, "responseBodyEndTime");
      final int _cursorIndexOfResponseFailedTime = CursorUtil.getColumnIndexOrThrow(_cursor, "responseFailedTime");
      final int _cursorIndexOfCallEndTime = CursorUtil.getColumnIndexOrThrow(_cursor, "callEndTime");
      final int _cursorIndexOfCallFailedTime = CursorUtil.getColumnIndexOrThrow(_cursor, "callFailedTime");
      final int _cursorIndexOfBizExceptionCode = CursorUtil.getColumnIndexOrThrow(_cursor, "bizExceptionCode");
      final int _cursorIndexOfBizExceptionDesc = CursorUtil.getColumnIndexOrThrow(_cursor, "bizExceptionDesc");
      final int _cursorIndexOfIsDnsSuccess = CursorUtil.getColumnIndexOrThrow(_cursor, "isDnsSuccess");
      final int _cursorIndexOfIsSecureConnectionSuccess = CursorUtil.getColumnIndexOrThrow(_cursor, "isSecureConnectionSuccess");
      final int _cursorIndexOfIsConnectionSuccess = CursorUtil.getColumnIndexOrThrow(_cursor, "isConnectionSuccess");
      final int _cursorIndexOfIsRequestSuccess = CursorUtil.getColumnIndexOrThrow(_cursor, "isRequestSuccess");
      final int _cursorIndexOfIsResponseSuccess = CursorUtil.getColumnIndexOrThrow(_cursor, "isResponseSuccess");
      final int _cursorIndexOfIsCallSuccess = CursorUtil.getColumnIndexOrThrow(_cursor, "isCallSuccess");
      final int _cursorIndexOfIsReusedConnection = CursorUtil.getColumnIndexOrThrow(_cursor, "isReusedConnection");
      final int _cursorIndexOfIsHttps = CursorUtil.getColumnIndexOrThrow(_cursor, "isHttps");
      final int _cursorIndexOfIsBizException = CursorUtil.getColumnIndexOrThrow(_cursor, "isBizException");
      final int _cursorIndexOfIsUpload = CursorUtil.getColumnIndexOrThrow(_cursor, "isUpload");
      final int _cursorIndexOfCreateTime = CursorUtil.getColumnIndexOrThrow(_cursor, "createTime");
      // Pre-sized from getCount, so an empty table yields an empty list.
      final List<OkHttpEntity> _result = new ArrayList<OkHttpEntity>(_cursor.getCount());
      while(_cursor.moveToNext()) {
        final OkHttpEntity _item;
        final java.lang.String _tmpCallId;
        // Every column is known to be present, so values are read directly with no -1 branch. The
        // sequence of reads must stay in the constructor's argument order, here and in every other
        // fixed-projection reader.
        _tmpCallId = _cursor.getString(_cursorIndexOfCallId);
        final java.lang.String _tmpUrl;
        _tmpUrl = _cursor.getString(_cursorIndexOfUrl);
        final java.lang.String _tmpHost;
        _tmpHost = _cursor.getString(_cursorIndexOfHost);
        final java.lang.String _tmpPort;
        _tmpPort = _cursor.getString(_cursorIndexOfPort);
        final java.lang.String _tmpPath;
        _tmpPath = _cursor.getString(_cursorIndexOfPath);
        final java.lang.String _tmpMethod;
        _tmpMethod = _cursor.getString(_cursorIndexOfMethod);
        final java.lang.String _tmpProtocol;
        _tmpProtocol = _cursor.getString(_cursorIndexOfProtocol);
        final java.lang.String _tmpRequestLine;
        _tmpRequestLine = _cursor.getString(_cursorIndexOfRequestLine);
        final java.lang.String _tmpStatusLine;
        _tmpStatusLine = _cursor.getString(_cursorIndexOfStatusLine);
        final java.lang.String _tmpQuery;
        _tmpQuery = _cursor.getString(_cursorIndexOfQuery);
        final java.lang.String _tmpIp;
        _tmpIp = _cursor.getString(_cursorIndexOfIp);
        final java.lang.String _tmpTlsVersion;
        _tmpTlsVersion = _cursor.getString(_cursorIndexOfTlsVersion);
        final java.util.Map<java.lang.String, java.lang.String> _tmpRequestHeadersMap;
        final java.lang.String _tmp;
        // The request header map is rebuilt from its stored text for each row, giving every entity
        // its own map.
        _tmp = _cursor.getString(_cursorIndexOfRequestHeadersMap);
        _tmpRequestHeadersMap = MapConverter.toMap(_tmp);
        final java.util.Map<java.lang.String, java.lang.String> _tmpResponseHeaderMap;
        final java.lang.String _tmp_1;
        _tmp_1 = _cursor.getString(_cursorIndexOfResponseHeaderMap);
        _tmpResponseHeaderMap = MapConverter.toMap(_tmp_1);
        final java.lang.String _tmpRequestBody;
        _tmpRequestBody = _cursor.getString(_cursorIndexOfRequestBody);
        final int _tmpCode;
        _tmpCode = _cursor.getInt(_cursorIndexOfCode);
        final int _tmpRequestLineSize;
        _tmpRequestLineSize = _cursor.getInt(_cursorIndexOfRequestLineSize);
        final int _tmpStatusLineSize;
        _tmpStatusLineSize = _cursor.getInt(_cursorIndexOfStatusLineSize);
        final long _tmpRequestHeaderSize;
        _tmpRequestHeaderSize = _cursor.getLong(_cursorIndexOfRequestHeaderSize);
        final long _tmpRequestBodySize;
        _tmpRequestBodySize = _cursor.getLong(_cursorIndexOfRequestBodySize);
        final long _tmpRequestTotalSize;
        _tmpRequestTotalSize = _cursor.getLong(_cursorIndexOfRequestTotalSize);
        final long _tmpResponseHeaderSize;
        _tmpResponseHeaderSize = _cursor.getLong(_cursorIndexOfResponseHeaderSize);
        final long _tmpResponseBodySize;
        _tmpResponseBodySize = _cursor.getLong(_cursorIndexOfResponseBodySize);
        final long _tmpResponseTotalSize;
        _tmpResponseTotalSize = _cursor.getLong(_cursorIndexOfResponseTotalSize);
        final long _tmpCallStartTime;
        _tmpCallStartTime = _cursor.getLong(_cursorIndexOfCallStartTime);
        final long _tmpProxySelectStartTime;
        _tmpProxySelectStartTime = _cursor.getLong(_cursorIndexOfProxySelectStartTime);
        final long _tmpProxySelectEndTime;
        _tmpProxySelectEndTime = _cursor.getLong(_cursorIndexOfProxySelectEndTime);
        final long _tmpDnsStartTime;
        _tmpDnsStartTime = _cursor.getLong(_cursorIndexOfDnsStartTime);
        final long _tmpDnsEndTime;
        _tmpDnsEndTime = _cursor.getLong(_cursorIndexOfDnsEndTime);
        final long _tmpConnectStartTime;
        _tmpConnectStartTime = _cursor.getLong(_cursorIndexOfConnectStartTime);
        final long _tmpSecureConnectStartTime;
        _tmpSecureConnectStartTime = _cursor.getLong(_cursorIndexOfSecureConnectStartTime);
        final long _tmpSecureConnectEndTime;
        _tmpSecureConnectEndTime = _cursor.getLong(_cursorIndexOfSecureConnectEndTime);
        final long _tmpConnectEndTime;
        _tmpConnectEndTime = _cursor.getLong(_cursorIndexOfConnectEndTime);
        final long _tmpConnectFailedTime;
        _tmpConnectFailedTime = _cursor.getLong(_cursorIndexOfConnectFailedTime);
        final long _tmpConnectionAcquiredTime;
        _tmpConnectionAcquiredTime = _cursor.getLong(_cursorIndexOfConnectionAcquiredTime);
        final long _tmpConnectionReleasedTime;
        _tmpConnectionReleasedTime = _cursor.getLong(_cursorIndexOfConnectionReleasedTime);
        final long _tmpRequestHeaderStartTime;
        _tmpRequestHeaderStartTime = _cursor.getLong(_cursorIndexOfRequestHeaderStartTime);
        final long _tmpRequestHeaderEndTime;
        _tmpRequestHeaderEndTime = _cursor.getLong(_cursorIndexOfRequestHeaderEndTime);
        final long _tmpRequestBodyStartTime;
        _tmpRequestBodyStartTime = _cursor.getLong(_cursorIndexOfRequestBodyStartTime);
        final long _tmpRequestBodyEndTime;
        _tmpRequestBodyEndTime = _cursor.getLong(_cursorIndexOfRequestBodyEndTime);
        final long _tmpRequestFailedTime;
        _tmpRequestFailedTime = _cursor.getLong(_cursorIndexOfRequestFailedTime);
        final long _tmpResponseHeaderStartTime;
        _tmpResponseHeaderStartTime = _cursor.getLong(_cursorIndexOfResponseHeaderStartTime);
        final long _tmpResponseHeaderEndTime;
        _tmpResponseHeaderEndTime = _cursor.getLong(_cursorIndexOfResponseHeaderEndTime);
        final long _tmpResponseBodyStartTime;
        _tmpResponseBodyStartTime = _cursor.getLong(_cursorIndexOfResponseBodyStartTime);
        final long _tmpResponseBodyEndTime;
        _tmpResponseBodyEndTime = _cursor.getLong(_cursorIndexOfResponseBodyEndTime);
        final long _tmpResponseFailedTime;
        _tmpResponseFailedTime = _cursor.getLong(_cursorIndexOfResponseFailedTime);
        final long _tmpCallEndTime;
        _tmpCallEndTime = _cursor.getLong(_cursorIndexOfCallEndTime);
        final long _tmpCallFailedTime;
        _tmpCallFailedTime = _cursor.getLong(_cursorIndexOfCallFailedTime);
        final java.lang.String _tmpBizExceptionCode;
        _tmpBizExceptionCode = _cursor.getString(_cursorIndexOfBizExceptionCode);
        final java.lang.String _tmpBizExceptionDesc;
        _tmpBizExceptionDesc = _cursor.getString(_cursorIndexOfBizExceptionDesc);
        final boolean _tmpIsDnsSuccess;
        final int _tmp_2;
        _tmp_2 = _cursor.getInt(_cursorIndexOfIsDnsSuccess);
        _tmpIsDnsSuccess = _tmp_2 != 0;
        final boolean _tmpIsSecureConnectionSuccess;
        final int _tmp_3;
        _tmp_3 = _cursor.getInt(_cursorIndexOfIsSecureConnectionSuccess);
        _tmpIsSecureConnectionSuccess = _tmp_3 != 0;
        final boolean _tmpIsConnectionSuccess;
        final int _tmp_4;
        _tmp_4 = _cursor.getInt(_cursorIndexOfIsConnectionSuccess);
        _tmpIsConnectionSuccess = _tmp_4 != 0;
        final boolean _tmpIsRequestSuccess;
        final int _tmp_5;
        _tmp_5 = _cursor.getInt(_cursorIndexOfIsRequestSuccess);
        _tmpIsRequestSuccess = _tmp_5 != 0;
        final boolean _tmpIsResponseSuccess;
        final int _tmp_6;
        _tmp_6 = _cursor.getInt(_cursorIndexOfIsResponseSuccess);
        _tmpIsResponseSuccess = _tmp_6 != 0;
        final boolean _tmpIsCallSuccess;
        final int _tmp_7;
        _tmp_7 = _cursor.getInt(_cursorIndexOfIsCallSuccess);
        _tmpIsCallSuccess = _tmp_7 != 0;
        final boolean _tmpIsReusedConnection;
        final int _tmp_8;
        _tmp_8 = _cursor.getInt(_cursorIndexOfIsReusedConnection);
        _tmpIsReusedConnection = _tmp_8 != 0;
        final boolean _tmpIsHttps;
        final int _tmp_9;
        _tmp_9 = _cursor.getInt(_cursorIndexOfIsHttps);
        _tmpIsHttps = _tmp_9 != 0;
        final boolean _tmpIsBizException;
        final int _tmp_10;
        _tmp_10 = _cursor.getInt(_cursorIndexOfIsBizException);
        _tmpIsBizException = _tmp_10 != 0;
        // Built with the same 59 arguments as in the converter. isUpload and createTime follow
        // through setters because the constructor does not take them.
        _item = new OkHttpEntity(_tmpCallId,_tmpUrl,_tmpHost,_tmpPort,_tmpPath,_tmpMethod,_tmpProtocol,_tmpRequestLine,_tmpStatusLine,_tmpQuery,_tmpIp,_tmpTlsVersion,_tmpRequestHeadersMap,_tmpResponseHeaderMap,_tmpRequestBody,_tmpCode,_tmpRequestLineSize,_tmpStatusLineSize,_tmpRequestHeaderSize,_tmpRequestBodySize,_tmpRequestTotalSize,_tmpResponseHeaderSize,_tmpResponseBodySize,_tmpResponseTotalSize,_tmpCallStartTime,_tmpProxySelectStartTime,_tmpProxySelectEndTime,_tmpDnsStartTime,_tmpDnsEndTime,_tmpConnectStartTime,_tmpSecureConnectStartTime,_tmpSecureConnectEndTime,_tmpConnectEndTime,_tmpConnectFailedTime,_tmpConnectionAcquiredTime,_tmpConnectionReleasedTime,_tmpRequestHeaderStartTime,_tmpRequestHeaderEndTime,_tmpRequestBodyStartTime,_tmpRequestBodyEndTime,_tmpRequestFailedTime,_tmpResponseHeaderStartTime,_tmpResponseHeaderEndTime,_tmpResponseBodyStartTime,_tmpResponseBodyEndTime,_tmpResponseFailedTime,_tmpCallEndTime,_tmpCallFailedTime,_tmpBizExceptionCode,_tmpBizExceptionDesc,_tmpIsDnsSuccess,_tmpIsSecureConnectionSuccess,_tmpIsConnectionSuccess,_tmpIsRequestSuccess,_tmpIsResponseSuccess,_tmpIsCallSuccess,_tmpIsReusedConnection,_tmpIsHttps,_tmpIsBizException);
        final boolean _tmpIsUpload;
        // Reads the flag and tests it against 0 in one expression, so a stored 1 becomes true.
        _tmpIsUpload = _cursor.getInt(_cursorIndexOfIsUpload) != 0;
        _item.setUpload(_tmpIsUpload);
        final long _tmpCreateTime;
        _tmpCreateTime = _cursor.getLong(_cursorIndexOfCreateTime);
        _item.setCreateTime(_tmpCreateTime);
        _result.add(_item);
      }
      return _result;
    } finally {
      // The cursor is closed before the pooled query is released, so the query object cannot go
      // back into use while its cursor is still open.
      _cursor.close();
      _statement.release();
    }
  }

  // Reads every row exactly as findByCondition does, but wraps both the query and the whole cursor
  // walk in a transaction, so all rows come from one state of the table. The transaction is marked
  // successful only after the last row is mapped. A failure while mapping ends it unsuccessfully,
  // which for a pure read changes no stored data.
  @Override
  public List<OkHttpEntity> findByConditionTransaction() {
    final String _sql = "SELECT * FROM OKHttpEntity";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    __db.assertNotSuspendingTransaction();
    // Opened before the query runs. The outer try guarantees that endTransaction runs whatever
    // happens inside, including exceptions from the column lookups.
    __db.beginTransaction();
    try {
      final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
      try {
        final int _cursorIndexOfCallId = CursorUtil.getColumnIndexOrThrow(_cursor, "callId");
        final int _cursorIndexOfUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "url");
        final int _cursorIndexOfHost = CursorUtil.getColumnIndexOrThrow(_cursor, "host");
        final int _cursorIndexOfPort = CursorUtil.getColumnIndexOrThrow(_cursor, "port");
        final int _cursorIndexOfPath = CursorUtil.getColumnIndexOrThrow(_cursor, "path");
        final int _cursorIndexOfMethod = CursorUtil.getColumnIndexOrThrow(_cursor, "method");
        final int _cursorIndexOfProtocol = CursorUtil.getColumnIndexOrThrow(_cursor, "protocol");
        final int _cursorIndexOfRequestLine = CursorUtil.getColumnIndexOrThrow(_cursor, "requestLine");
        final int _cursorIndexOfStatusLine = CursorUtil.getColumnIndexOrThrow(_cursor, "statusLine");
        final int _cursorIndexOfQuery = CursorUtil.getColumnIndexOrThrow(_cursor, "query");
        final int _cursorIndexOfIp = CursorUtil.getColumnIndexOrThrow(_cursor, "ip");
        final int _cursorIndexOfTlsVersion = CursorUtil.getColumnIndexOrThrow(_cursor, "tlsVersion");
        final int _cursorIndexOfRequestHeadersMap = CursorUtil.getColumnIndexOrThrow(_cursor, "requestHeadersMap");
        final int _cursorIndexOfResponseHeaderMap = CursorUtil.getColumnIndexOrThrow(_cursor, "responseHeaderMap");
        final int _cursorIndexOfRequestBody = CursorUtil.getColumnIndexOrThrow(_cursor, "requestBody");
        final int _cursorIndexOfCode = CursorUtil.getColumnIndexOrThrow(_cursor, "code");
        final int _cursorIndexOfRequestLineSize = CursorUtil.getColumnIndexOrThrow(_cursor, "requestLineSize");
        final int _cursorIndexOfStatusLineSize = CursorUtil.getColumnIndexOrThrow(_cursor, "statusLineSize");
        final int _cursorIndexOfRequestHeaderSize = CursorUtil.getColumnIndexOrThrow(_cursor, "requestHeaderSize");
        final int _cursorIndexOfRequestBodySize = CursorUtil.getColumnIndexOrThrow(_cursor, "requestBodySize");
        final int _cursorIndexOfRequestTotalSize = CursorUtil.getColumnIndexOrThrow(_cursor, "requestTotalSize");
        final int _cursorIndexOfResponseHeaderSize = CursorUtil.getColumnIndexOrThrow(_cursor, "responseHeaderSize");
        final int _cursorIndexOfResponseBodySize = CursorUtil.getColumnIndexOrThrow(_cursor, "responseBodySize");
        final int _cursorIndexOfResponseTotalSize = CursorUtil.getColumnIndexOrThrow(_cursor, "responseTotalSize");
        final int _cursorIndexOfCallStartTime = CursorUtil.getColumnIndexOrThrow(_cursor, "callStartTime");
        final int _cursorIndexOfProxySelectStartTime = CursorUtil.getColumnIndexOrThrow(_cursor, "proxySelectStartTime");
        final int _cursorIndexOfProxySelectEndTime = CursorUtil.getColumnIndexOrThrow(_cursor, "proxySelectEndTime");
        final int _cursorIndexOfDnsStartTime = CursorUtil.getColumnIndexOrThrow(_cursor, "dnsStartTime");
        final int _cursorIndexOfDnsEndTime = CursorUtil.getColumnIndexOrThrow(_cursor, "dnsEndTime");
        final int _cursorIndexOfConnectStartTime = CursorUtil.getColumnIndexOrThrow(_cursor, "connectStartTime");
        final int _cursorIndexOfSecureConnectStartTime = CursorUtil.getColumnIndexOrThrow(_cursor, "secureConnectStartTime");
        final int _cursorIndexOfSecureConnectEndTime = CursorUtil.getColumnIndexOrThrow(_cursor, "secureConnectEndTime");
        final int _cursorIndexOfConnectEndTime = CursorUtil.getColumnIndexOrThrow(_cursor, "connectEndTime");
        final int _cursorIndexOfConnectFailedTime = CursorUtil.getColumnIndexOrThrow(_cursor, "connectFailedTime");
        final int _cursorIndexOfConnectionAcquiredTime = CursorUtil.getColumnIndexOrThrow(_cursor, "connectionAcquiredTime");
        final int _cursorIndexOfConnectionReleasedTime = CursorUtil.getColumnIndexOrThrow(_cursor, "connectionReleasedTime");
        final int _cursorIndexOfRequestHeaderStartTime = CursorUtil.getColumnIndexOrThrow(_cursor, "requestHeaderStartTime");
        final int _cursorIndexOfRequestHeaderEndTime = CursorUtil.getColumnIndexOrThrow(_cursor, "requestHeaderEndTime");
        final int _cursorIndexOfRequestBodyStartTime = CursorUtil.getColumnIndexOrThrow(_cursor, "requestBodyStartTime");
        final int _cursorIndexOfRequestBodyEndTime = CursorUtil.getColumnIndexOrThrow(_cursor, "requestBodyEndTime");
        final int _cursorIndexOfRequestFailedTime = CursorUtil.getColumnIndexOrThrow(_cursor, "requestFailedTime");
        final int _cursorIndexOfResponseHeaderStartTime = CursorUtil.getColumnIndexOrThrow(_cursor, "responseHeaderStartTime");
        final int _cursorIndexOfResponseHeaderEndTime = CursorUtil.getColumnIndexOrThrow(_cursor, "responseHeaderEndTime");
        final int _cursorIndexOfResponseBodyStartTime = CursorUtil.getColumnIndexOrThrow(_cursor, "responseBodyStartTime");
        final int _cursorIndexOfResponseBodyEndTime = CursorUtil.getColumnIndexOrThrow(_cursor, "responseBodyEndTime");
        final int _cursorIndexOfResponseFailedTime = CursorUtil.getColumnIndexOrThrow(_cursor, "responseFailedTime");
        final int _cursorIndexOfCallEndTime = CursorUtil.getColumnIndexOrThrow(_cursor, "callEndTime");
        final int _cursorIndexOfCallFailedTime = CursorUtil.getColumnIndexOrThrow(_cursor, "callFailedTime");
        final int _cursorIndexOfBizExceptionCode = CursorUtil.getColumnIndexOrThrow(_cursor, "bizExceptionCode");
        final int _cursorIndexOfBizExceptionDesc = CursorUtil.getColumnIndexOrThrow(_cursor, "bizExceptionDesc");
        final int _cursorIndexOfIsDnsSuccess = CursorUtil.getColumnIndexOrThrow(_cursor, "isDnsSuccess");
        final int _cursorIndexOfIsSecureConnectionSuccess = CursorUtil.getColumnIndexOrThrow(_cursor, "isSecureConnectionSuccess");
        final int _cursorIndexOfIsConnectionSuccess = CursorUtil.getColumnIndexOrThrow(_cursor, "isConnectionSuccess");
        final int _cursorIndexOfIsRequestSuccess = CursorUtil.getColumnIndexOrThrow(_cursor, "isRequestSuccess");
        final int _cursorIndexOfIsResponseSuccess = CursorUtil.getColumnIndexOrThrow(_cursor, "isResponseSuccess");
        final int _cursorIndexOfIsCallSuccess = CursorUtil.getColumnIndexOrThrow(_cursor, "isCallSuccess");
        final int _cursorIndexOfIsReusedConnection = CursorUtil.getColumnIndexOrThrow(_cursor, "isReusedConnection");
        final int _cursorIndexOfIsHttps = CursorUtil.getColumnIndexOrThrow(_cursor, "isHttps");
        final int _cursorIndexOfIsBizException = CursorUtil.getColumnIndexOrThrow(_cursor, "isBizException");
        final int _cursorIndexOfIsUpload = CursorUtil.getColumnIndexOrThrow(_cursor, "isUpload");
        final int _cursorIndexOfCreateTime = CursorUtil.getColumnIndexOrThrow(_cursor, "createTime");
        final List<OkHttpEntity> _result = new ArrayList<OkHttpEntity>(_cursor.getCount());
        while(_cursor.moveToNext()) {
          final OkHttpEntity _item;
          final java.lang.String _tmpCallId;
          _tmpCallId = _cursor.getString(_cursorIndexOfCallId);
          final java.lang.String _tmpUrl;
          _tmpUrl = _cursor.getString(_cursorIndexOfUrl);
          final java.lang.String _tmpHost;
          _tmpHost = _cursor.getString(_cursorIndexOfHost);
          final java.lang.String _tmpPort;
          _tmpPort = _cursor.getString(_cursorIndexOfPort);
          final java.lang.String _tmpPath;
          _tmpPath = _cursor.getString(_cursorIndexOfPath);
          final java.lang.String _tmpMethod;
          _tmpMethod = _cursor.getString(_cursorIndexOfMethod);
          final java.lang.String _tmpProtocol;
          _tmpProtocol = _cursor.getString(_cursorIndexOfProtocol);
          final java.lang.String _tmpRequestLine;
          _tmpRequestLine = _cursor.getString(_cursorIndexOfRequestLine);
          final java.lang.String _tmpStatusLine;
          _tmpStatusLine = _cursor.getString(_cursorIndexOfStatusLine);
          final java.lang.String _tmpQuery;
          _tmpQuery = _cursor.getString(_cursorIndexOfQuery);
          final java.lang.String _tmpIp;
          _tmpIp = _cursor.getString(_cursorIndexOfIp);
          final java.lang.String _tmpTlsVersion;
          _tmpTlsVersion = _cursor.getString(_cursorIndexOfTlsVersion);
          final java.util.Map<java.lang.String, java.lang.String> _tmpRequestHeadersMap;
          final java.lang.String _tmp;
          _tmp = _cursor.getString(_cursorIndexOfRequestHeadersMap);
          _tmpRequestHeadersMap = MapConverter.toMap(_tmp);
          final java.util.Map<java.lang.String, java.lang.String> _tmpResponseHeaderMap;
          final java.lang.String _tmp_1;
          _tmp_1 = _cursor.getString(_cursorIndexOfResponseHeaderMap);
          _tmpResponseHeaderMap = MapConverter.toMap(_tmp_1);
          final java.lang.String _tmpRequestBody;
          _tmpRequestBody = _cursor.getString(_cursorIndexOfRequestBody);
          final int _tmpCode;
          _tmpCode = _cursor.getInt(_cursorIndexOfCode);
          final int _tmpRequestLineSize;
          _tmpRequestLineSize = _cursor.getInt(_cursorIndexOfRequestLineSize);
          final int _tmpStatusLineSize;
          _tmpStatusLineSize = _cursor.getInt(_cursorIndexOfStatusLineSize);
          final long _tmpRequestHeaderSize;
          _tmpRequestHeaderSize = _cursor.getLong(_cursorIndexOfRequestHeaderSize);
          final long _tmpRequestBodySize;
          _tmpRequestBodySize = _cursor.getLong(_cursorIndexOfRequestBodySize);
          final long _tmpRequestTotalSize;
          _tmpRequestTotalSize = _cursor.getLong(_cursorIndexOfRequestTotalSize);
          final long _tmpResponseHeaderSize;
          _tmpResponseHeaderSize = _cursor.getLong(_cursorIndexOfResponseHeaderSize);
          final long _tmpResponseBodySize;
          _tmpResponseBodySize = _cursor.getLong(_cursorIndexOfResponseBodySize);
          final long _tmpResponseTotalSize;
          _tmpResponseTotalSize = _cursor.getLong(_cursorIndexOfResponseTotalSize);
          final long _tmpCallStartTime;
          _tmpCallStartTime = _cursor.getLong(_cursorIndexOfCallStartTime);
          final long _tmpProxySelectStartTime;
          _tmpProxySelectStartTime = _cursor.getLong(_cursorIndexOfProxySelectStartTime);
          final long _tmpProxySelectEndTime;
          _tmpProxySelectEndTime = _cursor.getLong(_cursorIndexOfProxySelectEndTime);
          final long _tmpDnsStartTime;
          _tmpDnsStartTime = _cursor.getLong(_cursorIndexOfDnsStartTime);
          final long _tmpDnsEndTime;
          _tmpDnsEndTime = _cursor.getLong(_cursorIndexOfDnsEndTime);
          final long _tmpConnectStartTime;
          _tmpConnectStartTime = _cursor.getLong(_cursorIndexOfConnectStartTime);
          final long _tmpSecureConnectStartTime;
          _tmpSecureConnectStartTime = _cursor.getLong(_cursorIndexOfSecureConnectStartTime);
          final long _tmpSecureConnectEndTime;
          _tmpSecureConnectEndTime = _cursor.getLong(_cursorIndexOfSecureConnectEndTime);
          final long _tmpConnectEndTime;
          _tmpConnectEndTime = _cursor.getLong(_cursorIndexOfConnectEndTime);
          final long _tmpConnectFailedTime;
          _tmpConnectFailedTime = _cursor.getLong(_cursorIndexOfConnectFailedTime);
          final long _tmpConnectionAcquiredTime;
          _tmpConnectionAcquiredTime = _cursor.getLong(_cursorIndexOfConnectionAcquiredTime);
          final long _tmpConnectionReleasedTime;
          _tmpConnectionReleasedTime = _cursor.getLong(_cursorIndexOfConnectionReleasedTime);
          final long _tmpRequestHeaderStartTime;
          _tmpRequestHeaderStartTime = _cursor.getLong(_cursorIndexOfRequestHeaderStartTime);
          final long _tmpRequestHeaderEndTime;
          _tmpRequestHeaderEndTime = _cursor.getLong(_cursorIndexOfRequestHeaderEndTime);
          final long _tmpRequestBodyStartTime;
          _tmpRequestBodyStartTime = _cursor.getLong(_cursorIndexOfRequestBodyStartTime);
          final long _tmpRequestBodyEndTime;
          _tmpRequestBodyEndTime = _cursor.getLong(_cursorIndexOfRequestBodyEndTime);
          final long _tmpRequestFailedTime;
          _tmpRequestFailedTime = _cursor.getLong(_cursorIndexOfRequestFailedTime);
          final long _tmpResponseHeaderStartTime;
          _tmpResponseHeaderStartTime = _cursor.getLong(_cursorIndexOfResponseHeaderStartTime);
          final long _tmpResponseHeaderEndTime;
          _tmpResponseHeaderEndTime = _cursor.getLong(_cursorIndexOfResponseHeaderEndTime);
          final long _tmpResponseBodyStartTime;
          _tmpResponseBodyStartTime = _cursor.getLong(_cursorIndexOfResponseBodyStartTime);
          final long _tmpResponseBodyEndTime;
          _tmpResponseBodyEndTime = _cursor.getLong(_cursorIndexOfResponseBodyEndTime);
          final long _tmpResponseFailedTime;
          _tmpResponseFailedTime = _cursor.getLong(_cursorIndexOfResponseFailedTime);
          final long _tmpCallEndTime;
          _tmpCallEndTime = _cursor.getLong(_cursorIndexOfCallEndTime);
          final long _tmpCallFailedTime;
          _tmpCallFailedTime = _cursor.getLong(_cursorIndexOfCallFailedTime);
          final java.lang.String _tmpBizExceptionCode;
          _tmpBizExceptionCode = _cursor.getString(_cursorIndexOfBizExceptionCode);
          final java.lang.String _tmpBizExceptionDesc;
          _tmpBizExceptionDesc = _cursor.getString(_cursorIndexOfBizExceptionDesc);
          final boolean _tmpIsDnsSuccess;
          final int _tmp_2;
          _tmp_2 = _cursor.getInt(_cursorIndexOfIsDnsSuccess);
          _tmpIsDnsSuccess = _tmp_2 != 0;
          final boolean _tmpIsSecureConnectionSuccess;
          final int _tmp_3;
          _tmp_3 = _cursor.getInt(_cursorIndexOfIsSecureConnectionSuccess);
          _tmpIsSecureConnectionSuccess = _tmp_3 != 0;
          final boolean _tmpIsConnectionSuccess;
          final int _tmp_4;
          _tmp_4 = _cursor.getInt(_cursorIndexOfIsConnectionSuccess);
          _tmpIsConnectionSuccess = _tmp_4 != 0;
          final boolean _tmpIsRequestSuccess;
          final int _tmp_5;
          _tmp_5 = _cursor.getInt(_cursorIndexOfIsRequestSuccess);
          _tmpIsRequestSuccess = _tmp_5 != 0;
          final boolean _tmpIsResponseSuccess;
          final int _tmp_6;
          _tmp_6 = _cursor.getInt(_cursorIndexOfIsResponseSuccess);
          _tmpIsResponseSuccess = _tmp_6 != 0;
          final boolean _tmpIsCallSuccess;
          final int _tmp_7;
          _tmp_7 = _cursor.getInt(_cursorIndexOfIsCallSuccess);
          _tmpIsCallSuccess = _tmp_7 != 0;
          final boolean _tmpIsReusedConnection;
          final int _tmp_8;
          _tmp_8 = _cursor.getInt(_cursorIndexOfIsReusedConnection);
          _tmpIsReusedConnection = _tmp_8 != 0;
          final boolean _tmpIsHttps;
          final int _tmp_9;
          _tmp_9 = _cursor.getInt(_cursorIndexOfIsHttps);
          _tmpIsHttps = _tmp_9 != 0;
          final boolean _tmpIsBizException;
          final int _tmp_10;
          _tmp_10 = _cursor.getInt(_cursorIndexOfIsBizException);
          _tmpIsBizException = _tmp_10 != 0;
          _item = new OkHttpEntity(_tmpCallId,_tmpUrl,_tmpHost,_tmpPort,_tmpPath,_tmpMethod,_tmpProtocol,_tmpRequestLine,_tmpStatusLine,_tmpQuery,_tmpIp,_tmpTlsVersion,_tmpRequestHeadersMap,_tmpResponseHeaderMap,_tmpRequestBody,_tmpCode,_tmpRequestLineSize,_tmpStatusLineSize,_tmpRequestHeaderSize,_tmpRequestBodySize,_tmpRequestTotalSize,_tmpResponseHeaderSize,_tmpResponseBodySize,_tmpResponseTotalSize,_tmpCallStartTime,_tmpProxySelectStartTime,_tmpProxySelectEndTime,_tmpDnsStartTime,_tmpDnsEndTime,_tmpConnectStartTime,_tmpSecureConnectStartTime,_tmpSecureConnectEndTime,_tmpConnectEndTime,_tmpConnectFailedTime,_tmpConnectionAcquiredTime,_tmpConnectionReleasedTime,_tmpRequestHeaderStartTime,_tmpRequestHeaderEndTime,_tmpRequestBodyStartTime,_tmpRequestBodyEndTime,_tmpRequestFailedTime,_tmpResponseHeaderStartTime,_tmpResponseHeaderEndTime,_tmpResponseBodyStartTime,_tmpResponseBodyEndTime,_tmpResponseFailedTime,_tmpCallEndTime,_tmpCallFailedTime,_tmpBizExceptionCode,_tmpBizExceptionDesc,_tmpIsDnsSuccess,_tmpIsSecureConnectionSuccess,_tmpIsConnectionSuccess,_tmpIsRequestSuccess,_tmpIsResponseSuccess,_tmpIsCallSuccess,_tmpIsReusedConnection,_tmpIsHttps,_tmpIsBizException);
          final boolean _tmpIsUpload;
          _tmpIsUpload = _cursor.getInt(_cursorIndexOfIsUpload) != 0;
          _item.setUpload(_tmpIsUpload);
          final long _tmpCreateTime;
          _tmpCreateTime = _cursor.getLong(_cursorIndexOfCreateTime);
          _item.setCreateTime(_tmpCreateTime);
          _result.add(_item);
        }
        // Marked successful just before the list is returned. The inner finally then closes the
        // cursor and releases the query, and the outer finally ends the transaction, in that
        // order.
        __db.setTransactionSuccessful();
        return _result;
      } finally {
        _cursor.close();
        _statement.release();
      }
    } finally {
      __db.endTransaction();
    }
  }

  // Looks up a row by callId and returns it, or null when no row matches. It reads at most one row
  // even if the table holds several with the same id.
  @Override
  public OkHttpEntity findById(String callId) {
    final String _sql = "SELECT * FROM OkHttpEntity where callId = ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    // A null callId binds NULL, and callId = NULL matches nothing, so a null argument always makes
    // this method return null.
    if (callId == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, callId);
    }
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final int _cursorIndexOfCallId = CursorUtil.getColumnIndexOrThrow(_cursor, "callId");
      final int _cursorIndexOfUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "url");
      final int _cursorIndexOfHost = CursorUtil.getColumnIndexOrThrow(_cursor, "host");
      final int _cursorIndexOfPort = CursorUtil.getColumnIndexOrThrow(_cursor, "port");
      final int _cursorIndexOfPath = CursorUtil.getColumnIndexOrThrow(_cursor, "path");
      final int _cursorIndexOfMethod = CursorUtil.getColumnIndexOrThrow(_cursor, "method");
      final int _cursorIndexOfProtocol = CursorUtil.getColumnIndexOrThrow(_cursor, "protocol");
      final int _cursorIndexOfRequestLine = CursorUtil.getColumnIndexOrThrow(_cursor, "requestLine");
      final int _cursorIndexOfStatusLine = CursorUtil.getColumnIndexOrThrow(_cursor, "statusLine");
      final int _cursorIndexOfQuery = CursorUtil.getColumnIndexOrThrow(_cursor, "query");
      final int _cursorIndexOfIp = CursorUtil.getColumnIndexOrThrow(_cursor, "ip");
      final int _cursorIndexOfTlsVersion = CursorUtil.getColumnIndexOrThrow(_cursor, "tlsVersion");
      final int _cursorIndexOfRequestHeadersMap = CursorUtil.getColumnIndexOrThrow(_cursor, "requestHeadersMap");
      final int _cursorIndexOfResponseHeaderMap = CursorUtil.getColumnIndexOrThrow(_cursor, "responseHeaderMap");
      final int _cursorIndexOfRequestBody = CursorUtil.getColumnIndexOrThrow(_cursor, "requestBody");
      final int _cursorIndexOfCode = CursorUtil.getColumnIndexOrThrow(_cursor, "code");
      final int _cursorIndexOfRequestLineSize = CursorUtil.getColumnIndexOrThrow(_cursor, "requestLineSize");
      final int _cursorIndexOfStatusLineSize = CursorUtil.getColumnIndexOrThrow(_cursor, "statusLineSize");
      final int _cursorIndexOfRequestHeaderSize = CursorUtil.getColumnIndexOrThrow(_cursor, "requestHeaderSize");
      final int _cursorIndexOfRequestBodySize = CursorUtil.getColumnIndexOrThrow(_cursor, "requestBodySize");
      final int _cursorIndexOfRequestTotalSize = CursorUtil.getColumnIndexOrThrow(_cursor, "requestTotalSize");
      final int _cursorIndexOfResponseHeaderSize = CursorUtil.getColumnIndexOrThrow(_cursor, "responseHeaderSize");
      final int _cursorIndexOfResponseBodySize = CursorUtil.getColumnIndexOrThrow(_cursor, "responseBodySize");
      final int _cursorIndexOfResponseTotalSize = CursorUtil.getColumnIndexOrThrow(_cursor, "responseTotalSize");
      final int _cursorIndexOfCallStartTime = CursorUtil.getColumnIndexOrThrow(_cursor, "callStartTime");
      final int _cursorIndexOfProxySelectStartTime = CursorUtil.getColumnIndexOrThrow(_cursor, "proxySelectStartTime");
      final int _cursorIndexOfProxySelectEndTime = CursorUtil.getColumnIndexOrThrow(_cursor, "proxySelectEndTime");
      final int _cursorIndexOfDnsStartTime = CursorUtil.getColumnIndexOrThrow(_cursor, "dnsStartTime");
      final int _cursorIndexOfDnsEndTime = CursorUtil.getColumnIndexOrThrow(_cursor, "dnsEndTime");
      final int _cursorIndexOfConnectStartTime = CursorUtil.getColumnIndexOrThrow(_cursor, "connectStartTime");
      final int _cursorIndexOfSecureConnectStartTime = CursorUtil.getColumnIndexOrThrow(_cursor, "secureConnectStartTime");
      final int _cursorIndexOfSecureConnectEndTime = CursorUtil.getColumnIndexOrThrow(_cursor, "secureConnectEndTime");
      final int _cursorIndexOfConnectEndTime = CursorUtil.getColumnIndexOrThrow(_cursor, "connectEndTime");
      final int _cursorIndexOfConnectFailedTime = CursorUtil.getColumnIndexOrThrow(_cursor, "connectFailedTime");
      final int _cursorIndexOfConnectionAcquiredTime = CursorUtil.getColumnIndexOrThrow(_cursor, "connectionAcquiredTime");
      final int _cursorIndexOfConnectionReleasedTime = CursorUtil.getColumnIndexOrThrow(_cursor, "connectionReleasedTime");
      final int _cursorIndexOfRequestHeaderStartTime = CursorUtil.getColumnIndexOrThrow(_cursor, "requestHeaderStartTime");
      final int _cursorIndexOfRequestHeaderEndTime = CursorUtil.getColumnIndexOrThrow(_cursor, "requestHeaderEndTime");
      final int _cursorIndexOfRequestBodyStartTime = CursorUtil.getColumnIndexOrThrow(_cursor, "requestBodyStartTime");
      final int _cursorIndexOfRequestBodyEndTime = CursorUtil.getColumnIndexOrThrow(_cursor, "requestBodyEndTime");
      final int _cursorIndexOfRequestFailedTime = CursorUtil.getColumnIndexOrThrow(_cursor, "requestFailedTime");
      final int _cursorIndexOfResponseHeaderStartTime = CursorUtil.getColumnIndexOrThrow(_cursor, "responseHeaderStartTime");
      final int _cursorIndexOfResponseHeaderEndTime = CursorUtil.getColumnIndexOrThrow(_cursor, "responseHeaderEndTime");
      final int _cursorIndexOfResponseBodyStartTime = CursorUtil.getColumnIndexOrThrow(_cursor, "responseBodyStartTime");
      final int _cursorIndexOfResponseBodyEndTime = CursorUtil.getColumnIndexOrThrow(_cursor, "responseBodyEndTime");
      final int _cursorIndexOfResponseFailedTime = CursorUtil.getColumnIndexOrThrow(_cursor, "responseFailedTime");
      final int _cursorIndexOfCallEndTime = CursorUtil.getColumnIndexOrThrow(_cursor, "callEndTime");
      final int _cursorIndexOfCallFailedTime = CursorUtil.getColumnIndexOrThrow(_cursor, "callFailedTime");
      final int _cursorIndexOfBizExceptionCode = CursorUtil.getColumnIndexOrThrow(_cursor, "bizExceptionCode");
      final int _cursorIndexOfBizExceptionDesc = CursorUtil.getColumnIndexOrThrow(_cursor, "bizExceptionDesc");
      final int _cursorIndexOfIsDnsSuccess = CursorUtil.getColumnIndexOrThrow(_cursor, "isDnsSuccess");
      final int _cursorIndexOfIsSecureConnectionSuccess = CursorUtil.getColumnIndexOrThrow(_cursor, "isSecureConnectionSuccess");
      final int _cursorIndexOfIsConnectionSuccess = CursorUtil.getColumnIndexOrThrow(_cursor, "isConnectionSuccess");
      final int _cursorIndexOfIsRequestSuccess = CursorUtil.getColumnIndexOrThrow(_cursor, "isRequestSuccess");
      final int _cursorIndexOfIsResponseSuccess = CursorUtil.getColumnIndexOrThrow(_cursor, "isResponseSuccess");
      final int _cursorIndexOfIsCallSuccess = CursorUtil.getColumnIndexOrThrow(_cursor, "isCallSuccess");
      final int _cursorIndexOfIsReusedConnection = CursorUtil.getColumnIndexOrThrow(_cursor, "isReusedConnection");
      final int _cursorIndexOfIsHttps = CursorUtil.getColumnIndexOrThrow(_cursor, "isHttps");
      final int _cursorIndexOfIsBizException = CursorUtil.getColumnIndexOrThrow(_cursor, "isBizException");
      final int _cursorIndexOfIsUpload = CursorUtil.getColumnIndexOrThrow(_cursor, "isUpload");
      final int _cursorIndexOfCreateTime = CursorUtil.getColumnIndexOrThrow(_cursor, "createTime");
      final OkHttpEntity _result;
      // Only the first row is mapped. Because the SQL has no ORDER BY, which row comes first among
      // duplicates of one callId is up to SQLite.
      if(_cursor.moveToFirst()) {
        final java.lang.String _tmpCallId;
        _tmpCallId = _cursor.getString(_cursorIndexOfCallId);
        final java.lang.String _tmpUrl;
        _tmpUrl = _cursor.getString(_cursorIndexOfUrl);
        final java.lang.String _tmpHost;
        _tmpHost = _cursor.getString(_cursorIndexOfHost);
        final java.lang.String _tmpPort;
        _tmpPort = _cursor.getString(_cursorIndexOfPort);
        final java.lang.String _tmpPath;
        _tmpPath = _cursor.getString(_cursorIndexOfPath);
        final java.lang.String _tmpMethod;
        _tmpMethod = _cursor.getString(_cursorIndexOfMethod);
        final java.lang.String _tmpProtocol;
        _tmpProtocol = _cursor.getString(_cursorIndexOfProtocol);
        final java.lang.String _tmpRequestLine;
        _tmpRequestLine = _cursor.getString(_cursorIndexOfRequestLine);
        final java.lang.String _tmpStatusLine;
        _tmpStatusLine = _cursor.getString(_cursorIndexOfStatusLine);
        final java.lang.String _tmpQuery;
        _tmpQuery = _cursor.getString(_cursorIndexOfQuery);
        final java.lang.String _tmpIp;
        _tmpIp = _cursor.getString(_cursorIndexOfIp);
        final java.lang.String _tmpTlsVersion;
        _tmpTlsVersion = _cursor.getString(_cursorIndexOfTlsVersion);
        final java.util.Map<java.lang.String, java.lang.String> _tmpRequestHeadersMap;
        final java.lang.String _tmp;
        _tmp = _cursor.getString(_cursorIndexOfRequestHeadersMap);
        _tmpRequestHeadersMap = MapConverter.toMap(_tmp);
        final java.util.Map<java.lang.String, java.lang.String> _tmpResponseHeaderMap;
        final java.lang.String _tmp_1;
        _tmp_1 = _cursor.getString(_cursorIndexOfResponseHeaderMap);
        _tmpResponseHeaderMap = MapConverter.toMap(_tmp_1);
        final java.lang.String _tmpRequestBody;
        _tmpRequestBody = _cursor.getString(_cursorIndexOfRequestBody);
        final int _tmpCode;
        _tmpCode = _cursor.getInt(_cursorIndexOfCode);
        final int _tmpRequestLineSize;
        _tmpRequestLineSize = _cursor.getInt(_cursorIndexOfRequestLineSize);
        final int _tmpStatusLineSize;
        _tmpStatusLineSize = _cursor.getInt(_cursorIndexOfStatusLineSize);
        final long _tmpRequestHeaderSize;
        _tmpRequestHeaderSize = _cursor.getLong(_cursorIndexOfRequestHeaderSize);
        final long _tmpRequestBodySize;
        _tmpRequestBodySize = _cursor.getLong(_cursorIndexOfRequestBodySize);
        final long _tmpRequestTotalSize;
        _tmpRequestTotalSize = _cursor.getLong(_cursorIndexOfRequestTotalSize);
        final long _tmpResponseHeaderSize;
        _tmpResponseHeaderSize = _cursor.getLong(_cursorIndexOfResponseHeaderSize);
        final long _tmpResponseBodySize;
        _tmpResponseBodySize = _cursor.getLong(_cursorIndexOfResponseBodySize);
        final long _tmpResponseTotalSize;
        _tmpResponseTotalSize = _cursor.getLong(_cursorIndexOfResponseTotalSize);
        final long _tmpCallStartTime;
        _tmpCallStartTime = _cursor.getLong(_cursorIndexOfCallStartTime);
        final long _tmpProxySelectStartTime;
        _tmpProxySelectStartTime = _cursor.getLong(_cursorIndexOfProxySelectStartTime);
        final long _tmpProxySelectEndTime;
        _tmpProxySelectEndTime = _cursor.getLong(_cursorIndexOfProxySelectEndTime);
        final long _tmpDnsStartTime;
        _tmpDnsStartTime = _cursor.getLong(_cursorIndexOfDnsStartTime);
        final long _tmpDnsEndTime;
        _tmpDnsEndTime = _cursor.getLong(_cursorIndexOfDnsEndTime);
        final long _tmpConnectStartTime;
        _tmpConnectStartTime = _cursor.getLong(_cursorIndexOfConnectStartTime);
        final long _tmpSecureConnectStartTime;
        _tmpSecureConnectStartTime = _cursor.getLong(_cursorIndexOfSecureConnectStartTime);
        final long _tmpSecureConnectEndTime;
        _tmpSecureConnectEndTime = _cursor.getLong(_cursorIndexOfSecureConnectEndTime);
        final long _tmpConnectEndTime;
        _tmpConnectEndTime = _cursor.getLong(_cursorIndexOfConnectEndTime);
        final long _tmpConnectFailedTime;
        _tmpConnectFailedTime = _cursor.getLong(_cursorIndexOfConnectFailedTime);
        final long _tmpConnectionAcquiredTime;
        _tmpConnectionAcquiredTime = _cursor.getLong(_cursorIndexOfConnectionAcquiredTime);
        final long _tmpConnectionReleasedTime;
        _tmpConnectionReleasedTime = _cursor.getLong(_cursorIndexOfConnectionReleasedTime);
        final long _tmpRequestHeaderStartTime;
        _tmpRequestHeaderStartTime = _cursor.getLong(_cursorIndexOfRequestHeaderStartTime);
        final long _tmpRequestHeaderEndTime;
        _tmpRequestHeaderEndTime = _cursor.getLong(_cursorIndexOfRequestHeaderEndTime);
        final long _tmpRequestBodyStartTime;
        _tmpRequestBodyStartTime = _cursor.getLong(_cursorIndexOfRequestBodyStartTime);
        final long _tmpRequestBodyEndTime;
        _tmpRequestBodyEndTime = _cursor.getLong(_cursorIndexOfRequestBodyEndTime);
        final long _tmpRequestFailedTime;
        _tmpRequestFailedTime = _cursor.getLong(_cursorIndexOfRequestFailedTime);
        final long _tmpResponseHeaderStartTime;
        _tmpResponseHeaderStartTime = _cursor.getLong(_cursorIndexOfResponseHeaderStartTime);
        final long _tmpResponseHeaderEndTime;
        _tmpResponseHeaderEndTime = _cursor.getLong(_cursorIndexOfResponseHeaderEndTime);
        final long _tmpResponseBodyStartTime;
        _tmpResponseBodyStartTime = _cursor.getLong(_cursorIndexOfResponseBodyStartTime);
        final long _tmpResponseBodyEndTime;
        _tmpResponseBodyEndTime = _cursor.getLong(_cursorIndexOfResponseBodyEndTime);
        final long _tmpResponseFailedTime;
        _tmpResponseFailedTime = _cursor.getLong(_cursorIndexOfResponseFailedTime);
        final long _tmpCallEndTime;
        _tmpCallEndTime = _cursor.getLong(_cursorIndexOfCallEndTime);
        final long _tmpCallFailedTime;
        _tmpCallFailedTime = _cursor.getLong(_cursorIndexOfCallFailedTime);
        final java.lang.String _tmpBizExceptionCode;
        _tmpBizExceptionCode = _cursor.getString(_cursorIndexOfBizExceptionCode);
        final java.lang.String _tmpBizExceptionDesc;
        _tmpBizExceptionDesc = _cursor.getString(_cursorIndexOfBizExceptionDesc);
        final boolean _tmpIsDnsSuccess;
        final int _tmp_2;
        _tmp_2 = _cursor.getInt(_cursorIndexOfIsDnsSuccess);
        _tmpIsDnsSuccess = _tmp_2 != 0;
        final boolean _tmpIsSecureConnectionSuccess;
        final int _tmp_3;
        _tmp_3 = _cursor.getInt(_cursorIndexOfIsSecureConnectionSuccess);
        _tmpIsSecureConnectionSuccess = _tmp_3 != 0;
        final boolean _tmpIsConnectionSuccess;
        final int _tmp_4;
        _tmp_4 = _cursor.getInt(_cursorIndexOfIsConnectionSuccess);
        _tmpIsConnectionSuccess = _tmp_4 != 0;
        final boolean _tmpIsRequestSuccess;
        final int _tmp_5;
        _tmp_5 = _cursor.getInt(_cursorIndexOfIsRequestSuccess);
        _tmpIsRequestSuccess = _tmp_5 != 0;
        final boolean _tmpIsResponseSuccess;
        final int _tmp_6;
        _tmp_6 = _cursor.getInt(_cursorIndexOfIsResponseSuccess);
        _tmpIsResponseSuccess = _tmp_6 != 0;
        final boolean _tmpIsCallSuccess;
        final int _tmp_7;
        _tmp_7 = _cursor.getInt(_cursorIndexOfIsCallSuccess);
        _tmpIsCallSuccess = _tmp_7 != 0;
        final boolean _tmpIsReusedConnection;
        final int _tmp_8;
        _tmp_8 = _cursor.getInt(_cursorIndexOfIsReusedConnection);
        _tmpIsReusedConnection = _tmp_8 != 0;
        final boolean _tmpIsHttps;
        final int _tmp_9;
        _tmp_9 = _cursor.getInt(_cursorIndexOfIsHttps);
        _tmpIsHttps = _tmp_9 != 0;
        final boolean _tmpIsBizException;
        final int _tmp_10;
        _tmp_10 = _cursor.getInt(_cursorIndexOfIsBizException);
        _tmpIsBizException = _tmp_10 != 0;
        _result = new OkHttpEntity(_tmpCallId,_tmpUrl,_tmpHost,_tmpPort,_tmpPath,_tmpMethod,_tmpProtocol,_tmpRequestLine,_tmpStatusLine,_tmpQuery,_tmpIp,_tmpTlsVersion,_tmpRequestHeadersMap,_tmpResponseHeaderMap,_tmpRequestBody,_tmpCode,_tmpRequestLineSize,_tmpStatusLineSize,_tmpRequestHeaderSize,_tmpRequestBodySize,_tmpRequestTotalSize,_tmpResponseHeaderSize,_tmpResponseBodySize,_tmpResponseTotalSize,_tmpCallStartTime,_tmpProxySelectStartTime,_tmpProxySelectEndTime,_tmpDnsStartTime,_tmpDnsEndTime,_tmpConnectStartTime,_tmpSecureConnectStartTime,_tmpSecureConnectEndTime,_tmpConnectEndTime,_tmpConnectFailedTime,_tmpConnectionAcquiredTime,_tmpConnectionReleasedTime,_tmpRequestHeaderStartTime,_tmpRequestHeaderEndTime,_tmpRequestBodyStartTime,_tmpRequestBodyEndTime,_tmpRequestFailedTime,_tmpResponseHeaderStartTime,_tmpResponseHeaderEndTime,_tmpResponseBodyStartTime,_tmpResponseBodyEndTime,_tmpResponseFailedTime,_tmpCallEndTime,_tmpCallFailedTime,_tmpBizExceptionCode,_tmpBizExceptionDesc,_tmpIsDnsSuccess,_tmpIsSecureConnectionSuccess,_tmpIsConnectionSuccess,_tmpIsRequestSuccess,_tmpIsResponseSuccess,_tmpIsCallSuccess,_tmpIsReusedConnection,_tmpIsHttps,_tmpIsBizException);
        final boolean _tmpIsUpload;
        _tmpIsUpload = _cursor.getInt(_cursorIndexOfIsUpload) != 0;
        _result.setUpload(_tmpIsUpload);
        final long _tmpCreateTime;
        _tmpCreateTime = _cursor.getLong(_cursorIndexOfCreateTime);
        _result.setCreateTime(_tmpCreateTime);
      } else {
        // With no matching row the method returns null, so callers must check the result before
        // using it.
        _result = null;
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  // Returns rows with the given isUpload flag whose callEndTime, read as milliseconds, lies at
  // least date seconds in the past. With now = 10000 s and date = 3600 the cutoff is 6400 s:
  // callEndTime 6000000 ms becomes 6000 and is returned, while 7000000 ms becomes 7000 and is not.
  // A row whose callEndTime is still 0 always passes once the cutoff is positive.
  @Override
  public List<OkHttpEntity> findByUpload(boolean isUpload, long date) {
    final String _sql = "SELECT * FROM OkHttpEntity WHERE isUpload = ? AND callEndTime/1000 <= strftime('%s','now') - ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 2);
    int _argIndex = 1;
    final int _tmp;
    // The flag is bound as 1 or 0, the same encoding the adapters use when writing isUpload, so
    // the equality test matches stored rows.
    _tmp = isUpload ? 1 : 0;
    _statement.bindLong(_argIndex, _tmp);
    _argIndex = 2;
    // date is bound as a plain count of seconds subtracted from the current time. A value of 0
    // selects every matching row up to now, and a negative value pushes the cutoff into the
    // future.
    _statement.bindLong(_argIndex, date);
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final int _cursorIndexOfCallId = CursorUtil.getColumnIndexOrThrow(_cursor, "callId");
      final int _cursorIndexOfUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "url");
      final int _cursorIndexOfHost = CursorUtil.getColumnIndexOrThrow(_cursor, "host");
      final int _cursorIndexOfPort = CursorUtil.getColumnIndexOrThrow(_cursor, "port");
      final int _cursorIndexOfPath = CursorUtil.getColumnIndexOrThrow(_cursor, "path");
      final int _cursorIndexOfMethod = CursorUtil.getColumnIndexOrThrow(_cursor, "method");
      final int _cursorIndexOfProtocol = CursorUtil.getColumnIndexOrThrow(_cursor, "protocol");
      final int _cursorIndexOfRequestLine = CursorUtil.getColumnIndexOrThrow(_cursor, "requestLine");
      final int _cursorIndexOfStatusLine = CursorUtil.getColumnIndexOrThrow(_cursor, "statusLine");
      final int _cursorIndexOfQuery = CursorUtil.getColumnIndexOrThrow(_cursor, "query");
      final int _cursorIndexOfIp = CursorUtil.getColumnIndexOrThrow(_cursor, "ip");
      final int _cursorIndexOfTlsVersion = CursorUtil.getColumnIndexOrThrow(_cursor, "tlsVersion");
      final int _cursorIndexOfRequestHeadersMap = CursorUtil.getColumnIndexOrThrow(_cursor, "requestHeadersMap");
      final int _cursorIndexOfResponseHeaderMap = CursorUtil.getColumnIndexOrThrow(_cursor, "responseHeaderMap");
      final int _cursorIndexOfRequestBody = CursorUtil.getColumnIndexOrThrow(_cursor, "requestBody");
      final int _cursorIndexOfCode = CursorUtil.getColumnIndexOrThrow(_cursor, "code");
      final int _cursorIndexOfRequestLineSize = CursorUtil.getColumnIndexOrThrow(_cursor, "requestLineSize");
      final int _cursorIndexOfStatusLineSize = CursorUtil.getColumnIndexOrThrow(_cursor, "statusLineSize");
      final int _cursorIndexOfRequestHeaderSize = CursorUtil.getColumnIndexOrThrow(_cursor, "requestHeaderSize");
      final int _cursorIndexOfRequestBodySize = CursorUtil.getColumnIndexOrThrow(_cursor, "requestBodySize");
      final int _cursorIndexOfRequestTotalSize = CursorUtil.getColumnIndexOrThrow(_cursor, "requestTotalSize");
      final int _cursorIndexOfResponseHeaderSize = CursorUtil.getColumnIndexOrThrow(_cursor, "responseHeaderSize");
      final int _cursorIndexOfResponseBodySize = CursorUtil.getColumnIndexOrThrow(_cursor, "responseBodySize");
      final int _cursorIndexOfResponseTotalSize = CursorUtil.getColumnIndexOrThrow(_cursor, "responseTotalSize");
      final int _cursorIndexOfCallStartTime = CursorUtil.getColumnIndexOrThrow(_cursor, "callStartTime");
      final int _cursorIndexOfProxySelectStartTime = CursorUtil.getColumnIndexOrThrow(_cursor, "proxySelectStartTime");
      final int _cursorIndexOfProxySelectEndTime = CursorUtil.getColumnIndexOrThrow(_cursor, "proxySelectEndTime");
      final int _cursorIndexOfDnsStartTime = CursorUtil.getColumnIndexOrThrow(_cursor, "dnsStartTime");
      final int _cursorIndexOfDnsEndTime = CursorUtil.getColumnIndexOrThrow(_cursor, "dnsEndTime");
      final int _cursorIndexOfConnectStartTime = CursorUtil.getColumnIndexOrThrow(_cursor, "connectStartTime");
      final int _cursorIndexOfSecureConnectStartTime = CursorUtil.getColumnIndexOrThrow(_cursor, "secureConnectStartTime");
      final int _cursorIndexOfSecureConnectEndTime = CursorUtil.getColumnIndexOrThrow(_cursor, "secureConnectEndTime");
      final int _cursorIndexOfConnectEndTime = CursorUtil.getColumnIndexOrThrow(_cursor, "connectEndTime");
      final int _cursorIndexOfConnectFailedTime = CursorUtil.getColumnIndexOrThrow(_cursor, "connectFailedTime");
      final int _cursorIndexOfConnectionAcquiredTime = CursorUtil.getColumnIndexOrThrow(_cursor, "connectionAcquiredTime");
      final int _cursorIndexOfConnectionReleasedTime = CursorUtil.getColumnIndexOrThrow(_cursor, "connectionReleasedTime");
      final int _cursorIndexOfRequestHeaderStartTime = CursorUtil.getColumnIndexOrThrow(_cursor, "requestHeaderStartTime");
      final int _cursorIndexOfRequestHeaderEndTime = CursorUtil.getColumnIndexOrThrow(_cursor, "requestHeaderEndTime");
      final int _cursorIndexOfRequestBodyStartTime = CursorUtil.getColumnIndexOrThrow(_cursor, "requestBodyStartTime");
      final int _cursorIndexOfRequestBodyEndTime = CursorUtil.getColumnIndexOrThrow(_cursor, "requestBodyEndTime");
      final int _cursorIndexOfRequestFailedTime = CursorUtil.getColumnIndexOrThrow(_cursor, "requestFailedTime");
      final int _cursorIndexOfResponseHeaderStartTime = CursorUtil.getColumnIndexOrThrow(_cursor, "responseHeaderStartTime");
      final int _cursorIndexOfResponseHeaderEndTime = CursorUtil.getColumnIndexOrThrow(_cursor, "responseHeaderEndTime");
      final int _cursorIndexOfResponseBodyStartTime = CursorUtil.getColumnIndexOrThrow(_cursor, "responseBodyStartTime");
      final int _cursorIndexOfResponseBodyEndTime = CursorUtil.getColumnIndexOrThrow(_cursor, "responseBodyEndTime");
      final int _cursorIndexOfResponseFailedTime = CursorUtil.getColumnIndexOrThrow(_cursor, "responseFailedTime");
      final int _cursorIndexOfCallEndTime = CursorUtil.getColumnIndexOrThrow(_cursor, "callEndTime");
      final int _cursorIndexOfCallFailedTime = CursorUtil.getColumnIndexOrThrow(_cursor, "callFailedTime");
      final int _cursorIndexOfBizExceptionCode = CursorUtil.getColumnIndexOrThrow(_cursor, "bizExceptionCode");
      final int _cursorIndexOfBizExceptionDesc = CursorUtil.getColumnIndexOrThrow(_cursor, "bizExceptionDesc");
      final int _cursorIndexOfIsDnsSuccess = CursorUtil.getColumnIndexOrThrow(_cursor, "isDnsSuccess");
      final int _cursorIndexOfIsSecureConnectionSuccess = CursorUtil.getColumnIndexOrThrow(_cursor, "isSecureConnectionSuccess");
      final int _cursorIndexOfIsConnectionSuccess = CursorUtil.getColumnIndexOrThrow(_cursor, "isConnectionSuccess");
      final int _cursorIndexOfIsRequestSuccess = CursorUtil.getColumnIndexOrThrow(_cursor, "isRequestSuccess");
      final int _cursorIndexOfIsResponseSuccess = CursorUtil.getColumnIndexOrThrow(_cursor, "isResponseSuccess");
      final int _cursorIndexOfIsCallSuccess = CursorUtil.getColumnIndexOrThrow(_cursor, "isCallSuccess");
      final int _cursorIndexOfIsReusedConnection = CursorUtil.getColumnIndexOrThrow(_cursor, "isReusedConnection");
      final int _cursorIndexOfIsHttps = CursorUtil.getColumnIndexOrThrow(_cursor, "isHttps");
      final int _cursorIndexOfIsBizException = CursorUtil.getColumnIndexOrThrow(_cursor, "isBizException");
      final int _cursorIndexOfIsUpload = CursorUtil.getColumnIndexOrThrow(_cursor, "isUpload");
      final int _cursorIndexOfCreateTime = CursorUtil.getColumnIndexOrThrow(_cursor, "createTime");
      // Pre-sized from the filtered row count, so when nothing qualifies the result is an empty
      // list, not null.
      final List<OkHttpEntity> _result = new ArrayList<OkHttpEntity>(_cursor.getCount());
      while(_cursor.moveToNext()) {
        final OkHttpEntity _item;
        final java.lang.String _tmpCallId;
        _tmpCallId = _cursor.getString(_cursorIndexOfCallId);
        final java.lang.String _tmpUrl;
        _tmpUrl = _cursor.getString(_cursorIndexOfUrl);
        final java.lang.String _tmpHost;
        _tmpHost = _cursor.getString(_cursorIndexOfHost);
        final java.lang.String _tmpPort;
        _tmpPort = _cursor.getString(_cursorIndexOfPort);
        final java.lang.String _tmpPath;
        _tmpPath = _cursor.getString(_cursorIndexOfPath);
        final java.lang.String _tmpMethod;
        _tmpMethod = _cursor.getString(_cursorIndexOfMethod);
        final java.lang.String _tmpProtocol;
        _tmpProtocol = _cursor.getString(_cursorIndexOfProtocol);
        final java.lang.String _tmpRequestLine;
        _tmpRequestLine = _cursor.getString(_cursorIndexOfRequestLine);
        final java.lang.String _tmpStatusLine;
        _tmpStatusLine = _cursor.getString(_cursorIndexOfStatusLine);
        final java.lang.String _tmpQuery;
        _tmpQuery = _cursor.getString(_cursorIndexOfQuery);
        final java.lang.String _tmpIp;
        _tmpIp = _cursor.getString(_cursorIndexOfIp);
        final java.lang.String _tmpTlsVersion;
        _tmpTlsVersion = _cursor.getString(_cursorIndexOfTlsVersion);
        final java.util.Map<java.lang.String, java.lang.String> _tmpRequestHeadersMap;
        // The temporary names are shifted by one compared with findByCondition because _tmp
        // already holds the bound flag. They are local names only and do not affect which column
        // is read.
        final java.lang.String _tmp_1;
        _tmp_1 = _cursor.getString(_cursorIndexOfRequestHeadersMap);
        _tmpRequestHeadersMap = MapConverter.toMap(_tmp_1);
        final java.util.Map<java.lang.String, java.lang.String> _tmpResponseHeaderMap;
        final java.lang.String _tmp_2;
        _tmp_2 = _cursor.getString(_cursorIndexOfResponseHeaderMap);
        _tmpResponseHeaderMap = MapConverter.toMap(_tmp_2);
        final java.lang.String _tmpRequestBody;
        _tmpRequestBody = _cursor.getString(_cursorIndexOfRequestBody);
        final int _tmpCode;
        _tmpCode = _cursor.getInt(_cursorIndexOfCode);
        final int _tmpRequestLineSize;
        _tmpRequestLineSize = _cursor.getInt(_cursorIndexOfRequestLineSize);
        final int _tmpStatusLineSize;
        _tmpStatusLineSize = _cursor.getInt(_cursorIndexOfStatusLineSize);
        final long _tmpRequestHeaderSize;
        _tmpRequestHeaderSize = _cursor.getLong(_cursorIndexOfRequestHeaderSize);
        final long _tmpRequestBodySize;
        _tmpRequestBodySize = _cursor.getLong(_cursorIndexOfRequestBodySize);
        final long _tmpRequestTotalSize;
        _tmpRequestTotalSize = _cursor.getLong(_cursorIndexOfRequestTotalSize);
        final long _tmpResponseHeaderSize;
        _tmpResponseHeaderSize = _cursor.getLong(_cursorIndexOfResponseHeaderSize);
        final long _tmpResponseBodySize;
        _tmpResponseBodySize = _cursor.getLong(_cursorIndexOfResponseBodySize);
        final long _tmpResponseTotalSize;
        _tmpResponseTotalSize = _cursor.getLong(_cursorIndexOfResponseTotalSize);
        final long _tmpCallStartTime;
        _tmpCallStartTime = _cursor.getLong(_cursorIndexOfCallStartTime);
        final long _tmpProxySelectStartTime;
        _tmpProxySelectStartTime = _cursor.getLong(_cursorIndexOfProxySelectStartTime);
        final long _tmpProxySelectEndTime;
        _tmpProxySelectEndTime = _cursor.getLong(_cursorIndexOfProxySelectEndTime);
        final long _tmpDnsStartTime;
        _tmpDnsStartTime = _cursor.getLong(_cursorIndexOfDnsStartTime);
        final long _tmpDnsEndTime;
        _tmpDnsEndTime = _cursor.getLong(_cursorIndexOfDnsEndTime);
        final long _tmpConnectStartTime;
        _tmpConnectStartTime = _cursor.getLong(_cursorIndexOfConnectStartTime);
        final long _tmpSecureConnectStartTime;
        _tmpSecureConnectStartTime = _cursor.getLong(_cursorIndexOfSecureConnectStartTime);
        final long _tmpSecureConnectEndTime;
        _tmpSecureConnectEndTime = _cursor.getLong(_cursorIndexOfSecureConnectEndTime);
        final long _tmpConnectEndTime;
        _tmpConnectEndTime = _cursor.getLong(_cursorIndexOfConnectEndTime);
        final long _tmpConnectFailedTime;
        _tmpConnectFailedTime = _cursor.getLong(_cursorIndexOfConnectFailedTime);
        final long _tmpConnectionAcquiredTime;
        _tmpConnectionAcquiredTime = _cursor.getLong(_cursorIndexOfConnectionAcquiredTime);
        final long _tmpConnectionReleasedTime;
        _tmpConnectionReleasedTime = _cursor.getLong(_cursorIndexOfConnectionReleasedTime);
        final long _tmpRequestHeaderStartTime;
        _tmpRequestHeaderStartTime = _cursor.getLong(_cursorIndexOfRequestHeaderStartTime);
        final long _tmpRequestHeaderEndTime;
        _tmpRequestHeaderEndTime = _cursor.getLong(_cursorIndexOfRequestHeaderEndTime);
        final long _tmpRequestBodyStartTime;
        _tmpRequestBodyStartTime = _cursor.getLong(_cursorIndexOfRequestBodyStartTime);
        final long _tmpRequestBodyEndTime;
        _tmpRequestBodyEndTime = _cursor.getLong(_cursorIndexOfRequestBodyEndTime);
        final long _tmpRequestFailedTime;
        _tmpRequestFailedTime = _cursor.getLong(_cursorIndexOfRequestFailedTime);
        final long _tmpResponseHeaderStartTime;
        _tmpResponseHeaderStartTime = _cursor.getLong(_cursorIndexOfResponseHeaderStartTime);
        final long _tmpResponseHeaderEndTime;
        _tmpResponseHeaderEndTime = _cursor.getLong(_cursorIndexOfResponseHeaderEndTime);
        final long _tmpResponseBodyStartTime;
        _tmpResponseBodyStartTime = _cursor.getLong(_cursorIndexOfResponseBodyStartTime);
        final long _tmpResponseBodyEndTime;
        _tmpResponseBodyEndTime = _cursor.getLong(_cursorIndexOfResponseBodyEndTime);
        final long _tmpResponseFailedTime;
        _tmpResponseFailedTime = _cursor.getLong(_cursorIndexOfResponseFailedTime);
        final long _tmpCallEndTime;
        _tmpCallEndTime = _cursor.getLong(_cursorIndexOfCallEndTime);
        final long _tmpCallFailedTime;
        _tmpCallFailedTime = _cursor.getLong(_cursorIndexOfCallFailedTime);
        final java.lang.String _tmpBizExceptionCode;
        _tmpBizExceptionCode = _cursor.getString(_cursorIndexOfBizExceptionCode);
        final java.lang.String _tmpBizExceptionDesc;
        _tmpBizExceptionDesc = _cursor.getString(_cursorIndexOfBizExceptionDesc);
        final boolean _tmpIsDnsSuccess;
        final int _tmp_3;
        _tmp_3 = _cursor.getInt(_cursorIndexOfIsDnsSuccess);
        _tmpIsDnsSuccess = _tmp_3 != 0;
        final boolean _tmpIsSecureConnectionSuccess;
        final int _tmp_4;
        _tmp_4 = _cursor.getInt(_cursorIndexOfIsSecureConnectionSuccess);
        _tmpIsSecureConnectionSuccess = _tmp_4 != 0;
        final boolean _tmpIsConnectionSuccess;
        final int _tmp_5;
        _tmp_5 = _cursor.getInt(_cursorIndexOfIsConnectionSuccess);
        _tmpIsConnectionSuccess = _tmp_5 != 0;
        final boolean _tmpIsRequestSuccess;
        final int _tmp_6;
        _tmp_6 = _cursor.getInt(_cursorIndexOfIsRequestSuccess);
        _tmpIsRequestSuccess = _tmp_6 != 0;
        final boolean _tmpIsResponseSuccess;
        final int _tmp_7;
        _tmp_7 = _cursor.getInt(_cursorIndexOfIsResponseSuccess);
        _tmpIsResponseSuccess = _tmp_7 != 0;
        final boolean _tmpIsCallSuccess;
        final int _tmp_8;
        _tmp_8 = _cursor.getInt(_cursorIndexOfIsCallSuccess);
        _tmpIsCallSuccess = _tmp_8 != 0;
        final boolean _tmpIsReusedConnection;
        final int _tmp_9;
        _tmp_9 = _cursor.getInt(_cursorIndexOfIsReusedConnection);
        _tmpIsReusedConnection = _tmp_9 != 0;
        final boolean _tmpIsHttps;
        final int _tmp_10;
        _tmp_10 = _cursor.getInt(_cursorIndexOfIsHttps);
        _tmpIsHttps = _tmp_10 != 0;
        final boolean _tmpIsBizException;
        final int _tmp_11;
        _tmp_11 = _cursor.getInt(_cursorIndexOfIsBizException);
        _tmpIsBizException = _tmp_11 != 0;
        _item = new OkHttpEntity(_tmpCallId,_tmpUrl,_tmpHost,_tmpPort,_tmpPath,_tmpMethod,_tmpProtocol,_tmpRequestLine,_tmpStatusLine,_tmpQuery,_tmpIp,_tmpTlsVersion,_tmpRequestHeadersMap,_tmpResponseHeaderMap,_tmpRequestBody,_tmpCode,_tmpRequestLineSize,_tmpStatusLineSize,_tmpRequestHeaderSize,_tmpRequestBodySize,_tmpRequestTotalSize,_tmpResponseHeaderSize,_tmpResponseBodySize,_tmpResponseTotalSize,_tmpCallStartTime,_tmpProxySelectStartTime,_tmpProxySelectEndTime,_tmpDnsStartTime,_tmpDnsEndTime,_tmpConnectStartTime,_tmpSecureConnectStartTime,_tmpSecureConnectEndTime,_tmpConnectEndTime,_tmpConnectFailedTime,_tmpConnectionAcquiredTime,_tmpConnectionReleasedTime,_tmpRequestHeaderStartTime,_tmpRequestHeaderEndTime,_tmpRequestBodyStartTime,_tmpRequestBodyEndTime,_tmpRequestFailedTime,_tmpResponseHeaderStartTime,_tmpResponseHeaderEndTime,_tmpResponseBodyStartTime,_tmpResponseBodyEndTime,_tmpResponseFailedTime,_tmpCallEndTime,_tmpCallFailedTime,_tmpBizExceptionCode,_tmpBizExceptionDesc,_tmpIsDnsSuccess,_tmpIsSecureConnectionSuccess,_tmpIsConnectionSuccess,_tmpIsRequestSuccess,_tmpIsResponseSuccess,_tmpIsCallSuccess,_tmpIsReusedConnection,_tmpIsHttps,_tmpIsBizException);
        final boolean _tmpIsUpload;
        _tmpIsUpload = _cursor.getInt(_cursorIndexOfIsUpload) != 0;
        // isUpload is read back even though the query filtered on it, so every entity in the
        // result carries the same flag value that was passed in.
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

  // Applies the same filter as findByUpload but returns LiveData, which re-runs the query whenever
  // the OkHttpEntity table is invalidated while the LiveData has active observers. The arguments
  // are bound once, here. Each run re-evaluates strftime('%s','now') with the current time but
  // keeps the same date, so the cutoff moves forward between refreshes.
  @Override
  public LiveData<List<OkHttpEntity>> findByUploadLive(boolean isUpload, int date) {
    final String _sql = "SELECT * FROM OkHttpEntity WHERE isUpload = ? AND callEndTime/1000 <= strftime('%s','now') - ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 2);
    int _argIndex = 1;
    final int _tmp;
    _tmp = isUpload ? 1 : 0;
    _statement.bindLong(_argIndex, _tmp);
    _argIndex = 2;
    _statement.bindLong(_argIndex, date);
    // createLiveData watches the named table through the invalidation tracker, and false means the
    // callable is not wrapped in a transaction. The callable runs on Room's query executor rather
    // than inline, so no assertNotSuspendingTransaction check appears inside it.
    return __db.getInvalidationTracker().createLiveData(new String[]{"OkHttpEntity"}, false, new Callable<List<OkHttpEntity>>() {
      @Override
      public List<OkHttpEntity> call() throws Exception {
        // The same _statement object is reused for every refresh. It is only read and never
        // rebound, so its two arguments keep the values from the outer call.
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          final int _cursorIndexOfCallId = CursorUtil.getColumnIndexOrThrow(_cursor, "callId");
          final int _cursorIndexOfUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "url");
          final int _cursorIndexOfHost = CursorUtil.getColumnIndexOrThrow(_cursor, "host");
          final int _cursorIndexOfPort = CursorUtil.getColumnIndexOrThrow(_cursor, "port");
          final int _cursorIndexOfPath = CursorUtil.getColumnIndexOrThrow(_cursor, "path");
          final int _cursorIndexOfMethod = CursorUtil.getColumnIndexOrThrow(_cursor, "method");
          final int _cursorIndexOfProtocol = CursorUtil.getColumnIndexOrThrow(_cursor, "protocol");
          final int _cursorIndexOfRequestLine = CursorUtil.getColumnIndexOrThrow(_cursor, "requestLine");
          final int _cursorIndexOfStatusLine = CursorUtil.getColumnIndexOrThrow(_cursor, "statusLine");
          final int _cursorIndexOfQuery = CursorUtil.getColumnIndexOrThrow(_cursor, "query");
          final int _cursorIndexOfIp = CursorUtil.getColumnIndexOrThrow(_cursor, "ip");
          final int _cursorIndexOfTlsVersion = CursorUtil.getColumnIndexOrThrow(_cursor, "tlsVersion");
          final int _cursorIndexOfRequestHeadersMap = CursorUtil.getColumnIndexOrThrow(_cursor, "requestHeadersMap");
          final int _cursorIndexOfResponseHeaderMap = CursorUtil.getColumnIndexOrThrow(_cursor, "responseHeaderMap");
          final int _cursorIndexOfRequestBody = CursorUtil.getColumnIndexOrThrow(_cursor, "requestBody");
          final int _cursorIndexOfCode = CursorUtil.getColumnIndexOrThrow(_cursor, "code");
          final int _cursorIndexOfRequestLineSize = CursorUtil.getColumnIndexOrThrow(_cursor, "requestLineSize");
          final int _cursorIndexOfStatusLineSize = CursorUtil.getColumnIndexOrThrow(_cursor, "statusLineSize");
          final int _cursorIndexOfRequestHeaderSize = CursorUtil.getColumnIndexOrThrow(_cursor, "requestHeaderSize");
          final int _cursorIndexOfRequestBodySize = CursorUtil.getColumnIndexOrThrow(_cursor, "requestBodySize");
          final int _cursorIndexOfRequestTotalSize = CursorUtil.getColumnIndexOrThrow(_cursor, "requestTotalSize");
          final int _cursorIndexOfResponseHeaderSize = CursorUtil.getColumnIndexOrThrow(_cursor, "responseHeaderSize");
          final int _cursorIndexOfResponseBodySize = CursorUtil.getColumnIndexOrThrow(_cursor, "responseBodySize");
          final int _cursorIndexOfResponseTotalSize = CursorUtil.getColumnIndexOrThrow(_cursor, "responseTotalSize");
          final int _cursorIndexOfCallStartTime = CursorUtil.getColumnIndexOrThrow(_cursor, "callStartTime");
          final int _cursorIndexOfProxySelectStartTime = CursorUtil.getColumnIndexOrThrow(_cursor, "proxySelectStartTime");
          final int _cursorIndexOfProxySelectEndTime = CursorUtil.getColumnIndexOrThrow(_cursor, "proxySelectEndTime");
          final int _cursorIndexOfDnsStartTime = CursorUtil.getColumnIndexOrThrow(_cursor, "dnsStartTime");
          final int _cursorIndexOfDnsEndTime = CursorUtil.getColumnIndexOrThrow(_cursor, "dnsEndTime");
          final int _cursorIndexOfConnectStartTime = CursorUtil.getColumnIndexOrThrow(_cursor, "connectStartTime");
          final int _cursorIndexOfSecureConnectStartTime = CursorUtil.getColumnIndexOrThrow(_cursor, "secureConnectStartTime");
          final int _cursorIndexOfSecureConnectEndTime = CursorUtil.getColumnIndexOrThrow(_cursor, "secureConnectEndTime");
          final int _cursorIndexOfConnectEndTime = CursorUtil.getColumnIndexOrThrow(_cursor, "connectEndTime");
          final int _cursorIndexOfConnectFailedTime = CursorUtil.getColumnIndexOrThrow(_cursor, "connectFailedTime");
          final int _cursorIndexOfConnectionAcquiredTime = CursorUtil.getColumnIndexOrThrow(_cursor, "connectionAcquiredTime");
          final int _cursorIndexOfConnectionReleasedTime = CursorUtil.getColumnIndexOrThrow(_cursor, "connectionReleasedTime");
          final int _cursorIndexOfRequestHeaderStartTime = CursorUtil.getColumnIndexOrThrow(_cursor, "requestHeaderStartTime");
          final int _cursorIndexOfRequestHeaderEndTime = CursorUtil.getColumnIndexOrThrow(_cursor, "requestHeaderEndTime");
          final int _cursorIndexOfRequestBodyStartTime = CursorUtil.getColumnIndexOrThrow(_cursor, "requestBodyStartTime");
          final int _cursorIndexOfRequestBodyEndTime = CursorUtil.getColumnIndexOrThrow(_cursor, "requestBodyEndTime");
          final int _cursorIndexOfRequestFailedTime = CursorUtil.getColumnIndexOrThrow(_cursor, "requestFailedTime");
          final int _cursorIndexOfResponseHeaderStartTime = CursorUtil.getColumnIndexOrThrow(_cursor, "responseHeaderStartTime");
          final int _cursorIndexOfResponseHeaderEndTime = CursorUtil.getColumnIndexOrThrow(_cursor, "responseHeaderEndTime");
          final int _cursorIndexOfResponseBodyStartTime = CursorUtil.getColumnIndexOrThrow(_cursor, "responseBodyStartTime");
          final int _cursorIndexOfResponseBodyEndTime = CursorUtil.getColumnIndexOrThrow(_cursor, "responseBodyEndTime");
          final int _cursorIndexOfResponseFailedTime = CursorUtil.getColumnIndexOrThrow(_cursor, "responseFailedTime");
          final int _cursorIndexOfCallEndTime = CursorUtil.getColumnIndexOrThrow(_cursor, "callEndTime");
          final int _cursorIndexOfCallFailedTime = CursorUtil.getColumnIndexOrThrow(_cursor, "callFailedTime");
          final int _cursorIndexOfBizExceptionCode = CursorUtil.getColumnIndexOrThrow(_cursor, "bizExceptionCode");
          final int _cursorIndexOfBizExceptionDesc = CursorUtil.getColumnIndexOrThrow(_cursor, "bizExceptionDesc");
          final int _cursorIndexOfIsDnsSuccess = CursorUtil.getColumnIndexOrThrow(_cursor, "isDnsSuccess");
          final int _cursorIndexOfIsSecureConnectionSuccess = CursorUtil.getColumnIndexOrThrow(_cursor, "isSecureConnectionSuccess");
          final int _cursorIndexOfIsConnectionSuccess = CursorUtil.getColumnIndexOrThrow(_cursor, "isConnectionSuccess");
          final int _cursorIndexOfIsRequestSuccess = CursorUtil.getColumnIndexOrThrow(_cursor, "isRequestSuccess");
          final int _cursorIndexOfIsResponseSuccess = CursorUtil.getColumnIndexOrThrow(_cursor, "isResponseSuccess");
          final int _cursorIndexOfIsCallSuccess = CursorUtil.getColumnIndexOrThrow(_cursor, "isCallSuccess");
          final int _cursorIndexOfIsReusedConnection = CursorUtil.getColumnIndexOrThrow(_cursor, "isReusedConnection");
          final int _cursorIndexOfIsHttps = CursorUtil.getColumnIndexOrThrow(_cursor, "isHttps");
          final int _cursorIndexOfIsBizException = CursorUtil.getColumnIndexOrThrow(_cursor, "isBizException");
          final int _cursorIndexOfIsUpload = CursorUtil.getColumnIndexOrThrow(_cursor, "isUpload");
          final int _cursorIndexOfCreateTime = CursorUtil.getColumnIndexOrThrow(_cursor, "createTime");
          // A fresh list is built on every refresh, so observers receive a new list object each
          // time rather than a mutated one.
          final List<OkHttpEntity> _result = new ArrayList<OkHttpEntity>(_cursor.getCount());
          while(_cursor.moveToNext()) {
            final OkHttpEntity _item;
            final java.lang.String _tmpCallId;
            _tmpCallId = _cursor.getString(_cursorIndexOfCallId);
            final java.lang.String _tmpUrl;
            _tmpUrl = _cursor.getString(_cursorIndexOfUrl);
            final java.lang.String _tmpHost;
            _tmpHost = _cursor.getString(_cursorIndexOfHost);
            final java.lang.String _tmpPort;
            _tmpPort = _cursor.getString(_cursorIndexOfPort);
            final java.lang.String _tmpPath;
            _tmpPath = _cursor.getString(_cursorIndexOfPath);
            final java.lang.String _tmpMethod;
            _tmpMethod = _cursor.getString(_cursorIndexOfMethod);
            final java.lang.String _tmpProtocol;
            _tmpProtocol = _cursor.getString(_cursorIndexOfProtocol);
            final java.lang.String _tmpRequestLine;
            _tmpRequestLine = _cursor.getString(_cursorIndexOfRequestLine);
            final java.lang.String _tmpStatusLine;
            _tmpStatusLine = _cursor.getString(_cursorIndexOfStatusLine);
            final java.lang.String _tmpQuery;
            _tmpQuery = _cursor.getString(_cursorIndexOfQuery);
            final java.lang.String _tmpIp;
            _tmpIp = _cursor.getString(_cursorIndexOfIp);
            final java.lang.String _tmpTlsVersion;
            _tmpTlsVersion = _cursor.getString(_cursorIndexOfTlsVersion);
            final java.util.Map<java.lang.String, java.lang.String> _tmpRequestHeadersMap;
            final java.lang.String _tmp_1;
            _tmp_1 = _cursor.getString(_cursorIndexOfRequestHeadersMap);
            _tmpRequestHeadersMap = MapConverter.toMap(_tmp_1);
            final java.util.Map<java.lang.String, java.lang.String> _tmpResponseHeaderMap;
            final java.lang.String _tmp_2;
            _tmp_2 = _cursor.getString(_cursorIndexOfResponseHeaderMap);
            _tmpResponseHeaderMap = MapConverter.toMap(_tmp_2);
            final java.lang.String _tmpRequestBody;
            _tmpRequestBody = _cursor.getString(_cursorIndexOfRequestBody);
            final int _tmpCode;
            _tmpCode = _cursor.getInt(_cursorIndexOfCode);
            final int _tmpRequestLineSize;
            _tmpRequestLineSize = _cursor.getInt(_cursorIndexOfRequestLineSize);
            final int _tmpStatusLineSize;
            _tmpStatusLineSize = _cursor.getInt(_cursorIndexOfStatusLineSize);
            final long _tmpRequestHeaderSize;
            _tmpRequestHeaderSize = _cursor.getLong(_cursorIndexOfRequestHeaderSize);
            final long _tmpRequestBodySize;
            _tmpRequestBodySize = _cursor.getLong(_cursorIndexOfRequestBodySize);
            final long _tmpRequestTotalSize;
            _tmpRequestTotalSize = _cursor.getLong(_cursorIndexOfRequestTotalSize);
            final long _tmpResponseHeaderSize;
            _tmpResponseHeaderSize = _cursor.getLong(_cursorIndexOfResponseHeaderSize);
            final long _tmpResponseBodySize;
            _tmpResponseBodySize = _cursor.getLong(_cursorIndexOfResponseBodySize);
            final long _tmpResponseTotalSize;
            _tmpResponseTotalSize = _cursor.getLong(_cursorIndexOfResponseTotalSize);
            final long _tmpCallStartTime;
            _tmpCallStartTime = _cursor.getLong(_cursorIndexOfCallStartTime);
            final long _tmpProxySelectStartTime;
            _tmpProxySelectStartTime = _cursor.getLong(_cursorIndexOfProxySelectStartTime);
            final long _tmpProxySelectEndTime;
            _tmpProxySelectEndTime = _cursor.getLong(_cursorIndexOfProxySelectEndTime);
            final long _tmpDnsStartTime;
            _tmpDnsStartTime = _cursor.getLong(_cursorIndexOfDnsStartTime);
            final long _tmpDnsEndTime;
            _tmpDnsEndTime = _cursor.getLong(_cursorIndexOfDnsEndTime);
            final long _tmpConnectStartTime;
            _tmpConnectStartTime = _cursor.getLong(_cursorIndexOfConnectStartTime);
            final long _tmpSecureConnectStartTime;
            _tmpSecureConnectStartTime = _cursor.getLong(_cursorIndexOfSecureConnectStartTime);
            final long _tmpSecureConnectEndTime;
            _tmpSecureConnectEndTime = _cursor.getLong(_cursorIndexOfSecureConnectEndTime);
            final long _tmpConnectEndTime;
            _tmpConnectEndTime = _cursor.getLong(_cursorIndexOfConnectEndTime);
            final long _tmpConnectFailedTime;
            _tmpConnectFailedTime = _cursor.getLong(_cursorIndexOfConnectFailedTime);
            final long _tmpConnectionAcquiredTime;
            _tmpConnectionAcquiredTime = _cursor.getLong(_cursorIndexOfConnectionAcquiredTime);
            final long _tmpConnectionReleasedTime;
            _tmpConnectionReleasedTime = _cursor.getLong(_cursorIndexOfConnectionReleasedTime);
            final long _tmpRequestHeaderStartTime;
            _tmpRequestHeaderStartTime = _cursor.getLong(_cursorIndexOfRequestHeaderStartTime);
            final long _tmpRequestHeaderEndTime;
            _tmpRequestHeaderEndTime = _cursor.getLong(_cursorIndexOfRequestHeaderEndTime);
            final long _tmpRequestBodyStartTime;
            _tmpRequestBodyStartTime = _cursor.getLong(_cursorIndexOfRequestBodyStartTime);
            final long _tmpRequestBodyEndTime;
            _tmpRequestBodyEndTime = _cursor.getLong(_cursorIndexOfRequestBodyEndTime);
            final long _tmpRequestFailedTime;
            _tmpRequestFailedTime = _cursor.getLong(_cursorIndexOfRequestFailedTime);
            final long _tmpResponseHeaderStartTime;
            _tmpResponseHeaderStartTime = _cursor.getLong(_cursorIndexOfResponseHeaderStartTime);
            final long _tmpResponseHeaderEndTime;
            _tmpResponseHeaderEndTime = _cursor.getLong(_cursorIndexOfResponseHeaderEndTime);
            final long _tmpResponseBodyStartTime;
            _tmpResponseBodyStartTime = _cursor.getLong(_cursorIndexOfResponseBodyStartTime);
            final long _tmpResponseBodyEndTime;
            _tmpResponseBodyEndTime = _cursor.getLong(_cursorIndexOfResponseBodyEndTime);
            final long _tmpResponseFailedTime;
            _tmpResponseFailedTime = _cursor.getLong(_cursorIndexOfResponseFailedTime);
            final long _tmpCallEndTime;
            _tmpCallEndTime = _cursor.getLong(_cursorIndexOfCallEndTime);
            final long _tmpCallFailedTime;
            _tmpCallFailedTime = _cursor.getLong(_cursorIndexOfCallFailedTime);
            final java.lang.String _tmpBizExceptionCode;
            _tmpBizExceptionCode = _cursor.getString(_cursorIndexOfBizExceptionCode);
            final java.lang.String _tmpBizExceptionDesc;
            _tmpBizExceptionDesc = _cursor.getString(_cursorIndexOfBizExceptionDesc);
            final boolean _tmpIsDnsSuccess;
            final int _tmp_3;
            _tmp_3 = _cursor.getInt(_cursorIndexOfIsDnsSuccess);
            _tmpIsDnsSuccess = _tmp_3 != 0;
            final boolean _tmpIsSecureConnectionSuccess;
            final int _tmp_4;
            _tmp_4 = _cursor.getInt(_cursorIndexOfIsSecureConnectionSuccess);
            _tmpIsSecureConnectionSuccess = _tmp_4 != 0;
            final boolean _tmpIsConnectionSuccess;
            final int _tmp_5;
            _tmp_5 = _cursor.getInt(_cursorIndexOfIsConnectionSuccess);
            _tmpIsConnectionSuccess = _tmp_5 != 0;
            final boolean _tmpIsRequestSuccess;
            final int _tmp_6;
            _tmp_6 = _cursor.getInt(_cursorIndexOfIsRequestSuccess);
            _tmpIsRequestSuccess = _tmp_6 != 0;
            final boolean _tmpIsResponseSuccess;
            final int _tmp_7;
            _tmp_7 = _cursor.getInt(_cursorIndexOfIsResponseSuccess);
            _tmpIsResponseSuccess = _tmp_7 != 0;
            final boolean _tmpIsCallSuccess;
            final int _tmp_8;
            _tmp_8 = _cursor.getInt(_cursorIndexOfIsCallSuccess);
            _tmpIsCallSuccess = _tmp_8 != 0;
            final boolean _tmpIsReusedConnection;
            final int _tmp_9;
            _tmp_9 = _cursor.getInt(_cursorIndexOfIsReusedConnection);
            _tmpIsReusedConnection = _tmp_9 != 0;
            final boolean _tmpIsHttps;
            final int _tmp_10;
            _tmp_10 = _cursor.getInt(_cursorIndexOfIsHttps);
            _tmpIsHttps = _tmp_10 != 0;
            final boolean _tmpIsBizException;
            final int _tmp_11;
            _tmp_11 = _cursor.getInt(_cursorIndexOfIsBizException);
            _tmpIsBizException = _tmp_11 != 0;
            _item = new OkHttpEntity(_tmpCallId,_tmpUrl,_tmpHost,_tmpPort,_tmpPath,_tmpMethod,_tmpProtocol,_tmpRequestLine,_tmpStatusLine,_tmpQuery,_tmpIp,_tmpTlsVersion,_tmpRequestHeadersMap,_tmpResponseHeaderMap,_tmpRequestBody,_tmpCode,_tmpRequestLineSize,_tmpStatusLineSize,_tmpRequestHeaderSize,_tmpRequestBodySize,_tmpRequestTotalSize,_tmpResponseHeaderSize,_tmpResponseBodySize,_tmpResponseTotalSize,_tmpCallStartTime,_tmpProxySelectStartTime,_tmpProxySelectEndTime,_tmpDnsStartTime,_tmpDnsEndTime,_tmpConnectStartTime,_tmpSecureConnectStartTime,_tmpSecureConnectEndTime,_tmpConnectEndTime,_tmpConnectFailedTime,_tmpConnectionAcquiredTime,_tmpConnectionReleasedTime,_tmpRequestHeaderStartTime,_tmpRequestHeaderEndTime,_tmpRequestBodyStartTime,_tmpRequestBodyEndTime,_tmpRequestFailedTime,_tmpResponseHeaderStartTime,_tmpResponseHeaderEndTime,_tmpResponseBodyStartTime,_tmpResponseBodyEndTime,_tmpResponseFailedTime,_tmpCallEndTime,_tmpCallFailedTime,_tmpBizExceptionCode,_tmpBizExceptionDesc,_tmpIsDnsSuccess,_tmpIsSecureConnectionSuccess,_tmpIsConnectionSuccess,_tmpIsRequestSuccess,_tmpIsResponseSuccess,_tmpIsCallSuccess,_tmpIsReusedConnection,_tmpIsHttps,_tmpIsBizException);
            final boolean _tmpIsUpload;
            _tmpIsUpload = _cursor.getInt(_cursorIndexOfIsUpload) != 0;
            _item.setUpload(_tmpIsUpload);
            final long _tmpCreateTime;
            _tmpCreateTime = _cursor.getLong(_cursorIndexOfCreateTime);
            _item.setCreateTime(_tmpCreateTime);
            _result.add(_item);
          }
          return _result;
        } finally {
          // Only the cursor is closed per run. The statement must outlive every refresh, so it is
          // released in finalize instead of here.
          _cursor.close();
        }
      }

      // Returns the pooled query to Room's pool once the callable itself is garbage-collected, the
      // point at which no further refresh can run it.
      @Override
      protected void finalize() {
        _statement.release();
      }
    });
  }

  // Returns every row whose url equals the argument exactly, by plain text equality with no
  // pattern matching. A null url binds NULL, which matches no row and yields an empty list.
  @Override
  public List<OkHttpEntity> findByUrl(String url) {
    final String _sql = "SELECT * FROM OkHttpEntity where url = ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    if (url == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, url);
    }
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final int _cursorIndexOfCallId = CursorUtil.getColumnIndexOrThrow(_cursor, "callId");
      final int _cursorIndexOfUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "url");
      final int _cursorIndexOfHost = CursorUtil.getColumnIndexOrThrow(_cursor, "host");
      final int _cursorIndexOfPort = CursorUtil.getColumnIndexOrThrow(_cursor, "port");
      final int _cursorIndexOfPath = CursorUtil.getColumnIndexOrThrow(_cursor, "path");
      final int _cursorIndexOfMethod = CursorUtil.getColumnIndexOrThrow(_cursor, "method");
      final int _cursorIndexOfProtocol = CursorUtil.getColumnIndexOrThrow(_cursor, "protocol");
      final int _cursorIndexOfRequestLine = CursorUtil.getColumnIndexOrThrow(_cursor, "requestLine");
      final int _cursorIndexOfStatusLine = CursorUtil.getColumnIndexOrThrow(_cursor, "statusLine");
      final int _cursorIndexOfQuery = CursorUtil.getColumnIndexOrThrow(_cursor, "query");
      final int _cursorIndexOfIp = CursorUtil.getColumnIndexOrThrow(_cursor, "ip");
      final int _cursorIndexOfTlsVersion = CursorUtil.getColumnIndexOrThrow(_cursor, "tlsVersion");
      final int _cursorIndexOfRequestHeadersMap = CursorUtil.getColumnIndexOrThrow(_cursor, "requestHeadersMap");
      final int _cursorIndexOfResponseHeaderMap = CursorUtil.getColumnIndexOrThrow(_cursor, "responseHeaderMap");
      final int _cursorIndexOfRequestBody = CursorUtil.getColumnIndexOrThrow(_cursor, "requestBody");
      final int _cursorIndexOfCode = CursorUtil.getColumnIndexOrThrow(_cursor, "code");
      final int _cursorIndexOfRequestLineSize = CursorUtil.getColumnIndexOrThrow(_cursor, "requestLineSize");
      final int _cursorIndexOfStatusLineSize = CursorUtil.getColumnIndexOrThrow(_cursor, "statusLineSize");
      final int _cursorIndexOfRequestHeaderSize = CursorUtil.getColumnIndexOrThrow(_cursor, "requestHeaderSize");
      final int _cursorIndexOfRequestBodySize = CursorUtil.getColumnIndexOrThrow(_cursor, "requestBodySize");
      final int _cursorIndexOfRequestTotalSize = CursorUtil.getColumnIndexOrThrow(_cursor, "requestTotalSize");
      final int _cursorIndexOfResponseHeaderSize = CursorUtil.getColumnIndexOrThrow(_cursor, "responseHeaderSize");
      final int _cursorIndexOfResponseBodySize = CursorUtil.getColumnIndexOrThrow(_cursor, "responseBodySize");
      final int _cursorIndexOfResponseTotalSize = CursorUtil.getColumnIndexOrThrow(_cursor, "responseTotalSize");
      final int _cursorIndexOfCallStartTime = CursorUtil.getColumnIndexOrThrow(_cursor, "callStartTime");
      final int _cursorIndexOfProxySelectStartTime = CursorUtil.getColumnIndexOrThrow(_cursor, "proxySelectStartTime");
      final int _cursorIndexOfProxySelectEndTime = CursorUtil.getColumnIndexOrThrow(_cursor, "proxySelectEndTime");
      final int _cursorIndexOfDnsStartTime = CursorUtil.getColumnIndexOrThrow(_cursor, "dnsStartTime");
      final int _cursorIndexOfDnsEndTime = CursorUtil.getColumnIndexOrThrow(_cursor, "dnsEndTime");
      final int _cursorIndexOfConnectStartTime = CursorUtil.getColumnIndexOrThrow(_cursor, "connectStartTime");
      final int _cursorIndexOfSecureConnectStartTime = CursorUtil.getColumnIndexOrThrow(_cursor, "secureConnectStartTime");
      final int _cursorIndexOfSecureConnectEndTime = CursorUtil.getColumnIndexOrThrow(_cursor, "secureConnectEndTime");
      final int _cursorIndexOfConnectEndTime = CursorUtil.getColumnIndexOrThrow(_cursor, "connectEndTime");
      final int _cursorIndexOfConnectFailedTime = CursorUtil.getColumnIndexOrThrow(_cursor, "connectFailedTime");
      final int _cursorIndexOfConnectionAcquiredTime = CursorUtil.getColumnIndexOrThrow(_cursor, "connectionAcquiredTime");
      final int _cursorIndexOfConnectionReleasedTime = CursorUtil.getColumnIndexOrThrow(_cursor, "connectionReleasedTime");
      final int _cursorIndexOfRequestHeaderStartTime = CursorUtil.getColumnIndexOrThrow(_cursor, "requestHeaderStartTime");
      final int _cursorIndexOfRequestHeaderEndTime = CursorUtil.getColumnIndexOrThrow(_cursor, "requestHeaderEndTime");
      final int _cursorIndexOfRequestBodyStartTime = CursorUtil.getColumnIndexOrThrow(_cursor, "requestBodyStartTime");
      final int _cursorIndexOfRequestBodyEndTime = CursorUtil.getColumnIndexOrThrow(_cursor, "requestBodyEndTime");
      final int _cursorIndexOfRequestFailedTime = CursorUtil.getColumnIndexOrThrow(_cursor, "requestFailedTime");
      final int _cursorIndexOfResponseHeaderStartTime = CursorUtil.getColumnIndexOrThrow(_cursor, "responseHeaderStartTime");
      final int _cursorIndexOfResponseHeaderEndTime = CursorUtil.getColumnIndexOrThrow(_cursor, "responseHeaderEndTime");
      final int _cursorIndexOfResponseBodyStartTime = CursorUtil.getColumnIndexOrThrow(_cursor, "responseBodyStartTime");
      final int _cursorIndexOfResponseBodyEndTime = CursorUtil.getColumnIndexOrThrow(_cursor, "responseBodyEndTime");
      final int _cursorIndexOfResponseFailedTime = CursorUtil.getColumnIndexOrThrow(_cursor, "responseFailedTime");
      final int _cursorIndexOfCallEndTime = CursorUtil.getColumnIndexOrThrow(_cursor, "callEndTime");
      final int _cursorIndexOfCallFailedTime = CursorUtil.getColumnIndexOrThrow(_cursor, "callFailedTime");
      final int _cursorIndexOfBizExceptionCode = CursorUtil.getColumnIndexOrThrow(_cursor, "bizExceptionCode");
      final int _cursorIndexOfBizExceptionDesc = CursorUtil.getColumnIndexOrThrow(_cursor, "bizExceptionDesc");
      final int _cursorIndexOfIsDnsSuccess = CursorUtil.getColumnIndexOrThrow(_cursor, "isDnsSuccess");
      final int _cursorIndexOfIsSecureConnectionSuccess = CursorUtil.getColumnIndexOrThrow(_cursor, "isSecureConnectionSuccess");
      final int _cursorIndexOfIsConnectionSuccess = CursorUtil.getColumnIndexOrThrow(_cursor, "isConnectionSuccess");
      final int _cursorIndexOfIsRequestSuccess = CursorUtil.getColumnIndexOrThrow(_cursor, "isRequestSuccess");
      final int _cursorIndexOfIsResponseSuccess = CursorUtil.getColumnIndexOrThrow(_cursor, "isResponseSuccess");
      final int _cursorIndexOfIsCallSuccess = CursorUtil.getColumnIndexOrThrow(_cursor, "isCallSuccess");
      final int _cursorIndexOfIsReusedConnection = CursorUtil.getColumnIndexOrThrow(_cursor, "isReusedConnection");
      final int _cursorIndexOfIsHttps = CursorUtil.getColumnIndexOrThrow(_cursor, "isHttps");
      final int _cursorIndexOfIsBizException = CursorUtil.getColumnIndexOrThrow(_cursor, "isBizException");
      final int _cursorIndexOfIsUpload = CursorUtil.getColumnIndexOrThrow(_cursor, "isUpload");
      final int _cursorIndexOfCreateTime = CursorUtil.getColumnIndexOrThrow(_cursor, "createTime");
      // Pre-sized from the match count. An unknown url produces an empty list.
      final List<OkHttpEntity> _result = new ArrayList<OkHttpEntity>(_cursor.getCount());
      while(_cursor.moveToNext()) {
        final OkHttpEntity _item;
        final java.lang.String _tmpCallId;
        _tmpCallId = _cursor.getString(_cursorIndexOfCallId);
        final java.lang.String _tmpUrl;
        _tmpUrl = _cursor.getString(_cursorIndexOfUrl);
        final java.lang.String _tmpHost;
        _tmpHost = _cursor.getString(_cursorIndexOfHost);
        final java.lang.String _tmpPort;
        _tmpPort = _cursor.getString(_cursorIndexOfPort);
        final java.lang.String _tmpPath;
        _tmpPath = _cursor.getString(_cursorIndexOfPath);
        final java.lang.String _tmpMethod;
        _tmpMethod = _cursor.getString(_cursorIndexOfMethod);
        final java.lang.String _tmpProtocol;
        _tmpProtocol = _cursor.getString(_cursorIndexOfProtocol);
        final java.lang.String _tmpRequestLine;
        _tmpRequestLine = _cursor.getString(_cursorIndexOfRequestLine);
        final java.lang.String _tmpStatusLine;
        _tmpStatusLine = _cursor.getString(_cursorIndexOfStatusLine);
        final java.lang.String _tmpQuery;
        _tmpQuery = _cursor.getString(_cursorIndexOfQuery);
        final java.lang.String _tmpIp;
        _tmpIp = _cursor.getString(_cursorIndexOfIp);
        final java.lang.String _tmpTlsVersion;
        _tmpTlsVersion = _cursor.getString(_cursorIndexOfTlsVersion);
        final java.util.Map<java.lang.String, java.lang.String> _tmpRequestHeadersMap;
        final java.lang.String _tmp_1;
        _tmp_1 = _cursor.getString(_cursorIndexOfRequestHeadersMap);
        _tmpRequestHeadersMap = MapConverter.toMap(_tmp_1);
        final java.util.Map<java.lang.String, java.lang.String> _tmpResponseHeaderMap;
        final java.lang.String _tmp_2;
        _tmp_2 = _cursor.getString(_cursorIndexOfResponseHeaderMap);
        _tmpResponseHeaderMap = MapConverter.toMap(_tmp_2);
        final java.lang.String _tmpRequestBody;
        _tmpRequestBody = _cursor.getString(_cursorIndexOfRequestBody);
        final int _tmpCode;
        _tmpCode = _cursor.getInt(_cursorIndexOfCode);
        final int _tmpRequestLineSize;
        _tmpRequestLineSize = _cursor.getInt(_cursorIndexOfRequestLineSize);
        final int _tmpStatusLineSize;
        _tmpStatusLineSize = _cursor.getInt(_cursorIndexOfStatusLineSize);
        final long _tmpRequestHeaderSize;
        _tmpRequestHeaderSize = _cursor.getLong(_cursorIndexOfRequestHeaderSize);
        final long _tmpRequestBodySize;
        _tmpRequestBodySize = _cursor.getLong(_cursorIndexOfRequestBodySize);
        final long _tmpRequestTotalSize;
        _tmpRequestTotalSize = _cursor.getLong(_cursorIndexOfRequestTotalSize);
        final long _tmpResponseHeaderSize;
        _tmpResponseHeaderSize = _cursor.getLong(_cursorIndexOfResponseHeaderSize);
        final long _tmpResponseBodySize;
        _tmpResponseBodySize = _cursor.getLong(_cursorIndexOfResponseBodySize);
        final long _tmpResponseTotalSize;
        _tmpResponseTotalSize = _cursor.getLong(_cursorIndexOfResponseTotalSize);
        final long _tmpCallStartTime;
        _tmpCallStartTime = _cursor.getLong(_cursorIndexOfCallStartTime);
        final long _tmpProxySelectStartTime;
        _tmpProxySelectStartTime = _cursor.getLong(_cursorIndexOfProxySelectStartTime);
        final long _tmpProxySelectEndTime;
        _tmpProxySelectEndTime = _cursor.getLong(_cursorIndexOfProxySelectEndTime);
        final long _tmpDnsStartTime;
        _tmpDnsStartTime = _cursor.getLong(_cursorIndexOfDnsStartTime);
        final long _tmpDnsEndTime;
        _tmpDnsEndTime = _cursor.getLong(_cursorIndexOfDnsEndTime);
        final long _tmpConnectStartTime;
        _tmpConnectStartTime = _cursor.getLong(_cursorIndexOfConnectStartTime);
        final long _tmpSecureConnectStartTime;
        _tmpSecureConnectStartTime = _cursor.getLong(_cursorIndexOfSecureConnectStartTime);
        final long _tmpSecureConnectEndTime;
        _tmpSecureConnectEndTime = _cursor.getLong(_cursorIndexOfSecureConnectEndTime);
        final long _tmpConnectEndTime;
        _tmpConnectEndTime = _cursor.getLong(_cursorIndexOfConnectEndTime);
        final long _tmpConnectFailedTime;
        _tmpConnectFailedTime = _cursor.getLong(_cursorIndexOfConnectFailedTime);
        final long _tmpConnectionAcquiredTime;
        _tmpConnectionAcquiredTime = _cursor.getLong(_cursorIndexOfConnectionAcquiredTime);
        final long _tmpConnectionReleasedTime;
        _tmpConnectionReleasedTime = _cursor.getLong(_cursorIndexOfConnectionReleasedTime);
        final long _tmpRequestHeaderStartTime;
        _tmpRequestHeaderStartTime = _cursor.getLong(_cursorIndexOfRequestHeaderStartTime);
        final long _tmpRequestHeaderEndTime;
        _tmpRequestHeaderEndTime = _cursor.getLong(_cursorIndexOfRequestHeaderEndTime);
        final long _tmpRequestBodyStartTime;
        _tmpRequestBodyStartTime = _cursor.getLong(_cursorIndexOfRequestBodyStartTime);
        final long _tmpRequestBodyEndTime;
        _tmpRequestBodyEndTime = _cursor.getLong(_cursorIndexOfRequestBodyEndTime);
        final long _tmpRequestFailedTime;
        _tmpRequestFailedTime = _cursor.getLong(_cursorIndexOfRequestFailedTime);
        final long _tmpResponseHeaderStartTime;
        _tmpResponseHeaderStartTime = _cursor.getLong(_cursorIndexOfResponseHeaderStartTime);
        final long _tmpResponseHeaderEndTime;
        _tmpResponseHeaderEndTime = _cursor.getLong(_cursorIndexOfResponseHeaderEndTime);
        final long _tmpResponseBodyStartTime;
        _tmpResponseBodyStartTime = _cursor.getLong(_cursorIndexOfResponseBodyStartTime);
        final long _tmpResponseBodyEndTime;
        _tmpResponseBodyEndTime = _cursor.getLong(_cursorIndexOfResponseBodyEndTime);
        final long _tmpResponseFailedTime;
        _tmpResponseFailedTime = _cursor.getLong(_cursorIndexOfResponseFailedTime);
        final long _tmpCallEndTime;
        _tmpCallEndTime = _cursor.getLong(_cursorIndexOfCallEndTime);
        final long _tmpCallFailedTime;
        _tmpCallFailedTime = _cursor.getLong(_cursorIndexOfCallFailedTime);
        final java.lang.String _tmpBizExceptionCode;
        _tmpBizExceptionCode = _cursor.getString(_cursorIndexOfBizExceptionCode);
        final java.lang.String _tmpBizExceptionDesc;
        _tmpBizExceptionDesc = _cursor.getString(_cursorIndexOfBizExceptionDesc);
        final boolean _tmpIsDnsSuccess;
        final int _tmp_3;
        _tmp_3 = _cursor.getInt(_cursorIndexOfIsDnsSuccess);
        _tmpIsDnsSuccess = _tmp_3 != 0;
        final boolean _tmpIsSecureConnectionSuccess;
        final int _tmp_4;
        _tmp_4 = _cursor.getInt(_cursorIndexOfIsSecureConnectionSuccess);
        _tmpIsSecureConnectionSuccess = _tmp_4 != 0;
        final boolean _tmpIsConnectionSuccess;
        final int _tmp_5;
        _tmp_5 = _cursor.getInt(_cursorIndexOfIsConnectionSuccess);
        _tmpIsConnectionSuccess = _tmp_5 != 0;
        final boolean _tmpIsRequestSuccess;
        final int _tmp_6;
        _tmp_6 = _cursor.getInt(_cursorIndexOfIsRequestSuccess);
        _tmpIsRequestSuccess = _tmp_6 != 0;
        final boolean _tmpIsResponseSuccess;
        final int _tmp_7;
        _tmp_7 = _cursor.getInt(_cursorIndexOfIsResponseSuccess);
        _tmpIsResponseSuccess = _tmp_7 != 0;
        final boolean _tmpIsCallSuccess;
        final int _tmp_8;
        _tmp_8 = _cursor.getInt(_cursorIndexOfIsCallSuccess);
        _tmpIsCallSuccess = _tmp_8 != 0;
        final boolean _tmpIsReusedConnection;
        final int _tmp_9;
        _tmp_9 = _cursor.getInt(_cursorIndexOfIsReusedConnection);
        _tmpIsReusedConnection = _tmp_9 != 0;
        final boolean _tmpIsHttps;
        final int _tmp_10;
        _tmp_10 = _cursor.getInt(_cursorIndexOfIsHttps);
        _tmpIsHttps = _tmp_10 != 0;
        final boolean _tmpIsBizException;
        final int _tmp_11;
        _tmp_11 = _cursor.getInt(_cursorIndexOfIsBizException);
        _tmpIsBizException = _tmp_11 != 0;
        _item = new OkHttpEntity(_tmpCallId,_tmpUrl,_tmpHost,_tmpPort,_tmpPath,_tmpMethod,_tmpProtocol,_tmpRequestLine,_tmpStatusLine,_tmpQuery,_tmpIp,_tmpTlsVersion,_tmpRequestHeadersMap,_tmpResponseHeaderMap,_tmpRequestBody,_tmpCode,_tmpRequestLineSize,_tmpStatusLineSize,_tmpRequestHeaderSize,_tmpRequestBodySize,_tmpRequestTotalSize,_tmpResponseHeaderSize,_tmpResponseBodySize,_tmpResponseTotalSize,_tmpCallStartTime,_tmpProxySelectStartTime,_tmpProxySelectEndTime,_tmpDnsStartTime,_tmpDnsEndTime,_tmpConnectStartTime,_tmpSecureConnectStartTime,_tmpSecureConnectEndTime,_tmpConnectEndTime,_tmpConnectFailedTime,_tmpConnectionAcquiredTime,_tmpConnectionReleasedTime,_tmpRequestHeaderStartTime,_tmpRequestHeaderEndTime,_tmpRequestBodyStartTime,_tmpRequestBodyEndTime,_tmpRequestFailedTime,_tmpResponseHeaderStartTime,_tmpResponseHeaderEndTime,_tmpResponseBodyStartTime,_tmpResponseBodyEndTime,_tmpResponseFailedTime,_tmpCallEndTime,_tmpCallFailedTime,_tmpBizExceptionCode,_tmpBizExceptionDesc,_tmpIsDnsSuccess,_tmpIsSecureConnectionSuccess,_tmpIsConnectionSuccess,_tmpIsRequestSuccess,_tmpIsResponseSuccess,_tmpIsCallSuccess,_tmpIsReusedConnection,_tmpIsHttps,_tmpIsBizException);
        final boolean _tmpIsUpload;
        _tmpIsUpload = _cursor.getInt(_cursorIndexOfIsUpload) != 0;
        _item.setUpload(_tmpIsUpload);
        final long _tmpCreateTime;
        _tmpCreateTime = _cursor.getLong(_cursorIndexOfCreateTime);
        _item.setCreateTime(_tmpCreateTime);
        _result.add(_item);
      }
      // Several rows can share a url, so every match is returned, each mapped to its own entity.
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  // Suspend-style delete: the Continuation parameter makes this a Kotlin suspend function as seen
  // from Java. CoroutinesRoom.execute suspends the caller until the callable finishes and delivers
  // the result through the continuation. All entities are removed in one transaction, so an
  // exception part-way through leaves every row in place.
  @Override
  public Object delete(final OkHttpEntity[] entities,
      Continuation<? super Unit> continuation) {
    // The true flag asks Room to run the callable as a transaction. The explicit begin and end
    // inside still bracket the batch, so commit or rollback covers exactly this array.
    return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
      @Override
      public Unit call() throws Exception {
        __db.beginTransaction();
        try {
          // handleMultiple binds and runs the DELETE once per array element, using only callId.
          // Elements whose id has no row are skipped without error, and the affected-row count it
          // returns is not used.
          __deletionAdapterOfOkHttpEntity.handleMultiple(entities);
          __db.setTransactionSuccessful();
          // Unit.INSTANCE is the value a Kotlin suspend function returning Unit hands back through
          // its continuation.
          return Unit.INSTANCE;
        } finally {
          // Rolls back unless setTransactionSuccessful ran, so a failure on any element undoes the
          // deletions already made for earlier elements of the same array.
          __db.endTransaction();
        }
      }
    }, continuation);
  }

  // Inserts a whole array in one transaction, each element through INSERT OR REPLACE, so an
  // element with an existing key replaces the stored row. Duplicate keys within one array are
  // applied in array order, so the later element wins. An empty array commits an empty
  // transaction.
  @Override
  public Object insert(final OkHttpEntity[] connectEntity,
      Continuation<? super Unit> continuation) {
    return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
      @Override
      public Unit call() throws Exception {
        __db.beginTransaction();
        try {
          // Binds and executes the one compiled insert statement for each element in turn, reusing
          // it across the whole array.
          __insertionAdapterOfOkHttpEntity.insert(connectEntity);
          __db.setTransactionSuccessful();
          return Unit.INSTANCE;
        } finally {
          // Without the success mark, ending the transaction discards every row written in this
          // call, so a failure on one element writes none of them.
          __db.endTransaction();
        }
      }
    }, continuation);
  }

  // Rewrites every column of each entity's row in one transaction, matching rows by callId. An
  // entity with no matching row changes nothing and raises no error.
  @Override
  public Object update(final OkHttpEntity[] entities,
      Continuation<? super Unit> continuation) {
    return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
      @Override
      public Unit call() throws Exception {
        __db.beginTransaction();
        try {
          // Runs UPDATE OR ABORT for each element. A constraint failure throws out of
          // handleMultiple and skips setTransactionSuccessful, so the finally below rolls back
          // every update made in this call.
          __updateAdapterOfOkHttpEntity.handleMultiple(entities);
          __db.setTransactionSuccessful();
          return Unit.INSTANCE;
        } finally {
          __db.endTransaction();
        }
      }
    }, continuation);
  }
}

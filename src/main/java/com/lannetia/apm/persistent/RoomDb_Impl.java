/*
 * Defines the SQLite schema and DAO access for five tables of recorded data: network call timings,
 * activity lifecycle times, app launch durations, crashes and Anr records. createOpenHelper hands
 * Room a RoomOpenHelper delegate that creates, drops, validates and opens the schema, and Room
 * invokes it as the database file is created, upgraded or opened. createInvalidationTracker
 * registers the same five table names so change observers fire on writes to them, and
 * clearAllTables empties them together. Each DAO accessor lazily builds one implementation bound
 * to this database and returns that same object to every later caller.
 */
package com.lannetia.apm.persistent;

import androidx.room.DatabaseConfiguration;
import androidx.room.InvalidationTracker;
import androidx.room.RoomOpenHelper;
import androidx.room.util.DBUtil;
import androidx.room.util.TableInfo;
import androidx.sqlite.db.SupportSQLiteDatabase;
import androidx.sqlite.db.SupportSQLiteOpenHelper;

import com.lannetia.apm.persistent.dao.ActivityLifecycleDao;
import com.lannetia.apm.persistent.dao.ActivityLifecycleDao_Impl;
import com.lannetia.apm.persistent.dao.AnrDao;
import com.lannetia.apm.persistent.dao.AnrDao_Impl;
import com.lannetia.apm.persistent.dao.AppLaunchDao;
import com.lannetia.apm.persistent.dao.AppLaunchDao_Impl;
import com.lannetia.apm.persistent.dao.CrashDao;
import com.lannetia.apm.persistent.dao.CrashDao_Impl;
import com.lannetia.apm.persistent.dao.OkHttpDao;
import com.lannetia.apm.persistent.dao.OkHttpDao_Impl;

import java.util.HashMap;
import java.util.HashSet;
import java.util.Set;

/**
 * Relies on RoomDatabase state reached through RoomDb, such as mCallbacks and mDatabase. Room's
 * builder calls createOpenHelper and createInvalidationTracker while it initializes an instance,
 * so both must describe the same five tables.
 */
@SuppressWarnings({"unchecked", "deprecation"})
public final class RoomDb_Impl extends RoomDb {
  // Cached DAO, null until okHttpDao() first runs. It is volatile so a thread that reads a
  // non-null value outside the lock sees a fully built object; the four fields below follow the
  // same rule for their own accessors.
  private volatile OkHttpDao _okHttpDao;

  private volatile ActivityLifecycleDao _activityLifecycleDao;

  private volatile AppLaunchDao _appLaunchDao;

  private volatile CrashDao _crashDao;

  private volatile AnrDao _anrDao;

  @Override
  protected SupportSQLiteOpenHelper createOpenHelper(DatabaseConfiguration configuration) {
    // The 2 passed to Delegate is the schema version RoomOpenHelper compares with the file's
    // stored version to decide between create, migrate or plain open. The two hash strings after
    // the delegate are the identity hash and legacy hash it checks against room_master_table.
    final SupportSQLiteOpenHelper.Callback _openCallback = new RoomOpenHelper(configuration, new RoomOpenHelper.Delegate(2) {
      // Runs when the file has no schema yet, and again after dropAllTables in a destructive
      // migration. IF NOT EXISTS makes a repeat call harmless for tables that survived.
      @Override
      public void createAllTables(SupportSQLiteDatabase _db) {
        // The column list must match onValidateSchema column for column in name, type and NOT
        // NULL, or opening fails validation. For example, callId is TEXT NOT NULL with primary key
        // position 1, and code is INTEGER NOT NULL.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `OkHttpEntity` (`callId` TEXT NOT NULL, `url` TEXT, `host` TEXT, `port` TEXT, `path` TEXT, `method` TEXT, `protocol` TEXT, `requestLine` TEXT, `statusLine` TEXT, `query` TEXT, `ip` TEXT, `tlsVersion` TEXT, `requestHeadersMap` TEXT, `responseHeaderMap` TEXT, `requestBody` TEXT, `code` INTEGER NOT NULL, `requestLineSize` INTEGER NOT NULL, `statusLineSize` INTEGER NOT NULL, `requestHeaderSize` INTEGER NOT NULL, `requestBodySize` INTEGER NOT NULL, `requestTotalSize` INTEGER NOT NULL, `responseHeaderSize` INTEGER NOT NULL, `responseBodySize` INTEGER NOT NULL, `responseTotalSize` INTEGER NOT NULL, `callStartTime` INTEGER NOT NULL, `proxySelectStartTime` INTEGER NOT NULL, `proxySelectEndTime` INTEGER NOT NULL, `dnsStartTime` INTEGER NOT NULL, `dnsEndTime` INTEGER NOT NULL, `connectStartTime` INTEGER NOT NULL, `secureConnectStartTime` INTEGER NOT NULL, `secureConnectEndTime` INTEGER NOT NULL, `connectEndTime` INTEGER NOT NULL, `connectFailedTime` INTEGER NOT NULL, `connectionAcquiredTime` INTEGER NOT NULL, `connectionReleasedTime` INTEGER NOT NULL, `requestHeaderStartTime` INTEGER NOT NULL, `requestHeaderEndTime` INTEGER NOT NULL, `requestBodyStartTime` INTEGER NOT NULL, `requestBodyEndTime` INTEGER NOT NULL, `requestFailedTime` INTEGER NOT NULL, `responseHeaderStartTime` INTEGER NOT NULL, `responseHeaderEndTime` INTEGER NOT NULL, `responseBodyStartTime` INTEGER NOT NULL, `responseBodyEndTime` INTEGER NOT NULL, `responseFailedTime` INTEGER NOT NULL, `callEndTime` INTEGER NOT NULL, `callFailedTime` INTEGER NOT NULL, `bizExceptionCode` TEXT, `bizExceptionDesc` TEXT, `isDnsSuccess` INTEGER NOT NULL, `isSecureConnectionSuccess` INTEGER NOT NULL, `isConnectionSuccess` INTEGER NOT NULL, `isRequestSuccess` INTEGER NOT NULL, `isResponseSuccess` INTEGER NOT NULL, `isCallSuccess` INTEGER NOT NULL, `isReusedConnection` INTEGER NOT NULL, `isHttps` INTEGER NOT NULL, `isBizException` INTEGER NOT NULL, `isUpload` INTEGER NOT NULL, `createTime` INTEGER NOT NULL, PRIMARY KEY(`callId`))");
        // The five *Times columns are TEXT NOT NULL, so an insert with null in any of them is
        // rejected by SQLite. The single *Time columns beside them are INTEGER.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `ActivityLifecycleEntity` (`id` TEXT NOT NULL, `className` TEXT, `onCreateTime` INTEGER NOT NULL, `onRestartTime` INTEGER NOT NULL, `onStartTime` INTEGER NOT NULL, `onResumeTime` INTEGER NOT NULL, `onPauseTime` INTEGER NOT NULL, `onStopTime` INTEGER NOT NULL, `onDestroyTime` INTEGER NOT NULL, `restartTimes` TEXT NOT NULL, `startTimes` TEXT NOT NULL, `stopTimes` TEXT NOT NULL, `resumeTimes` TEXT NOT NULL, `pauseTimes` TEXT NOT NULL, `isUpload` INTEGER NOT NULL, `createTime` INTEGER NOT NULL, PRIMARY KEY(`id`))");
        _db.execSQL("CREATE TABLE IF NOT EXISTS `AppLaunchEntity` (`id` TEXT NOT NULL, `className` TEXT, `beginTime` INTEGER NOT NULL, `initDuration` INTEGER NOT NULL, `coldLaunchDuration` INTEGER NOT NULL, `isUpload` INTEGER NOT NULL, `createTime` INTEGER NOT NULL, PRIMARY KEY(`id`))");
        _db.execSQL("CREATE TABLE IF NOT EXISTS `CrashEntity` (`collapseId` TEXT NOT NULL, `occurTime` INTEGER NOT NULL, `exceptionName` TEXT, `exceptionMsg` TEXT, `crashTrace` TEXT, `threadName` TEXT, `threadId` INTEGER NOT NULL, `otherThreadInfo` TEXT, `isUpload` INTEGER NOT NULL, `createTime` INTEGER NOT NULL, PRIMARY KEY(`collapseId`))");
        _db.execSQL("CREATE TABLE IF NOT EXISTS `AnrEntity` (`anrId` TEXT NOT NULL, `occurTime` INTEGER NOT NULL, `anrName` TEXT, `anrMsg` TEXT, `anrTrace` TEXT, `threadName` TEXT, `threadId` INTEGER NOT NULL, `otherThreadInfo` TEXT, `isUpload` INTEGER NOT NULL, `createTime` INTEGER NOT NULL, PRIMARY KEY(`anrId`))");
        // This bookkeeping table is not among the entity tables. dropAllTables leaves it alone,
        // and createAllTables rewrites its row.
        _db.execSQL("CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)");
        // INSERT OR REPLACE keeps a single row with id 42, overwritten on every create. Its hash
        // is the same string passed as the identity hash when the helper is built, which is what
        // lets a later open confirm the file matches this schema.
        _db.execSQL("INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, '26fc264c6aec052bb4dca6a6b13bd8be')");
      }

      // Invoked when no migration path exists and a destructive fallback is allowed. All five
      // entity tables lose their data; room_master_table stays and is refilled by the following
      // createAllTables.
      @Override
      public void dropAllTables(SupportSQLiteDatabase _db) {
        _db.execSQL("DROP TABLE IF EXISTS `OkHttpEntity`");
        _db.execSQL("DROP TABLE IF EXISTS `ActivityLifecycleEntity`");
        _db.execSQL("DROP TABLE IF EXISTS `AppLaunchEntity`");
        _db.execSQL("DROP TABLE IF EXISTS `CrashEntity`");
        _db.execSQL("DROP TABLE IF EXISTS `AnrEntity`");
        // Listeners registered on the builder are told only after the drops, so
        // onDestructiveMigration sees empty tables. A null list simply skips notification.
        if (mCallbacks != null) {
          for (int _i = 0, _size = mCallbacks.size(); _i < _size; _i++) {
            mCallbacks.get(_i).onDestructiveMigration(_db);
          }
        }
      }

      // Runs once, right after createAllTables builds a fresh file. Only the registered listeners
      // are notified here; no extra rows are inserted.
      @Override
      protected void onCreate(SupportSQLiteDatabase _db) {
        if (mCallbacks != null) {
          for (int _i = 0, _size = mCallbacks.size(); _i < _size; _i++) {
            mCallbacks.get(_i).onCreate(_db);
          }
        }
      }

      // Runs on every open after any create or migrate step has finished.
      @Override
      public void onOpen(SupportSQLiteDatabase _db) {
        // Stores the open connection before anything else so code that reaches the database from a
        // listener below already has a live handle.
        mDatabase = _db;
        // Sets up the invalidation tracker on this connection before listeners run, so writes made
        // inside an onOpen callback are still tracked for the tables named in
        // createInvalidationTracker.
        internalInitInvalidationTracker(_db);
        if (mCallbacks != null) {
          for (int _i = 0, _size = mCallbacks.size(); _i < _size; _i++) {
            mCallbacks.get(_i).onOpen(_db);
          }
        }
      }

      // Removes any FTS content-sync triggers before migration steps alter tables, so those steps
      // do not fire stale triggers.
      @Override
      public void onPreMigrate(SupportSQLiteDatabase _db) {
        DBUtil.dropFtsSyncTriggers(_db);
      }

      @Override
      public void onPostMigrate(SupportSQLiteDatabase _db) {
      }

      // Compares the expected shape of each table with what SQLite reports, in the order
      // OkHttpEntity, ActivityLifecycleEntity, AppLaunchEntity, CrashEntity, AnrEntity. The first
      // mismatch returns a failed result and later tables are not checked. RoomOpenHelper treats a
      // failed result as a broken migration and raises an error that carries the message built
      // here.
      @Override
      protected RoomOpenHelper.ValidationResult onValidateSchema(
          SupportSQLiteDatabase _db) {
        // The capacity 61 equals the number of columns put below. Each TableInfo.Column takes
        // name, affinity, notNull, primary key position, default value and origin.
        final HashMap<String, TableInfo.Column> _columnsOkHttpEntity = new HashMap<String, TableInfo.Column>(61);
        // Primary key position 1 marks callId as the sole key column, matching PRIMARY
        // KEY(`callId`) in createAllTables. Every other column here has position 0, meaning not
        // part of the key.
        _columnsOkHttpEntity.put("callId", new TableInfo.Column("callId", "TEXT", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsOkHttpEntity.put("url", new TableInfo.Column("url", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsOkHttpEntity.put("host", new TableInfo.Column("host", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsOkHttpEntity.put("port", new TableInfo.Column("port", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsOkHttpEntity.put("path", new TableInfo.Column("path", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsOkHttpEntity.put("method", new TableInfo.Column("method", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsOkHttpEntity.put("protocol", new TableInfo.Column("protocol", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsOkHttpEntity.put("requestLine", new TableInfo.Column("requestLine", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsOkHttpEntity.put("statusLine", new TableInfo.Column("statusLine", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsOkHttpEntity.put("query", new TableInfo.Column("query", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsOkHttpEntity.put("ip", new TableInfo.Column("ip", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsOkHttpEntity.put("tlsVersion", new TableInfo.Column("tlsVersion", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsOkHttpEntity.put("requestHeadersMap", new TableInfo.Column("requestHeadersMap", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsOkHttpEntity.put("responseHeaderMap", new TableInfo.Column("responseHeaderMap", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsOkHttpEntity.put("requestBody", new TableInfo.Column("requestBody", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsOkHttpEntity.put("code", new TableInfo.Column("code", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsOkHttpEntity.put("requestLineSize", new TableInfo.Column("requestLineSize", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsOkHttpEntity.put("statusLineSize", new TableInfo.Column("statusLineSize", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsOkHttpEntity.put("requestHeaderSize", new TableInfo.Column("requestHeaderSize", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsOkHttpEntity.put("requestBodySize", new TableInfo.Column("requestBodySize", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsOkHttpEntity.put("requestTotalSize", new TableInfo.Column("requestTotalSize", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsOkHttpEntity.put("responseHeaderSize", new TableInfo.Column("responseHeaderSize", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsOkHttpEntity.put("responseBodySize", new TableInfo.Column("responseBodySize", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsOkHttpEntity.put("responseTotalSize", new TableInfo.Column("responseTotalSize", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsOkHttpEntity.put("callStartTime", new TableInfo.Column("callStartTime", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsOkHttpEntity.put("proxySelectStartTime", new TableInfo.Column("proxySelectStartTime", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsOkHttpEntity.put("proxySelectEndTime", new TableInfo.Column("proxySelectEndTime", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsOkHttpEntity.put("dnsStartTime", new TableInfo.Column("dnsStartTime", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsOkHttpEntity.put("dnsEndTime", new TableInfo.Column("dnsEndTime", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsOkHttpEntity.put("connectStartTime", new TableInfo.Column("connectStartTime", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsOkHttpEntity.put("secureConnectStartTime", new TableInfo.Column("secureConnectStartTime", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsOkHttpEntity.put("secureConnectEndTime", new TableInfo.Column("secureConnectEndTime", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsOkHttpEntity.put("connectEndTime", new TableInfo.Column("connectEndTime", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsOkHttpEntity.put("connectFailedTime", new TableInfo.Column("connectFailedTime", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsOkHttpEntity.put("connectionAcquiredTime", new TableInfo.Column("connectionAcquiredTime", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsOkHttpEntity.put("connectionReleasedTime", new TableInfo.Column("connectionReleasedTime", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsOkHttpEntity.put("requestHeaderStartTime", new TableInfo.Column("requestHeaderStartTime", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsOkHttpEntity.put("requestHeaderEndTime", new TableInfo.Column("requestHeaderEndTime", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsOkHttpEntity.put("requestBodyStartTime", new TableInfo.Column("requestBodyStartTime", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsOkHttpEntity.put("requestBodyEndTime", new TableInfo.Column("requestBodyEndTime", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsOkHttpEntity.put("requestFailedTime", new TableInfo.Column("requestFailedTime", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsOkHttpEntity.put("responseHeaderStartTime", new TableInfo.Column("responseHeaderStartTime", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsOkHttpEntity.put("responseHeaderEndTime", new TableInfo.Column("responseHeaderEndTime", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsOkHttpEntity.put("responseBodyStartTime", new TableInfo.Column("responseBodyStartTime", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsOkHttpEntity.put("responseBodyEndTime", new TableInfo.Column("responseBodyEndTime", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsOkHttpEntity.put("responseFailedTime", new TableInfo.Column("responseFailedTime", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsOkHttpEntity.put("callEndTime", new TableInfo.Column("callEndTime", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsOkHttpEntity.put("callFailedTime", new TableInfo.Column("callFailedTime", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsOkHttpEntity.put("bizExceptionCode", new TableInfo.Column("bizExceptionCode", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsOkHttpEntity.put("bizExceptionDesc", new TableInfo.Column("bizExceptionDesc", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsOkHttpEntity.put("isDnsSuccess", new TableInfo.Column("isDnsSuccess", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsOkHttpEntity.put("isSecureConnectionSuccess", new TableInfo.Column("isSecureConnectionSuccess", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsOkHttpEntity.put("isConnectionSuccess", new TableInfo.Column("isConnectionSuccess", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsOkHttpEntity.put("isRequestSuccess", new TableInfo.Column("isRequestSuccess", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsOkHttpEntity.put("isResponseSuccess", new TableInfo.Column("isResponseSuccess", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsOkHttpEntity.put("isCallSuccess", new TableInfo.Column("isCallSuccess", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsOkHttpEntity.put("isReusedConnection", new TableInfo.Column("isReusedConnection", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsOkHttpEntity.put("isHttps", new TableInfo.Column("isHttps", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsOkHttpEntity.put("isBizException", new TableInfo.Column("isBizException", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsOkHttpEntity.put("isUpload", new TableInfo.Column("isUpload", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsOkHttpEntity.put("createTime", new TableInfo.Column("createTime", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        // The empty foreign key and index sets mean validation fails if the file has any index or
        // foreign key on this table, because the sets take part in the equality check.
        final HashSet<TableInfo.ForeignKey> _foreignKeysOkHttpEntity = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesOkHttpEntity = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoOkHttpEntity = new TableInfo("OkHttpEntity", _columnsOkHttpEntity, _foreignKeysOkHttpEntity, _indicesOkHttpEntity);
        // Reads the live column, key and index information for the table from the open database. A
        // missing table yields info that differs from the expected one, so it fails the check
        // below.
        final TableInfo _existingOkHttpEntity = TableInfo.read(_db, "OkHttpEntity");
        // TableInfo.equals compares columns, foreign keys and indices. The message puts both
        // descriptions side by side so the differing column can be spotted.
        if (! _infoOkHttpEntity.equals(_existingOkHttpEntity)) {
          return new RoomOpenHelper.ValidationResult(false, "OkHttpEntity(com.lannetia.apm.persistent.entity.OkHttpEntity).\n"
                  + " Expected:\n" + _infoOkHttpEntity + "\n"
                  + " Found:\n" + _existingOkHttpEntity);
        }
        // The capacity 16 matches the 16 columns listed. The id column is the primary key at
        // position 1, and the five *Times text columns are checked as NOT NULL.
        final HashMap<String, TableInfo.Column> _columnsActivityLifecycleEntity = new HashMap<String, TableInfo.Column>(16);
        _columnsActivityLifecycleEntity.put("id", new TableInfo.Column("id", "TEXT", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsActivityLifecycleEntity.put("className", new TableInfo.Column("className", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsActivityLifecycleEntity.put("onCreateTime", new TableInfo.Column("onCreateTime", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsActivityLifecycleEntity.put("onRestartTime", new TableInfo.Column("onRestartTime", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsActivityLifecycleEntity.put("onStartTime", new TableInfo.Column("onStartTime", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsActivityLifecycleEntity.put("onResumeTime", new TableInfo.Column("onResumeTime", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsActivityLifecycleEntity.put("onPauseTime", new TableInfo.Column("onPauseTime", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsActivityLifecycleEntity.put("onStopTime", new TableInfo.Column("onStopTime", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsActivityLifecycleEntity.put("onDestroyTime", new TableInfo.Column("onDestroyTime", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsActivityLifecycleEntity.put("restartTimes", new TableInfo.Column("restartTimes", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsActivityLifecycleEntity.put("startTimes", new TableInfo.Column("startTimes", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsActivityLifecycleEntity.put("stopTimes", new TableInfo.Column("stopTimes", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsActivityLifecycleEntity.put("resumeTimes", new TableInfo.Column("resumeTimes", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsActivityLifecycleEntity.put("pauseTimes", new TableInfo.Column("pauseTimes", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsActivityLifecycleEntity.put("isUpload", new TableInfo.Column("isUpload", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsActivityLifecycleEntity.put("createTime", new TableInfo.Column("createTime", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysActivityLifecycleEntity = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesActivityLifecycleEntity = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoActivityLifecycleEntity = new TableInfo("ActivityLifecycleEntity", _columnsActivityLifecycleEntity, _foreignKeysActivityLifecycleEntity, _indicesActivityLifecycleEntity);
        final TableInfo _existingActivityLifecycleEntity = TableInfo.read(_db, "ActivityLifecycleEntity");
        if (! _infoActivityLifecycleEntity.equals(_existingActivityLifecycleEntity)) {
          return new RoomOpenHelper.ValidationResult(false, "ActivityLifecycleEntity(com.lannetia.apm.persistent.entity.ActivityLifecycleEntity).\n"
                  + " Expected:\n" + _infoActivityLifecycleEntity + "\n"
                  + " Found:\n" + _existingActivityLifecycleEntity);
        }
        // The capacity 7 matches the seven columns. Only className is nullable; the duration and
        // time columns are INTEGER NOT NULL.
        final HashMap<String, TableInfo.Column> _columnsAppLaunchEntity = new HashMap<String, TableInfo.Column>(7);
        _columnsAppLaunchEntity.put("id", new TableInfo.Column("id", "TEXT", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsAppLaunchEntity.put("className", new TableInfo.Column("className", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsAppLaunchEntity.put("beginTime", new TableInfo.Column("beginTime", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsAppLaunchEntity.put("initDuration", new TableInfo.Column("initDuration", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsAppLaunchEntity.put("coldLaunchDuration", new TableInfo.Column("coldLaunchDuration", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsAppLaunchEntity.put("isUpload", new TableInfo.Column("isUpload", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsAppLaunchEntity.put("createTime", new TableInfo.Column("createTime", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysAppLaunchEntity = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesAppLaunchEntity = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoAppLaunchEntity = new TableInfo("AppLaunchEntity", _columnsAppLaunchEntity, _foreignKeysAppLaunchEntity, _indicesAppLaunchEntity);
        final TableInfo _existingAppLaunchEntity = TableInfo.read(_db, "AppLaunchEntity");
        if (! _infoAppLaunchEntity.equals(_existingAppLaunchEntity)) {
          return new RoomOpenHelper.ValidationResult(false, "AppLaunchEntity(com.lannetia.apm.persistent.entity.AppLaunchEntity).\n"
                  + " Expected:\n" + _infoAppLaunchEntity + "\n"
                  + " Found:\n" + _existingAppLaunchEntity);
        }
        // The capacity 10 matches the ten columns, keyed by collapseId. Exception name, message,
        // trace, thread name and otherThreadInfo may be null, while occurTime and threadId may
        // not.
        final HashMap<String, TableInfo.Column> _columnsCrashEntity = new HashMap<String, TableInfo.Column>(10);
        _columnsCrashEntity.put("collapseId", new TableInfo.Column("collapseId", "TEXT", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsCrashEntity.put("occurTime", new TableInfo.Column("occurTime", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsCrashEntity.put("exceptionName", new TableInfo.Column("exceptionName", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsCrashEntity.put("exceptionMsg", new TableInfo.Column("exceptionMsg", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsCrashEntity.put("crashTrace", new TableInfo.Column("crashTrace", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsCrashEntity.put("threadName", new TableInfo.Column("threadName", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsCrashEntity.put("threadId", new TableInfo.Column("threadId", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsCrashEntity.put("otherThreadInfo", new TableInfo.Column("otherThreadInfo", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsCrashEntity.put("isUpload", new TableInfo.Column("isUpload", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsCrashEntity.put("createTime", new TableInfo.Column("createTime", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysCrashEntity = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesCrashEntity = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoCrashEntity = new TableInfo("CrashEntity", _columnsCrashEntity, _foreignKeysCrashEntity, _indicesCrashEntity);
        final TableInfo _existingCrashEntity = TableInfo.read(_db, "CrashEntity");
        if (! _infoCrashEntity.equals(_existingCrashEntity)) {
          return new RoomOpenHelper.ValidationResult(false, "CrashEntity(com.lannetia.apm.persistent.entity.CrashEntity).\n"
                  + " Expected:\n" + _infoCrashEntity + "\n"
                  + " Found:\n" + _existingCrashEntity);
        }
        // The capacity 10 matches the ten columns, mirroring CrashEntity's layout with anrId as
        // the key and anrName, anrMsg and anrTrace as nullable text.
        final HashMap<String, TableInfo.Column> _columnsAnrEntity = new HashMap<String, TableInfo.Column>(10);
        _columnsAnrEntity.put("anrId", new TableInfo.Column("anrId", "TEXT", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsAnrEntity.put("occurTime", new TableInfo.Column("occurTime", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsAnrEntity.put("anrName", new TableInfo.Column("anrName", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsAnrEntity.put("anrMsg", new TableInfo.Column("anrMsg", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsAnrEntity.put("anrTrace", new TableInfo.Column("anrTrace", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsAnrEntity.put("threadName", new TableInfo.Column("threadName", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsAnrEntity.put("threadId", new TableInfo.Column("threadId", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsAnrEntity.put("otherThreadInfo", new TableInfo.Column("otherThreadInfo", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsAnrEntity.put("isUpload", new TableInfo.Column("isUpload", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsAnrEntity.put("createTime", new TableInfo.Column("createTime", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysAnrEntity = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesAnrEntity = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoAnrEntity = new TableInfo("AnrEntity", _columnsAnrEntity, _foreignKeysAnrEntity, _indicesAnrEntity);
        final TableInfo _existingAnrEntity = TableInfo.read(_db, "AnrEntity");
        if (! _infoAnrEntity.equals(_existingAnrEntity)) {
          return new RoomOpenHelper.ValidationResult(false, "AnrEntity(com.lannetia.apm.persistent.entity.AnrEntity).\n"
                  + " Expected:\n" + _infoAnrEntity + "\n"
                  + " Found:\n" + _existingAnrEntity);
        }
        // Reached only when all five tables matched, which lets RoomOpenHelper go on to onOpen.
        return new RoomOpenHelper.ValidationResult(true, null);
      }
    }, "26fc264c6aec052bb4dca6a6b13bd8be", "7db7a018d88a0fcbc9e2bb1b0f871422");
    // A null configuration.name makes the underlying SQLite helper open an in-memory database
    // instead of a file. The callback wraps the delegate above.
    final SupportSQLiteOpenHelper.Configuration _sqliteConfig = SupportSQLiteOpenHelper.Configuration.builder(configuration.context)
        .name(configuration.name)
        .callback(_openCallback)
        .build();
    // The factory from the builder decides which SQLite implementation backs the helper; this
    // class only supplies the configuration.
    final SupportSQLiteOpenHelper _helper = configuration.sqliteOpenHelperFactory.create(_sqliteConfig);
    return _helper;
  }

  // Tells Room which tables to watch for changes. There are no shadow tables and no views, so both
  // maps are empty.
  @Override
  protected InvalidationTracker createInvalidationTracker() {
    final HashMap<String, String> _shadowTablesMap = new HashMap<String, String>(0);
    HashMap<String, Set<String>> _viewTables = new HashMap<String, Set<String>>(0);
    // The names must match the tables created above exactly. A table left out here would still be
    // written, but observers of it would never be notified.
    return new InvalidationTracker(this, _shadowTablesMap, _viewTables, "OkHttpEntity","ActivityLifecycleEntity","AppLaunchEntity","CrashEntity","AnrEntity");
  }

  // Deletes every row in all five tables while keeping the schema and room_master_table.
  @Override
  public void clearAllTables() {
    // Throws when called on the main thread, unless the builder allowed main-thread queries,
    // because the deletes and VACUUM below can take a long time.
    super.assertNotMainThread();
    // Obtains the writable connection up front, so the finally block can checkpoint and vacuum
    // through the same handle even if a delete fails.
    final SupportSQLiteDatabase _db = super.getOpenHelper().getWritableDatabase();
    try {
      // The five deletes run in one transaction, so either all tables are emptied or, on an
      // exception, none are.
      super.beginTransaction();
      _db.execSQL("DELETE FROM `OkHttpEntity`");
      _db.execSQL("DELETE FROM `ActivityLifecycleEntity`");
      _db.execSQL("DELETE FROM `AppLaunchEntity`");
      _db.execSQL("DELETE FROM `CrashEntity`");
      _db.execSQL("DELETE FROM `AnrEntity`");
      // Without this mark, endTransaction in the finally block rolls back all five deletes.
      super.setTransactionSuccessful();
    } finally {
      // Ends the transaction on both the success and failure paths, so the connection is never
      // left inside an open transaction.
      super.endTransaction();
      // A FULL checkpoint copies write-ahead log pages back into the main file, so VACUUM below
      // works on the current content. The cursor is closed at once because only the side effect is
      // needed.
      _db.query("PRAGMA wal_checkpoint(FULL)").close();
      // SQLite refuses VACUUM inside a transaction. If the caller had an outer transaction open,
      // inTransaction stays true after endTransaction and the vacuum is skipped.
      if (!_db.inTransaction()) {
        _db.execSQL("VACUUM");
      }
    }
  }

  // Double-checked lazy creation: the first volatile read avoids locking once the DAO exists, and
  // the second check inside synchronized(this) stops two racing threads from each building one.
  // The four accessors below follow the same pattern for their own fields.
  @Override
  public OkHttpDao okHttpDao() {
    if (_okHttpDao != null) {
      return _okHttpDao;
    } else {
      // Locks on the database object itself, so all five accessors share one monitor. A slow first
      // construction of one DAO briefly blocks first-time creation of the others.
      synchronized(this) {
        if(_okHttpDao == null) {
          _okHttpDao = new OkHttpDao_Impl(this);
        }
        // Returning from inside the lock hands back whichever instance won, whether this thread
        // built it or another did just before.
        return _okHttpDao;
      }
    }
  }

  // Same lazy, locked single-instance creation as okHttpDao(), backed by _activityLifecycleDao.
  @Override
  public ActivityLifecycleDao activityLifecycleDao() {
    if (_activityLifecycleDao != null) {
      return _activityLifecycleDao;
    } else {
      synchronized(this) {
        if(_activityLifecycleDao == null) {
          _activityLifecycleDao = new ActivityLifecycleDao_Impl(this);
        }
        return _activityLifecycleDao;
      }
    }
  }

  // Same lazy, locked single-instance creation as okHttpDao(), backed by _appLaunchDao.
  @Override
  public AppLaunchDao appLaunchDao() {
    if (_appLaunchDao != null) {
      return _appLaunchDao;
    } else {
      synchronized(this) {
        if(_appLaunchDao == null) {
          _appLaunchDao = new AppLaunchDao_Impl(this);
        }
        return _appLaunchDao;
      }
    }
  }

  // Same lazy, locked single-instance creation as okHttpDao(), backed by _crashDao.
  @Override
  public CrashDao crashDao() {
    if (_crashDao != null) {
      return _crashDao;
    } else {
      synchronized(this) {
        if(_crashDao == null) {
          _crashDao = new CrashDao_Impl(this);
        }
        return _crashDao;
      }
    }
  }

  // Same lazy, locked single-instance creation as okHttpDao(), backed by _anrDao.
  @Override
  public AnrDao anrDao() {
    if (_anrDao != null) {
      return _anrDao;
    } else {
      synchronized(this) {
        if(_anrDao == null) {
          _anrDao = new AnrDao_Impl(this);
        }
        return _anrDao;
      }
    }
  }
}

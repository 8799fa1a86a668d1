/*
 * Room database implementation backed by a single call_history table and one DAO. createOpenHelper
 * wraps a RoomOpenHelper delegate that creates, drops and validates that table and forwards
 * lifecycle events to any registered callbacks; the configured factory then builds the SQLite
 * helper. The invalidation tracker watches call_history so observers hear of changes,
 * clearAllTables empties it inside a transaction, and callHistoryDao lazily creates one shared
 * CallHistoryRoomDao under double-checked locking.
 */
package com.valmebex.mobile.database;

import androidx.room.DatabaseConfiguration;
import androidx.room.InvalidationTracker;
import androidx.room.RoomOpenHelper;
import androidx.room.util.DBUtil;
import androidx.room.util.TableInfo;
import androidx.sqlite.db.SupportSQLiteDatabase;
import androidx.sqlite.db.SupportSQLiteOpenHelper;

import com.valmebex.mobile.database.callhistory.CallHistoryDao;
import com.valmebex.mobile.database.callhistory.CallHistoryRoomDao;

import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

@SuppressWarnings({"unchecked", "deprecation"})
public final class CallHistoryDatabase_Impl extends CallHistoryDatabase {
  // Volatile so that the unlocked first read in callHistoryDao sees a fully constructed DAO
  // published by another thread.
  private volatile CallHistoryDao daoInstance;

  // Maps the DAO interface to the converter classes its implementation needs, so Room can check
  // that those converters were supplied in the configuration.
  @Override
  protected Map<Class<?>, List<Class<?>>> getRequiredTypeConverters() {
    final HashMap<Class<?>, List<Class<?>>> _typeConvertersMap = new HashMap<>();
    _typeConvertersMap.put(CallHistoryDao.class, CallHistoryRoomDao.getRequiredConverters());
    return _typeConvertersMap;
  }

  @Override
  protected SupportSQLiteOpenHelper createOpenHelper(DatabaseConfiguration configuration) {
    // The delegate is built for schema version 1; the two hash strings passed after it are what
    // the helper compares with the identity stored in room_master_table.
    final RoomOpenHelper _openCallback = new RoomOpenHelper(configuration, new RoomOpenHelper.Delegate(1) {
      @Override
      public void createAllTables(SupportSQLiteDatabase _db) {
        // is_local is NOT NULL while code, phone and date may be null; onValidateSchema checks the same
        // nullability.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `call_history` (`id` INTEGER PRIMARY KEY AUTOINCREMENT, `code` TEXT, `phone` TEXT, `date` TEXT, `is_local` INTEGER NOT NULL)");
        // The identity hash written here is read back on later opens so the helper can detect a
        // schema that no longer matches.
        _db.execSQL("CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)");
        _db.execSQL("INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, '4a918429e35c12b086417b1fef8fd5dd')");
      }

      // Used for destructive migration: drops call_history, then tells each registered callback;
      // mCallbacks is null-checked because no callbacks may have been added.
      @Override
      public void dropAllTables(SupportSQLiteDatabase _db) {
        _db.execSQL("DROP TABLE IF EXISTS `call_history`");
        if (CallHistoryDatabase_Impl.this.mCallbacks != null) {
          final int _size = CallHistoryDatabase_Impl.this.mCallbacks.size();
          for (int _i = 0; _i < _size; _i++) {
            CallHistoryDatabase_Impl.this.mCallbacks.get(_i).onDestructiveMigration(_db);
          }
        }
      }

      // Runs once on a newly created database, after the tables exist, and only forwards the event
      // to callbacks.
      @Override
      protected void onCreate(SupportSQLiteDatabase _db) {
        if (CallHistoryDatabase_Impl.this.mCallbacks != null) {
          final int _size = CallHistoryDatabase_Impl.this.mCallbacks.size();
          for (int _i = 0; _i < _size; _i++) {
            CallHistoryDatabase_Impl.this.mCallbacks.get(_i).onCreate(_db);
          }
        }
      }

      @Override
      public void onOpen(SupportSQLiteDatabase _db) {
        // The database reference and invalidation tracker are set up before callbacks run, so a
        // callback's onOpen already sees a usable database and tracker.
        CallHistoryDatabase_Impl.this.mDatabase = _db;
        CallHistoryDatabase_Impl.this.internalInitInvalidationTracker(_db);
        if (CallHistoryDatabase_Impl.this.mCallbacks != null) {
          final int _size = CallHistoryDatabase_Impl.this.mCallbacks.size();
          for (int _i = 0; _i < _size; _i++) {
            CallHistoryDatabase_Impl.this.mCallbacks.get(_i).onOpen(_db);
          }
        }
      }

      @Override
      public void onPostMigrate(SupportSQLiteDatabase _db) {
      }

      @Override
      public void onPreMigrate(SupportSQLiteDatabase _db) {
        // Before any migration step, removes Room's FTS content sync triggers through DBUtil.
        DBUtil.dropFtsSyncTriggers(_db);
      }

      @Override
      protected RoomOpenHelper.ValidationResult onValidateSchema(SupportSQLiteDatabase _db) {
        final HashMap<String, TableInfo.Column> _columnsCallHistory = new HashMap<String, TableInfo.Column>(5);
        // Arguments are name, type, notNull and primary key position; id is key position 1 and
        // is_local is the only notNull column, matching createAllTables.
        _columnsCallHistory.put("id", new TableInfo.Column("id", "INTEGER", false, 1, null, 1));
        _columnsCallHistory.put("code", new TableInfo.Column("code", "TEXT", false, 0, null, 1));
        _columnsCallHistory.put("phone", new TableInfo.Column("phone", "TEXT", false, 0, null, 1));
        _columnsCallHistory.put("date", new TableInfo.Column("date", "TEXT", false, 0, null, 1));
        _columnsCallHistory.put("is_local", new TableInfo.Column("is_local", "INTEGER", true, 0, null, 1));
        final HashSet<TableInfo.ForeignKey> _foreignKeysCallHistory = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesCallHistory = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoCallHistory = new TableInfo("call_history", _columnsCallHistory, _foreignKeysCallHistory, _indicesCallHistory);
        // Reads the real call_history definition from SQLite; any difference in columns, foreign
        // keys or indices (none expected) yields a failed result listing expected and found.
        final TableInfo _existingCallHistory = TableInfo.read(_db, "call_history");
        if (! _infoCallHistory.equals(_existingCallHistory)) {
          return new RoomOpenHelper.ValidationResult(false, "call_history(com.valmebex.mobile.model.CallHistoryItem).\n"
                  + " Expected:\n" + _infoCallHistory + "\n"
                  + " Found:\n" + _existingCallHistory);
        }
        return new RoomOpenHelper.ValidationResult(true, null);
      }
    }, "4a918429e35c12b086417b1fef8fd5dd", "cb3744f7dc94724b705d02289654981f");
    // Builds the SQLite configuration from the caller's context and database name with the
    // delegate as callback, then lets the configured factory create the helper.
    final SupportSQLiteOpenHelper.Configuration _sqliteConfig = SupportSQLiteOpenHelper.Configuration.builder(configuration.context)
        .name(configuration.name)
        .callback(_openCallback)
        .build();
    final SupportSQLiteOpenHelper _helper = configuration.sqliteOpenHelperFactory.create(_sqliteConfig);
    return _helper;
  }

  @Override
  protected InvalidationTracker createInvalidationTracker() {
    // No FTS shadow tables and no views, so call_history is the only table observed for changes.
    final HashMap<String, String> _shadowTablesMap = new HashMap<String, String>(0);
    final HashMap<String, Set<String>> _viewTables = new HashMap<String, Set<String>>(0);
    return new InvalidationTracker(this, _shadowTablesMap, _viewTables, "call_history");
  }

  @Override
  public void clearAllTables() {
    // Must not run on the main thread; the delete is committed in a Room transaction so the
    // tracker can notify observers when it ends.
    super.assertNotMainThread();
    final SupportSQLiteDatabase _db = super.getOpenHelper().getWritableDatabase();
    try {
      super.beginTransaction();
      _db.execSQL("DELETE FROM `call_history`");
      super.setTransactionSuccessful();
    } finally {
      // endTransaction runs even if the delete throws; the WAL checkpoint then flushes the log,
      // and VACUUM, which SQLite rejects inside a transaction, only runs when no outer transaction
      // is open.
      super.endTransaction();
      _db.query("PRAGMA wal_checkpoint(FULL)").close();
      if (!_db.inTransaction()) {
        _db.execSQL("VACUUM");
      }
    }
  }

  @Override
  public CallHistoryDao callHistoryDao() {
    // Fast path without locking; the second null check inside synchronized stops two threads that
    // both saw null from creating two DAOs.
    if (daoInstance != null) {
      return daoInstance;
    } else {
      synchronized(this) {
        if(daoInstance == null) {
          daoInstance = new CallHistoryRoomDao(this);
        }
        return daoInstance;
      }
    }
  }
}

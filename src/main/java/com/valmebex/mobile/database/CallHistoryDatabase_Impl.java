package com.valmebex.mobile.database;

import androidx.room.a0;
import androidx.room.h0;
import androidx.room.p0;
import androidx.room.r0;

import com.valmebex.mobile.database.callhistory.CallHistoryDao;
import com.valmebex.mobile.database.callhistory.CallHistoryRoomDao;

import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

@SuppressWarnings({"unchecked", "deprecation"})
public final class CallHistoryDatabase_Impl extends CallHistoryDatabase {
  // Volatile so the unsynchronised first check in callHistoryDao sees a fully published DAO.
  private volatile CallHistoryDao daoInstance;

  @Override
  protected Map<Class<?>, List<Class<?>>> l() {
    final HashMap<Class<?>, List<Class<?>>> _typeConvertersMap = new HashMap<>();
    _typeConvertersMap.put(CallHistoryDao.class, CallHistoryRoomDao.getRequiredConverters());
    return _typeConvertersMap;
  }

  @Override
  protected b.s.a.c_2 f(a0 configuration) {
    // Schema version 1; the identity hash written to room_master_table must match the hash passed
    // below, or opening fails.
    final r0 _openCallback = new r0(configuration, new r0.a_2(1) {
      @Override
      public void a(b.s.a.b_2 _db) {
        // is_local is NOT NULL while code, phone and date may be null; g checks the same
        // nullability.
        _db.r("CREATE TABLE IF NOT EXISTS `call_history` (`id` INTEGER PRIMARY KEY AUTOINCREMENT, `code` TEXT, `phone` TEXT, `date` TEXT, `is_local` INTEGER NOT NULL)");
        _db.r("CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)");
        _db.r("INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, '4a918429e35c12b086417b1fef8fd5dd')");
      }

      @Override
      public void b(b.s.a.b_2 _db) {
        // Runs on destructive migration: the table is dropped before the callbacks are notified.
        _db.r("DROP TABLE IF EXISTS `call_history`");
        if (CallHistoryDatabase_Impl.this.h != null) {
          final int _size = CallHistoryDatabase_Impl.this.h.size();
          for (int _i = 0; _i < _size; _i++) {
            ((p0.b_2) CallHistoryDatabase_Impl.this.h.get(_i)).b(_db);
          }
        }
      }

      @Override
      protected void c(b.s.a.b_2 _db) {
        if (CallHistoryDatabase_Impl.this.h != null) {
          final int _size = CallHistoryDatabase_Impl.this.h.size();
          for (int _i = 0; _i < _size; _i++) {
            ((p0.b_2) CallHistoryDatabase_Impl.this.h.get(_i)).a(_db);
          }
        }
      }

      @Override
      public void d(b.s.a.b_2 _db) {
        // The database is stored before the callbacks run, so they can already use it.
        CallHistoryDatabase_Impl.this.a = _db;
        CallHistoryDatabase_Impl.this.r(_db);
        if (CallHistoryDatabase_Impl.this.h != null) {
          final int _size = CallHistoryDatabase_Impl.this.h.size();
          for (int _i = 0; _i < _size; _i++) {
            ((p0.b_2) CallHistoryDatabase_Impl.this.h.get(_i)).c(_db);
          }
        }
      }

      @Override
      public void e(b.s.a.b_2 _db) {
      }

      @Override
      public void f(b.s.a.b_2 _db) {
        androidx.room.z0.c_2.a(_db);
      }

      @Override
      protected r0.b_2 g(b.s.a.b_2 _db) {
        // Each column entry must match the CREATE TABLE statement exactly, or validation fails.
        final HashMap<String, androidx.room.z0.f_2.a_2> _columnsCallHistory = new HashMap<String, androidx.room.z0.f_2.a_2>(5);
        // id is the only primary key column, at position 1; its nullable flag is false because it
        // is not declared NOT NULL.
        _columnsCallHistory.put("id", new androidx.room.z0.f_2.a_2("id", "INTEGER", false, 1, null, 1));
        _columnsCallHistory.put("code", new androidx.room.z0.f_2.a_2("code", "TEXT", false, 0, null, 1));
        _columnsCallHistory.put("phone", new androidx.room.z0.f_2.a_2("phone", "TEXT", false, 0, null, 1));
        _columnsCallHistory.put("date", new androidx.room.z0.f_2.a_2("date", "TEXT", false, 0, null, 1));
        _columnsCallHistory.put("is_local", new androidx.room.z0.f_2.a_2("is_local", "INTEGER", true, 0, null, 1));
        final HashSet<androidx.room.z0.f_2.b_2> _foreignKeysCallHistory = new HashSet<androidx.room.z0.f_2.b_2>(0);
        final HashSet<androidx.room.z0.f_2.d_2> _indicesCallHistory = new HashSet<androidx.room.z0.f_2.d_2>(0);
        final androidx.room.z0.f_2 _infoCallHistory = new androidx.room.z0.f_2("call_history", _columnsCallHistory, _foreignKeysCallHistory, _indicesCallHistory);
        final androidx.room.z0.f_2 _existingCallHistory = androidx.room.z0.f_2.a(_db, "call_history");
        // On a mismatch, opening is rejected and the message lists the expected and the found
        // table info.
        if (! _infoCallHistory.equals(_existingCallHistory)) {
          return new r0.b_2(false, "call_history(com.valmebex.mobile.model.CallHistoryItem).\n"
                  + " Expected:\n" + _infoCallHistory + "\n"
                  + " Found:\n" + _existingCallHistory);
        }
        return new r0.b_2(true, null);
      }
    }, "4a918429e35c12b086417b1fef8fd5dd", "cb3744f7dc94724b705d02289654981f");
    final b.s.a.c_2.b_2 _sqliteConfig = b.s.a.c_2.b_2.a(configuration.b)
        .c(configuration.c)
        .b(_openCallback)
        .a();
    final b.s.a.c_2 _helper = configuration.a.a(_sqliteConfig);
    return _helper;
  }

  @Override
  protected h0 e() {
    final HashMap<String, String> _shadowTablesMap = new HashMap<String, String>(0);
    final HashMap<String, Set<String>> _viewTables = new HashMap<String, Set<String>>(0);
    return new h0(this, _shadowTablesMap, _viewTables, "call_history");
  }

  @Override
  public CallHistoryDao callHistoryDao() {
    // Double-checked locking creates at most one DAO per database instance.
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

package com.valmebex.mobile.database.callhistory;

import android.database.Cursor;

import androidx.room.d0;
import androidx.room.p0;
import androidx.room.s0;
import androidx.room.t0;
import androidx.room.w0;
import androidx.room.z0.b_2;
import androidx.room.z0.c_2;

import b.s.a.f_2;

import com.valmebex.mobile.model.CallHistoryItem;

import e.a.r;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.Callable;

/**
 * Room-backed implementation of CallHistoryDao over the call_history table; every write runs
 * inside its own transaction on the given database.
 */
public final class CallHistoryRoomDao implements CallHistoryDao {
    private final p0 database;

    private final d0<CallHistoryItem> insertionAdapter;

    private final w0 deleteAdapter;

    public CallHistoryRoomDao(p0 database) {
        this.database = database;
        this.insertionAdapter = new d0<CallHistoryItem>(database) {
            @Override
            public String d() {
                // INSERT OR REPLACE means a row whose id already exists is overwritten rather than
                // rejected, so insert doubles as an upsert.
                return "INSERT OR REPLACE INTO `call_history` (`id`,`code`,`phone`,`date`,`is_local`) VALUES (?,?,?,?,?)";
            }

            @Override
            public void g(f_2 stmt, CallHistoryItem entity) {
                // Bind indexes are 1-based and must follow the column order in the SQL above; a
                // null id is bound as SQL NULL.
                if (entity.getId() == null) {
                    stmt.A(1);
                } else {
                    stmt.Y(1, entity.getId());
                }
                if (entity.getCode() == null) {
                    stmt.A(2);
                } else {
                    stmt.s(2, entity.getCode());
                }
                if (entity.getPhone() == null) {
                    stmt.A(3);
                } else {
                    stmt.s(3, entity.getPhone());
                }
                if (entity.getDate() == null) {
                    stmt.A(4);
                } else {
                    stmt.s(4, entity.getDate());
                }
                // is_local is stored as an integer, 1 for true and 0 for false; getAll reads any
                // non-zero value back as true.
                stmt.Y(5, entity.isLocal() ? 1 : 0);
            }
        };
        this.deleteAdapter = new w0(database) {
            @Override
            public String d() {
                // Has no WHERE clause, so it empties the whole table.
                return "DELETE FROM call_history";
            }
        };
    }

    public static List<Class<?>> getRequiredConverters() {
        return Collections.emptyList();
    }

    @Override
    public void deleteAll() {
        // The statement is acquired before the transaction opens and handed back in the finally
        // block even if execution throws.
        this.database.b();
        f_2 _stmt = this.deleteAdapter.a();
        this.database.c();
        try {
            _stmt.u();
            // Marks the transaction successful; if u() throws, this is skipped and ending the
            // transaction rolls the delete back.
            this.database.A();
        } finally {
            this.database.g();
            this.deleteAdapter.f(_stmt);
        }
    }

    @Override
    public void insert(final CallHistoryItem event) {
        this.database.b();
        // Wraps the single insert in a transaction so a failed bind or write leaves the table
        // unchanged.
        this.database.c();
        try {
            this.insertionAdapter.i(event);
            this.database.A();
        } finally {
            this.database.g();
        }
    }

    @Override
    public r<List<CallHistoryItem>> getAll() {
        // The query takes no bind arguments, hence the count of 0; the result is an unordered list
        // of every row.
        final s0 _statement = s0.f("SELECT * FROM call_history", 0);
        return t0.c(new Callable<List<CallHistoryItem>>() {
            @Override
            public List<CallHistoryItem> call() {
                // Column indexes are looked up by name once, so a reordered schema still maps
                // correctly.
                final Cursor _cursor = c_2.b(CallHistoryRoomDao.this.database, _statement, false, null);
                try {
                    final int _cursorIndexOfId = b_2.e(_cursor, "id");
                    final int _cursorIndexOfCode = b_2.e(_cursor, "code");
                    final int _cursorIndexOfPhone = b_2.e(_cursor, "phone");
                    final int _cursorIndexOfDate = b_2.e(_cursor, "date");
                    final int _cursorIndexOfIsLocal = b_2.e(_cursor, "is_local");
                    // The list is presized to the row count; on an empty table it returns an empty
                    // list, never null.
                    final List<CallHistoryItem> _result = new ArrayList<CallHistoryItem>(_cursor.getCount());
                    while (_cursor.moveToNext()) {
                        final CallHistoryItem _item;
                        final Long _tmpId;
                        if (_cursor.isNull(_cursorIndexOfId)) {
                            _tmpId = null;
                        } else {
                            _tmpId = _cursor.getLong(_cursorIndexOfId);
                        }
                        final String _tmpCode;
                        if (_cursor.isNull(_cursorIndexOfCode)) {
                            _tmpCode = null;
                        } else {
                            _tmpCode = _cursor.getString(_cursorIndexOfCode);
                        }
                        final String _tmpPhone;
                        if (_cursor.isNull(_cursorIndexOfPhone)) {
                            _tmpPhone = null;
                        } else {
                            _tmpPhone = _cursor.getString(_cursorIndexOfPhone);
                        }
                        final String _tmpDate;
                        if (_cursor.isNull(_cursorIndexOfDate)) {
                            _tmpDate = null;
                        } else {
                            _tmpDate = _cursor.getString(_cursorIndexOfDate);
                        }
                        final boolean _tmpIsLocal;
                        final int _tmp;
                        // is_local is read without a null check, so a NULL value there comes back
                        // as false.
                        _tmp = _cursor.getInt(_cursorIndexOfIsLocal);
                        _tmpIsLocal = _tmp != 0;
                        _item = new CallHistoryItem(_tmpId, _tmpCode, _tmpPhone, _tmpDate, _tmpIsLocal);
                        _result.add(_item);
                    }
                    return _result;
                } finally {
                    _cursor.close();
                }
            }

            @Override
            protected void finalize() {
                // The query object is released only when this callable is garbage-collected, not
                // after each call.
                _statement.z();
            }
        });
    }
}

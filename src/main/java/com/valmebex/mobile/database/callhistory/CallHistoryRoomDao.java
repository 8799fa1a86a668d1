/*
 * Stores and reads call history rows in the call_history SQLite table through Room, implementing
 * CallHistoryDao. The constructor builds two reusable statements on the shared RoomDatabase: an
 * insert-or-replace adapter that binds a CallHistoryItem's five fields, and a delete statement.
 * insert and deleteAll run synchronously on the calling thread, each inside its own transaction.
 * getAll returns a Single that runs the SELECT and maps each cursor row back to a CallHistoryItem
 * only when the Single is subscribed.
 */
package com.valmebex.mobile.database.callhistory;

import android.database.Cursor;

import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.RxRoom;
import androidx.room.SharedSQLiteStatement;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;

import androidx.sqlite.db.SupportSQLiteStatement;

import com.valmebex.mobile.model.CallHistoryItem;

import io.reactivex.Single;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.Callable;

public final class CallHistoryRoomDao implements CallHistoryDao {
    /**
     * Shared by both statements and the query; each write opens and closes its own transaction on
     * it.
     */
    private final RoomDatabase database;

    private final EntityInsertionAdapter<CallHistoryItem> insertionAdapter;

    /**
     * One compiled DELETE reused across deleteAll calls; each acquire must be matched by a
     * release, which deleteAll does in its finally block.
     */
    private final SharedSQLiteStatement deleteAdapter;

    /**
     * Both adapters are created here, but their SQL is only compiled when a statement is first
     * acquired.
     */
    public CallHistoryRoomDao(RoomDatabase database) {
        this.database = database;
        this.insertionAdapter = new EntityInsertionAdapter<CallHistoryItem>(database) {
            @Override
            public String createQuery() {
                // OR REPLACE makes a row that clashes on a unique or primary-key constraint get
                // overwritten instead of failing the insert; the column order here fixes the bind
                // indexes 1 to 5 used in bind.
                return "INSERT OR REPLACE INTO `call_history` (`id`,`code`,`phone`,`date`,`is_local`) VALUES (?,?,?,?,?)";
            }

            @Override
            public void bind(SupportSQLiteStatement stmt, CallHistoryItem entity) {
                // Each nullable field is bound as SQL NULL explicitly, so an item with id null,
                // code "A1" and phone null binds NULL, 'A1', NULL at indexes 1 to 3.
                if (entity.getId() == null) {
                    stmt.bindNull(1);
                } else {
                    stmt.bindLong(1, entity.getId());
                }
                if (entity.getCode() == null) {
                    stmt.bindNull(2);
                } else {
                    stmt.bindString(2, entity.getCode());
                }
                if (entity.getPhone() == null) {
                    stmt.bindNull(3);
                } else {
                    stmt.bindString(3, entity.getPhone());
                }
                if (entity.getDate() == null) {
                    stmt.bindNull(4);
                } else {
                    stmt.bindString(4, entity.getDate());
                }
                // The boolean has no null case and is stored as 1 or 0.
                stmt.bindLong(5, entity.isLocal() ? 1 : 0);
            }
        };
        this.deleteAdapter = new SharedSQLiteStatement(database) {
            @Override
            public String createQuery() {
                // No WHERE clause, so every row in call_history is removed.
                return "DELETE FROM call_history";
            }
        };
    }

    /**
     * Empty because every column maps straight to Long, String or boolean.
     */
    public static List<Class<?>> getRequiredConverters() {
        return Collections.emptyList();
    }

    @Override
    public void deleteAll() {
        this.database.assertNotSuspendingTransaction();
        // Acquired before the transaction starts and released only after it ends, so this shared
        // statement is held for the whole delete.
        SupportSQLiteStatement _stmt = this.deleteAdapter.acquire();
        this.database.beginTransaction();
        try {
            _stmt.executeUpdateDelete();
            // Marks the transaction successful; if executeUpdateDelete() throws, this is skipped and ending the
            // transaction rolls the delete back.
            this.database.setTransactionSuccessful();
        } finally {
            this.database.endTransaction();
            // Releasing in finally returns the statement even when the delete throws; if it were
            // never released, later acquires would compile a fresh statement each time.
            this.deleteAdapter.release(_stmt);
        }
    }

    @Override
    public void insert(final CallHistoryItem event) {
        this.database.assertNotSuspendingTransaction();
        // If insertionAdapter.insert throws, setTransactionSuccessful is skipped and
        // endTransaction rolls the insert back.
        this.database.beginTransaction();
        try {
            // Acquires the adapter's statement, runs bind for this item, executes the insert and
            // releases the statement.
            this.insertionAdapter.insert(event);
            this.database.setTransactionSuccessful();
        } finally {
            this.database.endTransaction();
        }
    }

    @Override
    public Single<List<CallHistoryItem>> getAll() {
        // The query has zero bind arguments, and the callable below captures it, so every
        // subscription reuses this same object.
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire("SELECT * FROM call_history", 0);
        // Nothing is read yet: RxRoom.createSingle calls the callable each time the Single is
        // subscribed, on the subscribing thread, and emits either the list or the thrown
        // exception.
        return RxRoom.createSingle(new Callable<List<CallHistoryItem>>() {
            @Override
            public List<CallHistoryItem> call() {
                // false leaves the cursor as returned instead of copying it into memory, and null
                // passes no cancellation signal.
                final Cursor _cursor = DBUtil.query(CallHistoryRoomDao.this.database, _statement, false, null);
                try {
                    // Indexes are resolved once before the loop; a missing column throws
                    // IllegalArgumentException rather than reading a wrong field.
                    final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
                    final int _cursorIndexOfCode = CursorUtil.getColumnIndexOrThrow(_cursor, "code");
                    final int _cursorIndexOfPhone = CursorUtil.getColumnIndexOrThrow(_cursor, "phone");
                    final int _cursorIndexOfDate = CursorUtil.getColumnIndexOrThrow(_cursor, "date");
                    final int _cursorIndexOfIsLocal = CursorUtil.getColumnIndexOrThrow(_cursor, "is_local");
                    // Sized to the row count; an empty table yields an empty list, so the Single
                    // still succeeds.
                    final List<CallHistoryItem> _result = new ArrayList<CallHistoryItem>(_cursor.getCount());
                    while (_cursor.moveToNext()) {
                        final CallHistoryItem _item;
                        final Long _tmpId;
                        // isNull is checked first so SQL NULL becomes Java null rather than 0 or a
                        // default value.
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
                        // is_local is read without a null check, and any non-zero value, not only
                        // 1, becomes true.
                        _tmp = _cursor.getInt(_cursorIndexOfIsLocal);
                        _tmpIsLocal = _tmp != 0;
                        _item = new CallHistoryItem(_tmpId, _tmpCode, _tmpPhone, _tmpDate, _tmpIsLocal);
                        _result.add(_item);
                    }
                    return _result;
                } finally {
                    // Closed in finally so the cursor is freed even if a column lookup or read
                    // throws.
                    _cursor.close();
                }
            }

            @Override
            protected void finalize() {
                // The query goes back to Room's pool only when this callable is garbage-collected,
                // not after each run.
                _statement.release();
            }
        });
    }
}

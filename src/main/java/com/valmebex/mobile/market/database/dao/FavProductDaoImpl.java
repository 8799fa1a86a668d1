/*
 * Implements FavoriteDao over the fav_products table using Room statement adapters and RxJava.
 * Each write method returns a Completable that does nothing until it is subscribed, and each
 * subscription runs one transaction that commits only when the statement succeeds. getAll returns
 * an Observable that runs the select query again whenever the database's invalidation tracker
 * reports a change to fav_products. A product's id is its only column, and a null id is bound and
 * read back as SQL NULL.
 */
package com.valmebex.mobile.market.database.dao;

import android.database.Cursor;

import androidx.room.EntityDeletionOrUpdateAdapter;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.RxRoom;
import androidx.room.SharedSQLiteStatement;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;

import androidx.sqlite.db.SupportSQLiteStatement;

import com.valmebex.mobile.market.model.FavProduct;

import io.reactivex.Completable;
import io.reactivex.Observable;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.Callable;

public final class FavProductDaoImpl implements FavoriteDao {

    private final RoomDatabase database;
    /**
     * INSERT OR REPLACE means inserting an id that is already stored overwrites the row instead of
     * failing, so a repeated favourite leaves one row.
     */
    private final EntityInsertionAdapter<FavProduct> insertionAdapter;
    /**
     * The delete matches on id = ?, and in SQL a comparison with NULL is never true, so a product
     * with a null id deletes nothing.
     */
    private final EntityDeletionOrUpdateAdapter<FavProduct> deleteAdapter;
    /**
     * A shared statement is compiled once and reused, so each acquire must be matched by a
     * release.
     */
    private final SharedSQLiteStatement deleteAllStatement;

    public FavProductDaoImpl(RoomDatabase db) {

        database = db;
        insertionAdapter = new EntityInsertionAdapter<FavProduct>(db) {
            // Binds the product id, or null, to the statement.
            @Override
            public void bind(SupportSQLiteStatement stmt, FavProduct entity) {

                if (entity.getId() == null) {
                    stmt.bindNull(1);
                } else {
                    stmt.bindLong(1, entity.getId());
                }
            }

            @Override
            public String createQuery() {
                return "INSERT OR REPLACE INTO `fav_products` (`id`) VALUES (?)";
            }
        };
        deleteAdapter = new EntityDeletionOrUpdateAdapter<FavProduct>(db) {
            // Binds the product id, or null, to the statement.
            @Override
            public void bind(SupportSQLiteStatement stmt, FavProduct entity) {

                if (entity.getId() == null) {
                    stmt.bindNull(1);
                } else {
                    stmt.bindLong(1, entity.getId());
                }
            }

            @Override
            public String createQuery() {
                return "DELETE FROM `fav_products` WHERE `id` = ?";
            }
        };
        deleteAllStatement = new SharedSQLiteStatement(db) {
            @Override
            public String createQuery() {
                return "DELETE FROM fav_products";
            }
        };
    }

    public static List<Class<?>> getRequiredConverters() {
        return Collections.emptyList();
    }

    @Override
    public Completable deleteAll() {

        // fromCallable defers the work to each subscription; subscribing twice runs the delete
        // twice, and an exception reaches the subscriber as an error.
        return Completable.fromCallable(new Callable<Void>() {
            @Override
            public Void call() {
                final SupportSQLiteStatement stmt = deleteAllStatement.acquire();
                // Runs the statement inside a transaction and hands it back afterwards.
                database.beginTransaction();
                try {
                    stmt.executeUpdateDelete();
                    database.setTransactionSuccessful();
                    return null;
                } finally {
                    database.endTransaction();
                    // The release sits in finally, so the statement goes back to the pool even
                    // when the delete throws.
                    deleteAllStatement.release(stmt);
                }
            }
        });
    }

    @Override
    public Completable insertAll(final List<FavProduct> products) {

        return Completable.fromCallable(new Callable<Void>() {
            @Override
            public Void call() {
                database.beginTransaction();
                try {
                    // The whole list goes into one transaction: if the third of three inserts
                    // throws, none of the rows is kept; an empty list commits with no change.
                    insertionAdapter.insert(products);
                    database.setTransactionSuccessful();
                    return null;
                } finally {
                    database.endTransaction();
                }
            }
        });
    }

    @Override
    public Completable insert(final FavProduct product) {

        return Completable.fromCallable(new Callable<Void>() {
            @Override
            public Void call() {
                database.beginTransaction();
                try {
                    // A failing insert skips setTransactionSuccessful, so endTransaction rolls it
                    // back and the Completable ends with an error.
                    insertionAdapter.insert(product);
                    database.setTransactionSuccessful();
                    return null;
                } finally {
                    database.endTransaction();
                }
            }
        });
    }

    @Override
    public Completable delete(final FavProduct product) {

        return Completable.fromCallable(new Callable<Void>() {
            @Override
            public Void call() {
                database.beginTransaction();
                try {
                    // handle runs the delete statement for this product, and the row count it
                    // returns is not used.
                    deleteAdapter.handle(product);
                    database.setTransactionSuccessful();
                    return null;
                } finally {
                    database.endTransaction();
                }
            }
        });
    }

    @Override
    public Observable<List<FavProduct>> getAll() {

        // The query has no bind arguments, hence the argument count of 0, and one statement object
        // serves every re-run of the callable.
        final RoomSQLiteQuery statement = RoomSQLiteQuery.acquire("SELECT * FROM fav_products", 0);

        // Query result observed over the fav_products table.
        return RxRoom.createObservable(database, false, new String[]{"fav_products"}, new Callable<List<FavProduct>>() {
            @Override
            public List<FavProduct> call() {
                final Cursor cursor = DBUtil.query(database, statement, false, null);
                try {
                    // Throws if the result has no id column, instead of reading from a wrong
                    // column index.
                    final int idIndex = CursorUtil.getColumnIndexOrThrow(cursor, "id");
                    // The cursor count sizes the list; an empty table gives an empty list rather
                    // than null.
                    final List<FavProduct> result = new ArrayList<FavProduct>(cursor.getCount());
                    while (cursor.moveToNext()) {
                        final Long id;
                        // A NULL id is read as a null Long rather than 0, so getAll returns the id
                        // exactly as it was stored.
                        if (cursor.isNull(idIndex)) {
                            id = null;
                        } else {
                            id = cursor.getLong(idIndex);
                        }
                        final FavProduct item = new FavProduct(id);
                        result.add(item);
                    }
                    return result;
                } finally {
                    // The cursor is closed in finally, so an exception while reading rows does not
                    // leak it.
                    cursor.close();
                }
            }

            // Releases the query statement.
            @Override
            protected void finalize() {
                statement.release();
            }
        });
    }
}

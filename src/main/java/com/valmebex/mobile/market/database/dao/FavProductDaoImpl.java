package com.valmebex.mobile.market.database.dao;

import android.database.Cursor;

import androidx.room.c0;
import androidx.room.d0;
import androidx.room.p0;
import androidx.room.s0;
import androidx.room.t0;
import androidx.room.w0;
import androidx.room.z0.c_2;

import b.s.a.f_2;

import com.valmebex.mobile.market.model.FavProduct;

import e.a.l;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.Callable;

/**
 * Every write is wrapped in a lazily run Completable and in a transaction; nothing touches the
 * database until subscribed.
 */
public final class FavProductDaoImpl implements FavoriteDao {

    private final p0 database;
    private final d0<FavProduct> insertionAdapter;
    private final c0<FavProduct> deleteAdapter;
    private final w0 deleteAllStatement;

    public FavProductDaoImpl(p0 db) {

        database = db;
        insertionAdapter = new d0<FavProduct>(db) {
            // Binds the product id, or null, to the statement.
            @Override
            public void g(f_2 stmt, FavProduct entity) {

                // A null id is bound as SQL NULL instead of failing on unboxing.
                if (entity.getId() == null) {
                    stmt.A(1);
                } else {
                    stmt.Y(1, entity.getId());
                }
            }

            @Override
            public String d() {
                // REPLACE means inserting an existing id overwrites that row instead of raising a
                // conflict.
                return "INSERT OR REPLACE INTO `fav_products` (`id`) VALUES (?)";
            }
        };
        deleteAdapter = new c0<FavProduct>(db) {
            // Binds the product id, or null, to the statement.
            @Override
            public void g(f_2 stmt, FavProduct entity) {

                // A null id binds NULL, and because id = NULL never matches in SQL, no row is
                // deleted.
                if (entity.getId() == null) {
                    stmt.A(1);
                } else {
                    stmt.Y(1, entity.getId());
                }
            }

            @Override
            public String d() {
                return "DELETE FROM `fav_products` WHERE `id` = ?";
            }
        };
        deleteAllStatement = new w0(db) {
            @Override
            public String d() {
                return "DELETE FROM fav_products";
            }
        };
    }

    public static List<Class<?>> getRequiredConverters() {
        return Collections.emptyList();
    }

    @Override
    public e.a.b_2 deleteAll() {

        return e.a.b_2.h(new Callable<Void>() {
            @Override
            public Void call() {
                // The shared statement is acquired per call and must be released in finally,
                // otherwise later calls cannot reuse it.
                final f_2 stmt = deleteAllStatement.a();
                // Runs the statement inside a transaction and hands it back afterwards.
                database.c();
                try {
                    stmt.u();
                    // Marks success; without it the end call below rolls the delete back.
                    database.A();
                    return null;
                } finally {
                    // Ends the transaction on both paths, committing only if marked successful.
                    database.g();
                    deleteAllStatement.f(stmt);
                }
            }
        });
    }

    @Override
    public e.a.b_2 insertAll(final List<FavProduct> products) {

        return e.a.b_2.h(new Callable<Void>() {
            @Override
            public Void call() {
                database.c();
                try {
                    // All products go into one transaction, so a failure partway leaves none
                    // inserted; an empty list commits nothing.
                    insertionAdapter.h(products);
                    database.A();
                    return null;
                } finally {
                    database.g();
                }
            }
        });
    }

    @Override
    public e.a.b_2 insert(final FavProduct product) {

        return e.a.b_2.h(new Callable<Void>() {
            @Override
            public Void call() {
                database.c();
                try {
                    insertionAdapter.i(product);
                    database.A();
                    return null;
                } finally {
                    database.g();
                }
            }
        });
    }

    @Override
    public e.a.b_2 delete(final FavProduct product) {

        return e.a.b_2.h(new Callable<Void>() {
            @Override
            public Void call() {
                database.c();
                try {
                    deleteAdapter.h(product);
                    database.A();
                    return null;
                } finally {
                    database.g();
                }
            }
        });
    }

    @Override
    public l<List<FavProduct>> getAll() {

        // The query has no parameters, so zero arguments are declared.
        final s0 statement = s0.f("SELECT * FROM fav_products", 0);

        // Query result observed over the fav_products table.
        return t0.a(database, false, new String[]{"fav_products"}, new Callable<List<FavProduct>>() {
            @Override
            public List<FavProduct> call() {
                final Cursor cursor = c_2.b(database, statement, false, null);
                try {
                    final int idIndex = androidx.room.z0.b_2.e(cursor, "id");
                    // Sized from the cursor count to avoid growing the list while reading rows.
                    final List<FavProduct> result = new ArrayList<FavProduct>(cursor.getCount());
                    while (cursor.moveToNext()) {
                        final Long id;
                        // Checked first because getLong would turn a NULL column into 0.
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
                    // Closed in finally so the cursor is freed even when a read throws.
                    cursor.close();
                }
            }

            // Releases the query statement.
            @Override
            protected void finalize() {
                statement.z();
            }
        });
    }
}

package com.valmebex.mobile.market.database;

import androidx.room.a0;
import androidx.room.h0;
import androidx.room.r0;
import androidx.room.z0.c_2;
import androidx.room.z0.f_2;

import com.valmebex.mobile.market.database.dao.FavProductDaoImpl;
import com.valmebex.mobile.market.database.dao.FavoriteDao;

import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

public final class FavoritesDatabase_Impl extends FavoritesDatabase {

    /**
     * Volatile so a DAO published by one thread is seen fully built by others during the unlocked
     * first check.
     */
    private volatile FavoriteDao favProductDao;

    @Override
    public FavoriteDao getFavoriteDao() {

        // Fast path without locking once the DAO exists.
        if (favProductDao != null) {
            return favProductDao;
        }

        synchronized (this) {
            // Checked again under the lock so two threads racing past the first check still create
            // only one DAO.
            if (favProductDao == null) {
                favProductDao = new FavProductDaoImpl(this);
            }
            return favProductDao;
        }
    }

    // Change tracker for the fav_products table.
    @Override
    protected h0 e() {
        // Both maps stay empty because this database has no shadow tables or views.
        HashMap<String, String> shadowTablesMap = new HashMap<>(0);
        HashMap<String, Set<String>> viewTables = new HashMap<>(0);
        return new h0(this, shadowTablesMap, viewTables, "fav_products");
    }

    // Builds the open helper with schema creation, migration and validation callbacks.
    @Override
    protected b.s.a.c_2 f(a0 config) {
        // The number passed here is the schema version that the identity hash below belongs to.
        r0 _openCallback = new r0(config, new r0.a_2(1) {
            // Creates the tables and stores the schema identity hash.
            @Override
            public void a(b.s.a.b_2 db) {
                db.r("CREATE TABLE IF NOT EXISTS `fav_products` (`id` INTEGER, PRIMARY KEY(`id`))");
                db.r("CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)");
                // Row id 42 holds the identity hash; it must match the hash passed to the open
                // callback below, or the open check will reject the file.
                db.r("INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, '711fe05235ae87888ddc655d353ecbe2')");
            }

            // Drops the tables and notifies the callbacks.
            @Override
            public void b(b.s.a.b_2 db) {
                db.r("DROP TABLE IF EXISTS `fav_products`");

                // The callback list may be null when none were registered, so it is guarded before
                // iterating.
                if (FavoritesDatabase_Impl.this.h != null) {
                    int size = FavoritesDatabase_Impl.this.h.size();
                    for (int i = 0; i < size; i++) {
                        FavoritesDatabase_Impl.this.h.get(i).b(db);
                    }
                }
            }

            // Runs after tables are created so registered callbacks see the finished schema.
            @Override
            protected void c(b.s.a.b_2 db) {
                if (FavoritesDatabase_Impl.this.h != null) {
                    int size = FavoritesDatabase_Impl.this.h.size();
                    for (int i = 0; i < size; i++) {
                        FavoritesDatabase_Impl.this.h.get(i).a(db);
                    }
                }
            }

            // Keeps the opened database and notifies the callbacks.
            @Override
            public void d(b.s.a.b_2 db) {
                // The handle is stored before the callbacks run so they and the tracker can
                // already use it.
                FavoritesDatabase_Impl.this.a = db;

                FavoritesDatabase_Impl.this.r(db);

                if (FavoritesDatabase_Impl.this.h != null) {
                    int size = FavoritesDatabase_Impl.this.h.size();
                    for (int i = 0; i < size; i++) {
                        FavoritesDatabase_Impl.this.h.get(i).c(db);
                    }
                }
            }

            @Override
            public void e(b.s.a.b_2 db) {

            }

            // Runs before migration and hands the database to a Room helper.
            @Override
            public void f(b.s.a.b_2 db) {
               c_2.a(db);
            }

            // Compares the expected fav_products schema with the one on disk.
            @Override
            protected r0.b_2 g(b.s.a.b_2 db) {
                HashMap<String, f_2.a_2> _columnsFavProducts = new HashMap<>(1);
                // Declares id as nullable INTEGER and the first primary key column; this must
                // match the CREATE TABLE above exactly.
                _columnsFavProducts.put("id", new f_2.a_2("id", "INTEGER", false, 1, null, 1));
                HashSet<f_2.b_2> _foreignKeysFavProducts = new HashSet<>(0);
                HashSet<f_2.d_2> _indicesFavProducts = new HashSet<>(0);
                f_2 _infoFavProducts = new f_2("fav_products", _columnsFavProducts, _foreignKeysFavProducts, _indicesFavProducts);
                f_2 _existingFavProducts = f_2.a(db, "fav_products");
                // Any difference in columns, keys or indices yields a failed result whose message
                // shows both schemas.
                if (!_infoFavProducts.equals(_existingFavProducts)) {
                    // The entity class name in the message points to the model the table maps to.
                    return new r0.b_2(false, "fav_products(com.valmebex.mobile.market.model.FavProduct).\n"
                            + " Expected:\n" + _infoFavProducts + "\n"
                            + " Found:\n" + _existingFavProducts);
                }
                return new r0.b_2(true, null);
            }
        }, "711fe05235ae87888ddc655d353ecbe2", "1f717684690fe643e50d0ad0f1a89015");
        // The open callback is attached to the helper configuration so schema work happens when
        // the file is opened.
        b.s.a.c_2.b_2 _sqliteConfig = b.s.a.c_2.b_2.a(config.b)
                .c(config.c)
                .b(_openCallback)
                .a();
        return config.a.a(_sqliteConfig);
    }

    // Type converters required by each DAO.
    @Override
    protected Map<Class<?>, List<Class<?>>> l() {
        HashMap<Class<?>, List<Class<?>>> _typeConvertersMap = new HashMap<>();
        // An empty list is returned since the DAO needs no converters.
        _typeConvertersMap.put(FavoriteDao.class, FavProductDaoImpl.getRequiredConverters());
        return _typeConvertersMap;
    }
}

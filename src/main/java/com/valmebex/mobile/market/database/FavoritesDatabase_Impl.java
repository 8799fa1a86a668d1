/*
 * Builds the Room database that holds favourite product ids in one table, fav_products, at schema
 * version 1. createOpenHelper wires a delegate that creates, drops, validates and opens that
 * table, and it forwards each lifecycle event to the registered callbacks. The tracker from
 * createInvalidationTracker watches fav_products, which lets FavProductDaoImpl.getAll re-emit
 * whenever the table changes. getFavoriteDao hands out one shared DAO per database instance, and
 * clearAllTables empties the table and then compacts the file.
 */
package com.valmebex.mobile.market.database;

import androidx.room.DatabaseConfiguration;
import androidx.room.InvalidationTracker;
import androidx.room.RoomOpenHelper;
import androidx.room.util.DBUtil;
import androidx.room.util.TableInfo;
import androidx.sqlite.db.SupportSQLiteDatabase;
import androidx.sqlite.db.SupportSQLiteOpenHelper;

import com.valmebex.mobile.market.database.dao.FavProductDaoImpl;
import com.valmebex.mobile.market.database.dao.FavoriteDao;

import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

public final class FavoritesDatabase_Impl extends FavoritesDatabase {

    /**
     * Volatile, so a DAO written inside the lock is fully visible to threads that read it on the
     * unlocked fast path.
     */
    private volatile FavoriteDao favProductDao;

    @Override
    public FavoriteDao getFavoriteDao() {

        // The fast path returns the existing DAO without taking the lock once it has been built.
        if (favProductDao != null) {
            return favProductDao;
        }

        synchronized (this) {
            // The second check under the lock stops two threads that both saw null from each
            // building a DAO, so each caller gets the same instance.
            if (favProductDao == null) {
                favProductDao = new FavProductDaoImpl(this);
            }
            return favProductDao;
        }
    }

    // Change tracker for the fav_products table.
    @Override
    protected InvalidationTracker createInvalidationTracker() {
        // Both maps are empty because the schema has no shadow tables and no views, so the tracker
        // only watches the named table.
        HashMap<String, String> shadowTablesMap = new HashMap<>(0);
        HashMap<String, Set<String>> viewTables = new HashMap<>(0);
        return new InvalidationTracker(this, shadowTablesMap, viewTables, "fav_products");
    }

    // Builds the open helper with schema creation, migration and validation callbacks.
    @Override
    protected SupportSQLiteOpenHelper createOpenHelper(DatabaseConfiguration config) {
        // The 1 passed to Delegate is the schema version; changing the table without raising it
        // leads onValidateSchema to reject databases already on disk.
        RoomOpenHelper _openCallback = new RoomOpenHelper(config, new RoomOpenHelper.Delegate(1) {
            // Creates the tables and stores the schema identity hash.
            @Override
            public void createAllTables(SupportSQLiteDatabase db) {
                db.execSQL("CREATE TABLE IF NOT EXISTS `fav_products` (`id` INTEGER, PRIMARY KEY(`id`))");
                db.execSQL("CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)");
                // The hash written here equals the identity hash passed to RoomOpenHelper below,
                // so a database this code creates passes Room's identity check when it is opened
                // again; INSERT OR REPLACE keeps a single row for the fixed id.
                db.execSQL("INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, '711fe05235ae87888ddc655d353ecbe2')");
            }

            // Drops the tables and notifies the callbacks.
            @Override
            public void dropAllTables(SupportSQLiteDatabase db) {
                db.execSQL("DROP TABLE IF EXISTS `fav_products`");

                // mCallbacks can be null when no callbacks were registered, so each loop is
                // guarded; the loops walk by index and read the size once.
                if (FavoritesDatabase_Impl.this.mCallbacks != null) {
                    int size = FavoritesDatabase_Impl.this.mCallbacks.size();
                    for (int i = 0; i < size; i++) {
                        FavoritesDatabase_Impl.this.mCallbacks.get(i).onDestructiveMigration(db);
                    }
                }
            }

            @Override
            protected void onCreate(SupportSQLiteDatabase db) {
                if (FavoritesDatabase_Impl.this.mCallbacks != null) {
                    int size = FavoritesDatabase_Impl.this.mCallbacks.size();
                    for (int i = 0; i < size; i++) {
                        FavoritesDatabase_Impl.this.mCallbacks.get(i).onCreate(db);
                    }
                }
            }

            // Keeps the opened database and notifies the callbacks.
            @Override
            public void onOpen(SupportSQLiteDatabase db) {
                // The database is stored before the tracker and callbacks run, so code they
                // trigger already sees the open database.
                FavoritesDatabase_Impl.this.mDatabase = db;

                FavoritesDatabase_Impl.this.internalInitInvalidationTracker(db);

                if (FavoritesDatabase_Impl.this.mCallbacks != null) {
                    int size = FavoritesDatabase_Impl.this.mCallbacks.size();
                    for (int i = 0; i < size; i++) {
                        FavoritesDatabase_Impl.this.mCallbacks.get(i).onOpen(db);
                    }
                }
            }

            @Override
            public void onPostMigrate(SupportSQLiteDatabase db) {

            }

            @Override
            public void onPreMigrate(SupportSQLiteDatabase db) {
               // Removes Room's full-text-search sync triggers before a migration changes the
               // schema.
               DBUtil.dropFtsSyncTriggers(db);
            }

            // Compares the expected fav_products schema with the one on disk.
            @Override
            protected RoomOpenHelper.ValidationResult onValidateSchema(SupportSQLiteDatabase db) {
                HashMap<String, TableInfo.Column> _columnsFavProducts = new HashMap<>(1);
                // Expects id as a nullable INTEGER that is the first primary-key column, matching
                // the CREATE TABLE statement above.
                _columnsFavProducts.put("id", new TableInfo.Column("id", "INTEGER", false, 1, null, 1));
                HashSet<TableInfo.ForeignKey> _foreignKeysFavProducts = new HashSet<>(0);
                HashSet<TableInfo.Index> _indicesFavProducts = new HashSet<>(0);
                TableInfo _infoFavProducts = new TableInfo("fav_products", _columnsFavProducts, _foreignKeysFavProducts, _indicesFavProducts);
                TableInfo _existingFavProducts = TableInfo.read(db, "fav_products");
                // Any difference in columns, keys or indices yields a failing result whose message
                // prints both the expected and the found table descriptions.
                if (!_infoFavProducts.equals(_existingFavProducts)) {
                    return new RoomOpenHelper.ValidationResult(false, "fav_products(com.valmebex.mobile.market.model.FavProduct).\n"
                            + " Expected:\n" + _infoFavProducts + "\n"
                            + " Found:\n" + _existingFavProducts);
                }
                return new RoomOpenHelper.ValidationResult(true, null);
            }
        }, "711fe05235ae87888ddc655d353ecbe2", "1f717684690fe643e50d0ad0f1a89015");
        SupportSQLiteOpenHelper.Configuration _sqliteConfig = SupportSQLiteOpenHelper.Configuration.builder(config.context)
                .name(config.name)
                .callback(_openCallback)
                .build();
        // The factory from the configuration builds the real helper; the callback routes its
        // create, upgrade and open events into the delegate above.
        return config.sqliteOpenHelperFactory.create(_sqliteConfig);
    }

    @Override
    public void clearAllTables() {
        // Clearing performs blocking disk work, so calls from the main thread are rejected.
        super.assertNotMainThread();
        final SupportSQLiteDatabase _db = super.getOpenHelper().getWritableDatabase();
        try {
            super.beginTransaction();
            // A failure here skips setTransactionSuccessful, so endTransaction rolls the delete
            // back.
            _db.execSQL("DELETE FROM `fav_products`");
            super.setTransactionSuccessful();
        } finally {
            super.endTransaction();
            // The checkpoint runs after the transaction ends, so the write-ahead log content is
            // folded into the main file before compaction.
            _db.query("PRAGMA wal_checkpoint(FULL)").close();
            // VACUUM cannot run inside a transaction, so it is skipped while an outer transaction
            // is still open.
            if (!_db.inTransaction()) {
                _db.execSQL("VACUUM");
            }
        }
    }

    // Type converters required by each DAO.
    @Override
    protected Map<Class<?>, List<Class<?>>> getRequiredTypeConverters() {
        HashMap<Class<?>, List<Class<?>>> _typeConvertersMap = new HashMap<>();
        // The DAO needs no type converters, so its entry maps to the empty list from
        // getRequiredConverters.
        _typeConvertersMap.put(FavoriteDao.class, FavProductDaoImpl.getRequiredConverters());
        return _typeConvertersMap;
    }
}

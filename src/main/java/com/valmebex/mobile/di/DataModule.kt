/*
 * Provides the data-layer singletons: LogoutManager, the repositories and the Room call-history
 * database with its DAO. The database is built so that, on its first creation, rows from an older
 * "callLogs" SQLite file are copied into its "call_history" table. A private SQLiteOpenHelper and
 * a Room callback share one BooleanRef: the helper sets it when the old file has to be created,
 * and the callback reads it to decide whether there is anything to copy.
 */
package com.valmebex.mobile.di

import android.content.ContentValues
import android.content.Context
import android.database.Cursor
import android.database.sqlite.SQLiteDatabase
import android.database.sqlite.SQLiteException
import android.database.sqlite.SQLiteOpenHelper
import androidx.room.Room
import androidx.room.RoomDatabase
import androidx.sqlite.db.SupportSQLiteDatabase
import com.valmebex.mobile.api.ApiService
import com.valmebex.mobile.database.CallHistoryDatabase
import com.valmebex.mobile.database.callhistory.CallHistoryDao
import com.valmebex.mobile.profile.BankRepository
import com.valmebex.mobile.profile.ContactUsRepository
import com.valmebex.mobile.profile.CountryRepository
import com.valmebex.mobile.profile.ProfileRepository
import com.valmebex.mobile.util.AppPreferences
import com.valmebex.mobile.util.LogoutManager
import com.google.firebase.crashlytics.FirebaseCrashlytics
import com.google.gson.Gson
import dagger.Module
import dagger.Provides
import javax.inject.Singleton
import kotlin.jvm.internal.Ref

@Module
class DataModule {

    @Provides
    @Singleton
    fun provideAuthHelper(preferencesUtil: AppPreferences, callHistoryDao: CallHistoryDao): LogoutManager {
        return LogoutManager(preferencesUtil, callHistoryDao)
    }

    @Provides
    @Singleton
    fun provideMarketRepository(context: Context, api: ApiService): BankRepository {
        return BankRepository(context, api)
    }

    @Provides
    @Singleton
    fun provideCallHistoryDatabase(context: Context): CallHistoryDatabase {
        // Starts false and becomes true only if CallLogOpenHelper.onCreate runs, i.e. the
        // "callLogs" file did not exist yet.
        val isNewlyCreated = Ref.BooleanRef()
        val sqLiteOpenHelper = CallLogOpenHelper(isNewlyCreated, context)
        val contactMigrationCallback = ContactMigrationCallback(sqLiteOpenHelper, isNewlyCreated)
        // Room calls the callback's onCreate only when "call_history.db" is first created, so the
        // copy runs at most once per install of the new database.
        return Room.databaseBuilder(context, CallHistoryDatabase::class.java, "call_history.db")
            .addCallback(contactMigrationCallback)
            .build()
    }

    @Provides
    @Singleton
    fun provideCallHistoryDao(database: CallHistoryDatabase): CallHistoryDao =
        database.callHistoryDao()

    @Provides
    @Singleton
    fun provideSettingsStore(preferencesUtil: AppPreferences): ContactUsRepository = ContactUsRepository(preferencesUtil)

    @Provides
    @Singleton
    fun provideUserStore(gson: Gson, context: Context, preferencesUtil: AppPreferences): CountryRepository {
        return CountryRepository(gson, context, preferencesUtil)
    }

    @Provides
    @Singleton
    fun provideProfileDataProvider(preferencesUtil: AppPreferences, api: ApiService, authHelper: LogoutManager): ProfileRepository {
        return ProfileRepository(preferencesUtil, api, authHelper)
    }

    /**
     * Used only to open the old "callLogs" file at version 1; it creates no tables and onUpgrade
     * does nothing.
     */
    private class CallLogOpenHelper(
        private val isNewlyCreated: Ref.BooleanRef,
        context: Context,
    ) : SQLiteOpenHelper(context, "callLogs", null, 1) {

        override fun onCreate(db: SQLiteDatabase) {
            isNewlyCreated.element = true
        }

        override fun onUpgrade(db: SQLiteDatabase, oldVersion: Int, newVersion: Int) = Unit
    }

    private class ContactMigrationCallback(
        private val callLogOpenHelper: CallLogOpenHelper,
        private val isNewlyCreated: Ref.BooleanRef,
    ) : RoomDatabase.Callback() {

        // Copies the entries of an existing legacy call log database into the new Room database
        override fun onCreate(db: SupportSQLiteDatabase) {
            // Opening the old database here runs the helper's onCreate if the file is missing, so
            // the flag must be read after this line, not before.
            val dbh = callLogOpenHelper.readableDatabase
            val isNewlyCreated = isNewlyCreated.element
            // A freshly created old database has no contacts table, so the copy is skipped.
            if (!isNewlyCreated) {
                db.beginTransaction()
                var c: Cursor? = null
                try {
                    c = dbh.rawQuery("SELECT * FROM contacts", null)
                    if (c != null && c.moveToFirst()) {
                        do {
                            var phone = c.getString(c.getColumnIndex("phone_number"))
                            // The prefix and "%23" are removed only when both are present, e.g.
                            // "0800000000,12345%23" becomes "12345"; a number with only one of
                            // them is kept unchanged.
                            if (phone.startsWith("0800000000,")) {
                                if (phone.contains("%23")) {
                                    phone = phone.replace("0800000000,", "").replace("%23", "")
                                }
                            }

                            val positionString = c.getString(c.getColumnIndex("position"))
                            // A null or non-numeric position becomes 0; only a position of 1 marks
                            // the entry as local.
                            val position = positionString?.toIntOrNull() ?: 0

                            val isLocal = position == 1
                            val code = c.getString(c.getColumnIndex("code"))
                            val date = c.getString(c.getColumnIndex("date"))

                            // With CONFLICT_ABORT, a constraint violation undoes only this insert
                            // and throws, leaving the surrounding transaction intact.
                            db.insert(
                                "call_history",
                                SQLiteDatabase.CONFLICT_ABORT,
                                ContentValues().apply {
                                    put("code", code)
                                    put("phone", phone)
                                    put("date", date)
                                    put("is_local", if (isLocal) 1 else 0)
                                },
                            )
                        } while (c.moveToNext())
                    }
                    // On success the cursor is closed here; the catch closes it when the query or
                    // a row throws.
                    c.close()
                } catch (ex: SQLiteException) {
                    c?.close()
                    // The exception is only logged to Crashlytics, and the copy goes on to finish
                    // the transaction.
                    FirebaseCrashlytics.getInstance().log("E/DataModule: $ex")
                }
                // The transaction is marked successful even after a caught SQLiteException, so
                // rows inserted before the failure are kept when endTransaction commits.
                db.setTransactionSuccessful()
                db.endTransaction()
            }
        }
    }
}

/*
 * Abstract Room database that exposes only the call history DAO accessor.
 */
package com.valmebex.mobile.database

import androidx.room.RoomDatabase
import com.valmebex.mobile.database.callhistory.CallHistoryDao

abstract class CallHistoryDatabase : RoomDatabase() {

    abstract fun callHistoryDao(): CallHistoryDao
}

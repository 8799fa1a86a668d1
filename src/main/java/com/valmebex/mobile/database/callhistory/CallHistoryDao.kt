/*
 * Lists all call history items as a Single, inserts one item, and deletes every item.
 */
package com.valmebex.mobile.database.callhistory

import com.valmebex.mobile.model.CallHistoryItem
import io.reactivex.Single

interface CallHistoryDao {

    fun getAll(): Single<List<CallHistoryItem>>

    fun insert(transactions: CallHistoryItem)

    fun deleteAll()
}

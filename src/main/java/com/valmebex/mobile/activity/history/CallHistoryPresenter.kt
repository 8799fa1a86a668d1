/*
 * Reads and writes call history through CallHistoryDao on the computation scheduler and delivers
 * results on the main thread. recordCall saves a new entry and then calls loadHistory, so the
 * screen is refreshed with it. loadHistory hands the view a mutable copy of the entries, and
 * nothing is shown if the view is detached.
 */
package com.valmebex.mobile.activity.history

import com.valmebex.mobile.database.callhistory.CallHistoryDao
import com.valmebex.mobile.model.CallHistoryItem
import com.valmebex.mobile.mvp.BasePresenter
import com.valmebex.mobile.bitmap.DateFormatter
import io.reactivex.Observable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers
import java.util.Date

class CallHistoryPresenter(private val callHistoryDao: CallHistoryDao) :
    BasePresenter<CallHistoryView>() {

    fun loadHistory() {
        callHistoryDao.getAll().toObservable().subscribeOn(Schedulers.computation())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe({ items ->
                view?.showItems(items.toMutableList())
            }, { })
    }

    fun recordCall(item: CallHistoryItem) {
        // Only the date is new; phone, code and isLocal come from the tapped entry, so every call
        // adds a separate row.
        Observable.create<CallHistoryItem> { emitter ->
            val code = item.code
            val phone = item.phone
            val isLocal = item.isLocal
            val date = DateFormatter.formatDateTimeWithSeconds(Date())
            val saved = CallHistoryItem(
                phone = phone,
                code = code,
                date = date,
                isLocal = isLocal
            )
            callHistoryDao.insert(saved)
            emitter.onNext(saved)
        }.subscribeOn(Schedulers.computation())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe({ loadHistory() }, { })
    }

}

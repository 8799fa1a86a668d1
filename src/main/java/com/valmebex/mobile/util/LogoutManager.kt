/*
 * Reports login state from the stored auth token and logs out by wiping preferences and call
 * history, then announcing it on logoutPublisher. Both return lazy Rx types that do nothing until
 * subscribed, run on the io scheduler and deliver on the main thread.
 */
package com.valmebex.mobile.util

import app.types.isTrue
import com.valmebex.mobile.database.callhistory.CallHistoryDao
import io.reactivex.Completable
import io.reactivex.Single
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers
import io.reactivex.subjects.PublishSubject

class LogoutManager(
    private val preferencesUtil: AppPreferences,
    private val callHistoryDao: CallHistoryDao
) {

    val logoutPublisher: PublishSubject<Boolean> = PublishSubject.create()


    fun isLoggedIn(): Single<Boolean> {
        return Single.create<Boolean> {
            it.onSuccess(preferencesUtil.authToken.isNotBlank())
        }
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
    }

    fun logout(): Completable {
        return Completable.create {
            preferencesUtil.clearPreferences()
            callHistoryDao.deleteAll()
            // Emitted after the data is wiped and on the io thread, so listeners already see the
            // cleared state.
            logoutPublisher.onNext(true)
            it.onComplete()
        }
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
    }

}

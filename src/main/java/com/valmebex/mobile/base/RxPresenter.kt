/*
 * Presenter base that collects Rx subscriptions in one CompositeDisposable and disposes all of
 * them in onDestroy, before the parent's teardown. Subclasses register each subscription with
 * addDisposable. The two Single extensions run the work on a computation or IO thread and deliver
 * the result on the Android main thread.
 */
package com.valmebex.mobile.base

import com.valmebex.mobile.mvp.BasePresenter
import com.valmebex.mobile.mvp.MvpView
import io.reactivex.Single
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.disposables.Disposable
import io.reactivex.schedulers.Schedulers

open class RxPresenter<V : MvpView> : BasePresenter<V>() {

    private val disposables = CompositeDisposable()

    override fun onDestroy() {
        disposables.dispose()
        super.onDestroy()
    }

    fun addDisposable(disposable: Disposable) {
        disposables.add(disposable)
    }

    fun <T> Single<T>.subscribeOnComputation(): Single<T> {
        return this
            .subscribeOn(Schedulers.computation())
            .observeOn(AndroidSchedulers.mainThread())
    }

    fun <T> Single<T>.ioToMain(): Single<T> {
        return this
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
    }
}

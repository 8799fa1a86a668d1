/*
 * A presenter that holds its view only weakly. view becomes null after detachView or once the view
 * is garbage collected, so callers must check it for null.
 */
package com.valmebex.mobile.mvp

import java.lang.ref.WeakReference

open class BasePresenter<V : MvpView> {

    private var viewReference: WeakReference<V>? = null

    fun attachView(view: V) {
        viewReference = WeakReference<V>(view)
    }

    fun detachView() {
        viewReference?.apply {
            clear()
        }

        viewReference = null
    }

    val view: V?
        get() = viewReference?.get()

    open fun onDestroy() {}
}

/*
 * Fragment base that ties the presenter to the view lifecycle. It creates and attaches a new
 * presenter in onViewCreated and detaches and destroys it in onDestroyView, so each recreated view
 * gets a fresh presenter. Reading the lateinit presenter before the first onViewCreated throws.
 */
package com.valmebex.mobile.mvp.fragment

import android.os.Bundle
import android.view.View
import androidx.fragment.app.Fragment
import com.valmebex.mobile.mvp.BasePresenter
import com.valmebex.mobile.mvp.MvpView

abstract class MvpFragment<V : MvpView, P : BasePresenter<V>> : Fragment() {

    protected lateinit var presenter: P

    abstract fun createPresenter(): P
    abstract fun createView(): V

    override fun onDestroyView() {
        super.onDestroyView()
        presenter.detachView()
        presenter.onDestroy()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        presenter = createPresenter()
        presenter.attachView(createView())
    }
}

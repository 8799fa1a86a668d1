/*
 * Activity base that creates the presenter and attaches the view in onCreate, then detaches and
 * destroys the presenter in onDestroy. The presenter is lateinit, so subclasses must not use it
 * before super.onCreate returns.
 */
package com.valmebex.mobile.mvp.activity

import android.os.Bundle
import androidx.appcompat.app.AppCompatActivity
import com.valmebex.mobile.mvp.BasePresenter
import com.valmebex.mobile.mvp.MvpView

abstract class MvpActivity<V : MvpView, P : BasePresenter<V>> : AppCompatActivity() {

    protected lateinit var presenter: P

    abstract fun createPresenter(): P
    abstract fun createView(): V

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        presenter = createPresenter()
        presenter.attachView(createView())
    }

    override fun onDestroy() {
        super.onDestroy()
        presenter.detachView()
        presenter.onDestroy()
    }
}

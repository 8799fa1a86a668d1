/*
 * Base for MVP fragments that gives subclasses the app injector, makes them inject themselves
 * before creation, and shows one short toast at a time.
 */
package com.valmebex.mobile.presenter

import android.os.Bundle
import android.widget.Toast
import com.valmebex.mobile.bitmap.CartManager
import com.valmebex.mobile.di.providers.AppComponent
import com.valmebex.mobile.di.providers.MarketInjector
import com.valmebex.mobile.mvp.BasePresenter
import com.valmebex.mobile.mvp.MvpView
import com.valmebex.mobile.mvp.fragment.MvpFragment

abstract class BaseMvpFragment<V : MvpView, P : BasePresenter<V>> : MvpFragment<V, P>()
{
    /**
     * Read from the application context; when the fragment is detached the null result fails the
     * cast and throws.
     */
    protected val injector: MarketInjector
        get() = (activity?.applicationContext as AppComponent).injector

	lateinit var toast: Toast
    lateinit var loadingHelper: CartManager

    override fun onCreate(savedInstanceState: Bundle?)
    {
        // Runs before super.onCreate so injected fields are already set when the base class's
        // creation logic runs.
        inject()
        super.onCreate(savedInstanceState)
        toast = Toast(context)
    }

    protected fun showToast(messageRes: Int)
    {
        val activity = activity ?: return
        // Cancelling the old toast lets a new message replace it instead of queueing behind it.
        toast.cancel()
        toast = Toast.makeText(activity, messageRes, Toast.LENGTH_SHORT)
        toast.show()
    }

    abstract fun inject()
}

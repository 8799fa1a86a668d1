/*
 * Base activity for market screens. It reads an injector and a binder from the application object
 * and offers shared error, alert and toast helpers. onCreate calls the subclass's initView, then
 * hands the activity to the binder's openOrders, and only then calls the superclass onCreate. Up
 * navigation falls back to finishing the screen.
 */
package com.valmebex.mobile.market.activity

import android.app.AlertDialog
import android.os.Bundle
import android.widget.Toast
import com.valmebex.mobile.resources.StringRes
import com.valmebex.mobile.di.providers.MarketBinder
import com.valmebex.mobile.di.providers.AppComponent
import com.valmebex.mobile.di.providers.MarketInjector
import com.valmebex.mobile.mvp.BasePresenter
import com.valmebex.mobile.mvp.MvpView
import com.valmebex.mobile.mvp.activity.MvpActivity

abstract class BaseMarketActivity<V : MvpView, P : BasePresenter<V>> : MvpActivity<V, P>() {

    /**
     * Assumes the application object implements AppComponent; otherwise this cast throws.
     */
    protected val injector: MarketInjector get() = (applicationContext as AppComponent).injector
    /**
     * Uses the same cast as injector and is read again on every access.
     */
    protected val binder: MarketBinder get() = (applicationContext as AppComponent).marketBinder

    fun showDefaultError() {
        showError3(StringRes.errorDefault)
    }

    /**
     * Turns a string resource into text and shows it as an alert with no title.
     */
    fun showError3(messageRes: Int) {
        showAlert(null, getString(messageRes))
    }

    fun showAlert(title: String?, message: String) {
        // Once the activity is finishing, no dialog is built.
        if (isFinishing) return
        AlertDialog.Builder(this)
            .setTitle(title)
            .setMessage(message)
            .setPositiveButton(StringRes.ok, null)
            .show()
    }

    fun showToast(message: Int) {
        Toast.makeText(this, message, Toast.LENGTH_SHORT).show()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        // Runs before openOrders and before super.onCreate, so subclasses do their view setup
        // ahead of the superclass.
        initView()
        binder.openOrders(this)
        super.onCreate(savedInstanceState)
    }

    abstract fun initView()

    fun showBackButton() {
        supportActionBar?.setDisplayHomeAsUpEnabled(true)
    }

    override fun onSupportNavigateUp(): Boolean {
        // When the superclass does not handle it, the screen finishes instead; either way it reports true.
        if (!super.onSupportNavigateUp()) {
            supportFinishAfterTransition()
        }
        return true
    }
}

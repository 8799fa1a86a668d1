/*
 * Base fragment for the app's MVP screens. It runs subclass injection before the platform onCreate
 * and gives subclasses shared helpers for hiding the keyboard and showing simple alert dialogs,
 * which the NoInternetView error callbacks build on. The dialog helpers do nothing while the
 * fragment has no activity or the activity is finishing.
 */
package com.valmebex.mobile.injection

import android.app.AlertDialog
import android.content.Context
import android.os.Bundle
import android.view.inputmethod.InputMethodManager
import android.widget.Toast
import androidx.annotation.StringRes
import com.valmebex.mobile.App
import com.valmebex.mobile.R
import com.valmebex.mobile.activity.NoInternetView
import com.valmebex.mobile.bitmap.CartManager
import com.valmebex.mobile.mvp.BasePresenter
import com.valmebex.mobile.mvp.MvpView
import com.valmebex.mobile.mvp.fragment.MvpFragment
import com.valmebex.mobile.util.AppPreferences
import javax.inject.Inject

abstract class BaseMvpFragment<V : MvpView, P : BasePresenter<V>> : MvpFragment<V, P>(), NoInternetView {

  @Inject lateinit var router: AppPreferences
  @Inject lateinit var resourceProvider: CartManager

  private var toast: Toast? = null

  abstract fun injectDependencies()

  override fun showNoInternet() {
    showErrorRes(R.string.no_internet)
  }

  override fun showErrorMessage(message: String) {
    showAlertDialog(null, message)
  }

  override fun showUnknownError() {
    showErrorRes(R.string.unknown_error_occurred_try_later)
  }

  override fun dismissProgress() {
    super<NoInternetView>.dismissProgress()
  }

  override fun onCreate(savedInstanceState: Bundle?) {
    // injectDependencies runs first so that injected fields are set before the superclass's
    // onCreate runs.
    injectDependencies()
    super.onCreate(savedInstanceState)
    toast = Toast(context)
  }

  fun getApp(): App {
    // Only valid while attached: with no activity, or an application that is not App, the cast
    // throws.
    return (activity?.application as App)
  }

  fun hideKeyboard() {
    activity?.run {
      // Does nothing when no view has focus; otherwise the focused view's window token is used to
      // hide the soft keyboard.
      currentFocus?.run {
        clearFocus()
        val inputManager = getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
        inputManager.hideSoftInputFromWindow(windowToken, 0)
      }
    }
  }

  fun showErrorRes(@StringRes messageRes: Int) {
    // Checked first because getString needs an attached context.
    activity?.let {
      showAlertDialog(null, getString(messageRes))
    }
  }

  fun showErrorDialog(@StringRes titleRes: Int, @StringRes messageRes: Int) {
    activity?.let {
      showAlertDialog(getString(titleRes), getString(messageRes))
    }
  }

  /**
   * The OK button has no listener, so it only dismisses the dialog.
   */
  fun showAlertDialog(title: String?, message: String) {
    activity
        ?.takeIf { !it.isFinishing }
        ?.also { activity ->
          AlertDialog.Builder(activity)
              .setTitle(title)
              .setMessage(message)
              .setPositiveButton(R.string.ok, null)
              .show()
        }
  }
}

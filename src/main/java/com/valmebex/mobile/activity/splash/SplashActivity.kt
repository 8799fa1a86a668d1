/*
 * Shows the splash screen, waits one second, then lets SplashPresenter choose the route: a
 * language picker on first launch, or straight to the main screen. The presenter drives this
 * through the SplashView methods the activity implements. prepareSession applies the app locale
 * before openMainScreen starts MainActivity. openMainScreen copies the deep link and news id
 * extras across and finishes the splash.
 */
package com.valmebex.mobile.activity.splash

import android.content.Intent
import android.os.Bundle
import androidx.appcompat.app.AlertDialog
import app.intent.startActivity
import com.valmebex.mobile.R
import com.valmebex.mobile.activity.BaseActivity
import com.valmebex.mobile.activity.main.MainActivity
import io.reactivex.Completable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers
import java.util.concurrent.TimeUnit
import javax.inject.Inject

class SplashActivity : BaseActivity<SplashView, SplashPresenter>(), SplashView {
    companion object {
        /**
         * Extra keys read from the launching intent and copied under the same keys into the
         * MainActivity intent.
         */
        private const val EXTRA_NEWS_ID = "news_id"
        private const val EXTRA_DEEP_LINK = "deep_link"
    }

    /**
     * Lazy, so the presenter is only built when createPresenter calls get(). injectDependencies
     * must fill this before that call, or the lateinit access throws.
     */
    @Inject
    lateinit var presenterProvider: dagger.Lazy<SplashPresenter>

    override fun prepareSession() {
        appInstance.applyLocale(this)
    }

    override fun openMainScreen() {
        // REORDER_TO_FRONT brings an existing MainActivity forward instead of stacking a new one.
        // An extra absent from the splash intent is forwarded as a null value.
        startActivity(MainActivity::class) {
            it.addFlags(Intent.FLAG_ACTIVITY_REORDER_TO_FRONT)

            val deepLink = intent.getStringExtra(EXTRA_DEEP_LINK)
            it.putExtra(EXTRA_DEEP_LINK, deepLink)

            val newsId = intent.getStringExtra(EXTRA_NEWS_ID)
            it.putExtra(EXTRA_NEWS_ID, newsId)
        }

        // Finishing drops the splash from the back stack, so Back from the main screen does not
        // return here.
        finish()
    }

    override fun showLanguageDialog() {
        // The dialog is not cancelable, so the user has to pick a row. Picking a row is what
        // clears the first-launch flag.
        AlertDialog.Builder(this)
            .setItems(R.array.choose_language_options) { _, which ->
                val languageCode = when (which) {
                    1 -> "ru"
                    2 -> "en"
                    3 -> "ko"
                    else -> "uz"
                }
                presenter.onLanguageChosen(languageCode)
            }
            .setCancelable(false)
            .show()
    }

    override fun injectDependencies() {
        appInstance.presenterComponent.injectSplashActivity(this)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The one-second timer runs on the computation scheduler and the result moves to the main
        // thread, because routing touches views. Errors go to an empty handler.
        Completable
            .timer(1000L, TimeUnit.MILLISECONDS)
            .subscribeOn(Schedulers.computation())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe({
                presenter.routeNextScreen()
            }, {})
    }

    override fun createPresenter(): SplashPresenter {
        return presenterProvider.get()
    }

    /**
     * The activity serves as its own SplashView.
     */
    override fun createView(): SplashView {
        return this
    }
}

/*
 * Sets up the process before any screen runs: it builds the Dagger graph, injects this
 * application's own fields and creates the two subcomponents that activities and market screens
 * inject from. onCreate must finish first, because the lateinit components and injected fields are
 * read later by BaseActivity and by the injector property. applyLocale is the shared entry point
 * for language: it applies the stored UI language to a context and then realigns push-topic
 * subscriptions to match it.
 */
package com.valmebex.mobile

import android.app.Application
import android.content.Context
import android.content.res.Configuration
import com.valmebex.mobile.applock.AppLockManager
import com.valmebex.mobile.di.ActivityComponent
import com.valmebex.mobile.di.AppComponent
import com.valmebex.mobile.di.AppModule
import com.valmebex.mobile.di.AppModule2
import com.valmebex.mobile.di.DaggerAppComponent
import com.valmebex.mobile.di.providers.MarketBinder
import com.valmebex.mobile.di.providers.AppComponent as MarketComponentProvider
import com.valmebex.mobile.di.providers.MarketInjector
import com.valmebex.mobile.di.providers.PresenterModule
import com.valmebex.mobile.util.AppPreferences
import com.valmebex.mobile.util.LocaleUtil
import com.facebook.FacebookSdk
import com.google.android.play.core.missingsplits.MissingSplitsManagerFactory
import com.google.firebase.crashlytics.FirebaseCrashlytics
import com.google.firebase.messaging.FirebaseMessaging
import javax.inject.Inject

class App : Application(), MarketComponentProvider {
    /**
     * Delegates to marketPresenterComponent, so reading it before onCreate has assigned that field
     * throws UninitializedPropertyAccessException.
     */
    override val injector: MarketInjector
        get() = marketPresenterComponent

    /**
     * Filled by appComponent.inject(this) in onCreate; reading them earlier throws.
     */
    @Inject lateinit var preferencesUtil: AppPreferences
    @Inject lateinit var appLocker: AppLockManager
    @Inject override lateinit var marketBinder: MarketBinder

    /**
     * Assigned in onCreate; activities read presenterComponent from their injectDependencies.
     */
    lateinit var appComponent: AppComponent
    lateinit var presenterComponent: ActivityComponent
    lateinit var marketPresenterComponent: MarketInjector

    // Keeps only the current language's push topic subscribed
    private fun applyLanguageTopics(language: String) {
        // The current language is subscribed first and then the other known codes are dropped; for
        // example "ru" keeps ru and removes en and uz. Any other code removes en and ru and leaves
        // uz as it was.
        FirebaseMessaging.getInstance().subscribeToTopic(language)
        when (language) {
            "en" -> {
                FirebaseMessaging.getInstance().unsubscribeFromTopic("ru")
                FirebaseMessaging.getInstance().unsubscribeFromTopic("uz")
            }
            "ru" -> {
                FirebaseMessaging.getInstance().unsubscribeFromTopic("en")
                FirebaseMessaging.getInstance().unsubscribeFromTopic("uz")
            }
            "uz" -> {
                FirebaseMessaging.getInstance().unsubscribeFromTopic("en")
                FirebaseMessaging.getInstance().unsubscribeFromTopic("ru")
            }
            else -> {
                FirebaseMessaging.getInstance().unsubscribeFromTopic("en")
                FirebaseMessaging.getInstance().unsubscribeFromTopic("ru")
            }
        }
        // This topic follows the stored preference, not the language, and is reapplied on every
        // locale change.
        if (preferencesUtil.isUnsubscribed) {
            FirebaseMessaging.getInstance().unsubscribeFromTopic("BlizLogin")
        } else {
            FirebaseMessaging.getInstance().subscribeToTopic("BlizLogin")
        }
    }

    /**
     * Reads the stored language rather than the system one, applies it to the given context and,
     * if that context is different, to the application context too, so both resolve resources in
     * the same language.
     */
    fun applyLocale(context: Context) {
        val lang = preferencesUtil.uiLocale
        LocaleUtil.setLocale(context, lang)
        if (context != applicationContext) LocaleUtil.setLocale(applicationContext, lang)
        applyLanguageTopics(lang)
    }

    override fun onConfigurationChanged(newConfig: Configuration) {
        // Reapplies the stored language on each configuration change, before the superclass
        // handles it.
        applyLocale(this)
        super.onConfigurationChanged(newConfig)
    }

    override fun onCreate() {
        // If Play Core reports missing required splits it disables the app, and onCreate returns
        // before super.onCreate, so no component or injected field is set.
        if (MissingSplitsManagerFactory.create(this).disableAppIfMissingRequiredSplits()) return
        super.onCreate()
        FirebaseCrashlytics.getInstance().setCrashlyticsCollectionEnabled(true)
        FacebookSdk.setAutoInitEnabled(true)
        FacebookSdk.fullyInitialize()

        appComponent = DaggerAppComponent.builder()
            .appModule(AppModule2(this))
            .build()
        // Must run before registerCallbacks below, which uses the injected appLocker.
        appComponent.inject(this)

        // Both subcomponents come from the same graph; presenterComponent serves screens such as
        // BrowserActivity, and marketPresenterComponent backs injector.
        presenterComponent = appComponent.activityComponent(AppModule())
        marketPresenterComponent = appComponent.provideDataSource(PresenterModule())

        appLocker.registerCallbacks()
    }
}

/*
 * Provides one shared AppLockManager built from the Application and AppPreferences, passing it the
 * splash and login screen class names through setExemptClasses before the instance is handed out.
 */
package com.valmebex.mobile.di

import android.app.Application
import com.valmebex.mobile.activity.login.LoginActivity
import com.valmebex.mobile.activity.splash.SplashActivity
import com.valmebex.mobile.applock.AppLockManager
import com.valmebex.mobile.util.AppPreferences
import dagger.Module
import dagger.Provides
import javax.inject.Singleton

@Module
class ActivityGuardModule {
    @Provides
    @Singleton
    fun provideActivityGuard(application: Application, preferencesUtil: AppPreferences): AppLockManager {
        val activityGuard = AppLockManager(application, preferencesUtil)

        // Exemptions are given as fully qualified class names, taken from each Activity's Java
        // class.
        activityGuard.setExemptClasses(
            arrayOf(
                SplashActivity::class.java.name,
                LoginActivity::class.java.name,
            ),
        )

        return activityGuard
    }
}

/*
 * Provides the app-wide singletons: the Application and its Context taken from the constructor, a
 * shared Gson, the SharedPreferences file, AppPreferences, an AppEventsLogger and the MarketBinder
 * gateway. Dagger resolves the order: AppPreferences needs Context, SharedPreferences and Gson,
 * and AppGatewayImpl needs AppPreferences, the logger and Gson among others.
 */
package com.valmebex.mobile.di

import android.app.Application
import android.content.Context
import android.content.SharedPreferences
import com.valmebex.mobile.App
import com.valmebex.mobile.api.ApiService
import com.valmebex.mobile.profile.ProfileRepository
import com.valmebex.mobile.di.providers.MarketBinder
import com.valmebex.mobile.util.AppPreferences
import com.valmebex.mobile.util.LogoutManager
import com.valmebex.mobile.util.PreferencesMigrator
import com.facebook.appevents.AppEventsLogger
import com.google.gson.FieldNamingPolicy
import com.google.gson.Gson
import com.google.gson.GsonBuilder
import dagger.Module
import dagger.Provides
import javax.inject.Singleton

@Module
class AppModule2(private var application: Application) {
    @Provides
    @Singleton
    fun provideApplication(): Application = application

    @Provides
    @Singleton
    fun provideAppContext(): Context = application

    @Provides
    @Singleton
    fun createGson(): Gson = GsonBuilder()
        .setFieldNamingPolicy(FieldNamingPolicy.LOWER_CASE_WITH_UNDERSCORES)
        .setDateFormat("yyyy-MM-dd'T'HH:mm:ss.SSSz")
        .create()

    @Provides
    @Singleton
    fun providePreferences(context: Context): SharedPreferences {
        return context.getSharedPreferences("ValmebexPrefs", Context.MODE_PRIVATE)
    }

    @Provides
    @Singleton
    fun providePreferencesUtil(context: Context, preferences: SharedPreferences, gson: Gson): AppPreferences {
        val newPrefs = AppPreferences(context, preferences, "com.valmebex.mobile_preferences")
        // Migration runs before the instance is returned, so every consumer of AppPreferences sees
        // migrated values.
        PreferencesMigrator.migrate(context, preferences, newPrefs, "com.valmebex.mobile_preferences", gson)
        return newPrefs
    }

    @Provides
    @Singleton
    fun provideEventsLogger(context: Context): AppEventsLogger {
        return AppEventsLogger.newLogger(context)
    }

    @Provides
    @Singleton
    fun provideAppGateway(
        gson: Gson,
        preferencesUtil: AppPreferences,
        profileDataProvider: ProfileRepository,
        authHelper: LogoutManager,
        api: ApiService,
        eventsLogger: AppEventsLogger,
    ): MarketBinder = AppGatewayImpl(application as App, gson, preferencesUtil, api, profileDataProvider, authHelper, eventsLogger)
}

package com.valmebex.mobile.di;

import com.valmebex.mobile.util.AppPreferences;
import com.valmebex.mobile.util.LogoutManager;

import dagger.internal.Preconditions;

import javax.inject.Provider;

import okhttp3.OkHttpClient;

/**
 * Provider for the OkHttpClient client: it pulls the preferences and logout manager from their providers on
 * each get() and builds a new client every time.
 */
public final class OkHttpClientFactory implements Provider {
    private final NetworkModule networkModule;

    private final Provider<AppPreferences> sessionProvider;

    private final Provider<LogoutManager> configProvider;

    public OkHttpClientFactory(NetworkModule networkModule,
                               Provider<AppPreferences> sessionProvider, Provider<LogoutManager> configProvider) {
        this.networkModule = networkModule;
        this.sessionProvider = sessionProvider;
        this.configProvider = configProvider;
    }

    public static OkHttpClientFactory create(NetworkModule networkModule,
                                             Provider<AppPreferences> sessionProvider, Provider<LogoutManager> configProvider) {
        return new OkHttpClientFactory(networkModule, sessionProvider, configProvider);
    }

    public static OkHttpClient provideOkHttpClient(
            NetworkModule networkModule, AppPreferences session,
            LogoutManager config) {
        // Preconditions.checkNotNull wraps the module result; the same pattern is used by every provide method in this
        // package.
        return Preconditions.checkNotNull(networkModule.createOkHttpClient(session, config));
    }

    @Override
    public OkHttpClient get() {
        return provideOkHttpClient(networkModule, sessionProvider.get(),
                configProvider.get());
    }
}

package com.valmebex.mobile.di;

import com.valmebex.mobile.util.AppPreferences;
import com.valmebex.mobile.util.LogoutManager;

import d.b.b_2;

import f.a.a_2;

/**
 * Provider for the g.x client: it pulls the preferences and logout manager from their providers on
 * each get() and builds a new client every time.
 */
public final class OkHttpClientFactory implements a_2 {
    private final NetworkModule networkModule;

    private final a_2<AppPreferences> sessionProvider;

    private final a_2<LogoutManager> configProvider;

    public OkHttpClientFactory(NetworkModule networkModule,
                               a_2<AppPreferences> sessionProvider, a_2<LogoutManager> configProvider) {
        this.networkModule = networkModule;
        this.sessionProvider = sessionProvider;
        this.configProvider = configProvider;
    }

    public static OkHttpClientFactory create(NetworkModule networkModule,
                                             a_2<AppPreferences> sessionProvider, a_2<LogoutManager> configProvider) {
        return new OkHttpClientFactory(networkModule, sessionProvider, configProvider);
    }

    public static g.x provideOkHttpClient(
            NetworkModule networkModule, AppPreferences session,
            LogoutManager config) {
        // b_2.c wraps the module result; the same pattern is used by every provide method in this
        // package.
        return b_2.c(networkModule.createOkHttpClient(session, config));
    }

    @Override
    public g.x get() {
        return provideOkHttpClient(networkModule, sessionProvider.get(),
                configProvider.get());
    }
}

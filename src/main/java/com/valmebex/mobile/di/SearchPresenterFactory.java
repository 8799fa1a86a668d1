/*
 * Supplies a MarketBinder built by AppModule2.provideAppGateway from six dependencies: Gson,
 * AppPreferences, a ProfileRepository, a LogoutManager, an ApiService and a Facebook SDK
 * AppEventsLogger. Each has its own provider, and get() resolves them in that order before
 * delegating to the static provideSearchPresenter. That method makes the module call and throws
 * NullPointerException on a null result. The module here is AppModule2, not AppModule.
 */
package com.valmebex.mobile.di;

import com.valmebex.mobile.api.ApiService;
import com.valmebex.mobile.di.providers.MarketBinder;
import com.valmebex.mobile.profile.ProfileRepository;
import com.valmebex.mobile.util.AppPreferences;
import com.valmebex.mobile.util.LogoutManager;
import com.facebook.appevents.AppEventsLogger;
import com.google.gson.Gson;

import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class SearchPresenterFactory implements Provider<MarketBinder> {
    private final AppModule2 module;

    private final Provider<Gson> gson;

    private final Provider<AppPreferences> userRepository;

    private final Provider<ProfileRepository> dialerStore;

    /**
     * Provider of the LogoutManager, handed to the module as its fourth argument.
     */
    private final Provider<LogoutManager> callRepository;

    private final Provider<ApiService> config;

    /**
     * Provider of the Facebook SDK AppEventsLogger, the last argument to the module method.
     */
    private final Provider<AppEventsLogger> facebookSdk;

    public SearchPresenterFactory(AppModule2 module, Provider<Gson> gson, Provider<AppPreferences> userRepository, Provider<ProfileRepository> dialerStore, Provider<LogoutManager> callRepository, Provider<ApiService> config, Provider<AppEventsLogger> facebookSdk) {
        this.module = module;
        this.gson = gson;
        this.userRepository = userRepository;
        this.dialerStore = dialerStore;
        this.callRepository = callRepository;
        this.config = config;
        this.facebookSdk = facebookSdk;
    }

    public static SearchPresenterFactory create(AppModule2 module, Provider<Gson> gson, Provider<AppPreferences> userRepository, Provider<ProfileRepository> dialerStore, Provider<LogoutManager> callRepository, Provider<ApiService> config, Provider<AppEventsLogger> facebookSdk) {
        return new SearchPresenterFactory(module, gson, userRepository, dialerStore, callRepository, config, facebookSdk);
    }

    public static MarketBinder provideSearchPresenter(AppModule2 module, Gson gson, AppPreferences userRepository, ProfileRepository dialerStore, LogoutManager callRepository, ApiService config, AppEventsLogger facebookSdk) {
        return Preconditions.checkNotNull(module.provideAppGateway(gson, userRepository, dialerStore, callRepository, config, facebookSdk));
    }

    @Override
    public MarketBinder get() {
        // Each call makes six provider lookups and keeps none of their results.
        return provideSearchPresenter(module, gson.get(), userRepository.get(), dialerStore.get(), callRepository.get(), config.get(), facebookSdk.get());
    }
}

/*
 * Supplies a SitePresenter by passing an ApiService from its provider to
 * AppModule.provideBrowserViewModel, through the static provideMainPresenter that get() calls.
 */
package com.valmebex.mobile.di;

import com.valmebex.mobile.activity.SitePresenter;
import com.valmebex.mobile.api.ApiService;

import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class HomePresenterFactory implements Provider<SitePresenter> {
    private final AppModule module;

    private final Provider<ApiService> config;

    public HomePresenterFactory(AppModule module, Provider<ApiService> config) {
        this.module = module;
        this.config = config;
    }

    public static HomePresenterFactory create(AppModule module, Provider<ApiService> config) {
        return new HomePresenterFactory(module, config);
    }

    /**
     * Rejects a null result from the module with NullPointerException; it can be called directly
     * when the ApiService is already at hand.
     */
    public static SitePresenter provideMainPresenter(AppModule module, ApiService config) {
        return Preconditions.checkNotNull(module.provideBrowserViewModel(config));
    }

    @Override
    public SitePresenter get() {
        return provideMainPresenter(module, config.get());
    }
}

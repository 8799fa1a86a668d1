/*
 * Supplies a RateListPresenter by passing an ApiService from its provider to
 * AppModule.provideDialPadViewModel.
 */
package com.valmebex.mobile.di;

import com.valmebex.mobile.activity.dialpad.RateListPresenter;
import com.valmebex.mobile.api.ApiService;

import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class DialpadPresenterFactory implements Provider<RateListPresenter> {
    private final AppModule module;

    private final Provider<ApiService> config;

    public DialpadPresenterFactory(AppModule module, Provider<ApiService> config) {
        this.module = module;
        this.config = config;
    }

    public static DialpadPresenterFactory create(AppModule module, Provider<ApiService> config) {
        return new DialpadPresenterFactory(module, config);
    }

    /**
     * Makes the module call for get() and can also be used directly with ready arguments; a null
     * result from the module makes it throw NullPointerException.
     */
    public static RateListPresenter provideDialpadPresenter(AppModule module, ApiService config) {
        return Preconditions.checkNotNull(module.provideDialPadViewModel(config));
    }

    @Override
    public RateListPresenter get() {
        return provideDialpadPresenter(module, config.get());
    }
}

/*
 * Supplies a CountriesPresenter from AppModule.provideCountryViewModel, giving it an ApiService
 * and AppPreferences drawn from two providers. On each call, get() resolves both and delegates to
 * the static provideCountryPickerPresenter, which throws NullPointerException if the module
 * returns null.
 */
package com.valmebex.mobile.di;

import com.valmebex.mobile.activity.payment.country.CountriesPresenter;
import com.valmebex.mobile.api.ApiService;
import com.valmebex.mobile.util.AppPreferences;

import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class CountryPickerPresenterFactory implements Provider<CountriesPresenter> {
    private final AppModule module;

    /**
     * Provider of the ApiService passed to the module as its first argument; get() queries it
     * before the preferences provider.
     */
    private final Provider<ApiService> config;

    private final Provider<AppPreferences> userRepository;

    public CountryPickerPresenterFactory(AppModule module, Provider<ApiService> config, Provider<AppPreferences> userRepository) {
        this.module = module;
        this.config = config;
        this.userRepository = userRepository;
    }

    public static CountryPickerPresenterFactory create(AppModule module, Provider<ApiService> config, Provider<AppPreferences> userRepository) {
        return new CountryPickerPresenterFactory(module, config, userRepository);
    }

    public static CountriesPresenter provideCountryPickerPresenter(AppModule module, ApiService config, AppPreferences userRepository) {
        return Preconditions.checkNotNull(module.provideCountryViewModel(config, userRepository));
    }

    @Override
    public CountriesPresenter get() {
        // If the first provider throws, the second is never asked and no presenter is built.
        return provideCountryPickerPresenter(module, config.get(), userRepository.get());
    }
}

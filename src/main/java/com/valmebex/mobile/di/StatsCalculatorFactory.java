/*
 * Supplies a BankInfoPresenter by passing AppPreferences from its provider to
 * AppModule.provideHanpassTokenStore, through the static provideStatsCalculator that get() calls.
 */
package com.valmebex.mobile.di;

import com.valmebex.mobile.bankinfo.BankInfoPresenter;
import com.valmebex.mobile.util.AppPreferences;

import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class StatsCalculatorFactory implements Provider<BankInfoPresenter> {
    private final AppModule module;

    private final Provider<AppPreferences> userRepository;

    public StatsCalculatorFactory(AppModule module, Provider<AppPreferences> userRepository) {
        this.module = module;
        this.userRepository = userRepository;
    }

    public static StatsCalculatorFactory create(AppModule module, Provider<AppPreferences> userRepository) {
        return new StatsCalculatorFactory(module, userRepository);
    }

    /**
     * Can be called directly with a ready AppPreferences; throws NullPointerException if the
     * module returns null.
     */
    public static BankInfoPresenter provideStatsCalculator(AppModule module, AppPreferences userRepository) {
        return Preconditions.checkNotNull(module.provideHanpassTokenStore(userRepository));
    }

    @Override
    public BankInfoPresenter get() {
        // Resolves the preferences again on every call; no presenter is kept here.
        return provideStatsCalculator(module, userRepository.get());
    }
}

/*
 * Supplies a DateFieldPresenter by calling AppModule.provideTermsViewModel, which takes no
 * arguments, so the module is its only dependency.
 */
package com.valmebex.mobile.di;

import com.valmebex.mobile.form.field.DateFieldPresenter;

import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class SmsRepositoryFactory implements Provider<DateFieldPresenter> {
    private final AppModule module;

    public SmsRepositoryFactory(AppModule module) {
        this.module = module;
    }

    public static SmsRepositoryFactory create(AppModule module) {
        return new SmsRepositoryFactory(module);
    }

    /**
     * Throws NullPointerException if the module returns null; get() calls the module again each
     * time.
     */
    public static DateFieldPresenter provideSmsRepository(AppModule module) {
        return Preconditions.checkNotNull(module.provideTermsViewModel());
    }

    @Override
    public DateFieldPresenter get() {
        return provideSmsRepository(module);
    }
}

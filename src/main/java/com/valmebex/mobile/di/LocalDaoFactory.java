/*
 * Supplies PickerFieldPresenter objects with no inputs: each get() calls AppModule's
 * providePhoneVerifyViewModel through provideLocalDao, which throws NullPointerException on a null
 * result.
 */
package com.valmebex.mobile.di;

import com.valmebex.mobile.form.field.PickerFieldPresenter;

import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class LocalDaoFactory implements Provider {
    private final AppModule repositoryModule;

    public LocalDaoFactory(AppModule repositoryModule) {
        this.repositoryModule = repositoryModule;
    }

    public static LocalDaoFactory create(AppModule repositoryModule) {
        return new LocalDaoFactory(repositoryModule);
    }

    public static PickerFieldPresenter provideLocalDao(
            AppModule repositoryModule) {
        return Preconditions.checkNotNull(repositoryModule.providePhoneVerifyViewModel());
    }

    @Override
    public PickerFieldPresenter get() {
        return provideLocalDao(repositoryModule);
    }
}

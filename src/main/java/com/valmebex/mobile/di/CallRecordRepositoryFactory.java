/*
 * Supplies a CheckboxFieldPresenter by calling AppModule.provideContactViewModel, which takes no
 * arguments, so the module instance is the only dependency.
 */
package com.valmebex.mobile.di;

import com.valmebex.mobile.form.field.CheckboxFieldPresenter;

import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class CallRecordRepositoryFactory implements Provider<CheckboxFieldPresenter> {
    private final AppModule module;

    public CallRecordRepositoryFactory(AppModule module) {
        this.module = module;
    }

    public static CallRecordRepositoryFactory create(AppModule module) {
        return new CallRecordRepositoryFactory(module);
    }

    /**
     * Throws NullPointerException if the module returns null; get() calls the module again each
     * time.
     */
    public static CheckboxFieldPresenter provideCallRecordRepository(AppModule module) {
        return Preconditions.checkNotNull(module.provideContactViewModel());
    }

    @Override
    public CheckboxFieldPresenter get() {
        return provideCallRecordRepository(module);
    }
}

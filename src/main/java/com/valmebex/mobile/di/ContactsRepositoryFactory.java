/*
 * Supplies a PhoneFieldPresenter by passing a Gson instance from its provider to
 * AppModule.provideProfileVerifyPresenter through the static provideContactsRepository.
 */
package com.valmebex.mobile.di;

import com.valmebex.mobile.form.field.PhoneFieldPresenter;
import com.google.gson.Gson;

import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class ContactsRepositoryFactory implements Provider<PhoneFieldPresenter> {
    private final AppModule module;

    private final Provider<Gson> gson;

    public ContactsRepositoryFactory(AppModule module, Provider<Gson> gson) {
        this.module = module;
        this.gson = gson;
    }

    public static ContactsRepositoryFactory create(AppModule module, Provider<Gson> gson) {
        return new ContactsRepositoryFactory(module, gson);
    }

    /**
     * Can be called without a factory instance; a null from the module becomes a
     * NullPointerException instead of being returned.
     */
    public static PhoneFieldPresenter provideContactsRepository(AppModule module, Gson gson) {
        return Preconditions.checkNotNull(module.provideProfileVerifyPresenter(gson));
    }

    @Override
    public PhoneFieldPresenter get() {
        // Gson is fetched from its provider on every call, and no presenter is kept between calls.
        return provideContactsRepository(module, gson.get());
    }
}

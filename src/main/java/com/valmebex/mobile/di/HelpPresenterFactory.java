/*
 * Supplies a ContactUsPresenter from AppModule.provideHelpViewModel, given an ApiService and a
 * ContactUsRepository drawn from two providers. get() resolves them in that order and delegates to
 * the static provideHelpPresenter.
 */
package com.valmebex.mobile.di;

import com.valmebex.mobile.activity.help.ContactUsPresenter;
import com.valmebex.mobile.api.ApiService;
import com.valmebex.mobile.profile.ContactUsRepository;

import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class HelpPresenterFactory implements Provider<ContactUsPresenter> {
    private final AppModule module;

    private final Provider<ApiService> config;

    /**
     * Provider of the ContactUsRepository, passed as the module's second argument.
     */
    private final Provider<ContactUsRepository> smsStore;

    public HelpPresenterFactory(AppModule module, Provider<ApiService> config, Provider<ContactUsRepository> smsStore) {
        this.module = module;
        this.config = config;
        this.smsStore = smsStore;
    }

    public static HelpPresenterFactory create(AppModule module, Provider<ApiService> config, Provider<ContactUsRepository> smsStore) {
        return new HelpPresenterFactory(module, config, smsStore);
    }

    /**
     * Throws NullPointerException if the module returns null, so get() never returns null.
     */
    public static ContactUsPresenter provideHelpPresenter(AppModule module, ApiService config, ContactUsRepository smsStore) {
        return Preconditions.checkNotNull(module.provideHelpViewModel(config, smsStore));
    }

    @Override
    public ContactUsPresenter get() {
        return provideHelpPresenter(module, config.get(), smsStore.get());
    }
}

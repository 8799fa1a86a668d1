package com.valmebex.mobile.di;

import android.content.Context;

import com.valmebex.mobile.activity.profile.ProfilePresenter;
import com.valmebex.mobile.profile.CountryRepository;
import com.valmebex.mobile.profile.ProfileRepository;
import com.valmebex.mobile.util.AppPreferences;

import dagger.internal.Preconditions;

import javax.inject.Provider;

/**
 * Supplies ProfilePresenter objects from Context, AppPreferences, ProfileRepository and
 * CountryRepository. The constructor only stores the module and providers. Each get() resolves all
 * four at call time and passes them to the static provideProfileViewModel. That method calls
 * AppModule's provideProfileEditViewModel and throws NullPointerException if the module returns
 * null.
 */
public final class ProfileViewModelFactory implements Provider {
    private final AppModule repositoryModule;

    private final Provider<Context> contextProvider;

    private final Provider<AppPreferences> sessionProvider;

    private final Provider<ProfileRepository> profileServiceProvider;

    private final Provider<CountryRepository> profileLocalProvider;

    public ProfileViewModelFactory(AppModule repositoryModule,
                                   Provider<Context> contextProvider,
                                   Provider<AppPreferences> sessionProvider,
                                   Provider<ProfileRepository> profileServiceProvider,
                                   Provider<CountryRepository> profileLocalProvider) {
        this.repositoryModule = repositoryModule;
        this.contextProvider = contextProvider;
        this.sessionProvider = sessionProvider;
        this.profileServiceProvider = profileServiceProvider;
        this.profileLocalProvider = profileLocalProvider;
    }

    /**
     * Static equivalent of the constructor; providers are forwarded by position, so their order
     * must stay in step with it.
     */
    public static ProfileViewModelFactory create(AppModule repositoryModule,
                                                 Provider<Context> contextProvider,
                                                 Provider<AppPreferences> sessionProvider,
                                                 Provider<ProfileRepository> profileServiceProvider,
                                                 Provider<CountryRepository> profileLocalProvider) {
        return new ProfileViewModelFactory(repositoryModule, contextProvider,
                sessionProvider, profileServiceProvider, profileLocalProvider);
    }

    /**
     * Forwards context, session, profileService and profileLocal in that order to
     * provideProfileEditViewModel.
     */
    public static ProfilePresenter provideProfileViewModel(
            AppModule repositoryModule, Context context,
            AppPreferences session, ProfileRepository profileService,
            CountryRepository profileLocal) {
        return Preconditions.checkNotNull(repositoryModule.provideProfileEditViewModel(context, session,
                profileService, profileLocal));
    }

    @Override
    public ProfilePresenter get() {
        // Every provider is consulted on each call, left to right, before the module runs.
        return provideProfileViewModel(repositoryModule, contextProvider.get(),
                sessionProvider.get(), profileServiceProvider.get(),
                profileLocalProvider.get());
    }
}

package com.valmebex.mobile.di;

import android.content.Context;

import com.valmebex.mobile.activity.profile.ProfilePresenter;
import com.valmebex.mobile.profile.CountryRepository;
import com.valmebex.mobile.profile.ProfileRepository;
import com.valmebex.mobile.util.AppPreferences;

import d.b.b_2;

import f.a.a_2;

/**
 * Provider for the activity.profile ProfilePresenter. Unlike ProfilePresenterFactory, it needs no
 * bank repository and no image loader.
 */
public final class ProfileViewModelFactory implements a_2 {
    private final AppModule repositoryModule;

    private final a_2<Context> contextProvider;

    private final a_2<AppPreferences> sessionProvider;

    private final a_2<ProfileRepository> profileServiceProvider;

    private final a_2<CountryRepository> profileLocalProvider;

    public ProfileViewModelFactory(AppModule repositoryModule,
                                   a_2<Context> contextProvider,
                                   a_2<AppPreferences> sessionProvider,
                                   a_2<ProfileRepository> profileServiceProvider,
                                   a_2<CountryRepository> profileLocalProvider) {
        this.repositoryModule = repositoryModule;
        this.contextProvider = contextProvider;
        this.sessionProvider = sessionProvider;
        this.profileServiceProvider = profileServiceProvider;
        this.profileLocalProvider = profileLocalProvider;
    }

    public static ProfileViewModelFactory create(AppModule repositoryModule,
                                                 a_2<Context> contextProvider,
                                                 a_2<AppPreferences> sessionProvider,
                                                 a_2<ProfileRepository> profileServiceProvider,
                                                 a_2<CountryRepository> profileLocalProvider) {
        return new ProfileViewModelFactory(repositoryModule, contextProvider,
                sessionProvider, profileServiceProvider, profileLocalProvider);
    }

    public static ProfilePresenter provideProfileViewModel(
            AppModule repositoryModule, Context context,
            AppPreferences session, ProfileRepository profileService,
            CountryRepository profileLocal) {
        // The module method's name says edit, but its result is the ProfilePresenter. The argument
        // order is context, session, profile repository, then country repository.
        return b_2.c(repositoryModule.provideProfileEditViewModel(context, session,
                profileService, profileLocal));
    }

    @Override
    public ProfilePresenter get() {
        return provideProfileViewModel(repositoryModule, contextProvider.get(),
                sessionProvider.get(), profileServiceProvider.get(),
                profileLocalProvider.get());
    }
}

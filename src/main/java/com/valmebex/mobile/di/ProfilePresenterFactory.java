package com.valmebex.mobile.di;

import android.content.Context;

import com.valmebex.mobile.activity.profile.ProfileEditPresenter;
import com.valmebex.mobile.bitmap.BitmapLoader;
import com.valmebex.mobile.profile.BankRepository;
import com.valmebex.mobile.profile.CountryRepository;
import com.valmebex.mobile.profile.ProfileRepository;
import com.valmebex.mobile.util.AppPreferences;

import d.b.b_2;

import f.a.a_2;

/**
 * Provider for ProfileEditPresenter. It resolves six dependencies on every get() call, so each one
 * is fetched again for every new presenter.
 */
public final class ProfilePresenterFactory implements a_2 {
    private final AppModule repositoryModule;

    private final a_2<Context> contextProvider;

    private final a_2<AppPreferences> sessionProvider;

    private final a_2<ProfileRepository> profileServiceProvider;

    private final a_2<BankRepository> profileCacheProvider;

    private final a_2<CountryRepository> profileLocalProvider;

    private final a_2<BitmapLoader> imageLoaderProvider;

    public ProfilePresenterFactory(AppModule repositoryModule,
                                   a_2<Context> contextProvider,
                                   a_2<AppPreferences> sessionProvider,
                                   a_2<ProfileRepository> profileServiceProvider,
                                   a_2<BankRepository> profileCacheProvider,
                                   a_2<CountryRepository> profileLocalProvider,
                                   a_2<BitmapLoader> imageLoaderProvider) {
        this.repositoryModule = repositoryModule;
        this.contextProvider = contextProvider;
        this.sessionProvider = sessionProvider;
        this.profileServiceProvider = profileServiceProvider;
        this.profileCacheProvider = profileCacheProvider;
        this.profileLocalProvider = profileLocalProvider;
        this.imageLoaderProvider = imageLoaderProvider;
    }

    public static ProfilePresenterFactory create(AppModule repositoryModule,
                                                 a_2<Context> contextProvider,
                                                 a_2<AppPreferences> sessionProvider,
                                                 a_2<ProfileRepository> profileServiceProvider,
                                                 a_2<BankRepository> profileCacheProvider,
                                                 a_2<CountryRepository> profileLocalProvider,
                                                 a_2<BitmapLoader> imageLoaderProvider) {
        return new ProfilePresenterFactory(repositoryModule, contextProvider,
                sessionProvider, profileServiceProvider, profileCacheProvider,
                profileLocalProvider, imageLoaderProvider);
    }

    /**
     * The parameter names do not match the types: profileCache is a BankRepository and
     * profileLocal is a CountryRepository.
     */
    public static ProfileEditPresenter provideProfilePresenter(
            AppModule repositoryModule, Context context,
            AppPreferences session, ProfileRepository profileService,
            BankRepository profileCache, CountryRepository profileLocal,
            BitmapLoader imageLoader) {
        // Arguments must keep the module's order: context, session, profile, bank, country, image
        // loader. Swapping the two repository arguments would fail to compile only if their types
        // differ, which they do here.
        return b_2.c(repositoryModule.provideProfileViewModel(context, session,
                profileService, profileCache, profileLocal, imageLoader));
    }

    @Override
    public ProfileEditPresenter get() {
        return provideProfilePresenter(repositoryModule, contextProvider.get(),
                sessionProvider.get(), profileServiceProvider.get(),
                profileCacheProvider.get(), profileLocalProvider.get(),
                imageLoaderProvider.get());
    }
}

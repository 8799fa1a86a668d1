package com.valmebex.mobile.di;

import android.content.Context;

import com.valmebex.mobile.activity.profile.ProfileEditPresenter;
import com.valmebex.mobile.bitmap.BitmapLoader;
import com.valmebex.mobile.profile.BankRepository;
import com.valmebex.mobile.profile.CountryRepository;
import com.valmebex.mobile.profile.ProfileRepository;
import com.valmebex.mobile.util.AppPreferences;

import dagger.internal.Preconditions;

import javax.inject.Provider;

/**
 * Supplies ProfileEditPresenter objects, which need six inputs: Context, AppPreferences,
 * ProfileRepository, BankRepository, CountryRepository and BitmapLoader. The constructor only
 * stores the module and providers. get() resolves every provider at call time and passes the
 * values to the static provideProfilePresenter. That method calls AppModule's
 * provideProfileViewModel and throws NullPointerException if it returns null.
 */
public final class ProfilePresenterFactory implements Provider {
    private final AppModule repositoryModule;

    private final Provider<Context> contextProvider;

    private final Provider<AppPreferences> sessionProvider;

    private final Provider<ProfileRepository> profileServiceProvider;

    /**
     * Despite its name, this provides a BankRepository and feeds the profileCache argument.
     */
    private final Provider<BankRepository> profileCacheProvider;

    /**
     * Provides the CountryRepository passed as profileLocal.
     */
    private final Provider<CountryRepository> profileLocalProvider;

    /**
     * Provides the BitmapLoader passed as imageLoader, the last argument of
     * provideProfileViewModel.
     */
    private final Provider<BitmapLoader> imageLoaderProvider;

    public ProfilePresenterFactory(AppModule repositoryModule,
                                   Provider<Context> contextProvider,
                                   Provider<AppPreferences> sessionProvider,
                                   Provider<ProfileRepository> profileServiceProvider,
                                   Provider<BankRepository> profileCacheProvider,
                                   Provider<CountryRepository> profileLocalProvider,
                                   Provider<BitmapLoader> imageLoaderProvider) {
        this.repositoryModule = repositoryModule;
        this.contextProvider = contextProvider;
        this.sessionProvider = sessionProvider;
        this.profileServiceProvider = profileServiceProvider;
        this.profileCacheProvider = profileCacheProvider;
        this.profileLocalProvider = profileLocalProvider;
        this.imageLoaderProvider = imageLoaderProvider;
    }

    /**
     * Static equivalent of the constructor; the parameter order must match the constructor because
     * values are forwarded by position.
     */
    public static ProfilePresenterFactory create(AppModule repositoryModule,
                                                 Provider<Context> contextProvider,
                                                 Provider<AppPreferences> sessionProvider,
                                                 Provider<ProfileRepository> profileServiceProvider,
                                                 Provider<BankRepository> profileCacheProvider,
                                                 Provider<CountryRepository> profileLocalProvider,
                                                 Provider<BitmapLoader> imageLoaderProvider) {
        return new ProfilePresenterFactory(repositoryModule, contextProvider,
                sessionProvider, profileServiceProvider, profileCacheProvider,
                profileLocalProvider, imageLoaderProvider);
    }

    /**
     * Forwards the six values unchanged in the order context, session, profileService,
     * profileCache, profileLocal, imageLoader; the module method takes them in that order.
     */
    public static ProfileEditPresenter provideProfilePresenter(
            AppModule repositoryModule, Context context,
            AppPreferences session, ProfileRepository profileService,
            BankRepository profileCache, CountryRepository profileLocal,
            BitmapLoader imageLoader) {
        return Preconditions.checkNotNull(repositoryModule.provideProfileViewModel(context, session,
                profileService, profileCache, profileLocal, imageLoader));
    }

    @Override
    public ProfileEditPresenter get() {
        // All six providers are called on every get(), left to right, so nothing is reused between
        // calls here.
        return provideProfilePresenter(repositoryModule, contextProvider.get(),
                sessionProvider.get(), profileServiceProvider.get(),
                profileCacheProvider.get(), profileLocalProvider.get(),
                imageLoaderProvider.get());
    }
}

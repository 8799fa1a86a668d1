package com.valmebex.mobile.di;

import com.valmebex.mobile.balance.BalancePresenter;
import com.valmebex.mobile.profile.ProfileRepository;
import com.valmebex.mobile.util.AppPreferences;

import dagger.internal.Preconditions;

/**
 * Exposes one static helper that builds a BalancePresenter from a session and a ProfileRepository
 * via AppModule's provideProfileRepository and throws NullPointerException on a null result.
 */
public final class ProfileStoreFactory {
    public static BalancePresenter provideProfileStore(
            AppModule repositoryModule, AppPreferences session,
            ProfileRepository profileService) {
        return Preconditions.checkNotNull(repositoryModule.provideProfileRepository(session, profileService));
    }
}

package com.valmebex.mobile.di;

import com.valmebex.mobile.balance.BalancePresenter;
import com.valmebex.mobile.profile.ProfileRepository;
import com.valmebex.mobile.util.AppPreferences;

import d.b.b_2;

/**
 * Static helper only. It builds a BalancePresenter from the preferences and the profile
 * repository.
 */
public final class ProfileStoreFactory {
    public static BalancePresenter provideProfileStore(
            AppModule repositoryModule, AppPreferences session,
            ProfileRepository profileService) {
        return b_2.c(repositoryModule.provideProfileRepository(session, profileService));
    }
}

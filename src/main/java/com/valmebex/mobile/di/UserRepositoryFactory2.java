/*
 * Provides ContactUsRepository. Each get fetches AppPreferences and passes it, with the stored
 * DataModule, to provideSettingsStore through the static proxy. Only the preferences go through a
 * provider, and the module is fixed at construction.
 */
package com.valmebex.mobile.di;

import com.valmebex.mobile.profile.ContactUsRepository;
import com.valmebex.mobile.util.AppPreferences;

import dagger.internal.Preconditions;
import javax.inject.Provider;

public final class UserRepositoryFactory2 implements Provider {
  private final DataModule module;

  private final Provider<AppPreferences> sessionProvider;

  public UserRepositoryFactory2(DataModule module, Provider<AppPreferences> sessionProvider) {
    this.module = module;
    this.sessionProvider = sessionProvider;
  }

  @Override
  public ContactUsRepository get() {
    // The preferences provider is asked on every call, and no repository is kept here.
    return proxyProvideRepository(module, sessionProvider.get());
  }

  public static UserRepositoryFactory2 create(DataModule module,
      Provider<AppPreferences> sessionProvider) {
    return new UserRepositoryFactory2(module, sessionProvider);
  }

  public static ContactUsRepository proxyProvideRepository(DataModule instance,
      AppPreferences session) {
    // The module result passes through Preconditions.checkNotNull before it is returned.
    return Preconditions.checkNotNull(instance.provideSettingsStore( session));
  }
}

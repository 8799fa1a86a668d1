package com.valmebex.mobile.di;

import com.valmebex.mobile.profile.ContactUsRepository;
import com.valmebex.mobile.util.AppPreferences;

import d.b.b_2;
import f.a.a_2;

/**
 * Builds a ContactUsRepository from the module and the session provider on each get call, with no
 * caching here.
 */
public final class UserRepositoryFactory2 implements a_2 {
  private final DataModule module;

  private final a_2<AppPreferences> sessionProvider;

  public UserRepositoryFactory2(DataModule module, a_2<AppPreferences> sessionProvider) {
    this.module = module;
    this.sessionProvider = sessionProvider;
  }

  @Override
  public ContactUsRepository get() {
    // The session is read from its provider at every call, so each result reflects whatever that
    // provider returns then.
    return proxyProvideRepository(module, sessionProvider.get());
  }

  public static UserRepositoryFactory2 create(DataModule module,
      a_2<AppPreferences> sessionProvider) {
    return new UserRepositoryFactory2(module, sessionProvider);
  }

  public static ContactUsRepository proxyProvideRepository(DataModule instance,
      AppPreferences session) {
    // The module result passes through b_2.c before it is returned.
    return b_2.c(instance.provideSettingsStore( session));
  }
}

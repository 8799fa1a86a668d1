/*
 * Provides ProfileRepository. Each get gathers AppPreferences, ApiService and LogoutManager from
 * their providers and passes them through proxyProvideOrderRepository to
 * DataModule.provideProfileDataProvider. The module is held directly, while the three dependencies
 * stay behind providers and are resolved only when a repository is requested. checkNotNull turns a
 * null result into a NullPointerException.
 */
package com.valmebex.mobile.di;

import com.valmebex.mobile.api.ApiService;
import com.valmebex.mobile.profile.ProfileRepository;
import com.valmebex.mobile.util.AppPreferences;
import com.valmebex.mobile.util.LogoutManager;

import dagger.internal.Preconditions;
import javax.inject.Provider;

public final class OrderRepositoryFactory implements Provider {
  /**
   * Read only in get, where it is the instance whose method builds the repository.
   */
  private final DataModule appModule;

  private final Provider<AppPreferences> sessionProvider;

  private final Provider<ApiService> apiServiceProvider;

  private final Provider<LogoutManager> appConfigProvider;

  public OrderRepositoryFactory(DataModule appModule,
      Provider<AppPreferences> sessionProvider,
      Provider<ApiService> apiServiceProvider, Provider<LogoutManager> appConfigProvider) {
    this.appModule = appModule;
    this.sessionProvider = sessionProvider;
    this.apiServiceProvider = apiServiceProvider;
    this.appConfigProvider = appConfigProvider;
  }

  @Override
  public ProfileRepository get() {
    // Resolution follows the argument order: session first, then ApiService, then LogoutManager,
    // matching the parameter order of provideProfileDataProvider.
    return proxyProvideOrderRepository(appModule, sessionProvider.get(), apiServiceProvider.get(), appConfigProvider.get());
  }

  public static OrderRepositoryFactory create(DataModule appModule,
      Provider<AppPreferences> sessionProvider,
      Provider<ApiService> apiServiceProvider, Provider<LogoutManager> appConfigProvider) {
    return new OrderRepositoryFactory(appModule, sessionProvider, apiServiceProvider, appConfigProvider);
  }

  public static ProfileRepository proxyProvideOrderRepository(DataModule instance,
      AppPreferences session, ApiService apiService, LogoutManager appConfig) {
    // The module's provideProfileDataProvider result goes through Preconditions.checkNotNull and is returned as the
    // ProfileRepository.
    return Preconditions.checkNotNull(instance.provideProfileDataProvider( session, apiService, appConfig));
  }
}

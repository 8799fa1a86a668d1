package com.valmebex.mobile.di;

import com.valmebex.mobile.api.ApiService;
import com.valmebex.mobile.profile.ProfileRepository;
import com.valmebex.mobile.util.AppPreferences;
import com.valmebex.mobile.util.LogoutManager;

import d.b.b_2;
import f.a.a_2;

/**
 * Builds a ProfileRepository through the data module from session, ApiService and LogoutManager
 * providers on every get call.
 */
public final class OrderRepositoryFactory implements a_2 {
  private final DataModule appModule;

  private final a_2<AppPreferences> sessionProvider;

  private final a_2<ApiService> apiServiceProvider;

  private final a_2<LogoutManager> appConfigProvider;

  public OrderRepositoryFactory(DataModule appModule,
      a_2<AppPreferences> sessionProvider,
      a_2<ApiService> apiServiceProvider, a_2<LogoutManager> appConfigProvider) {
    this.appModule = appModule;
    this.sessionProvider = sessionProvider;
    this.apiServiceProvider = apiServiceProvider;
    this.appConfigProvider = appConfigProvider;
  }

  @Override
  public ProfileRepository get() {
    // Each provider is read at call time in the order session, apiService, appConfig, which is the
    // order the module method expects.
    return proxyProvideOrderRepository(appModule, sessionProvider.get(), apiServiceProvider.get(), appConfigProvider.get());
  }

  public static OrderRepositoryFactory create(DataModule appModule,
      a_2<AppPreferences> sessionProvider,
      a_2<ApiService> apiServiceProvider, a_2<LogoutManager> appConfigProvider) {
    return new OrderRepositoryFactory(appModule, sessionProvider, apiServiceProvider, appConfigProvider);
  }

  public static ProfileRepository proxyProvideOrderRepository(DataModule instance,
      AppPreferences session, ApiService apiService, LogoutManager appConfig) {
    // The module's provideProfileDataProvider result goes through b_2.c and is returned as the
    // ProfileRepository.
    return b_2.c(instance.provideProfileDataProvider( session, apiService, appConfig));
  }
}

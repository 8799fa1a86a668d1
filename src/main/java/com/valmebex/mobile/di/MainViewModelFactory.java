package com.valmebex.mobile.di;

import com.valmebex.mobile.activity.main.MainPresenter;
import com.valmebex.mobile.api.ApiService;
import com.valmebex.mobile.profile.ProfileRepository;
import com.valmebex.mobile.util.AppPreferences;
import com.valmebex.mobile.util.LogoutManager;

import d.b.b_2;
import f.a.a_2;

/**
 * Builds a MainPresenter from four providers on each get call; the appConfig provider supplies a
 * LogoutManager despite its name.
 */
public final class MainViewModelFactory implements a_2 {
  private final AppModule presenterModule;

  private final a_2<AppPreferences> sessionProvider;

  private final a_2<ProfileRepository> repositoryProvider;

  private final a_2<LogoutManager> appConfigProvider;

  private final a_2<ApiService> apiServiceProvider;

  public MainViewModelFactory(AppModule presenterModule,
      a_2<AppPreferences> sessionProvider,
      a_2<ProfileRepository> repositoryProvider, a_2<LogoutManager> appConfigProvider,
      a_2<ApiService> apiServiceProvider) {
    this.presenterModule = presenterModule;
    this.sessionProvider = sessionProvider;
    this.repositoryProvider = repositoryProvider;
    this.appConfigProvider = appConfigProvider;
    this.apiServiceProvider = apiServiceProvider;
  }

  @Override
  public MainPresenter get() {
    // All four providers are read at every call, in the order session, repository, appConfig,
    // apiService, matching the module method.
    return proxyProvideMainViewModel(presenterModule, sessionProvider.get(), repositoryProvider.get(), appConfigProvider.get(), apiServiceProvider.get());
  }

  public static MainViewModelFactory create(AppModule presenterModule,
      a_2<AppPreferences> sessionProvider,
      a_2<ProfileRepository> repositoryProvider, a_2<LogoutManager> appConfigProvider,
      a_2<ApiService> apiServiceProvider) {
    return new MainViewModelFactory(presenterModule, sessionProvider, repositoryProvider, appConfigProvider, apiServiceProvider);
  }

  public static MainPresenter proxyProvideMainViewModel(AppModule instance,
      AppPreferences session, ProfileRepository repository, LogoutManager appConfig,
      ApiService apiService) {
    // Argument order must match provideMainViewModel's parameters; its result passes through b_2.c
    // before being returned as a MainPresenter.
    return b_2.c(instance.provideMainViewModel( session, repository, appConfig, apiService));
  }
}

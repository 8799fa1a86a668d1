/*
 * Builds MainPresenter from four dependencies: AppPreferences, ProfileRepository, LogoutManager
 * and ApiService, each fetched from its provider inside get. The static proxyProvideMainViewModel
 * forwards them unchanged and in that order to AppModule.provideMainViewModel and rejects a null
 * result. create is equivalent to the constructor and takes the same parameters in the same order.
 */
package com.valmebex.mobile.di;

import com.valmebex.mobile.activity.main.MainPresenter;
import com.valmebex.mobile.api.ApiService;
import com.valmebex.mobile.profile.ProfileRepository;
import com.valmebex.mobile.util.AppPreferences;
import com.valmebex.mobile.util.LogoutManager;

import dagger.internal.Preconditions;
import javax.inject.Provider;

public final class MainViewModelFactory implements Provider {
  private final AppModule presenterModule;

  private final Provider<AppPreferences> sessionProvider;

  private final Provider<ProfileRepository> repositoryProvider;

  /**
   * Passed third, after the repository, to match the parameter order of provideMainViewModel.
   */
  private final Provider<LogoutManager> appConfigProvider;

  private final Provider<ApiService> apiServiceProvider;

  public MainViewModelFactory(AppModule presenterModule,
      Provider<AppPreferences> sessionProvider,
      Provider<ProfileRepository> repositoryProvider, Provider<LogoutManager> appConfigProvider,
      Provider<ApiService> apiServiceProvider) {
    this.presenterModule = presenterModule;
    this.sessionProvider = sessionProvider;
    this.repositoryProvider = repositoryProvider;
    this.appConfigProvider = appConfigProvider;
    this.apiServiceProvider = apiServiceProvider;
  }

  @Override
  public MainPresenter get() {
    // The four providers resolve left to right: session, repository, LogoutManager, then
    // ApiService. If any provider throws, the later ones are not asked and the module is not
    // called.
    return proxyProvideMainViewModel(presenterModule, sessionProvider.get(), repositoryProvider.get(), appConfigProvider.get(), apiServiceProvider.get());
  }

  public static MainViewModelFactory create(AppModule presenterModule,
      Provider<AppPreferences> sessionProvider,
      Provider<ProfileRepository> repositoryProvider, Provider<LogoutManager> appConfigProvider,
      Provider<ApiService> apiServiceProvider) {
    return new MainViewModelFactory(presenterModule, sessionProvider, repositoryProvider, appConfigProvider, apiServiceProvider);
  }

  public static MainPresenter proxyProvideMainViewModel(AppModule instance,
      AppPreferences session, ProfileRepository repository, LogoutManager appConfig,
      ApiService apiService) {
    // Argument order must match provideMainViewModel's parameters; its result passes through Preconditions.checkNotNull
    // before being returned as a MainPresenter.
    return Preconditions.checkNotNull(instance.provideMainViewModel( session, repository, appConfig, apiService));
  }
}

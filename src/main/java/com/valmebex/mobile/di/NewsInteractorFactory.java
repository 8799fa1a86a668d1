/*
 * Supplies NewsListPresenter. Each get fetches ApiService and passes it through the static proxy,
 * which calls provideNewsDetailsViewModel on AppModule and rejects null. The factory keeps no
 * presenter, so every get goes back to the module.
 */
package com.valmebex.mobile.di;

import com.valmebex.mobile.activity.news.NewsListPresenter;
import com.valmebex.mobile.api.ApiService;

import dagger.internal.Preconditions;
import javax.inject.Provider;

public final class NewsInteractorFactory implements Provider {
  private final AppModule presenterModule;

  private final Provider<ApiService> apiServiceProvider;

  public NewsInteractorFactory(AppModule presenterModule,
      Provider<ApiService> apiServiceProvider) {
    this.presenterModule = presenterModule;
    this.apiServiceProvider = apiServiceProvider;
  }

  @Override
  public NewsListPresenter get() {
    // ApiService is resolved only inside get, so the factory itself can be created before an
    // ApiService can be built.
    return proxyProvideNewsInteractor(presenterModule, apiServiceProvider.get());
  }

  public static NewsInteractorFactory create(AppModule presenterModule,
      Provider<ApiService> apiServiceProvider) {
    return new NewsInteractorFactory(presenterModule, apiServiceProvider);
  }

  public static NewsListPresenter proxyProvideNewsInteractor(AppModule instance,
      ApiService apiService) {
    // The module method named for news details supplies the list presenter here; its result passes
    // through Preconditions.checkNotNull.
    return Preconditions.checkNotNull(instance.provideNewsDetailsViewModel( apiService));
  }
}

package com.valmebex.mobile.di;

import com.valmebex.mobile.activity.news.NewsListPresenter;
import com.valmebex.mobile.api.ApiService;

import d.b.b_2;
import f.a.a_2;

/**
 * Builds a NewsListPresenter from an ApiService provider on every get call.
 */
public final class NewsInteractorFactory implements a_2 {
  private final AppModule presenterModule;

  private final a_2<ApiService> apiServiceProvider;

  public NewsInteractorFactory(AppModule presenterModule,
      a_2<ApiService> apiServiceProvider) {
    this.presenterModule = presenterModule;
    this.apiServiceProvider = apiServiceProvider;
  }

  @Override
  public NewsListPresenter get() {
    return proxyProvideNewsInteractor(presenterModule, apiServiceProvider.get());
  }

  public static NewsInteractorFactory create(AppModule presenterModule,
      a_2<ApiService> apiServiceProvider) {
    return new NewsInteractorFactory(presenterModule, apiServiceProvider);
  }

  public static NewsListPresenter proxyProvideNewsInteractor(AppModule instance,
      ApiService apiService) {
    // The module method named for news details supplies the list presenter here; its result passes
    // through b_2.c.
    return b_2.c(instance.provideNewsDetailsViewModel( apiService));
  }
}

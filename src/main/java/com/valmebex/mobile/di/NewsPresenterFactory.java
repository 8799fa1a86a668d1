package com.valmebex.mobile.di;

import android.content.Context;

import com.valmebex.mobile.activity.news.NewsDetailsPresenter;
import com.valmebex.mobile.api.ApiService;

import d.b.b_2;
import f.a.a_2;

/**
 * Builds a NewsDetailsPresenter from a Context provider and an ApiService provider on every get
 * call.
 */
public final class NewsPresenterFactory implements a_2 {
  private final AppModule presenterModule;

  private final a_2<Context> contextProvider;

  private final a_2<ApiService> apiServiceProvider;

  public NewsPresenterFactory(AppModule presenterModule, a_2<Context> contextProvider,
      a_2<ApiService> apiServiceProvider) {
    this.presenterModule = presenterModule;
    this.contextProvider = contextProvider;
    this.apiServiceProvider = apiServiceProvider;
  }

  @Override
  public NewsDetailsPresenter get() {
    // Context is read before ApiService, matching the parameter order of provideNewsListViewModel.
    return proxyProvideNewsPresenter(presenterModule, contextProvider.get(), apiServiceProvider.get());
  }

  public static NewsPresenterFactory create(AppModule presenterModule,
      a_2<Context> contextProvider, a_2<ApiService> apiServiceProvider) {
    return new NewsPresenterFactory(presenterModule, contextProvider, apiServiceProvider);
  }

  public static NewsDetailsPresenter proxyProvideNewsPresenter(AppModule instance, Context context,
      ApiService apiService) {
    // The module method named for a news list supplies the details presenter here; its result
    // passes through b_2.c.
    return b_2.c(instance.provideNewsListViewModel( context, apiService));
  }
}

/*
 * Supplies NewsDetailsPresenter built from a Context and an ApiService, both resolved from their
 * providers when get runs. proxyProvideNewsPresenter passes them in that order to
 * AppModule.provideNewsListViewModel and returns the checked result, so a null from the module
 * fails with NullPointerException.
 */
package com.valmebex.mobile.di;

import android.content.Context;

import com.valmebex.mobile.activity.news.NewsDetailsPresenter;
import com.valmebex.mobile.api.ApiService;

import dagger.internal.Preconditions;
import javax.inject.Provider;

public final class NewsPresenterFactory implements Provider {
  private final AppModule presenterModule;

  /**
   * Resolved on each get call, before the ApiService provider. Whatever Context it returns is
   * passed straight to the module.
   */
  private final Provider<Context> contextProvider;

  private final Provider<ApiService> apiServiceProvider;

  public NewsPresenterFactory(AppModule presenterModule, Provider<Context> contextProvider,
      Provider<ApiService> apiServiceProvider) {
    this.presenterModule = presenterModule;
    this.contextProvider = contextProvider;
    this.apiServiceProvider = apiServiceProvider;
  }

  @Override
  public NewsDetailsPresenter get() {
    return proxyProvideNewsPresenter(presenterModule, contextProvider.get(), apiServiceProvider.get());
  }

  public static NewsPresenterFactory create(AppModule presenterModule,
      Provider<Context> contextProvider, Provider<ApiService> apiServiceProvider) {
    // create takes the same arguments in the same order as the constructor and does nothing else.
    return new NewsPresenterFactory(presenterModule, contextProvider, apiServiceProvider);
  }

  public static NewsDetailsPresenter proxyProvideNewsPresenter(AppModule instance, Context context,
      ApiService apiService) {
    // The module method named for a news list supplies the details presenter here; its result
    // passes through Preconditions.checkNotNull.
    return Preconditions.checkNotNull(instance.provideNewsListViewModel( context, apiService));
  }
}

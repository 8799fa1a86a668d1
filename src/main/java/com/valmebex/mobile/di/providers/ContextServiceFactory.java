/*
 * Produces a BitmapLoader from an Android Context by calling MarketModule.provideBitmapUtils.
 * get() reads the Context from its provider and hands it to the static proxy, which calls the
 * module and throws NullPointerException if the module returns null.
 */
package com.valmebex.mobile.di.providers;

import android.content.Context;

import com.valmebex.mobile.bitmap.BitmapLoader;

import javax.inject.Provider;

@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class ContextServiceFactory implements Provider<BitmapLoader> {
  private final MarketModule module;

  private final Provider<Context> contextProvider;

  public ContextServiceFactory(MarketModule module, Provider<Context> contextProvider) {
    this.module = module;
    this.contextProvider = contextProvider;
  }

  @Override
  public BitmapLoader get() {
    // The Context is requested again on every get(), and the module receives whichever Context the
    // provider returns.
    return proxyProvideContextService(module, contextProvider.get());
  }

  public static ContextServiceFactory create(
      MarketModule module, Provider<Context> contextProvider) {
    return new ContextServiceFactory(module, contextProvider);
  }

  // The module result goes through Preconditions.checkNotNull before it is returned.
  public static BitmapLoader proxyProvideContextService(
      MarketModule instance, Context context) {
    return dagger.internal.Preconditions.checkNotNull(instance.provideBitmapUtils(context));
  }
}

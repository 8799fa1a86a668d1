/*
 * Stores a lazy RateListPresenter provider in the activity; the presenter is built on first get().
 */
package com.valmebex.mobile.activity.dialpad;

import dagger.Lazy;

public final class RatesListActivityInjector {

  public static void injectPresenter(RatesListActivity instance,
      Lazy<RateListPresenter> presenterProvider) {
    instance.presenterProvider = presenterProvider;
  }
}

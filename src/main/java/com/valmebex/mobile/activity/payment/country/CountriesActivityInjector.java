/*
 * Stores a lazy CountriesPresenter provider in the activity; the presenter is only created when
 * first read.
 */
package com.valmebex.mobile.activity.payment.country;

import dagger.Lazy;

public final class CountriesActivityInjector {

  public static void injectPresenter(CountriesActivity instance,
      Lazy<CountriesPresenter> presenterProvider) {
    instance.presenterProvider = presenterProvider;
  }
}

package com.valmebex.mobile.activity.payment.country;

import d.a_2;

/**
 * Hands the activity a provider of presenters.
 */
public final class CountriesActivityInjector {

  public static void injectPresenter(CountriesActivity instance,
      a_2<CountriesPresenter> presenterProvider) {
    instance.presenterProvider = presenterProvider;
  }
}

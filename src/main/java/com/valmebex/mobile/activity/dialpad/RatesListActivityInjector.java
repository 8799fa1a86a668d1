package com.valmebex.mobile.activity.dialpad;

import d.a_2;

/**
 * Hands the activity a provider of presenters.
 */
public final class RatesListActivityInjector {

  public static void injectPresenter(RatesListActivity instance,
      a_2<RateListPresenter> presenterProvider) {
    instance.presenterProvider = presenterProvider;
  }
}

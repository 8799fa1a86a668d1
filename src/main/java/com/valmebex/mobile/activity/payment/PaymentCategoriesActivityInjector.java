package com.valmebex.mobile.activity.payment;

import d.a_2;

/**
 * Hands the activity a provider of ProvidersPresenter instances.
 */
public final class PaymentCategoriesActivityInjector {

  public static void injectPresenter(PaymentCategoriesActivity instance,
      a_2<ProvidersPresenter> presenterProvider) {
    instance.presenterProvider = presenterProvider;
  }
}

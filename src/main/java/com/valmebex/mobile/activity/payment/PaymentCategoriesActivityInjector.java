/*
 * Stores a lazy ProvidersPresenter provider in the categories activity; the presenter is only
 * created when first read.
 */
package com.valmebex.mobile.activity.payment;

import dagger.Lazy;

public final class PaymentCategoriesActivityInjector {

  public static void injectPresenter(PaymentCategoriesActivity instance,
      Lazy<ProvidersPresenter> presenterProvider) {
    instance.presenterProvider = presenterProvider;
  }
}

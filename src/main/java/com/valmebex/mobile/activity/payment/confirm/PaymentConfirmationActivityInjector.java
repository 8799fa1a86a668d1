/*
 * Stores a lazy PaymentConfirmPresenter provider in the confirmation activity; the presenter is
 * only created when first read.
 */
package com.valmebex.mobile.activity.payment.confirm;

import dagger.Lazy;

public final class PaymentConfirmationActivityInjector {

  public static void injectPresenter(PaymentConfirmationActivity instance,
      Lazy<PaymentConfirmPresenter> presenterProvider) {
    instance.presenterProvider = presenterProvider;
  }
}

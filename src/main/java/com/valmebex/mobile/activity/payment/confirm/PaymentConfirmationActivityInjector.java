package com.valmebex.mobile.activity.payment.confirm;

import d.a_2;

/**
 * Hands the activity a provider of PaymentConfirmPresenter instances.
 */
public final class PaymentConfirmationActivityInjector {

  public static void injectPresenter(PaymentConfirmationActivity instance,
      a_2<PaymentConfirmPresenter> presenterProvider) {
    instance.presenterProvider = presenterProvider;
  }
}

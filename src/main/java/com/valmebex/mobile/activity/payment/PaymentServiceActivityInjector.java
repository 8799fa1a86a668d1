package com.valmebex.mobile.activity.payment;

import com.google.gson.f_2;

import d.a_2;

/**
 * Sets the presenter provider and the Gson instance on the activity; each call overwrites the
 * field.
 */
public final class PaymentServiceActivityInjector {

  public static void injectPresenter(PaymentServiceActivity instance,
      a_2<PaymentPresenter> presenterProvider) {
    instance.presenterProvider = presenterProvider;
  }

  public static void injectGson(PaymentServiceActivity instance, f_2 gson) {
    instance.gson = gson;
  }
}

/*
 * Two setters fill the activity's fields: a lazy PaymentPresenter provider, built on first get(),
 * and a Gson instance; each call replaces the earlier value.
 */
package com.valmebex.mobile.activity.payment;

import com.google.gson.Gson;

import dagger.Lazy;

public final class PaymentServiceActivityInjector {

  public static void injectPresenter(PaymentServiceActivity instance,
      Lazy<PaymentPresenter> presenterProvider) {
    instance.presenterProvider = presenterProvider;
  }

  public static void injectGson(PaymentServiceActivity instance, Gson gson) {
    instance.gson = gson;
  }
}

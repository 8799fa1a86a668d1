/*
 * Setter that stores a dagger Lazy payment-presenter provider in the activity's presenterProvider
 * field.
 */
package com.valmebex.mobile.market.order;

import dagger.Lazy;

public final class OrderDetailsActivityInjector {
  public static void injectProvider(OrderDetailsActivity OrderDetailsActivity, Lazy<OrderPaymentPresenter> provider) {
    OrderDetailsActivity.presenterProvider = provider;
  }
}

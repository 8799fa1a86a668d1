/*
 * Setter that stores a dagger Lazy tracking-presenter provider in the activity's presenterProvider
 * field.
 */
package com.valmebex.mobile.market.order;

import dagger.Lazy;

public final class OrderTrackingActivityInjector {
  public static void injectProvider(OrderTrackingActivity OrderTrackingActivity, Lazy<OrderTrackingPresenter> provider) {
    OrderTrackingActivity.presenterProvider = provider;
  }
}

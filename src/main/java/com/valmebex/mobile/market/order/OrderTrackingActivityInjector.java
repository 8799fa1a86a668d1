package com.valmebex.mobile.market.order;

import d.a_2;

/**
 * Stores the given provider on the activity's presenterProvider field and sets nothing else.
 */
public final class OrderTrackingActivityInjector {
  public static void injectProvider(OrderTrackingActivity OrderTrackingActivity, a_2<OrderTrackingPresenter> provider) {
    OrderTrackingActivity.presenterProvider = provider;
  }
}

package com.valmebex.mobile.market.order;

import d.a_2;

/**
 * Stores the given provider on the activity's presenterProvider field and sets nothing else.
 */
public final class OrderDetailsActivityInjector {
  public static void injectProvider(OrderDetailsActivity OrderDetailsActivity, a_2<OrderPaymentPresenter> provider) {
    OrderDetailsActivity.presenterProvider = provider;
  }
}

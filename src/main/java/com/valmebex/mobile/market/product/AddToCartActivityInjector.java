package com.valmebex.mobile.market.product;

import d.a_2;

/**
 * Stores the given provider on the activity's presenterProvider field and sets nothing else.
 */
public final class AddToCartActivityInjector {
  public static void injectProvider(AddToCartActivity AddToCartActivity, a_2<ProductPresenter> provider) {
    AddToCartActivity.presenterProvider = provider;
  }
}

/*
 * Setter that stores a dagger Lazy product-presenter provider in the activity's presenterProvider
 * field.
 */
package com.valmebex.mobile.market.product;

import dagger.Lazy;

public final class AddToCartActivityInjector {
  public static void injectProvider(AddToCartActivity AddToCartActivity, Lazy<ProductPresenter> provider) {
    AddToCartActivity.presenterProvider = provider;
  }
}

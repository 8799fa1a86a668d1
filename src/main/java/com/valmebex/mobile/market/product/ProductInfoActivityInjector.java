/*
 * Field setters for ProductInfoActivity. One stores a dagger Lazy presenter provider, and the
 * other stores a Gson instance, each written directly into the activity's field.
 */
package com.valmebex.mobile.market.product;

import com.google.gson.Gson;

import dagger.Lazy;

public final class ProductInfoActivityInjector {
  public static void injectProvider(ProductInfoActivity productInfoActivity, Lazy<ProductPresenter2> provider) {
    productInfoActivity.presenterProvider = provider;
  }

  public static void injectGson(ProductInfoActivity productInfoActivity, Gson gson) {
    productInfoActivity.gson = gson;
  }
}

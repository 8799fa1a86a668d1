package com.valmebex.mobile.market.product;

import com.google.gson.f_2;

import d.a_2;

/**
 * Each method stores one dependency on the activity's field and sets nothing else.
 */
public final class ProductInfoActivityInjector {
  public static void injectProvider(ProductInfoActivity productInfoActivity, a_2<ProductPresenter2> provider) {
    productInfoActivity.presenterProvider = provider;
  }

  public static void injectGson(ProductInfoActivity productInfoActivity, f_2 gson) {
    productInfoActivity.gson = gson;
  }
}

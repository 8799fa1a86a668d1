/*
 * Stores a lazy AddressPresenter provider in the activity; the presenter is only created when
 * first read.
 */
package com.valmebex.mobile.activity.address;

import dagger.Lazy;

public final class AddressDetailsActivityInjector {

  public static void injectPresenter(AddressDetailsActivity instance,
      Lazy<AddressPresenter> presenterProvider) {
    instance.presenterProvider = presenterProvider;
  }
}

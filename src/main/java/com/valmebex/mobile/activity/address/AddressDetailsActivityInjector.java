package com.valmebex.mobile.activity.address;

import d.a_2;

/**
 * Hands the activity a provider of presenters.
 */
public final class AddressDetailsActivityInjector {

  public static void injectPresenter(AddressDetailsActivity instance,
      a_2<AddressPresenter> presenterProvider) {
    instance.presenterProvider = presenterProvider;
  }
}

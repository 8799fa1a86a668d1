package com.valmebex.mobile.activity.address;

import d.a_2;

/**
 * Hands the activity a provider of view models.
 */
public final class AddressBookActivityInjector {

  public static void injectPresenter(AddressBookActivity instance,
      a_2<AddressBookViewModel> presenterProvider) {
    instance.presenterProvider = presenterProvider;
  }
}

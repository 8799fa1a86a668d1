/*
 * Stores a lazy AddressBookViewModel provider in the activity's presenterProvider field for
 * deferred creation.
 */
package com.valmebex.mobile.activity.address;

import dagger.Lazy;

public final class AddressBookActivityInjector {

  public static void injectPresenter(AddressBookActivity instance,
      Lazy<AddressBookViewModel> presenterProvider) {
    instance.presenterProvider = presenterProvider;
  }
}

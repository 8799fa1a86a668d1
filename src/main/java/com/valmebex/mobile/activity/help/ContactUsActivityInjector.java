/*
 * Stores a lazy ContactUsPresenter provider in the activity; the presenter is built on first
 * get().
 */
package com.valmebex.mobile.activity.help;

import dagger.Lazy;

public final class ContactUsActivityInjector {

  public static void injectPresenter(ContactUsActivity instance,
      Lazy<ContactUsPresenter> presenterProvider) {
    instance.presenterProvider = presenterProvider;
  }
}

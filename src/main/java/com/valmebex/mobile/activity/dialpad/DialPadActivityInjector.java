/*
 * Stores a lazy DialpadPresenter provider in the activity; the presenter is built on first get().
 */
package com.valmebex.mobile.activity.dialpad;

import dagger.Lazy;

public final class DialPadActivityInjector {

  public static void injectPresenter(DialPadActivity instance, Lazy<DialpadPresenter> presenterProvider) {
    instance.presenterProvider = presenterProvider;
  }
}

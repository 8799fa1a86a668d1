/*
 * Stores a lazy PinLockManagePresenter provider in the activity; the presenter is only created
 * when first read.
 */
package com.valmebex.mobile.activity.applock;

import dagger.Lazy;

public final class AppLockPreferencesActivityInjector {

  public static void injectPresenter(AppLockPreferencesActivity instance,
      Lazy<PinLockManagePresenter> presenterProvider) {
    instance.presenterProvider = presenterProvider;
  }
}

package com.valmebex.mobile.activity.applock;

import d.a_2;

/**
 * Hands the activity a provider of PinLockManagePresenter instances.
 */
public final class AppLockPreferencesActivityInjector {

  public static void injectPresenter(AppLockPreferencesActivity instance,
      a_2<PinLockManagePresenter> presenterProvider) {
    instance.presenterProvider = presenterProvider;
  }
}

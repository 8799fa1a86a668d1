package com.valmebex.mobile.activity.applock;

import d.a_2;

/**
 * Hands the activity a provider of presenters.
 */
public final class PinLockManageActivityInjector {

  public static void injectPresenter(PinLockManageActivity instance,
      a_2<PinLockPresenter> presenterProvider) {
    instance.presenterProvider = presenterProvider;
  }
}

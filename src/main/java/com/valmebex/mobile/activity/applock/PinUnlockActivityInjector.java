package com.valmebex.mobile.activity.applock;

import d.a_2;

/**
 * Hands the activity a provider of presenters.
 */
public final class PinUnlockActivityInjector {

  public static void injectPresenter(PinUnlockActivity instance,
      a_2<PinUnlockPresenter> presenterProvider) {
    instance.presenterProvider = presenterProvider;
  }
}

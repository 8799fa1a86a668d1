package com.valmebex.mobile.activity.dialpad;

import d.a_2;

/**
 * Hands the activity a provider of presenters.
 */
public final class DialPadActivityInjector {

  public static void injectPresenter(DialPadActivity instance, a_2<DialpadPresenter> presenterProvider) {
    instance.presenterProvider = presenterProvider;
  }
}

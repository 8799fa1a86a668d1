package com.valmebex.mobile.activity.settings;

import d.a_2;

/**
 * Hands the activity a provider of presenters.
 */
public final class SettingsActivityInjector {

  public static void injectPresenter(SettingsActivity instance, a_2<SettingsPresenter> presenterProvider) {
    instance.presenterProvider = presenterProvider;
  }
}

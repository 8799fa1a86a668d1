/*
 * Stores a lazy SettingsPresenter provider in the activity; the presenter is built on first get().
 */
package com.valmebex.mobile.activity.settings;

import dagger.Lazy;

public final class SettingsActivityInjector {

  public static void injectPresenter(SettingsActivity instance, Lazy<SettingsPresenter> presenterProvider) {
    instance.presenterProvider = presenterProvider;
  }
}

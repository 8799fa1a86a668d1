/*
 * Stores a lazy HanpassPresenter provider in the activity; the presenter is built on first get().
 */
package com.valmebex.mobile.activity.hanpass;

import dagger.Lazy;

public final class HanpassWebActivityInjector {

  public static void injectPresenter(HanpassWebActivity instance,
      Lazy<HanpassPresenter> presenterProvider) {
    instance.presenterProvider = presenterProvider;
  }
}

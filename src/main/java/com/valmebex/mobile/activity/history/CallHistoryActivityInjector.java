/*
 * Stores a lazy CallHistoryPresenter provider in the activity; the presenter is built on first
 * get().
 */
package com.valmebex.mobile.activity.history;

import dagger.Lazy;

public final class CallHistoryActivityInjector {

  public static void injectPresenter(CallHistoryActivity instance,
      Lazy<CallHistoryPresenter> presenterProvider) {
    instance.presenterProvider = presenterProvider;
  }
}

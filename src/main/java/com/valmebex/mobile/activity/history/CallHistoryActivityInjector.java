package com.valmebex.mobile.activity.history;

import d.a_2;

/**
 * Hands the activity a provider of presenters.
 */
public final class CallHistoryActivityInjector {

  public static void injectPresenter(CallHistoryActivity instance,
      a_2<CallHistoryPresenter> presenterProvider) {
    instance.presenterProvider = presenterProvider;
  }
}

package com.valmebex.mobile.activity.history;

import d.a_2;

/**
 * Hands the fragment a provider of presenters.
 */
public final class HistoryFragmentInjector {

  public static void injectPresenter(TransactionHistoryFragment instance,
      a_2<HistoryPresenter> presenterProvider) {
    instance.presenterProvider = presenterProvider;
  }
}

/*
 * Stores a lazy HistoryPresenter provider in the fragment; the presenter is built on first get().
 */
package com.valmebex.mobile.activity.history;

import dagger.Lazy;

public final class HistoryFragmentInjector {

  public static void injectPresenter(TransactionHistoryFragment instance,
      Lazy<HistoryPresenter> presenterProvider) {
    instance.presenterProvider = presenterProvider;
  }
}

package com.valmebex.mobile.activity.hanpass;

import d.a_2;

/**
 * Hands the activity a provider of presenters.
 */
public final class HanpassWebActivityInjector {

  public static void injectPresenter(HanpassWebActivity instance,
      a_2<HanpassPresenter> presenterProvider) {
    instance.presenterProvider = presenterProvider;
  }
}

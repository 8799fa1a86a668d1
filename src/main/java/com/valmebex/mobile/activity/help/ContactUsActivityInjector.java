package com.valmebex.mobile.activity.help;

import d.a_2;

/**
 * Hands the activity a provider of presenters.
 */
public final class ContactUsActivityInjector {

  public static void injectPresenter(ContactUsActivity instance,
      a_2<ContactUsPresenter> presenterProvider) {
    instance.presenterProvider = presenterProvider;
  }
}

package com.valmebex.mobile.activity.main;

import d.a_2;

/**
 * Hands the activity a provider of presenters.
 */
public final class MainActivityInjector {

    public static void injectPresenter(MainActivity instance, a_2<MainPresenter> mainPresenter) {

        instance.presenterProvider = mainPresenter;
    }
}

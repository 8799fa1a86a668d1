/*
 * Stores a lazy MainPresenter provider in the activity; the presenter is built on first get().
 */
package com.valmebex.mobile.activity.main;

import dagger.Lazy;

public final class MainActivityInjector {

    public static void injectPresenter(MainActivity instance, Lazy<MainPresenter> mainPresenter) {

        instance.presenterProvider = mainPresenter;
    }
}

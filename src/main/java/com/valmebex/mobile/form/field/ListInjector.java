/*
 * Assigns a lazy OptionsFormFieldPresenter provider to an OptionsFormFieldView, so presenter
 * creation waits until the first Lazy get.
 */
package com.valmebex.mobile.form.field;

import dagger.Lazy;

public final class ListInjector {

    public static void inject(OptionsFormFieldView instance,
                              Lazy<OptionsFormFieldPresenter> presenterProvider) {

        instance.presenterProvider = presenterProvider;
    }

}

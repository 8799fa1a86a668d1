/*
 * Assigns a lazy CheckboxFieldPresenter provider to a CheckboxFieldView, so the presenter is built
 * only on the view's first Lazy get.
 */
package com.valmebex.mobile.form.field;

import dagger.Lazy;

public final class FilterInjector {

    public static void inject(CheckboxFieldView instance,
                              Lazy<CheckboxFieldPresenter> presenterProvider) {

        instance.presenterProvider = presenterProvider;
    }

}

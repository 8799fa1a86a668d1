/*
 * Puts a lazy DateFieldPresenter provider into the presenterProvider field of a DateFieldView.
 */
package com.valmebex.mobile.form.field;

import dagger.Lazy;

public final class SortInjector {

    public static void inject(DateFieldView instance, Lazy<DateFieldPresenter> presenterProvider) {

        instance.presenterProvider = presenterProvider;
    }

}

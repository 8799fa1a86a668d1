/*
 * Stores a lazy PickerFieldPresenter provider in the presenterProvider field of a PickerFieldView.
 */
package com.valmebex.mobile.form.field;

import dagger.Lazy;

public final class DetailInjector {

    public static void inject(PickerFieldView instance, Lazy<PickerFieldPresenter> presenterProvider) {

        instance.presenterProvider = presenterProvider;
    }

}

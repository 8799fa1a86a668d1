/*
 * Sets a lazy PhoneFieldPresenter provider on the presenterProvider field of a TextFieldView.
 */
package com.valmebex.mobile.form.field;

import dagger.Lazy;

public final class SearchInjector {

    public static void inject(TextFieldView instance,
                              Lazy<PhoneFieldPresenter> presenterProvider) {

        instance.presenterProvider = presenterProvider;
    }

}

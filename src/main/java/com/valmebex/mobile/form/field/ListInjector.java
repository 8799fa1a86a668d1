package com.valmebex.mobile.form.field;

import d.a_2;

public final class ListInjector {

    /**
     * Stores the provider on the options field view without requesting a presenter from it.
     */
    public static void inject(OptionsFormFieldView instance,
                              a_2<OptionsFormFieldPresenter> presenterProvider) {

        instance.presenterProvider = presenterProvider;
    }

}

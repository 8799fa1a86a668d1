package com.valmebex.mobile.form.field;

import d.a_2;

public final class FilterInjector {

    /**
     * Stores the presenter provider on the checkbox field view; nothing else is touched.
     */
    public static void inject(CheckboxFieldView instance,
                              a_2<CheckboxFieldPresenter> presenterProvider) {

        instance.presenterProvider = presenterProvider;
    }

}

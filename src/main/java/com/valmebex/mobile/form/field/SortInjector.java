package com.valmebex.mobile.form.field;

import d.a_2;

public final class SortInjector {

    /**
     * Stores the presenter provider on the date field view; nothing else is touched.
     */
    public static void inject(DateFieldView instance, a_2<DateFieldPresenter> presenterProvider) {

        instance.presenterProvider = presenterProvider;
    }

}

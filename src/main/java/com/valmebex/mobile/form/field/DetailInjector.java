package com.valmebex.mobile.form.field;

import d.a_2;

public final class DetailInjector {

    /**
     * Stores the presenter provider on the picker field view; nothing else is touched.
     */
    public static void inject(PickerFieldView instance, a_2<PickerFieldPresenter> presenterProvider) {

        instance.presenterProvider = presenterProvider;
    }

}

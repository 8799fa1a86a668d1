package com.valmebex.mobile.form.field;

import d.a_2;

public final class SearchInjector {

    /**
     * The text field view receives a provider typed for the phone field presenter.
     */
    public static void inject(TextFieldView instance,
                              a_2<PhoneFieldPresenter> presenterProvider) {

        instance.presenterProvider = presenterProvider;
    }

}

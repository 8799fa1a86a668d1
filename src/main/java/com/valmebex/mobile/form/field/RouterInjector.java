/*
 * Hands an AmountInputView its PaymentPresenter directly, with no lazy wrapper.
 */
package com.valmebex.mobile.form.field;

public final class RouterInjector {

    public static void inject(AmountInputView instance, PaymentPresenter presenter) {

        instance.presenter = presenter;
    }

}

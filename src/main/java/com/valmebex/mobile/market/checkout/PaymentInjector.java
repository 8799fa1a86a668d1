/*
 * Gives a ConfirmOrderDialogFragment its ConfirmOrderPresenter by plain field assignment, without
 * lazy creation.
 */
package com.valmebex.mobile.market.checkout;

public final class PaymentInjector {

    public static void inject(ConfirmOrderDialogFragment instance, ConfirmOrderPresenter presenter) {

        instance.presenter = presenter;
    }

}

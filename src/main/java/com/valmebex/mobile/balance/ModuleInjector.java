/*
 * Assigns the given BalancePresenter to the view's balancePresenter field, replacing any previous
 * one.
 */
package com.valmebex.mobile.balance;

public final class ModuleInjector {

    public static void setModuleLoader(BalanceTextView view, BalancePresenter presenter){
        view.balancePresenter = presenter;
    }
}

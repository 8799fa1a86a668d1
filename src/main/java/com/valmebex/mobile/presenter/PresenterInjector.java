/*
 * Sets the CartManager stored as loadingHelper on any BaseMvpFragment, whatever its view and
 * presenter types. The static method declares its own type parameters, so callers need no
 * PresenterInjector instance.
 */
package com.valmebex.mobile.presenter;

import com.valmebex.mobile.mvp.BasePresenter;
import com.valmebex.mobile.mvp.MvpView;
import com.valmebex.mobile.bitmap.CartManager;

public final class PresenterInjector<
        V extends MvpView,
        P extends BasePresenter<V>
        > {

    public static <V extends MvpView, P extends BasePresenter<V>>
    void injectRouter(BaseMvpFragment<V, P> instance, CartManager loadingHelper) {

        instance.loadingHelper = loadingHelper;
    }

}

/*
 * Writes a CartManager into a BaseMvpFragment's resourceProvider field and an AppPreferences into
 * its router field. The two writes touch different fields, so they can run in either order.
 * BaseMvpFragment is used without an import, so it lives in this package, which is what lets these
 * helpers set its fields directly.
 */
package com.valmebex.mobile.injection;

import com.valmebex.mobile.mvp.BasePresenter;
import com.valmebex.mobile.mvp.MvpView;
import com.valmebex.mobile.bitmap.CartManager;
import com.valmebex.mobile.util.AppPreferences;

public final class Injector<V extends MvpView, P extends BasePresenter<V>> {

    /**
     * Generic over the fragment's view and presenter types, so one helper serves every
     * BaseMvpFragment subtype.
     */
    public static <V extends MvpView, P extends BasePresenter<V>> void injectCoordinator(BaseMvpFragment<V, P> fragment, CartManager coordinator) {
        fragment.resourceProvider = coordinator;
    }

    public static <V extends MvpView, P extends BasePresenter<V>> void injectNavigator(BaseMvpFragment<V, P> fragment, AppPreferences navigator) {
        fragment.router = navigator;
    }

}

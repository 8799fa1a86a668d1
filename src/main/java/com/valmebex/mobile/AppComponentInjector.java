/*
 * Static setters that store an AppLockManager, a MarketBinder and an AppPreferences into fields of
 * the given App, one field per method, replacing any earlier value.
 */
package com.valmebex.mobile;

import com.valmebex.mobile.applock.AppLockManager;
import com.valmebex.mobile.di.providers.MarketBinder;
import com.valmebex.mobile.util.AppPreferences;

public final class AppComponentInjector {

    public static void setCacheComponent(App app, AppLockManager appLockManager){
        app.appLocker = appLockManager;
    }

    public static void setNetworkComponent(App app, MarketBinder marketBinder){
        app.marketBinder = marketBinder;
    }

    public static void setSessionComponent(App app, AppPreferences appPreferences){
        app.preferencesUtil = appPreferences;
    }
}

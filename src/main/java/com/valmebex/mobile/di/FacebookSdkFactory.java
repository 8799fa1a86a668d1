/*
 * get() resolves a Context from contextProvider on each call and passes it to the static
 * provideFacebookSdk. That method calls AppModule2's provideEventsLogger with that Context and
 * throws NullPointerException on a null result. No logger is cached here.
 */
package com.valmebex.mobile.di;

import android.content.Context;

import com.facebook.appevents.AppEventsLogger;

import dagger.internal.Preconditions;

import javax.inject.Provider;

/**
 * Provider for the com.facebook AppEventsLogger object. AppModule2 creates it from the injected Context.
 */
public final class FacebookSdkFactory implements Provider {
    private final AppModule2 appComponent;

    private final Provider<Context> contextProvider;

    public FacebookSdkFactory(AppModule2 appComponent,
                              Provider<Context> contextProvider) {
        this.appComponent = appComponent;
        this.contextProvider = contextProvider;
    }

    public static FacebookSdkFactory create(AppModule2 appComponent,
                                            Provider<Context> contextProvider) {
        return new FacebookSdkFactory(appComponent, contextProvider);
    }

    public static AppEventsLogger provideFacebookSdk(AppModule2 appComponent,
                                         Context context) {
        return Preconditions.checkNotNull(appComponent.provideEventsLogger(context));
    }

    @Override
    public AppEventsLogger get() {
        // The Context is fetched before the module is asked, so the logger is built from whatever
        // Context the provider returns at call time.
        return provideFacebookSdk(appComponent, contextProvider.get());
    }
}

package com.valmebex.mobile.di;

import android.content.Context;

import com.facebook.v.g_2;

import d.b.b_2;

import f.a.a_2;

/**
 * Provider for the com.facebook g_2 object. AppModule2 creates it from the injected Context.
 */
public final class FacebookSdkFactory implements a_2 {
    private final AppModule2 appComponent;

    private final a_2<Context> contextProvider;

    public FacebookSdkFactory(AppModule2 appComponent,
                              a_2<Context> contextProvider) {
        this.appComponent = appComponent;
        this.contextProvider = contextProvider;
    }

    public static FacebookSdkFactory create(AppModule2 appComponent,
                                            a_2<Context> contextProvider) {
        return new FacebookSdkFactory(appComponent, contextProvider);
    }

    public static g_2 provideFacebookSdk(AppModule2 appComponent,
                                         Context context) {
        // A new logger object is created on every call; this factory does no caching.
        return b_2.c(appComponent.createEventsLogger(context));
    }

    @Override
    public g_2 get() {
        return provideFacebookSdk(appComponent, contextProvider.get());
    }
}

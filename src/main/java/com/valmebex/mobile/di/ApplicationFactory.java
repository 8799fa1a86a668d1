package com.valmebex.mobile.di;

import android.app.Application;

import d.b.b_2;

import f.a.a_2;

/**
 * Exposes the Application held by AppModule2. AppModule2 supplies it each time get() is called.
 */
public final class ApplicationFactory implements a_2 {
    private final AppModule2 appComponent;

    public ApplicationFactory(AppModule2 appComponent) {
        this.appComponent = appComponent;
    }

    public static ApplicationFactory create(
            AppModule2 appComponent) {
        return new ApplicationFactory(appComponent);
    }

    public static Application provideApplication(
            AppModule2 appComponent) {
        return b_2.c(appComponent.getApplication());
    }

    @Override
    public Application get() {
        return provideApplication(appComponent);
    }
}

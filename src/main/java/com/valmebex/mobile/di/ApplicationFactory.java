/*
 * Hands out the Application held by AppModule2: get() and the static provideApplication both call
 * its provideApplication and throw NullPointerException on a null result.
 */
package com.valmebex.mobile.di;

import android.app.Application;

import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class ApplicationFactory implements Provider {
    private final AppModule2 appComponent;

    public ApplicationFactory(AppModule2 appComponent) {
        this.appComponent = appComponent;
    }

    /**
     * Static equivalent of the constructor.
     */
    public static ApplicationFactory create(
            AppModule2 appComponent) {
        return new ApplicationFactory(appComponent);
    }

    public static Application provideApplication(
            AppModule2 appComponent) {
        return Preconditions.checkNotNull(appComponent.provideApplication());
    }

    @Override
    public Application get() {
        return provideApplication(appComponent);
    }
}

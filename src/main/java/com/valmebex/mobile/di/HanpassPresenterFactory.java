/*
 * Supplies a HanpassPresenter built by AppModule.provideHanpassViewModel from a Context,
 * AppPreferences, a BitmapLoader and an ApiService. Each comes from its own provider, and get()
 * resolves all four in that order. It then delegates to the static provideHanpassPresenter, which
 * makes the module call and turns a null result into NullPointerException. A failure in any
 * provider stops the chain before the module is reached.
 */
package com.valmebex.mobile.di;

import android.content.Context;

import com.valmebex.mobile.activity.hanpass.HanpassPresenter;
import com.valmebex.mobile.api.ApiService;
import com.valmebex.mobile.bitmap.BitmapLoader;
import com.valmebex.mobile.util.AppPreferences;

import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class HanpassPresenterFactory implements Provider<HanpassPresenter> {
    private final AppModule module;

    private final Provider<Context> context;

    private final Provider<AppPreferences> userRepository;

    /**
     * Provider of the BitmapLoader, the third argument to the module method.
     */
    private final Provider<BitmapLoader> permissionChecker;

    private final Provider<ApiService> config;

    public HanpassPresenterFactory(AppModule module, Provider<Context> context, Provider<AppPreferences> userRepository, Provider<BitmapLoader> permissionChecker, Provider<ApiService> config) {
        this.module = module;
        this.context = context;
        this.userRepository = userRepository;
        this.permissionChecker = permissionChecker;
        this.config = config;
    }

    public static HanpassPresenterFactory create(AppModule module, Provider<Context> context, Provider<AppPreferences> userRepository, Provider<BitmapLoader> permissionChecker, Provider<ApiService> config) {
        return new HanpassPresenterFactory(module, context, userRepository, permissionChecker, config);
    }

    public static HanpassPresenter provideHanpassPresenter(AppModule module, Context context, AppPreferences userRepository, BitmapLoader permissionChecker, ApiService config) {
        return Preconditions.checkNotNull(module.provideHanpassViewModel(context, userRepository, permissionChecker, config));
    }

    @Override
    public HanpassPresenter get() {
        // Every call fetches fresh values from the providers; whether instances are shared is up
        // to the providers and the module.
        return provideHanpassPresenter(module, context.get(), userRepository.get(), permissionChecker.get(), config.get());
    }
}

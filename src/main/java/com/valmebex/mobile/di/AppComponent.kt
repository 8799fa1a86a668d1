package com.valmebex.mobile.di

import com.valmebex.mobile.App
import com.valmebex.mobile.di.providers.MarketInjector
import com.valmebex.mobile.di.providers.PresenterModule
import dagger.Component

/**
 * Root component; each activity component is created from it with an AppModule.
 */
@Component
interface AppComponent {

    /**
     * A null App is accepted by the signature, but nothing gets injected.
     */
    fun inject(mobileApp: App?)

    // Subcomponent factories, each taking the module it is built with
    fun provideDataSource(module: PresenterModule): MarketInjector

    fun activityComponent(module: AppModule): ActivityComponent
}

/*
 * Exposes the market injector and binder as this component's two entry points.
 */
package com.valmebex.mobile.di.providers

interface AppComponent {

    val injector: MarketInjector
    val marketBinder: MarketBinder
}

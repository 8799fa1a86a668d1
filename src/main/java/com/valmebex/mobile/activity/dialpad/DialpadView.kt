/*
 * Lists the callbacks the dialpad presenter uses to show the selected country, its details and the
 * country list; the country may be null.
 */
package com.valmebex.mobile.activity.dialpad

import com.valmebex.mobile.model.Country
import com.valmebex.mobile.mvp.MvpView

interface DialpadView : MvpView {

    fun showSelectedCountry(country: Country?)
    fun showCountryDetail(country: Country?)
    fun showCountries(countries: List<Country>)
}

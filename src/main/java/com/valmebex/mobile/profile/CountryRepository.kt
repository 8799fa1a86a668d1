/*
 * Loads country and nationality lists from JSON assets in a folder named after the current UI
 * locale, using the inherited Gson asset loader. The locale is read at each call.
 */
package com.valmebex.mobile.profile

import android.content.Context
import app.types.typeOfList
import com.valmebex.mobile.model.Country
import com.valmebex.mobile.model.Nationality
import com.valmebex.mobile.util.AppPreferences
import com.google.gson.Gson
import io.reactivex.Single

class CountryRepository constructor(gson: Gson,
                           context: Context,
                           private val preferencesUtil: AppPreferences) : JsonAssetLoader(context, gson) {

    fun getCountries(): Single<List<Country>> {
        // When the asset is missing or malformed, the loader returns null, and RxJava 2 map turns
        // a null result into a NullPointerException delivered as an error.
        return Single.just("${preferencesUtil.uiLocale}/dial_pad_country_list.json")
            .map { fromAssetJson<List<Country>>(it, typeOfList(Country::class)) }
    }

    fun getNationalities(): Single<List<Nationality>> {
        return Single.just("${preferencesUtil.uiLocale}/nationality_list.json")
            .map { fromAssetJson<List<Nationality>>(it, typeOfList(Nationality::class)) }
    }
}

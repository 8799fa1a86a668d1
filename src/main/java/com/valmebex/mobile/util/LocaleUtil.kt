/*
 * Switches the app's language at run time by setting the process-wide default locale and updating
 * one context's resource configuration.
 */
package com.valmebex.mobile.util

import android.content.Context
import java.util.Locale

object LocaleUtil {

    /**
     * Makes the language the default and puts it into the context's resources, so strings looked
     * up through this context come in that language.
     */
    @Suppress("DEPRECATION")
    fun setLocale(context: Context, language: String) {
        // Built from a language code alone, so the locale carries no country or region part.
        val locale = Locale(language)
        Locale.setDefault(locale)
        val resources = context.resources
        val configuration = resources.configuration
        configuration.setLocale(locale)
        resources.updateConfiguration(configuration, resources.displayMetrics)
    }
}

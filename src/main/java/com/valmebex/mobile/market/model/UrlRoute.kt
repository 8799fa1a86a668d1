/*
 * Pairs a URL regex with the activity it opens.
 */
package com.valmebex.mobile.market.model

import android.app.Activity
import kotlin.reflect.KClass

data class UrlRoute(
    val matcher: Regex,
    val activityClass: KClass<out Activity>,
    val paramName: String = ""
)

/*
 * Reads a JSON file from the app assets under data/json and parses it with Gson into the Type the
 * caller passes. It returns null instead of throwing when reading or parsing fails.
 */
package com.valmebex.mobile.profile

import android.content.Context
import com.google.gson.Gson
import com.google.gson.JsonParseException
import java.io.BufferedReader
import java.io.IOException
import java.io.InputStreamReader
import java.lang.reflect.Type

open class JsonAssetLoader constructor(
    private val context: Context,
    private val gson: Gson
) {
    private fun openAssetReader(assetsPath: String)
            = BufferedReader(InputStreamReader(context.assets.open("${"data/json"}/$assetsPath")))

    /**
     * The explicit Type carries generic arguments that erasure loses, such as a list's element
     * class. Because of the unchecked cast, null comes back even when T is declared non-null.
     */
    fun <T> fromAssetJson(assetsPath: String, type: Type): T {
        try {
            val reader = openAssetReader(assetsPath)
            return gson.fromJson<T>(reader, type)
        } catch (e: IOException) {
        } catch (e: IllegalStateException) {
        } catch (e: JsonParseException) {
        }

        // Missing or malformed assets yield null
        @Suppress("UNCHECKED_CAST")
        return null as T
    }
}

/*
 * Carries the full LinkedHashMap<Long, Int> type so Gson can rebuild such maps with typed keys and
 * values.
 */
package com.valmebex.mobile.util

import com.google.gson.reflect.TypeToken

import java.util.LinkedHashMap

class CartMapTypeToken : TypeToken<LinkedHashMap<Long, Int>>()

/*
 * Moves values saved by older app versions into the current storage layout, using a stored version
 * number. migrate reads that number once and runs each step whose threshold is above it, in
 * ascending order, so a version 3 install runs steps 4 to 10 in one pass. Later steps depend on
 * earlier ones; for example, step 9 parses the address JSON that step 8 writes. The version is set
 * to 10 only after all steps finish, so an exception that escapes a step leaves the version
 * unchanged and the chain runs again on the next call.
 */
package com.valmebex.mobile.util

import android.content.Context
import android.content.SharedPreferences
import android.preference.PreferenceManager
import android.text.TextUtils
import app.types.isTrue
import app.types.toLongOrZero
import com.valmebex.mobile.bitmap.DateFormatter
import com.valmebex.mobile.market.model.Address
import com.valmebex.mobile.market.model.Cart
import com.valmebex.mobile.market.model.CartProduct
import com.google.gson.Gson
import com.securepreferences.SecurePreferences

import java.util.Calendar
import java.util.LinkedHashMap

object PreferencesMigrator {

    // Upgrades stored preferences step by step up to version 10
    fun migrate(
        context: Context,
        preferences: SharedPreferences,
        preferencesUtil: AppPreferences,
        securePreferencesName: String,
        gson: Gson
    ) {
        val currentVersion = preferencesUtil.prefsVersion
        if (currentVersion < 10) {

            if (currentVersion < 2) {
                // Card details are read from the plain preferences first. Only when none are
                // flagged there are they read from a secure store opened with the saved phone.
                // Slots 0 to 2 hold the number parts, 3 and 4 the expiry, and 5 to 7 the birth
                // date.
                var currentCardInfo: Array<String>? = null
                if (preferences.contains("ValmebexPrefsIsCardInfoSaved")
                    && preferences.getBoolean("ValmebexPrefsIsCardInfoSaved", false)
                ) {
                    currentCardInfo = arrayOf<String>(
                        "", "", "", "", "", "",
                        "",
                        "", ""
                    )
                    currentCardInfo[0] = preferences.getString("cardNo1", "") ?: ""
                    currentCardInfo[1] = preferences.getString("cardNo2", "") ?: ""
                    currentCardInfo[2] = preferences.getString("cardNo3", "") ?: ""
                    currentCardInfo[3] = preferences.getString("expMonth", "") ?: ""
                    currentCardInfo[4] = preferences.getString("expYear", "") ?: ""
                    currentCardInfo[5] = preferences.getString("dobYear", "") ?: ""
                    if (!TextUtils.isEmpty(currentCardInfo[5])) {
                        // A stored year such as "85" becomes "1985"; the secure source below gets
                        // no such prefix.
                        currentCardInfo[5] = "19" + currentCardInfo[5]
                    }
                    currentCardInfo[6] = preferences.getString("dobMonth", "") ?: ""
                    currentCardInfo[7] = preferences.getString("dobDay", "") ?: ""
                    // The old plain keys are removed once copied, so the details stay only in
                    // their new location.
                    preferences.edit()
                        .remove("ValmebexPrefsIsCardInfoSaved")
                        .remove("cardNo1")
                        .remove("cardNo2")
                        .remove("cardNo3")
                        .remove("expMonth")
                        .remove("expYear")
                        .remove("dobYear")
                        .remove("dobMonth")
                        .remove("dobDay")
                        .apply()
                }

                if (currentCardInfo == null) {
                    val savedPhone = preferencesUtil.phone
                    if (savedPhone.isNotEmpty()) {
                        val cardInfoPreferences = SecurePreferences(
                            context,
                            savedPhone,
                            securePreferencesName
                        )
                        if (cardInfoPreferences.getBoolean("is_card_info_saved", false)) {
                            currentCardInfo = arrayOf<String>(
                                "", "", "", "", "", "",
                                "",
                                "", ""
                            )
                            currentCardInfo[0] = cardInfoPreferences.getString("cardNo1", "") ?: ""
                            currentCardInfo[1] = cardInfoPreferences.getString("cardNo2", "") ?: ""
                            currentCardInfo[2] = cardInfoPreferences.getString("cardNo3", "") ?: ""
                            currentCardInfo[3] = cardInfoPreferences.getString("expMonth", "") ?: ""
                            currentCardInfo[4] = cardInfoPreferences.getString("expYear", "") ?: ""
                            currentCardInfo[5] = cardInfoPreferences.getString("dobYear", "") ?: ""
                            currentCardInfo[6] = cardInfoPreferences.getString("dobMonth", "") ?: ""
                            currentCardInfo[7] = cardInfoPreferences.getString("dobDay", "") ?: ""
                        }
                        // This older store is wiped whenever a phone was saved, whether or not it
                        // held card details.
                        cardInfoPreferences.edit().clear().apply()
                    }
                }
                if (currentCardInfo != null) {
                    val cardInfoPreferences = preferencesUtil.getSecurePrefs()?.prefs
                    if (cardInfoPreferences is SecurePreferences) {
                        // The three number parts are joined into one cardNum, so "1234", "5678"
                        // and "9012" give "123456789012".
                        cardInfoPreferences.edit()
                            .putBoolean("is_card_info_saved", true)
                            .putString(
                                "cardNum",
                                currentCardInfo[0] + currentCardInfo[1] + currentCardInfo[2]
                            )
                            .putString("expMonth", currentCardInfo[3])
                            .putString("expYear", currentCardInfo[4])
                            .putString("dobYear", currentCardInfo[5])
                            .putString("dobMonth", currentCardInfo[6])
                            .putString("dobDay", currentCardInfo[7])
                            .apply()
                    } else {
                        // Reached when the prefs are not a SecurePreferences or getSecurePrefs
                        // returns null; the details are then not written, clearCardInfo runs, and
                        // the birth-date keys are removed instead.
                        preferencesUtil.getSecurePrefs()?.clearCardInfo()
                        cardInfoPreferences?.edit()
                            ?.remove("dobYear")
                            ?.remove("dobMonth")
                            ?.remove("dobDay")
                            ?.apply()
                    }
                }

                val oldToken = preferences.getString("ValmebexPrefsToken", null)
                if (oldToken != null) {
                    preferencesUtil.setAuthToken(oldToken)
                }
                // The old token key is removed even when it held nothing; a found token moves
                // through setAuthToken.
                preferences.edit().remove("ValmebexPrefsToken").apply()
            }

            if (currentVersion < 3) {
                try {
                    // The old cart maps product id to quantity, so {"5":2} becomes a Cart holding
                    // CartProduct(5, 2), with CartMapTypeToken turning the string keys into Long.
                    // Any failure is printed and skipped so later steps still run, and the old key
                    // is left in place.
                    val oldCart = preferences.getString("market_my_cart", null)
                    if (oldCart != null) {
                        val oldData: LinkedHashMap<Long, Int>? = gson.fromJson(
                            oldCart,
                            CartMapTypeToken().type
                        )
                        val newProducts = ArrayList<CartProduct>()
                        if (oldData != null) {
                            for ((key, value) in oldData) {
                                newProducts.add(CartProduct(key, value))
                            }
                        }
                        preferencesUtil.setMarketCart(gson.toJson(Cart(newProducts)))
                    }
                } catch (ex: Exception) {
                    ex.printStackTrace()
                }
            }

            if (currentVersion < 4) {
                if (preferences.contains("dial_pad_selected_country")) {
                    preferences.edit().remove("dial_pad_selected_country").apply()
                }
            }

            if (currentVersion < 5) {
                val oldPrefs = PreferenceManager.getDefaultSharedPreferences(context)
                // Only a positive hash is moved and its key removed; zero, the default for a
                // missing key, and negative values leave the old entry alone.
                val oldPasswordHash = oldPrefs.getInt("prefs_password_key", 0)
                if (oldPasswordHash > 0) {
                    preferencesUtil.setPasswordHash(oldPasswordHash)
                    oldPrefs.edit().remove("prefs_password_key").apply()
                }
            }

            if (currentVersion < 6) {
                // The flag carries over only when true, but the old key is removed either way.
                if (preferences.getBoolean("is_fingerprint_enabled", false)) {
                    preferencesUtil.setBiometricEnabled(true)
                }
                if (preferences.contains("is_fingerprint_enabled")) {
                    preferences.edit().remove("is_fingerprint_enabled").apply()
                }
            }

            if (currentVersion < 7) {
                preferencesUtil.getSecurePrefs()?.migrateCardInfo()
            }

            if (currentVersion < 8) {
                // A bare title such as "Home" is rewritten as the JSON of an Address holding just
                // that title, the form the next step parses.
                val shippingAddressTitle = preferences.getString("shipping_address", "") ?: ""
                if (shippingAddressTitle.isNotBlank()) {
                    preferences.edit().putString(
                        "shipping_address",
                        gson.toJson(Address(title = shippingAddressTitle))
                    ).apply()
                }
            }

            if (currentVersion < 9) {
                val shippingAddress = preferences.getString("shipping_address", "") ?: ""
                if (shippingAddress.isNotBlank()) {
                    // Only the address id survives, stored through toLongOrZero; the key is
                    // removed even when the address has no id.
                    val address = gson.fromJson(shippingAddress, Address::class.java)
                    address?.id?.let { id ->
                        preferencesUtil.setAddressId(id.toLongOrZero())
                    }
                    preferences.edit().remove("shipping_address").apply()
                }
            }

            if (currentVersion < 10) {
                val securePrefs = preferencesUtil.getSecurePrefs()
                // The birth date moves from three text keys into one formatted dateOfBirth value,
                // but only when all three parse as integers; otherwise the old keys stay.
                if (securePrefs?.isCardInfoSaved.isTrue()) {
                    val prefs = preferencesUtil.getSecurePrefs()?.prefs
                    val day = prefs?.getString("dobDay", null)?.toIntOrNull()
                    val month = prefs?.getString("dobMonth", null)?.toIntOrNull()
                    val year = prefs?.getString("dobYear", null)?.toIntOrNull()

                    if (day != null && month != null && year != null) {
                        val calendar = Calendar.getInstance()
                        // Calendar months start at 0, so a stored month "3" becomes 2, which is
                        // March, while a stored 0 is passed as it is. A lenient Calendar rolls an
                        // impossible day such as 31 February into March, and the time of day stays
                        // at the current time.
                        calendar.set(year, if (month - 1 >= 0) month - 1 else month, day)

                        prefs?.edit()
                            ?.putString("dateOfBirth", DateFormatter.formatDate(calendar.time))
                            ?.remove("dobDay")
                            ?.remove("dobMonth")
                            ?.remove("dobYear")
                            ?.apply()
                    }
                }
            }

            // Written once at the end, after each applicable step has run.
            preferencesUtil.setPrefsVersion(10)
        }
    }
}

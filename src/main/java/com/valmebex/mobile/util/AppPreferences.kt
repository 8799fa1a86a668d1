/*
 * Keeps the app's settings and user profile in a plain SharedPreferences store, and keeps the auth
 * token and card details in a second per-user store that getSecurePrefs builds lazily. That second
 * store is named by userKey and encrypted with a key derived from the saved phone number. The
 * phone must therefore be written before the store is first built, and setPhone and saveAuth drop
 * the cached store so the next access rebuilds it. Setters for balance, mileage, pending order and
 * auth token also push values into BehaviorSubjects, which the matching observables expose.
 * clearPreferences wipes both stores and then writes back a few device-level values.
 */
package com.valmebex.mobile.util

import android.content.Context
import android.content.SharedPreferences
import android.text.TextUtils
import app.types.isTrue
import com.valmebex.mobile.model.Auth
import com.valmebex.mobile.model.Country
import com.google.firebase.crashlytics.FirebaseCrashlytics
import com.google.gson.Gson
import com.tozny.crypto.android.AesCbcWithIntegrity
import io.reactivex.subjects.BehaviorSubject
import java.math.BigDecimal
import java.security.GeneralSecurityException

/**
 * With a null userKey no encrypted store is ever built, so authToken always reads as an empty
 * string and setAuthToken only updates the in-memory cache.
 */
class AppPreferences(private val context: Context, private val prefs: SharedPreferences, private val userKey: String?) {

    /**
     * Built on first use by getSecurePrefs and reset to null whenever the phone, and with it the
     * encryption password, changes.
     */
    private var securePrefs: SecurePreferences? = null
    /**
     * Null means not loaded yet; while the encrypted store holds no token, every authToken read
     * goes back to that store.
     */
    private var cachedAuthToken: String? = null

    /**
     * Each subject replays its latest value to new subscribers but starts empty, so values already
     * on disk are not emitted until the matching setter runs.
     */
    private val balanceSubject: BehaviorSubject<Int> = BehaviorSubject.create()
    private val mileageSubject: BehaviorSubject<Int> = BehaviorSubject.create()
    private val pendingOrderSubject: BehaviorSubject<Boolean> = BehaviorSubject.create()
    private val authChangeSubject: BehaviorSubject<Boolean> = BehaviorSubject.create()

    val uiLocale: String
        get() = prefs.getString(PREF_UI_LOCALE, "uz").orFallback("uz")

    val prefsVersion: Int
        get() = prefs.getInt(PREF_VERSION, 1)

    val hasAuthToken: Boolean
        get() = authToken.isNotEmpty().isTrue()

    // The valmebex.apiBaseUrl system property points the app at another server (the local one in stubs/server).
    val apiBaseUrl: String
        get() = System.getProperty("valmebex.apiBaseUrl") ?: "https://api.market.example/"

    val lowestSupportedVersion: Int
        get() = prefs.getInt(PREF_LOWEST_SUPPORTED_VERSION, 0)

    val phone: String
        get() = prefs.getString(PREF_PHONE, "") ?: ""

    val accountNo: String
        get() = prefs.getString(PREF_ACCOUNT_NO, "") ?: ""

    /**
     * With the threshold of 1000, a stored 999 yields 0 and a stored 1500 yields 1500.
     */
    val eligibleMileage: Int
        get() = if (isMileageThresholdReached) totalMileage else 0

    val isMileageThresholdReached: Boolean
        get() = totalMileage >= EARNING_MILEAGE_THRESHOLD

    /**
     * Reads true whenever a token exists, whatever the stored flag says.
     */
    val isUnsubscribed: Boolean
        get() = hasAuthToken || prefs.getBoolean(PREF_UNSUBSCRIBE_FROM_PRE_LOG, false)

    /**
     * -1 is the stored sentinel for no lock; clearLockSettings removes the key so this reads false
     * again.
     */
    val isPasswordLockSet: Boolean
        get() = prefs.getInt(PREF_LOCK_PASSWORD_HASH, -1) != -1

    val passwordHash: Int
        get() = prefs.getInt(PREF_LOCK_PASSWORD_HASH, -1)

    val isBiometricEnabled: Boolean
        get() = prefs.getBoolean(PREF_IS_BIOMETRIC_ENABLED, false)

    val isStartupTipsShown: Boolean
        get() = prefs.getBoolean(PREF_IS_STARTUP_TIPS_SHOWN, false)

    val profileImage: String?
        get() = prefs.getString(PREF_PROFILE_IMAGE, null)

    val isCartDeleteTipShown: Boolean
        get() = prefs.getBoolean(PREF_IS_CART_DELETE_TIP_SHOWN, false)

    val addressId: Long
        get() = prefs.getLong(PREF_ADDRESS_ID, 0)

    val fullName: String
        get() = prefs.getString(PREF_FULL_NAME, "") ?: ""

    val totalMileage: Int
        get() = prefs.getInt(PREF_TOTAL_MILEAGE, 0)

    val hanpassBankAccountBonus: Int
        get() = prefs.getInt(PREF_HANPASS_BANK_ACCOUNT_BONUS, 0)

    val hanpassSignUpBonus: Int
        get() = prefs.getInt(PREF_HANPASS_SIGN_UP_BONUS, 0)

    val hanpassTransferBonus: Int
        get() = prefs.getInt(PREF_HANPASS_TRANSFER_BONUS, 0)

    val hasPendingOrder: Boolean
        get() = prefs.getBoolean(PREF_HAS_PENDING_ORDER, false)

    val balance: Int
        get() = prefs.getInt(PREF_BALANCE, 0)

    val balanceObservable: BehaviorSubject<Int> get() = balanceSubject

    val mileageObservable: BehaviorSubject<Int>
        get() = mileageSubject

    val pendingOrderObservable: BehaviorSubject<Boolean>
        get() = pendingOrderSubject

    /**
     * Loaded lazily from the encrypted store and then served from cachedAuthToken; returns an
     * empty string when there is no store or no token.
     */
    val authToken: String
        get() {
            if (cachedAuthToken == null) {
                val securePrefs = getSecurePrefs()
                cachedAuthToken = securePrefs?.getAuthToken()
            }
            return cachedAuthToken ?: ""
        }

    val authChangeObservable: BehaviorSubject<Boolean>
        get() = authChangeSubject

    val isPhoneVerified: Boolean
        get() = prefs.getBoolean(PREF_IS_PHONE_VERIFIED, false)

    /**
     * The value is the Gson JSON written by saveSelectedCountry; with the empty default nothing is
     * parsed and the result is null.
     */
    val selectedCountry: Country?
        get() {
            val str = prefs.getString(PREF_SELECTED_COUNTRY, "")
            return Gson().fromJson(str, Country::class.java)
        }

    val isFirstLaunch: Boolean
        get() = prefs.getBoolean(PREF_IS_FIRST_LAUNCH, true)

    /**
     * Kept as a string so the BigDecimal round-trips exactly, e.g. 2.50 stays 2.50; stored text
     * that is not a number makes the BigDecimal constructor throw NumberFormatException.
     */
    val bankBonusPercent: BigDecimal
        get() = BigDecimal(prefs.getString("bankBonusPercent", "0"))

    val isBankBonusDialogShown: Boolean
        get() = prefs.getBoolean("isBankBonusDialogShowed", false)

    val bankName: String
        get() = prefs.getString(PREF_BANK, "") ?: ""

    val bankCode: String
        get() = prefs.getString(PREF_BANK_CODE, "") ?: ""

    val marketCart: String
        get() = prefs.getString(PREF_MARKET_MY_CART, "") ?: ""

    /**
     * False when no userKey was given, or when the store fell back to plain preferences because
     * key derivation failed.
     */
    val isEncryptionEnabled: Boolean
        get() = getSecurePrefs()?.prefs is com.securepreferences.SecurePreferences

    fun setUiLocale(locale: String) {
        prefs.edit().putString(PREF_UI_LOCALE, locale).apply()
    }

    fun setPrefsVersion(value: Int) {
        prefs.edit().putInt(PREF_VERSION, value).apply()
    }

    fun setLowestSupportedVersion(value: Int) {
        prefs.edit().putInt(PREF_LOWEST_SUPPORTED_VERSION, value).apply()
    }

    fun setEndpoint(endpoint: String) {
        // The endpoint is fixed, so nothing is stored.
    }

    /**
     * Only digits are kept, e.g. "010-1234-5678" becomes "01012345678"; dropping securePrefs makes
     * the next getSecurePrefs call derive its key from this new phone.
     */
    fun setPhone(phone: String) {
        prefs.edit().putString(PREF_PHONE, PhoneUtils.stripNonDigits(phone)).apply()
        this.securePrefs = null
    }

    fun setAccountNo(accountNo: String) {
        prefs.edit().putString(PREF_ACCOUNT_NO, accountNo).apply()
    }

    fun setUnsubscribedFromPreLog(value: Boolean) {
        prefs.edit().putBoolean(PREF_UNSUBSCRIBE_FROM_PRE_LOG, value).apply()
    }

    fun setPasswordHash(value: Int) {
        prefs.edit().putInt(PREF_LOCK_PASSWORD_HASH, value).apply()
    }

    fun setBiometricEnabled(value: Boolean) {
        prefs.edit().putBoolean(PREF_IS_BIOMETRIC_ENABLED, value).apply()
    }

    fun clearLockSettings() {
        prefs.edit().remove(PREF_LOCK_PASSWORD_HASH).remove(PREF_IS_BIOMETRIC_ENABLED).apply()
    }

    fun setStartupTipsShown(value: Boolean) {
        prefs.edit().putBoolean(PREF_IS_STARTUP_TIPS_SHOWN, value).apply()
    }

    fun setProfileImage(value: String?) {
        prefs.edit().putString(PREF_PROFILE_IMAGE, value).apply()
    }

    fun setCartDeleteTipShown(value: Boolean) {
        prefs.edit().putBoolean(PREF_IS_CART_DELETE_TIP_SHOWN, value).apply()
    }

    fun setAddressId(value: Long) {
        prefs.edit().putLong(PREF_ADDRESS_ID, value).apply()
    }

    fun setFullName(fullName: String) {
        prefs.edit().putString(PREF_FULL_NAME, fullName.trim()).apply()
    }

    /**
     * Writing and then emitting keeps mileageObservable subscribers in step with totalMileage.
     */
    fun setTotalMileage(value: Int) {
        prefs.edit().putInt(PREF_TOTAL_MILEAGE, value).apply()
        mileageSubject.onNext(value)
    }

    fun setHanpassBankAccountBonus(value: Int) {
        prefs.edit().putInt(PREF_HANPASS_BANK_ACCOUNT_BONUS, value).apply()
    }

    fun setHanpassSignUpBonus(value: Int) {
        prefs.edit().putInt(PREF_HANPASS_SIGN_UP_BONUS, value).apply()
    }

    fun setHanpassTransferBonus(value: Int) {
        prefs.edit().putInt(PREF_HANPASS_TRANSFER_BONUS, value).apply()
    }

    fun setHasPendingOrder(value: Boolean) {
        prefs.edit().putBoolean(PREF_HAS_PENDING_ORDER, value).apply()
        pendingOrderSubject.onNext(value)
    }

    /**
     * apply updates the in-memory map at once, so a subscriber that reads balance back on this
     * emission already sees the new value.
     */
    fun setBalance(value: Int) {
        prefs.edit().putInt(PREF_BALANCE, value).apply()
        balanceSubject.onNext(value)
    }

    /**
     * The cache is set first, so authToken returns the new value even when no encrypted store
     * exists; authChangeSubject emits true on every call, including a call with a null token.
     */
    fun setAuthToken(authToken: String?) {
        this.cachedAuthToken = authToken
        val securePrefs = getSecurePrefs()
        securePrefs?.saveAuthToken(authToken)
        authChangeSubject.onNext(true)
    }

    fun setPhoneVerified(value: Boolean) {
        prefs.edit().putBoolean(PREF_IS_PHONE_VERIFIED, value).apply()
    }

    fun saveSelectedCountry(country: Country?) {
        // A null country is written as the JSON text null, which selectedCountry reads back as
        // null.
        val value = Gson().toJson(country)
        prefs.edit().putString(PREF_SELECTED_COUNTRY, value).apply()
    }

    fun setFirstLaunch(value: Boolean) {
        prefs.edit().putBoolean(PREF_IS_FIRST_LAUNCH, value).apply()
    }

    fun setBankBonusDialogShown(bankBonusDialogShown: Boolean) {
        prefs.edit().putBoolean("isBankBonusDialogShowed", bankBonusDialogShown).apply()
    }

    fun setBankBonusPercent(bonusPercent: BigDecimal) {
        prefs.edit().putString("bankBonusPercent", bonusPercent.toString()).apply()
    }

    fun saveBankInfo(bankName: String?, bankCode: String?) {
        prefs.edit().putString(PREF_BANK, bankName).putString(PREF_BANK_CODE, bankCode).apply()
    }

    fun setMarketCart(cartJson: String?) {
        prefs.edit().putString(PREF_MARKET_MY_CART, cartJson).apply()
    }

    /**
     * The phone is stored here as given, without stripNonDigits; securePrefs is cleared before
     * setAuthToken so the token lands in a store keyed by this new phone.
     */
    fun saveAuth(auth: Auth) {
        prefs.edit().putString(PREF_FULL_NAME, auth.fullName).putString(PREF_PHONE, auth.phoneNumber).apply()
        securePrefs = null
        setAuthToken(auth.token)
    }

    /**
     * The surviving values are read before the wipe because clear removes them too.
     */
    fun clearPreferences() {
        val prevPrefsVersion = prefsVersion
        val prevLocale = uiLocale
        val prevFirstLaunch = isFirstLaunch
        val prevEndpoint = apiBaseUrl
        val prevUnsubscribe = isUnsubscribed
        // commit is used rather than apply so the outcome can be checked; a failure is only logged
        // to Crashlytics, and the method goes on.
        if (!prefs.edit().clear().commit()) {
            FirebaseCrashlytics.getInstance().log("Clearing prefs did not succeed: appVersion = 8.5.0, prefsVersion = $prevPrefsVersion")
        }
        // If securePrefs was not built yet, it is built here after the phone was wiped, so it uses
        // the "default" password rather than the user's phone.
        if (!getSecurePrefs()?.clearAll().isTrue()) {
            FirebaseCrashlytics.getInstance().log("Clearing securePrefs did not succeed: appVersion = 8.5.0, prefsVersion = $prevPrefsVersion")
        }
        // Without this the old token would stay in memory, and hasAuthToken would still be true
        // after the wipe.
        cachedAuthToken = null
        setPrefsVersion(prevPrefsVersion)
        setUiLocale(prevLocale)
        setFirstLaunch(prevFirstLaunch)
        setEndpoint(prevEndpoint)
        // prevUnsubscribe includes hasAuthToken, so for a user who had a token the flag is stored
        // as true.
        setUnsubscribedFromPreLog(prevUnsubscribe)
    }

    /**
     * Wraps one SharedPreferences file named by name: the encrypted store when AES keys can be
     * derived from password, otherwise a plain file named name plus "_x".
     */
    class SecurePreferences(context: Context, name: String, password: String) {
        val prefs: SharedPreferences = try {
            // PBKDF2 with a fixed salt and 1000 iterations, so the same password always gives the
            // same keys and a reopened store can read earlier data.
            val keys = AesCbcWithIntegrity.generateKeyFromPassword(password, DEFAULT_PBKDF2_SALT.toByteArray(), 1000)
            com.securepreferences.SecurePreferences(context, keys, name)
        } catch (e: GeneralSecurityException) {
            // Plain preferences when encryption is not supported
            context.getSharedPreferences("${name}_x", Context.MODE_PRIVATE)
        }

        fun getAuthToken(): String? {
            return prefs.getString(PREF_SECURE_AUTH_TOKEN, null)
        }

        fun saveAuthToken(authToken: String?) {
            prefs.edit().putString(PREF_SECURE_AUTH_TOKEN, authToken).apply()
        }

        /**
         * Synchronous commit, so the caller learns whether the wipe was written.
         */
        fun clearAll(): Boolean {
            return prefs.edit().clear().commit()
        }

        /**
         * Card data is written only into the encrypted store; in the plain fallback, any card data
         * already there is removed instead.
         */
        fun saveCardInfo(cardNum: String?, expMonth: String?, expYear: String?, dateOfBirth: String?) {
            if (prefs is com.securepreferences.SecurePreferences) {
                prefs.edit()
                        .putBoolean(PREF_IS_CARD_INFO_SAVED, true)
                        .putString(PREF_CARD_NUMBER, cardNum)
                        .putString(PREF_EXP_MONTH, expMonth)
                        .putString(PREF_EXP_YEAR, expYear)
                        .putString(PREF_DATE_OF_BIRTH, dateOfBirth)
                        .apply()
            } else {
                clearCardInfo()
            }
        }

        fun clearCardInfo() {
            prefs.edit()
                    .remove(PREF_IS_CARD_INFO_SAVED)
                    .remove(PREF_CARD_NUMBER)
                    .remove(PREF_EXP_MONTH)
                    .remove(PREF_EXP_YEAR)
                    .remove(PREF_DATE_OF_BIRTH)
                    .apply()
        }

        /**
         * These read false or null when nothing was saved or after clearCardInfo.
         */
        val isCardInfoSaved: Boolean
            get() = prefs.getBoolean(PREF_IS_CARD_INFO_SAVED, false)

        val cardNumber: String?
            get() = prefs.getString(PREF_CARD_NUMBER, null)

        val expMonth: String?
            get() = prefs.getString(PREF_EXP_MONTH, null)

        val expYear: String?
            get() = prefs.getString(PREF_EXP_YEAR, null)

        val dateOfBirth: String?
            get() = prefs.getString(PREF_DATE_OF_BIRTH, null)

        /**
         * Merges the card number parts stored under cardNo1..cardNo3 into a single entry.
         */
        fun migrateCardInfo() {
            // Runs only when the saved flag is set; for parts "1234", "5678" and "" the new entry
            // is "12345678". The old keys are removed only if the joined number is non-empty, so a
            // repeat call after migration writes nothing.
            if (isCardInfoSaved) {
                var cardNum = ""
                cardNum += prefs.getString("cardNo1", "")
                cardNum += prefs.getString("cardNo2", "")
                cardNum += prefs.getString("cardNo3", "")
                if (cardNum.isNotEmpty()) {
                    val editor = prefs.edit()
                    editor.putString(PREF_CARD_NUMBER, cardNum)
                    editor.remove("cardNo1")
                    editor.remove("cardNo2")
                    editor.remove("cardNo3")
                    editor.apply()
                }
            }
        }

        companion object {

            private const val DEFAULT_PBKDF2_SALT = "~!@^"
        }
    }

    /**
     * Synchronized so that concurrent first calls build a single instance. The password is the
     * stored phone, or "default" when that is empty; a null userKey always yields null.
     */
    @Synchronized
    fun getSecurePrefs(): SecurePreferences? {
        if (securePrefs == null && userKey != null) {
            val phone = phone
            securePrefs = SecurePreferences(context, userKey, if (TextUtils.isEmpty(phone)) "default" else phone)
        }
        return securePrefs
    }

    companion object {
        private const val PREF_VERSION = "ValmebexPrefsVersion"
        private const val PREF_UI_LOCALE = "ValmebexPrefsUiLocale"
        private const val PREF_LOWEST_SUPPORTED_VERSION = "ValmebexPrefsLowestSupportedVersion"
        private const val PREF_IS_FIRST_LAUNCH = "ValmebexPrefsIsFirstLaunch"
        private const val PREF_PHONE = "ValmebexPrefsPhone"
        private const val PREF_ACCOUNT_NO = "ValmebexPrefsAccountNo"
        private const val PREF_FULL_NAME = "ValmebexPrefsFullName"
        private const val PREF_BALANCE = "ValmebexPrefsBalance"
        private const val PREF_BANK = "ValmebexPrefsBank"
        private const val PREF_BANK_CODE = "ValmebexPrefsBankCode"
        private const val PREF_TOTAL_MILEAGE = "ValmebexPrefsTotalMileage"
        private const val PREF_UNSUBSCRIBE_FROM_PRE_LOG = "unsubscribe_from_pre_log"
        private const val PREF_LOCK_PASSWORD_HASH = "lock_password_hash"
        private const val PREF_IS_BIOMETRIC_ENABLED = "is_biometric_enabled"
        private const val PREF_PROFILE_IMAGE = "profile_image"
        private const val PREF_IS_PHONE_VERIFIED = "is_phone_verified"
        private const val PREF_SELECTED_COUNTRY = "dial_pad_selected_country"
        private const val PREF_IS_STARTUP_TIPS_SHOWN = "is_startup_tips_shown"
        private const val PREF_IS_CART_DELETE_TIP_SHOWN = "is_cart_delete_tip_shown"
        private const val PREF_ADDRESS_ID = "address_id"
        private const val PREF_SECURE_AUTH_TOKEN = "auth_token"
        private const val PREF_MARKET_MY_CART = "market_my_cart"
        /**
         * Minimum totalMileage before eligibleMileage reports anything other than 0.
         */
        private const val EARNING_MILEAGE_THRESHOLD = 1000
        private const val PREF_HANPASS_BANK_ACCOUNT_BONUS = "hanpass_bank_account_bonus"
        private const val PREF_HANPASS_SIGN_UP_BONUS = "hanpass_sign_up_bonus"
        private const val PREF_HANPASS_TRANSFER_BONUS = "hanpass_transfer_bonus"
        private const val PREF_HAS_PENDING_ORDER = "has_pending_order"
        private const val PREF_IS_CARD_INFO_SAVED = "is_card_info_saved"
        private const val PREF_CARD_NUMBER = "cardNum"
        private const val PREF_EXP_MONTH = "expMonth"
        private const val PREF_EXP_YEAR = "expYear"
        private const val PREF_DATE_OF_BIRTH = "dateOfBirth"
    }
}

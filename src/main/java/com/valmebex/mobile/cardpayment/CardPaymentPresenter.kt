/*
 * Drives a card top-up or direct card payment screen: init sets the mode, limit and saved card
 * details, the view passes in the card number, expiry, amount and birth date, and submitPayment
 * validates them before calling the API. In direct mode the parsed PaymentForm goes through
 * createTransaction with the card details attached; otherwise payBySettleCard charges the entered
 * amount. Mutable fields hold the latest inputs, so setCardNumber and setExpiry must run before
 * submitPayment for their values to count. A successful payment saves or clears the card in the
 * secure store, depending on the user's choice, and onDestroy disposes all subscriptions.
 */
package com.valmebex.mobile.cardpayment

import app.types.isTrue
import app.types.nonNullDecimal
import com.valmebex.mobile.api.ApiService
import com.valmebex.mobile.bitmap.DateFormatter
import com.valmebex.mobile.bitmap.formatWon
import com.valmebex.mobile.model.CardInfo
import com.valmebex.mobile.model.FieldBody
import com.valmebex.mobile.model.PaymentForm
import com.valmebex.mobile.model.PaymentRequestForm
import com.valmebex.mobile.mvp.BasePresenter
import com.valmebex.mobile.profile.ProfileRepository
import com.valmebex.mobile.util.AppPreferences
import com.valmebex.mobile.util.extractErrorMessage
import com.valmebex.mobile.util.formatInteger
import com.google.gson.Gson
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.schedulers.Schedulers
import retrofit2.HttpException
import java.io.IOException
import java.math.RoundingMode
import java.text.ParseException
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Date
import java.util.Locale

class CardPaymentPresenter(
    private val gson: Gson,
    private val api: ApiService,
    private val preferences: AppPreferences,
    private val profileDataProvider: ProfileRepository
) : BasePresenter<CardPaymentView>() {

    /**
     * Minimum total in the top-up flow. In direct mode init replaces it with the form's withdraw
     * amount, which is then charged to the card.
     */
    private var limit = 0
    private var paymentForm: PaymentForm? = null
    private var paymentType: String? = null
    private var cardNumber: String? = null
    /**
     * When false, submitPayment always shows the card number error, whatever digits were entered.
     */
    private var luhnCheckEnabled = false
    /**
     * Raw expiry text, split on "/" by isExpiryValid. That call is the only place that fills
     * expiryMonth and expiryYear.
     */
    private var expiryInput: String? = null
    private var expiryDateEntered = false
    private var birthDate: Date? = null
    private var expiryMonth: String? = null
    private var expiryYear: String? = null

    /**
     * Secure store for the saved card and birth date. When it is null, saving, clearing and
     * reading saved details are all skipped.
     */
    private var savedCardStore = preferences.getSecurePrefs()

    private val disposables = CompositeDisposable()

    /**
     * Disposing pending requests stops their callbacks from touching the view after the screen is
     * gone.
     */
    override fun onDestroy() {
        super.onDestroy()
        disposables.dispose()
    }

    /**
     * Example: limit 50000, balance 30000, amount 40000 gives used 30000 and total max(1000,
     * 20000) = 20000. Because 40000 > 30000, the selected amount is shown as 30000.
     */
    fun setAmount(amount: Int) {
        val used = minOf(amount, preferences.balance)
        val total = maxOf(getAmountStep(), limit - used)
        view?.hideAmountError()
        view?.showTotalAmount(formatInteger(total))
        if (amount > used) {
            view?.showSelectedAmount(formatInteger(used))
        }
    }

    fun onAmountChanged(amount: Int) {
        validateAmount(amount, true)
    }

    fun setCardNumber(luhnCheckEnabled: Boolean, cardNumber: String) {
        this.cardNumber = cardNumber
        this.luhnCheckEnabled = luhnCheckEnabled
    }

    /**
     * paymentForm arrives as JSON and is parsed with gson before the mode is chosen.
     */
    fun init(limit: Int, paymentType: String?, paymentForm: String?) {
        this.paymentType = paymentType
        this.limit = limit
        this.paymentForm = gson.fromJson(paymentForm, PaymentForm::class.java)

        val directPayment = this@CardPaymentPresenter.paymentType == PAYMENT_TYPE_DIRECT

        if (directPayment) {
            // The withdraw amount is rounded up to whole units, so 1234.1 becomes 1235.
            this@CardPaymentPresenter.limit =
                nonNullDecimal(this@CardPaymentPresenter.paymentForm?.bankWithdrawAmount)
                    .setScale(0, RoundingMode.CEILING)
                    .toInt()
            view?.showDirectPaymentMode()
            view?.showTotalAmount(formatInteger(this@CardPaymentPresenter.limit))
        } else {
            if (limit > 0) {
                view?.showMinimumAmountWarning()
            }
            val balance = preferences.balance
            view?.showSelectedAmount(formatInteger(balance))
            setAmount(balance)
        }

        val saved = savedCardStore
        // isTrue treats a null store or flag as false.
        if (saved?.isCardInfoSaved.isTrue()) {
            view?.showSavedCardName(saved?.cardNumber)
            view?.showSavedCardExpiry(saved?.expMonth, saved?.expYear)
        }

        view?.showBonusSwitch(preferences.isEncryptionEnabled, saved?.isCardInfoSaved.isTrue())
        loadBirthDate()
    }

    /**
     * Every check runs, instead of stopping at the first failure, so all field errors appear
     * together. No request is made unless all of them pass.
     */
    fun submitPayment(amount: Int, useSaved: Boolean, pinCode: String) {
        var valid = true

        // This check must run before the requests below, because isExpiryValid is what sets
        // expiryMonth and expiryYear. A disabled Luhn check, a failed Luhn check or a bad expiry
        // all show the same card number error.
        val cardErrorHidden = luhnCheckEnabled && isCardNumberValid(cardNumber.orEmpty())
        val validExpiry = isExpiryValid()
        if (cardErrorHidden && validExpiry) {
            view?.hideCardNumberError()
        } else {
            view?.showCardNumberError()
            valid = false
        }

        if (!validateAmount(amount)) {
            valid = false
        }

        if (birthDate == null) {
            view?.showBirthDateError()
            valid = false
        } else {
            view?.hideBirthDateError()
        }

        if (pinCode.length < MIN_PASSWORD_LENGTH) {
            view?.showPinError()
            valid = false
        } else {
            view?.hidePinError()
        }

        if (!valid) {
            return
        }

        // The birth date is sent as a six-digit yyMMdd string.
        val formattedDate = DateFormatter.formatDateOrDefault(birthDate, "yyMMdd")

        if (paymentType == PAYMENT_TYPE_DIRECT) {
            // Direct payments charge limit, the rounded form amount, and ignore the amount
            // argument.
            sendPayment(
                CardInfo(
                    limit.toString().toBigDecimal(),
                    cardNumber,
                    expiryYear,
                    expiryMonth,
                    pinCode,
                    formattedDate
                ), useSaved
            )
        } else {
            disposables.add(
                api.payBySettleCard(
                    amount,
                    cardNumber.orEmpty(),
                    expiryMonth.orEmpty(),
                    expiryYear.orEmpty(),
                    formattedDate.orEmpty(),
                    pinCode
                )
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .doOnSubscribe { view?.showLoader() }
                    .doFinally { view?.hideLoader() }
                    .subscribe({
                        // Anything other than SUCCESS, including a response delivered normally, is
                        // shown as a payment error.
                        if (it.status == STATUS_SUCCESS) {
                            view?.setPaymentInProgress(false)
                            if (useSaved) {
                                savedCardStore?.saveCardInfo(
                                    cardNumber,
                                    expiryMonth,
                                    expiryYear,
                                    DateFormatter.formatDate(birthDate)
                                )
                            } else {
                                savedCardStore?.clearCardInfo()
                            }
                            view?.showPaymentSuccess()
                        } else {
                            view?.showPaymentError()
                        }
                    }) {
                        if (it is IOException) {
                            view?.showNoInternet()
                        } else {
                            view?.showPaymentError()
                        }
                    }
            )
        }
    }

    /**
     * Returns without a request or message when init produced no form. A missing serviceId is sent
     * as -1.
     */
    private fun sendPayment(cardInfo: CardInfo, useSaved: Boolean) {
        val form = paymentForm ?: return
        val serviceCode = form.serviceId ?: -1L
        val walletAmount = nonNullDecimal(form.amountWithdrawInput)
        val externalAmount = nonNullDecimal(form.amountChargeInput)
        val currency = form.selectedCurrency.orEmpty()
        val bonus = nonNullDecimal(form.usedBonus)
        val bonusMultiplier = form.shouldUseBonus
        val email = form.email
        val fields = (form.fields ?: emptyList()).map { FieldBody(it.id, it.name, it.value) }
        val body = PaymentRequestForm(
            serviceCode,
            fields,
            walletAmount,
            externalAmount,
            currency,
            bonus,
            email,
            bonusMultiplier,
            cardInfo
        )

        // The loader is shown here and again in doOnSubscribe. doFinally hides it on success or
        // error.
        view?.showLoader()
        disposables.add(
            api.createTransaction(body)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .doOnSubscribe { view?.showLoader() }
                .doFinally { view?.hideLoader() }
                .subscribe({
                    if (it.status == STATUS_SUCCESS) {
                        view?.setPaymentInProgress(false)
                        view?.showDirectPaymentSuccess()
                        if (useSaved) {
                            savedCardStore?.saveCardInfo(
                                cardNumber,
                                expiryMonth,
                                expiryYear,
                                DateFormatter.formatDate(birthDate)
                            )
                        } else {
                            savedCardStore?.clearCardInfo()
                        }
                    } else if (it.status == STATUS_NOT_ENOUGH_FUNDS) {
                        // The response carries the server's current balance and mileage, which are
                        // cached before the balance warning is shown.
                        preferences.setBalance(it.balance.toInt())
                        preferences.setTotalMileage(it.totalMileage.toInt())
                        view?.showBalanceExceeded()
                    } else {
                        view?.showUnknownError()
                    }
                }) {
                    view?.hideLoader()
                    if (it is IOException) {
                        view?.showNoInternet()
                    } else if (it is HttpException) {
                        // An HTTP error shows the server's message when it has one. A blank or
                        // null message falls back to the generic error.
                        val error = it.extractErrorMessage(gson)
                        if ((error ?: "").isBlank()) {
                            view?.showUnknownError()
                        } else {
                            view?.showErrorMessage(error ?: "")
                        }
                    } else {
                        view?.showUnknownError()
                    }
                }
        )
    }

    /**
     * Steps are 1000 when a limit is set and 10000 otherwise. This sets the smallest allowed
     * amount in setAmount and validateAmount.
     */
    private fun getAmountStep(): Int = if (limit > 0) DIRECT_STEP else DEFAULT_STEP

    /**
     * Only numbers starting with 2 to 6 go through the Luhn check. Any other input counts as valid
     * here.
     */
    private fun isCardNumberValid(cardNumber: String): Boolean {
        if (CARD_NUMBER_REGEX.matches(cardNumber)) {
            return passesLuhnCheck(cardNumber)
        }
        return true
    }

    /**
     * Digits are read from the right, and every second one is doubled. Example: "18" reversed is
     * 8, 1. Doubling 1 gives 2, the sum is 10, and 10 % 10 is 0, so it passes.
     */
    private fun passesLuhnCheck(cardNumber: String): Boolean {
        return cardNumber.trim().reversed()
            .map { Character.getNumericValue(it) }
            .mapIndexed { index, digit ->
                if (index % 2 != 0) {
                    val doubledDigit = digit * 2
                    // A doubled digit above 9 has 9 subtracted, so 7 becomes 14 - 9 = 5.
                    if (digit < 5) {
                        doubledDigit
                    } else {
                        doubledDigit - 9
                    }
                } else {
                    digit
                }
            }
            .sum() % 10 == 0
    }

    /**
     * Returns false until the view reports a complete expiry. Strict MM/yy parsing rejects values
     * such as month 13.
     */
    private fun isExpiryValid(): Boolean {
        if (!expiryDateEntered) {
            return false
        }
        val expiryParts = expiryInput?.split("/")
        expiryMonth = expiryParts?.get(0)
        expiryYear = expiryParts?.get(1)
        try {
            val dateString = "$expiryMonth/$expiryYear"
            val formatter = SimpleDateFormat("MM/yy", Locale.US)
            formatter.isLenient = false
            val expiryDate = formatter.parse(dateString)
            val todayDate = Date()
            val today = Calendar.getInstance()
            today.time = todayDate
            // The expiry parses to the first day of its month. Comparing against today minus one
            // month means the current month still passes and the previous month fails.
            today.add(Calendar.MONTH, -1)
            return expiryDate?.after(today.time).isTrue
        } catch (e: ParseException) {
            return false
        }
    }

    fun setExpiry(expiryDateEntered: Boolean, expiryDate: String) {
        this.expiryInput = expiryDate
        this.expiryDateEntered = expiryDateEntered
    }

    /**
     * A birth date in the secure store takes priority. Otherwise it comes from the profile, and a
     * failed fetch leaves birthDate null so submitPayment reports it.
     */
    private fun loadBirthDate() {
        val savedBday = DateFormatter.parseDate(savedCardStore?.dateOfBirth)
        birthDate = savedBday
        if (birthDate != null) {
            view?.showBirthDate(DateFormatter.formatDate(birthDate))
        } else {
            disposables.add(
                profileDataProvider.fetchProfile()
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe({
                        // Dashes in the profile date are replaced with dots before DateFormatter
                        // parses it.
                        val formattedDateString = it.dateOfBirth.orEmpty().replace("-", ".")
                        birthDate = DateFormatter.parseDate(formattedDateString)
                        birthDate?.let {
                            view?.showBirthDate(DateFormatter.formatDate(birthDate))
                        }
                    }) {
                        // errors are ignored
                    }
            )
        }
    }

    /**
     * The picker opens on the current birth date, or on today when none is set.
     */
    fun openBirthDatePicker() {
        val calendar = Calendar.getInstance()
        birthDate?.let { calendar.time = it }
        view?.showDatePicker(
            year = calendar.get(Calendar.YEAR),
            month = calendar.get(Calendar.MONTH),
            day = calendar.get(Calendar.DAY_OF_MONTH)
        )
    }

    /**
     * monthOfYear is zero-based, like Calendar.MONTH. The time of day stays at the moment of the
     * call.
     */
    fun setBirthDate(year: Int, monthOfYear: Int, dayOfMonth: Int) {
        val calendar = Calendar.getInstance()
        calendar.set(Calendar.YEAR, year)
        calendar.set(Calendar.MONTH, monthOfYear)
        calendar.set(Calendar.DAY_OF_MONTH, dayOfMonth)
        birthDate = calendar.time
        view?.showBirthDate(DateFormatter.formatDate(birthDate))
    }

    /**
     * Direct mode only needs a positive limit, so the amount argument is not checked there.
     */
    private fun validateAmount(amount: Int, showAmountLeftToAdd: Boolean = false): Boolean {
        if (paymentType == PAYMENT_TYPE_DIRECT) {
            return limit > 0
        }

        var valid = true
        // The minimum covers whatever the balance leaves short of the limit. With limit 0 it is
        // the 10000 step, and with limit 50000 and balance 45000 it is max(1000, 5000) = 5000.
        val minValue = maxOf(getAmountStep(), limit - preferences.balance)
        if (amount < minValue) {
            view?.showAmountHint("${formatWon(minValue)} ~")
            valid = false
        } else {
            if (showAmountLeftToAdd) {
                // Shows how much of the limit is still left to add, never less than zero.
                val amountLeft = maxOf(0, limit - amount)
                view?.showSelectedAmount(formatInteger(amountLeft))
            }
            view?.hideAmountError()
        }

        return valid
    }

    private companion object {
        private const val PAYMENT_TYPE_DIRECT = "type_direct_payment"
        private const val STATUS_SUCCESS = "SUCCESS"
        private const val STATUS_NOT_ENOUGH_FUNDS = "NOT_ENOUGH_FUNDS"
        private const val DEFAULT_STEP = 10000
        private const val DIRECT_STEP = 1000
        private const val MIN_PASSWORD_LENGTH = 2
        /**
         * Matches any string whose first character is 2 to 6. It decides only whether the Luhn
         * check runs.
         */
        private val CARD_NUMBER_REGEX = Regex("([23456]).*")
    }
}

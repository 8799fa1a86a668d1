/*
 * Drives a payment confirmation screen. A payment form arrives as JSON, is parsed and kept as
 * mutable state, and is drawn to the view through refreshView. setUseBonus changes the bonus flag
 * and asks the server to split the withdrawal into bank, balance and bonus parts. It then stores
 * the updated form and redraws the screen. submitPayment either passes the whole form to a web
 * form when a bank part exists, or posts a transaction and maps the response status to view
 * callbacks and stored balance and mileage. The other methods read the form that loadForm sets.
 */
package com.valmebex.mobile.activity.payment.confirm

import android.os.Bundle
import app.types.isTrue
import app.types.nonNullDecimal
import com.valmebex.mobile.api.ApiService
import com.valmebex.mobile.model.FieldBody
import com.valmebex.mobile.model.PaymentForm
import com.valmebex.mobile.model.PaymentRequestForm
import com.valmebex.mobile.mvp.BasePresenter
import com.valmebex.mobile.util.AppPreferences
import com.valmebex.mobile.util.extractErrorMessage
import com.facebook.appevents.AppEventsLogger
import com.google.gson.Gson
import io.reactivex.Single
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.Disposable
import io.reactivex.schedulers.Schedulers
import java.io.IOException
import java.math.BigDecimal
import java.math.RoundingMode
import retrofit2.HttpException

class PaymentConfirmPresenter(
    private val gson: Gson,
    private val api: ApiService,
    private val preferences: AppPreferences,
    private val eventsLogger: AppEventsLogger
) : BasePresenter<PaymentConfirmView>() {

    /**
     * Current form state. loadForm replaces it, each successful setUseBonus check updates it, and
     * every other method reads it.
     */
    private var form: PaymentForm? = null
    /**
     * Holds only the pending withdrawal-split check, so a new setUseBonus call disposes the
     * previous check before its response can change the form.
     */
    private var subscription: Disposable? = null

    fun loadForm(jsonData: String) {
        form = gson.fromJson(jsonData, PaymentForm::class.java)
        val f = this.form

        view?.setProviderLogo(f?.providerLogo)
        view?.setFormName(f?.name)
        view?.setServiceName(f?.serviceName)

        // The bonus banner appears only for plain PAYMENT forms and only when the stored eligible
        // mileage is positive; PAYMENT_DIRECT forms never get it here.
        if (f?.type == "PAYMENT" && preferences.eligibleMileage > 0) view?.showBonusBanner()

        refreshView()
    }

    fun submitPayment() {
        // A bank withdrawal is completed in a separate form that receives the whole payment form as JSON
        if (form?.bankWithdrawAmount.nonNullDecimal() > BigDecimal.ZERO) {
            view?.openWebForm(gson.toJson(form))
            // Returning here means no transaction request is sent from this screen when any bank
            // amount is owed, even one as small as 0.01.
            return
        }

        val f = form
        // Missing values fall back to serviceId -1, an empty field list and an empty currency, and
        // amounts go through nonNullDecimal, so a request body is built even without a loaded
        // form.
        val body = PaymentRequestForm(
            serviceId = f?.serviceId ?: -1,
            fields = f?.fields?.map { FieldBody(it.id, it.name, it.value) } ?: listOf(),
            amountWithdraw = f?.amountWithdrawInput.nonNullDecimal(),
            amountCharge = f?.amountChargeInput.nonNullDecimal(),
            selectedCurrency = f?.selectedCurrency ?: "",
            usedBonus = f?.usedBonus.nonNullDecimal(),
            email = f?.email,
            shouldUseBonus = f?.shouldUseBonus,
        )

        view?.showProgress()
        api
            .createTransactionV3(body)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .doOnSubscribe { view?.showProgress() }
            .doFinally { view?.hideProgress() }
            .subscribe(
                { response ->
                    when (response.status) {
                        "SUCCESS" -> {
                            // Only a PAYMENT segment updates stored balance and mileage. Any other
                            // segment shows the receipt only when the response carries non-blank
                            // HTML.
                            when (response.segmentType) {
                                "PAYMENT" -> {
                                    preferences.setBalance(response.balance!!.toInt())
                                    preferences.setTotalMileage(response.totalMileage!!.toInt())
                                    view?.onPaymentSuccess()
                                    // Spent credits are logged only when the user opted in and a
                                    // positive bonus was sent. For example, usedBonus 1500 logs
                                    // 1500.0 with content type payment.
                                    if (body.shouldUseBonus.isTrue && body.usedBonus > BigDecimal.ZERO) {
                                        val spendAmount = body.usedBonus.toDouble()
                                        eventsLogger.logEvent(
                                            "fb_mobile_spent_credits",
                                            spendAmount,
                                            Bundle().apply {
                                                putString("fb_content_type", "payment")
                                            }
                                        )
                                    }
                                }
                                else -> {
                                    if (!response.receiptHtml.isNullOrBlank()) {
                                        view?.showReceiptHtml(response.receiptHtml ?: "")
                                    }
                                }
                            }
                        }

                        "HAS_PENDING_PAYMENT" -> view?.onPendingPayment()
                        "NOT_ENOUGH_FUNDS" -> {
                            // The server's balance and mileage are stored even when the payment is
                            // refused, so local values follow the server's figures.
                            preferences.setBalance(response.balance!!.toInt())
                            preferences.setTotalMileage(response.totalMileage!!.toInt())
                            view?.onNotEnoughFunds()
                        }

                        else -> view?.showUnknownError()
                    }
                },
                { error ->
                    view?.hideProgress()
                    // An IOException is treated as a connectivity problem. An HTTP error shows the
                    // message parsed from its body when that message is non-blank, and the generic
                    // error otherwise.
                    when (error) {
                        is IOException -> view?.showNoInternet()
                        is HttpException -> {
                            val message = error.extractErrorMessage(gson)
                            if (!message.isNullOrBlank()) view?.showErrorMessage(message)
                            else view?.showUnknownError()
                        }
                        else -> view?.showUnknownError()
                    }
                })
    }

    fun setUseBonus(useBonus: Boolean) {
        form ?: return

        // The flag is set before the request body is built, so the server check sees the new
        // choice.
        form!!.shouldUseBonus = useBonus

        val f = form!!
        val body = PaymentRequestForm(
            serviceId = f.serviceId ?: -1,
            fields = f.fields.map { FieldBody(it.id, it.name, it.value) },
            amountWithdraw = f.amountWithdrawInput.nonNullDecimal(),
            amountCharge = f.amountChargeInput.nonNullDecimal(),
            selectedCurrency = f.selectedCurrency,
            usedBonus = f.usedBonus.nonNullDecimal(),
            email = f.email,
            shouldUseBonus = f.shouldUseBonus,
        )

        subscription?.dispose()
        subscription = api
            .checkWithdrawalAmounts(body)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .doOnSubscribe { view?.showProgress() }
            .doFinally { view?.hideProgress() }
            .flatMap {
                // The server's split overwrites the three withdrawal parts in place, and usedBonus
                // takes the bonus part, so a later submitPayment sends the bonus amount the server
                // returned.
                f.bankWithdrawAmount = it.bankWithdraw.nonNullDecimal()
                f.balanceWithdrawAmount = it.balanceWithdraw.nonNullDecimal()
                f.bonusWithdrawAmount = it.bonusWithdraw.nonNullDecimal()
                f.usedBonus = it.bonusWithdraw.nonNullDecimal()
                Single.just(f)
            }
            .subscribe(
                { success ->
                    success.providerLogo = f.providerLogo
                    success.name = f.name
                    // success is the same object as f, so form keeps pointing at the updated
                    // instance before the redraw.
                    form = success
                    refreshView()
                },
                { error ->
                    when (error) {
                        is IOException -> view?.showNoInternet()
                        is HttpException -> {
                            val message = error.extractErrorMessage(gson)
                            if (message != null) {
                                view?.showErrorMessage(message)
                            } else {
                                view?.showUnknownError()
                            }
                        }
                        else -> view?.showUnknownError()
                    }
                },
            )
    }

    /**
     * Clears field errors and lists visible fields that have values. For PAYMENT and
     * PAYMENT_DIRECT it also shows the charge amount, each positive withdrawal part, the earned
     * bonus and the totals. The payment type is set for every form type.
     */
    private fun refreshView() {
        view?.clearFieldErrors()
        // Only visible fields that carry a value are shown
        view?.showFields(form?.fields?.filter { !(it.hidden ?: false) && !it.value.isNullOrEmpty() } ?: listOf())
        if (form?.type == "PAYMENT" || form?.type == "PAYMENT_DIRECT") {
            view?.showChargeAmount(form?.amountChargeInput.nonNullDecimal(), form?.amountChargeLabel ?: "", form?.chargeCurrency ?: "")

            val bonusWithdraw = form?.bonusWithdrawAmount.nonNullDecimal()
            val balanceWithdraw = form?.balanceWithdrawAmount.nonNullDecimal()
            val bankWithdraw = form?.bankWithdrawAmount.nonNullDecimal()

            // Each withdrawal part is shown only when positive, so a zero part leaves its row off.
            // The balance part uses the form's withdraw label and KRW.
            if (balanceWithdraw > BigDecimal.ZERO) view?.showBalanceWithdraw(balanceWithdraw, form?.amountWithdrawLabel ?: "", "KRW")
            if (bonusWithdraw > BigDecimal.ZERO) view?.showBonusWithdraw(bonusWithdraw)
            if (bankWithdraw > BigDecimal.ZERO) view?.showBankWithdraw(bankWithdraw)

            // Bonus is earned on the balance and bank parts of the payment, as a percentage
            val givenBonus = (form?.bonusPercent.nonNullDecimal() * (balanceWithdraw + bankWithdraw))
                .divide(BigDecimal("100"), 4, RoundingMode.FLOOR)
            // Worked example: bonusPercent 5, balance 10000 and bank 2345 give 5 × 12345 / 100 =
            // 617.2500, kept to four places with FLOOR rounding. The bonus part earns nothing, and
            // the amount is shown only when positive.
            if (givenBonus > BigDecimal.ZERO) view?.showBonusAmount(givenBonus)

            view?.showTotals()
        }
        view?.setPaymentType(form?.type)
    }
}

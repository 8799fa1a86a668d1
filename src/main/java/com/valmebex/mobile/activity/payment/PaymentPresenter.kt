/*
 * Runs the payment screen: it loads a provider's name and services, reads a phone number from a
 * picked contact and routes a filled form by its type. Network calls run on the IO scheduler and
 * deliver on the main thread. Progress is shown on subscribe and hidden in doFinally, so it clears
 * on success and on error. For form requests, IOExceptions show no-internet, HTTP errors show the
 * server's message when one can be extracted, and anything else shows the unknown-error state.
 */
package com.valmebex.mobile.activity.payment

import android.content.Context
import android.content.Intent
import android.database.Cursor
import android.provider.ContactsContract
import app.types.nonNullDecimal
import com.valmebex.mobile.api.ApiService
import com.valmebex.mobile.model.FieldBody
import com.valmebex.mobile.model.PaymentForm
import com.valmebex.mobile.model.PaymentProvider
import com.valmebex.mobile.model.PaymentProviderService
import com.valmebex.mobile.model.PaymentRequestForm
import com.valmebex.mobile.mvp.BasePresenter
import com.valmebex.mobile.util.AppPreferences
import com.valmebex.mobile.util.extractErrorMessage
import com.google.gson.Gson
import io.reactivex.Single
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers
import java.io.IOException
import retrofit2.HttpException

class PaymentPresenter(
    private val gson: Gson,
    private val preferencesUtil: AppPreferences,
    private val api: ApiService
) : BasePresenter<PaymentView>() {
    /**
     * A provider passed in is used as is with no request; only when it is null is the provider
     * fetched by id, and that path sets the name and services.
     */
    fun fetchProvider(providerId: Long, provider: PaymentProvider?) {
        if (provider != null) {
            view?.showProviderName(provider.name)
            view?.showLogo(provider.logo)
            // A null services list becomes empty, so applyServices still runs and the view gets an
            // empty list.
            applyServices(provider.services.orEmpty())
            return
        }

        api.getProvider(providerId).subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .doOnSubscribe { view?.showProgress() }
            .doFinally { view?.hideProgress() }
            .subscribe({ provider ->
                view?.showProviderName(provider.name)
                applyServices(provider.services.orEmpty())
            }, {
                // Only an IOException reaches the view here; other failures are printed to the
                // stack trace, and progress is still hidden by doFinally.
                if (it is IOException) {
                    view?.showNoInternet()
                }
                it.printStackTrace()
            })
    }

    /**
     * Returns the phone number from the first row of the contact URI in the intent, or null when
     * the intent has no data, the query yields no row or the query throws a SecurityException.
     */
    fun readContactPhone(context: Context, intent: Intent): String? {
        val contactData = intent.data
        var cursor: Cursor? = null
        val projection = arrayOf(ContactsContract.CommonDataKinds.Phone.NUMBER)
        return try {
            cursor = if (contactData != null) context.contentResolver.query(contactData, projection, null, null, null) else null
            if (cursor != null && cursor.moveToFirst()) {
                val number = cursor.getString(cursor.getColumnIndex(ContactsContract.CommonDataKinds.Phone.NUMBER))
                number
            } else {
                null
            }
        } catch (e: SecurityException) {
            null
        } finally {
            // Runs on every path, including the caught SecurityException, so a cursor that was
            // opened is always closed.
            cursor?.close()
        }
    }

    fun onServiceSelected(service: PaymentProviderService) {
        view?.showService(service)
    }

    /**
     * Marks the first service as selected by changing that object before the view gets the list;
     * an empty list selects nothing.
     */
    private fun applyServices(services: List<PaymentProviderService>) {
        services.firstOrNull()?.apply {
            isSelected = true
        }
        view?.showServices(services)
    }

    /**
     * A missing serviceId is sent as -1, and the amounts and bonus pass through nonNullDecimal
     * before they go into the request.
     */
    private fun submitPayment(data: PaymentForm) {
        val requestForm = PaymentRequestForm(
            data.serviceId ?: -1,
            data.fields.map { FieldBody(it.id, it.name, it.value) },
            nonNullDecimal(data.amountWithdrawInput),
            nonNullDecimal(data.amountChargeInput),
            data.selectedCurrency,
            nonNullDecimal(data.usedBonus),
            data.email
        )
        api.checkWithdrawalAmounts(requestForm)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .doOnSubscribe { view?.showProgress() }
            .doFinally { view?.hideProgress() }
            .flatMap { amounts ->
                data.apply {
                    bankWithdrawAmount = nonNullDecimal(amounts.bankWithdraw)
                    balanceWithdrawAmount = nonNullDecimal(amounts.balanceWithdraw)
                    bonusWithdrawAmount = nonNullDecimal(amounts.bonusWithdraw)
                    // usedBonus is replaced by the server's bonusWithdraw value, so the shown form
                    // reflects the bonus the server will take rather than the one entered.
                    usedBonus = nonNullDecimal(amounts.bonusWithdraw)
                }
                Single.just(data)
            }
            .subscribe({ paymentForm ->
                view?.showForm(paymentForm)
            }, { error ->
                when (error) {
                    is IOException -> view?.showNoInternet()
                    is HttpException -> {
                        val errorMessage = error.extractErrorMessage(gson)
                        if (errorMessage != null) view?.showError(errorMessage) else view?.showUnknownError()
                    }
                    else -> view?.showUnknownError()
                }
            })
    }

    private fun checkPayment(data: PaymentForm) {
        val requestForm = PaymentRequestForm(
            data.serviceId ?: -1,
            data.fields.map { FieldBody(it.id, it.name, it.value) },
            nonNullDecimal(data.amountWithdrawInput),
            nonNullDecimal(data.amountChargeInput),
            data.selectedCurrency,
            nonNullDecimal(data.usedBonus),
            data.email
        )
        api.createTransaction(requestForm)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .doOnSubscribe { view?.showProgress() }
            .doFinally { view?.hideProgress() }
            .subscribe({
                // A success with no provider in the response is shown as an unknown error.
                val provider = it.provider
                if (provider != null) {
                    view?.showProvider(provider)
                } else {
                    view?.showUnknownError()
                }
            }, { error ->
                when (error) {
                    is IOException -> view?.showNoInternet()
                    is HttpException -> {
                        val errorMessage = error.extractErrorMessage(gson)
                        if (errorMessage != null) view?.showError(errorMessage) else view?.showUnknownError()
                    }
                    else -> view?.showUnknownError()
                }
            })
    }

    /**
     * GET_INFO creates a transaction and shows the returned provider, PAYMENT_DIRECT and CHECK
     * show the form unchanged, and every other type first fetches withdrawal amounts.
     */
    fun submitForm(paymentForm: PaymentForm) {
        when (paymentForm.type) {
            "GET_INFO" -> checkPayment(paymentForm)
            "PAYMENT_DIRECT", "CHECK" -> view?.showForm(paymentForm)
            else -> submitPayment(paymentForm)
        }
    }

    fun isAuthorized(): Boolean = preferencesUtil.hasAuthToken
}

/*
 * Loads contact channels from the repository and FAQ entries from the API in parallel, merges them
 * and hands each list to the view. Single.zip waits for both sources; if either fails the whole
 * load fails, the view shows its retry button, and an IOException also triggers the no-internet
 * state. Work runs on the IO scheduler and results on the main thread, with progress shown on
 * subscribe and hidden in doFinally after success or error. start and refresh both go through
 * loadData, and onDestroy disposes the stored subscription.
 */
package com.valmebex.mobile.activity.help

import com.valmebex.mobile.api.ApiService
import com.valmebex.mobile.base.RxPresenter
import com.valmebex.mobile.model.ContactUsSocial
import com.valmebex.mobile.model.FaqItem
import com.valmebex.mobile.model.HelpData
import com.valmebex.mobile.profile.ContactUsRepository
import io.reactivex.Single
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.Disposable
import io.reactivex.schedulers.Schedulers
import java.io.IOException

class ContactUsPresenter(
    private val valmebexApi: ApiService,
    private val contactUsDataProvider: ContactUsRepository
) : RxPresenter<ContactUsView>() {
    private var refreshSubscription: Disposable? = null

    private fun loadData() {
        refreshSubscription = Single.zip(contactUsDataProvider.getSocials(), valmebexApi.getFaq()
        ) {
            contactUsList, faqList ->
            combineHelpData(contactUsList, faqList)
        }
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .doOnSubscribe { view?.showProgress() }
            .doFinally { view?.hideProgress() }
            .subscribe({ helpData: HelpData ->
                view?.showFaqItems(helpData.faqItems.toList())
                view?.showContacts(helpData.contactUsItems)
            },  { error: Throwable? ->
                    view?.onRetryFailed()
                    // Only IOException counts as a connectivity problem; other errors just leave
                    // the retry button visible.
                    if (error is IOException) {
                        view?.showNoInternet()
                    }
                })
    }

    private fun combineHelpData(
        contacts: List<ContactUsSocial>,
        faqItems: List<FaqItem>
    ): HelpData {
        return HelpData(contacts, faqItems)
    }

    override fun onDestroy() {
        super.onDestroy()
        // Disposing stops later callbacks from reaching a destroyed view.
        if (refreshSubscription != null) refreshSubscription!!.dispose()
    }

    fun start() {
        loadData()
    }

    fun refresh() {
        view?.onRetry()
        loadData()
    }
}

package com.valmebex.mobile.activity.help

import com.valmebex.mobile.api.ApiService
import com.valmebex.mobile.base.RxPresenter
import com.valmebex.mobile.model.ContactUsSocial
import com.valmebex.mobile.model.FaqItem
import com.valmebex.mobile.model.HelpData
import com.valmebex.mobile.profile.ContactUsRepository
import e.a.r
import e.a.y.c_2
import java.io.IOException

class ContactUsPresenter(
    private val valmebexApi: ApiService,
    private val contactUsDataProvider: ContactUsRepository
) : RxPresenter<ContactUsView?>() {
    private var refreshSubscription: c_2? = null

    /**
     * Socials and FAQ items are zipped, so nothing is shown until both sources emit, and an error
     * from either one fails the whole load.
     */
    private fun loadData() {
        refreshSubscription = r.B(contactUsDataProvider.socials, valmebexApi.getFaqItems()
        ) {
            contactUsList, faqList ->
            combineHelpData(contactUsList, faqList)
        }
            .v(e.a.d0.a_2.c())
            .p(e.a.x.b.a_2.a())
            .h { view?.showProgress() }
            .f { view?.hideProgress() }
            .t({ helpData: HelpData ->
                view?.showFaqItems(kotlin.j.k.t(helpData.faqItems))
                // FAQ items pass through a library conversion before display, while contacts are
                // handed over as they are.
                view?.showContacts(helpData.contactUsItems)
            },  { error: Throwable? ->
                    view?.onRetryFailed()
                    // Every failure shows the retry button, but only an IOException also shows the
                    // no-internet state.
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

    /**
     * Disposes only the most recent subscription, since each load overwrites the stored one.
     */
    override fun onDestroy2() {
        super.onDestroy2()
        if (refreshSubscription != null) refreshSubscription!!.f()
    }

    fun start() {
        loadData()
    }

    /**
     * The retry button is hidden before the reload starts, so repeated taps cannot stack loads
     * from the UI.
     */
    fun refresh() {
        view?.onRetry()
        loadData()
    }
}

package com.valmebex.mobile.activity.help

import com.valmebex.mobile.activity.ProgressOverlayView
import com.valmebex.mobile.model.ContactUsSocial
import com.valmebex.mobile.model.FaqItem

/**
 * Screen contract for the help page: receives FAQ entries and contact channels, on top of
 * ProgressOverlayView.
 */
interface ContactUsView : ProgressOverlayView {
    fun showFaqItems(faqItems: List<FaqItem>)
    fun showContacts(contacts: List<ContactUsSocial>)
}

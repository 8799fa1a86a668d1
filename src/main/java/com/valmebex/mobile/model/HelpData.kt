package com.valmebex.mobile.model

/**
 * The contact channels and the FAQ, loaded together for the help screen.
 */
data class HelpData(
    val contactUsItems: List<ContactUsSocial>,
    val faqItems: List<FaqItem>
)

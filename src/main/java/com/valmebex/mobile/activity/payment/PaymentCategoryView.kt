/*
 * Declares a view contract that shows payment categories and inherits progress-overlay behaviour.
 */
package com.valmebex.mobile.activity.payment

import com.valmebex.mobile.activity.ProgressOverlayView
import com.valmebex.mobile.model.PaymentCategory

interface PaymentCategoryView : ProgressOverlayView {

    fun showCategories(categories: List<PaymentCategory>)

}

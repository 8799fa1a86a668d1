/*
 * Defines the rate list screen as the progress overlay callbacks plus a method that receives the
 * loaded rates.
 */
package com.valmebex.mobile.activity.dialpad

import com.valmebex.mobile.activity.ProgressOverlayView
import com.valmebex.mobile.model.ThisRate

interface RateListView : ProgressOverlayView {

    fun showRates(rates: List<ThisRate>)
}

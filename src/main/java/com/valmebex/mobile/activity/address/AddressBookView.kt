/*
 * Callbacks the address presenter uses to show the list and to toggle the empty-list message
 * beside it.
 */
package com.valmebex.mobile.activity.address

import com.valmebex.mobile.activity.ProgressOverlayView
import com.valmebex.mobile.market.model.Address

/**
 * The address list screen; progress, error and retry hooks come from ProgressOverlayView.
 */
interface AddressBookView : ProgressOverlayView {

    fun showAddresses(addresses: List<Address>)

    fun showNoAddresses()

    fun hideNoAddresses()
}

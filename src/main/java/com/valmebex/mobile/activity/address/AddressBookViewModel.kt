/*
 * Fetches the shipping addresses from ApiService and hands them to AddressBookView, after setting
 * the empty or non-empty state. Each request is registered with addDisposable, and the decorators
 * drive the progress, error and refresh views while it runs.
 */
package com.valmebex.mobile.activity.address

import com.valmebex.mobile.api.ApiService
import com.valmebex.mobile.base.RxPresenter
import com.valmebex.mobile.market.model.Address

/**
 * Presenter of the address book, despite the name: loads the user's shipping addresses.
 */
class AddressBookViewModel(
    private val api: ApiService
) : RxPresenter<AddressBookView>() {

    /**
     * Every call loads the whole list again, so a reload after an edit replaces what is shown.
     */
    fun loadAddresses() {
        addDisposable(
            api.getShippingAddresses()
                .ioToMain()
                .compose(view?.progressDecorator())
                .compose(view?.errorDecorator())
                .compose(view?.refreshButtonDecorator())
                .subscribe(this::onAddressesLoaded, this::ignoreError)
        )
    }

    /**
     * An empty list shows the no-address text and is still passed to showAddresses, so the adapter
     * is given the empty list as well.
     */
    private fun onAddressesLoaded(addresses: List<Address>) {
        if (addresses.isEmpty()) {
            view?.showNoAddresses()
        } else {
            view?.hideNoAddresses()
        }
        view?.showAddresses(addresses)
    }

    /**
     * The decorators already report the error and show the refresh button.
     */
    private fun ignoreError(throwable: Throwable) {
    }
}

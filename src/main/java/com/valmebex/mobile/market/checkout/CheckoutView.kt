/*
 * Lists the callbacks CheckoutPresenter uses to drive the checkout screen: address and photo
 * display, photo controls, input errors, loading, the confirmation dialog and the order result.
 * Message parameters are string resource ids.
 */
package com.valmebex.mobile.market.checkout

import android.graphics.Bitmap
import com.valmebex.mobile.market.model.Address
import com.valmebex.mobile.mvp.MvpView

interface CheckoutView : MvpView {
    fun showAddress(address: Address)
    fun showPhoto(bitmap: Bitmap)
    fun clearPhoto()
    fun showPhotoConfirm()
    fun showFieldError(field: Int)
    fun showNameRequired()
    fun showConfirmDialog(address: Address?, totalAmount: Int)
    fun setBonusAvailable(isAvailable: Boolean)
    fun updateSummary()
    fun showErrorMessage(message: Int)
    fun showLoading()
    fun hideLoading()
    fun showOrderSuccess()
    fun showOrderError()
    fun showPendingPayment()
    fun showPaymentAmount(amount: Int)
    fun showPhotoControls()
    fun hidePhotoControls()
    fun showRemovePhotoButton()
    fun hideRemovePhotoButton()
    fun showAddPhotoButton()
}

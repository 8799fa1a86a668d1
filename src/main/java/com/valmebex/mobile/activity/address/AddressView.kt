package com.valmebex.mobile.activity.address

import com.valmebex.mobile.activity.ProgressOverlayView
import com.valmebex.mobile.model.FormField

/**
 * View interface for address management operations.
 */
interface AddressView : ProgressOverlayView {

    /**
     * Hides the save button during operations.
     */
    fun hideSaveButton()

    /**
     * Shows the save button after operations complete.
     */
    fun showSaveButton()

    /**
     * Closes view with success result.
     */
    fun closeWithSuccess()

    /**
     * Displays address form fields.
     *
     * @param fields List of address form fields to display.
     */
    fun showFields(fields: List<FormField>)
}

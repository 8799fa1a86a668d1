/*
 * Contract the presenter calls to drive the profile edit screen. It covers loading and save-button
 * state, form fields, avatar, phone number, setup-specific screens and save success.
 */
package com.valmebex.mobile.activity.profile

import android.graphics.Bitmap
import com.valmebex.mobile.activity.ProgressOverlayView
import com.valmebex.mobile.model.FormField

interface ProfileEditView: ProgressOverlayView {
    fun showLoading()
    fun hideLoading()
    fun showSaveButton()
    fun hideSaveButton()
    fun showPhoneNumber(number: String)
    fun showFields(fields: List<FormField>)
    fun showAvatar(url: String?)
    fun showNationalitySetup()
    fun showBankSetup()
    fun showNameSetupScreen()
    fun saveSuccess()
    fun setAvatarBitmap(bitmap: Bitmap)
}

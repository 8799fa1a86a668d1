/*
 * Contract for a form field view: enabling its input and showing or clearing a validation error.
 */
package com.valmebex.mobile.form.field

import com.valmebex.mobile.mvp.MvpView

interface FormFieldView : MvpView {

    fun setFieldEnabled(enabled: Boolean)

    fun showError(error: String?)

    fun clearError()
}

/*
 * Field view that injects nothing and ignores every view callback. Its presenter has an empty
 * onFieldReady, and its validate sets the field valid whatever the field holds. getLayoutId
 * returns layoutRes and shouldInflate returns errorShown. Both are private, start at 0 and false,
 * and nothing in this class changes them.
 */
package com.valmebex.mobile.form.field

import com.valmebex.mobile.di.ActivityComponent

/**
 * Field view whose callbacks do nothing and whose presenter always marks the field as valid.
 */
class NoOpFormFieldView(presenterComponent: ActivityComponent) : BaseFieldView<FormFieldView, FormFieldValidator<FormFieldView>>(presenterComponent), FormFieldView {

    override fun createPresenter(): FormFieldValidator<FormFieldView> {
        return object : FormFieldValidator<FormFieldView>() {

            override fun onFieldReady() {
            }

            override fun validate() {
                field.isValid = true
            }
        }
    }

    override fun getLayoutId(): Int {
        return layoutRes
    }

    override fun getContractView(): FormFieldView {
        return this
    }

    override fun injectComponent(presenterComponent: ActivityComponent) {
    }

    override fun shouldInflate(): Boolean {
        return errorShown
    }

    override fun setFieldEnabled(enabled: Boolean) {
    }

    override fun showError(error: String?) {
    }

    override fun clearError() {
    }

    private var layoutRes = 0
    private var errorShown = false
}

/*
 * Android view for a checkbox form field. It binds the checkbox layout and applies presenter calls
 * to the checkbox and the note text, and it passes each user toggle back to the presenter. The
 * presenter comes from an injected lazy provider, so injectComponent must have run before
 * createPresenter. Likewise bindView must run before any display call, because both fields are
 * lateinit and are unset until then.
 */
package com.valmebex.mobile.form.field

import android.annotation.SuppressLint
import app.view.setVisible
import com.valmebex.mobile.R
import com.valmebex.mobile.binding.CheckboxNoteBinding
import com.valmebex.mobile.di.ActivityComponent
import dagger.Lazy
import javax.inject.Inject

@SuppressLint("ViewConstructor")
class CheckboxFieldView(
    presenterComponent: ActivityComponent

) : BaseFieldView<CheckboxView, CheckboxFieldPresenter>(presenterComponent), CheckboxView {

    @Inject lateinit var presenterProvider: Lazy<CheckboxFieldPresenter>

    override fun getLayoutId() = R.layout.form_field_checkbox
    override fun getContractView(): CheckboxView = this

    private lateinit var binding: CheckboxNoteBinding

    override fun createPresenter(): CheckboxFieldPresenter {
        return presenterProvider.get()
    }

    override fun bindView() {
        binding = CheckboxNoteBinding.bind(view)
    }

    override fun setFieldEnabled(enabled: Boolean) {
        binding.checkbox.isEnabled = enabled
    }

    override fun showLabel(label: String?) {
        binding.checkbox.text = label
    }

    override fun showNote(note: String?) {
        // The note row is hidden when the note is null, empty or only whitespace.
        binding.noteTextView.setVisible(note.orEmpty().isNotBlank())
        binding.noteTextView.text = note
    }

    override fun setChecked(checked: Boolean) {
        binding.checkbox.isChecked = checked
    }

    /**
     * Both error hooks do nothing, which matches a presenter whose validate never marks the field
     * invalid.
     */
    override fun showError(error: String?) = Unit

    override fun clearError() = Unit

    override fun setupInput() {
        super.setupInput()
        binding.checkbox.setOnCheckedChangeListener { _, isChecked ->
            presenter.onCheckChanged(isChecked)
        }
    }

    override fun injectComponent(presenterComponent: ActivityComponent) {
        presenterComponent.injectTermsViewModel(this)
    }
}

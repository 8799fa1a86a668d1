/*
 * Spinner-backed view for a choice field. bindField records whether the field is searchable before
 * calling the base bindField, and getLayoutId picks the searchable layout from that flag. The
 * presenter comes from an injected lazy provider and is told about every spinner selection.
 * setupInput creates a nested FieldsController, which showSubFields uses to render the chosen
 * option's sub-fields into subFieldsContainer.
 */
package com.valmebex.mobile.form.field

import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import android.widget.AdapterView
import android.widget.ArrayAdapter
import android.widget.LinearLayout
import android.widget.Spinner
import android.widget.TextView
import app.types.isTrue
import app.view.gone
import app.view.setVisible
import app.view.visible
import com.valmebex.mobile.R
import com.valmebex.mobile.di.ActivityComponent
import com.valmebex.mobile.model.FormField
import com.valmebex.mobile.model.FormOption
import com.valmebex.mobile.model.SpinnerWrapper
import com.valmebex.mobile.widget.SearchableSpinner
import dagger.Lazy
import javax.inject.Inject

class OptionsFormFieldView(private val presenterComponent: ActivityComponent)
    : BaseFieldView<OptionsFormView, OptionsFormFieldPresenter>(presenterComponent), OptionsFormView {

    /**
     * Stays false until bindField reads the field, so an earlier getLayoutId call returns the
     * plain options layout.
     */
    private var searchable = false
    override fun getLayoutId(): Int {
        return if (searchable)
            R.layout.form_field_options_searchable
        else
            R.layout.form_field_options
    }

    @Inject
    lateinit var presenterProvider: Lazy<OptionsFormFieldPresenter>

    /**
     * This is the only place presenterProvider is set. createPresenter reads it, so calling
     * createPresenter before this injection throws UninitializedPropertyAccessException.
     */
    override fun injectComponent(presenterComponent: ActivityComponent) {
        presenterComponent.injectOptionsFormFieldView(this)
    }

    override fun getContractView(): OptionsFormView {
        return this
    }

    override fun createPresenter(): OptionsFormFieldPresenter {
        return presenterProvider.get()
    }

    private lateinit var optionsSpinner: Spinner
    private lateinit var optionErrorView: TextView

    override fun bindView() {
        // The lateinit views used by setFieldEnabled, showError and clearError are only assigned
        // here.
        optionsSpinner = view.findViewById(R.id.optionsSpinner)
        optionErrorView = view.findViewById(R.id.optionErrorView)
    }

    override fun setFieldEnabled(enabled: Boolean) {
        optionsSpinner.isEnabled = enabled
    }

    override fun showError(error: String?) {
        // A null error falls back to the generic invalid-input message.
        optionErrorView.text = error ?: view.resources.getString(R.string.invalid_input_error)
        optionErrorView.visible()
    }

    /**
     * Opens the options list shortly after the call; a searchable spinner is opened by a touch-up event.
     */
    fun openOptions() {
        view.postDelayed({
            if (optionsSpinner is SearchableSpinner) {
                // SearchableSpinner receives a synthetic ACTION_UP at coordinates 0,0, with zero
                // timestamps and no meta state.
                val event = MotionEvent.obtain(0, 0, MotionEvent.ACTION_UP, 0f, 0f, 0)
                optionsSpinner.dispatchTouchEvent(event)
            } else {
                optionsSpinner.performClick()
            }
        }, 250)
    }

    override fun focusInput() {
        optionsSpinner.requestFocus()
    }

    override fun setOptions(options: List<FormOption>, selectedOption: FormOption?) {
        // Position 0 always holds a label-only "select" placeholder, so option i of the given list
        // sits at spinner position i+1.
        val allOptions = mutableListOf<FormOption>(
            FormOption(
                label = view.context.getString(R.string.select)
            )
        )
        allOptions.addAll(options)
        val adapter = ArrayAdapter<SpinnerWrapper<FormOption>>(
            view.context,
            android.R.layout.simple_spinner_item,
            allOptions.map { option ->
                object : SpinnerWrapper<FormOption>(option) {
                    override fun getStringValue(item: FormOption): String {
                        return item.label ?: ""
                    }
                }
            })
        adapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item)
        optionsSpinner.adapter = adapter
        optionsSpinner.onItemSelectedListener = object : AdapterView.OnItemSelectedListener{
            override fun onItemSelected(parent: AdapterView<*>?, view: View?, position: Int, id: Long) {
                // Indexing allOptions directly works because the adapter was built from the same
                // list in the same order.
                presenter.selectOption(allOptions[position])
            }
            override fun onNothingSelected(parent: AdapterView<*>?) {
            }
        }
        // Options are matched by equality. A null or unmatched selectedOption gives -1, which
        // maxOf turns into 0, the placeholder. With three options and the second one selected, the
        // index is 2.
        val selectedIndex = allOptions.indexOfFirst { it == selectedOption }
        optionsSpinner.setSelection(
            maxOf(selectedIndex, 0)
        )
    }

    override fun showSubFields(subFields: List<FormField>) {
        // parentController stays null until setupInput runs, and before then no sub-fields are
        // bound.
        parentController?.bindFields(
            fieldsContainer = view.findViewById<LinearLayout>(
                R.id.subFieldsContainer
            ),
            fields = subFields
        )
    }

    override fun clearError() {
        optionErrorView.text = null
        optionErrorView.gone()
    }

    override fun setTitle(title: String?) {
        view.findViewById<TextView>(R.id.titleView).text = title
    }

    override fun setNote(note: String?) {
        val textView = view.findViewById<TextView>(R.id.noteTextView)
        // Hides the note row for a null, empty or whitespace-only note.
        textView.setVisible(note?.isNotBlank() == true)
        textView.text = note
    }

    override fun setupInput() {
        super.setupInput()
        // Each options field gets its own FieldsController linked to the same rootController, so
        // its sub-fields are bound by that child controller.
        parentController = FieldsController(presenterComponent)
        parentController?.rootController = rootController
    }

    override fun bindField(formField: FormField, parent: ViewGroup) {
        // Set before delegating, so getLayoutId reflects this field from then on.
        searchable = formField.isOptionsSearchable.isTrue
        super.bindField(formField, parent)
    }
}

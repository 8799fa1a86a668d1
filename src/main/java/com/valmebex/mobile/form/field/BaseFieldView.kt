/*
 * Base for form field widgets that pair an Android view with a presenter P, which is given the
 * contract view V. bindField sets the order of setup: inject, store the field, optionally inflate
 * and add the layout, then create and attach the presenter, bind the field, signal readiness and
 * set up input. Subclasses supply the layout, presenter, contract view and injection.
 */
package com.valmebex.mobile.form.field

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.annotation.LayoutRes
import com.valmebex.mobile.di.ActivityComponent
import com.valmebex.mobile.model.FormField

abstract class BaseFieldView<V : FormFieldView, P : FormFieldValidator<V>>(
    private val component: ActivityComponent
) {

  private val inflatesView = true
  protected var parentController: FieldsController? = null

  protected lateinit var view: View

  lateinit var field: FormField
  protected var rootController: FieldsController? = null
    private set
  lateinit var presenter: P

  val isValid: Boolean
    get() {
      // A null field.isValid counts as invalid, and the parentController, if there is one, is
      // consulted only when it is true.
      val isActive = this.field.isValid == true
      if (isActive) {
        val parentValid = parentController == null || parentController!!.areFieldsValid()
        return parentValid
      } else {
        return false
      }
    }

  protected open fun shouldInflate() = inflatesView
  open fun bindView() {}
  abstract fun injectComponent(presenterComponent: ActivityComponent)
  @LayoutRes
  abstract fun getLayoutId(): Int

  abstract fun createPresenter(): P

  abstract fun getContractView(): V

  open fun setupInput() {

  }

  open fun focusInput() {

  }

  fun attachRoot(root: FieldsController) {
    rootController = root
  }

  fun detachView() {
    presenter.validate()
    parentController?.clearFields()
  }

  fun attachView() {
    presenter.onDestroy()
    parentController?.refreshFields()
  }

  fun getRootView(): View {
    return view
  }

  fun getFieldsWithChildren(): List<FormField> {

    val fields = mutableListOf<FormField>()
    val field = this.field
    // This field's simplify() result comes first, followed by any fields from parentController.
    fields += field.simplify()
    val nestedFields = parentController?.collectFields() ?: emptyList()
    fields += nestedFields

    return fields
  }


  open fun bindField(formField: FormField, parent: ViewGroup) {
    // Injection runs first so that @Inject members used by createPresenter are already set.
    injectComponent(component)
    this.field = formField

    if (shouldInflate()) {
      view = LayoutInflater.from(parent.context).inflate(getLayoutId(), parent, false)
      bindView()
      parent.addView(view)
    }

    // detachView and attachView use the lateinit presenter, so they must be called only after
    // bindField.
    presenter = createPresenter()
    presenter.attachView(getContractView())
    presenter.bindField(formField)
    presenter.onFieldReady()


    setupInput()
  }


}

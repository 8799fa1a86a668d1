/*
 * Checks a form field's value against its validation rules and shows or clears the view's error to
 * match. bindField must run before validate, setPrefix or setValue, since field is lateinit.
 * validate tries the rules in list order, stops at the first failure to show that rule's message,
 * and records the outcome in field.isValid.
 */
package com.valmebex.mobile.form.field

import com.valmebex.mobile.model.FieldType
import com.valmebex.mobile.model.FormField
import com.valmebex.mobile.model.FormPrefix
import com.valmebex.mobile.model.ValidateRule
import com.valmebex.mobile.mvp.BasePresenter
import java.util.regex.PatternSyntaxException

abstract class FormFieldValidator<V : FormFieldView> : BasePresenter<V>() {

  protected lateinit var field: FormField

  abstract fun onFieldReady()

  fun bindField(field: FormField) {
    this.field = field
  }

  /**
   * Hidden fields skip all rules and stay valid, and rule names not matched below pass.
   */
  open fun validate() {
    field.isValid = true
    when (field.hidden) {
      true -> Unit
      else -> {
        val validateRules = field.validateRules ?: emptyList()
        for (rule in validateRules) {
          field.isValid = when (rule.rule) {
            "max" -> checkMax(rule)
            "maxLength" -> checkMaxLength(rule)
            "min" -> checkMin(rule)
            "minLength" -> checkMinLength(rule)
            "pattern" -> checkPattern(rule)
            "required" -> checkRequired(rule)
            else -> true
          }
          // A null isValid counts as a failure here.
          if (field.isValid?.not() ?: true) {
            view?.showError(rule.message)
            break
          }
        }
      }
    }

    when (field.isValid) {
      true -> view?.clearError()
      else -> Unit
    }
  }

  /**
   * A missing or unparseable value falls back to the largest value and so fails: with max 10,
   * "abc" fails, and on a NUMBER field "7.5" fails too because it is parsed as Int.
   */
  private fun checkMax(rule: ValidateRule): Boolean {
    val max = rule.max
    if (null != max) {
      val isMax = when (field.type) {
        FieldType.NUMBER -> (field.value
          ?.trim()
          ?.toIntOrNull() ?: Int.MAX_VALUE) <= max

        else -> (field.value
          ?.trim()
          ?.toDoubleOrNull() ?: Double.MAX_VALUE) <= max
      }

      if (isMax.not()) {
        return false
      }
    }
    return true
  }

  /**
   * Length is taken after trimming, so " ab " counts as 2.
   */
  private fun checkMaxLength(rule: ValidateRule): Boolean {
    val maxLength = rule.maxLength
    if (null != maxLength) {
      return (field.value ?: "")
        .trim()
        .length <= maxLength
    }
    return true
  }

  /**
   * As in checkMax, a missing or unparseable value falls back to the lowest value and fails any
   * min above it.
   */
  private fun checkMin(rule: ValidateRule): Boolean {
    val min = rule.min
    if (null != min) {
      val isMin = when (field.type) {
        FieldType.NUMBER -> (field.value
          ?.trim()
          ?.toIntOrNull() ?: Int.MIN_VALUE) >= min

        else -> (field.value
          ?.trim()
          ?.toDoubleOrNull() ?: -Double.MAX_VALUE) >= min
      }

      if (isMin.not()) {
        return false
      }
    }
    return true
  }

  private fun checkMinLength(rule: ValidateRule): Boolean {
    val minLength = rule.minLength
    if (null != minLength) {
      return (field.value ?: "")
        .trim()
        .length >= minLength
    }
    return true
  }

  /**
   * The whole trimmed value must match, and a pattern that does not compile counts as a pass.
   */
  private fun checkPattern(rule: ValidateRule): Boolean {
    val pattern = rule.pattern
    if (null != pattern) {
      try {
        return pattern.toRegex()
          .matches((field.value ?: "").trim())
      } catch (ignored: PatternSyntaxException) { /* NO-OP */
      }
    }
    return true
  }

  private fun checkRequired(rule: ValidateRule): Boolean {
    // Only the exact string "true" makes the field required.
    val isRequired = rule.required == "true"
    if (isRequired) {
      return (field.value ?: "")
        .trim()
        .isNotBlank()
    }
    return true
  }

  fun setPrefix(prefix: FormPrefix?) {
    field.selectedPrefix = prefix
  }

  fun setValue(value: String) {
    field.value = value
  }
}

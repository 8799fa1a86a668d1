/*
 * Interface whose default methods build ValidateRule objects, taking their localized messages from
 * the implementer's Context. An implementer only supplies getContext. Each rule method returns a
 * new rule with its type name, a message and the parameter that type uses.
 */
package com.valmebex.mobile.base

import android.content.Context
import android.util.Patterns
import com.valmebex.mobile.R
import com.valmebex.mobile.model.ValidateRule

interface ValidationRuleProvider {

    fun getContext(): Context

    /**
     * A non-null arg is passed as the single format argument, as maxLengthRule does with its
     * character count.
     */
    fun getString(res: Int, arg: Int? = null): String {
        return if (arg != null) {
            getContext().getString(res, arg)
        } else {
            getContext().getString(res)
        }
    }

    fun requiredRule(): ValidateRule =
        ValidateRule(
            rule = "required",
            message = getString(R.string.required_field),
            required = "true"
        )

    fun emailRule(): ValidateRule {
        // Wrapping the platform pattern as "(^$|...)" also accepts an empty string, so an empty
        // field passes this check and only requiredRule rejects it.
        val pattern = "(^$|" + Patterns.EMAIL_ADDRESS.pattern() + ")"
        return ValidateRule(
            rule = "pattern",
            message = getString(R.string.invalid_email),
            pattern = pattern
        )
    }

    /**
     * Accepts 010 followed by two groups of four digits, each group optionally preceded by one
     * space or hyphen, for example 010-1234-5678 or 01012345678.
     */
    fun koreanPhoneRule(): ValidateRule =
        ValidateRule(
            rule = "pattern",
            message = getString(R.string.invalid_korean_phone_error_message),
            pattern = "010[\\s-]?\\d{4}[\\s-]?\\d{4}"
        )

    fun maxLengthRule(numberOfCharacters: Int): ValidateRule =
        ValidateRule(
            rule = "maxLength",
            message = getString(R.string.max_length_should_be_d, numberOfCharacters),
            maxLength = numberOfCharacters
        )

    fun minLengthRule(numberOfCharacters: Int): ValidateRule =
        ValidateRule(
            rule = "minLength",
            minLength = numberOfCharacters
        )
}

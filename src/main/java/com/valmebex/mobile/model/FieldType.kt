/*
 * Lists the eight kinds of value a form field can hold.
 */
package com.valmebex.mobile.model

enum class FieldType {
    STRING,
    PHONE,
    NUMBER,
    DECIMAL,
    DATE,
    OPTION,
    BOOLEAN,
    PICKER
}

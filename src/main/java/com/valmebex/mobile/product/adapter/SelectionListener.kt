/*
 * Lets a list ask whether a position is selected and report selection changes.
 */
package com.valmebex.mobile.product.adapter

interface SelectionListener {
    fun isSelected(position: Int): Boolean

    fun onSelectionChanged(position: Int)
}

/*
 * Pairs an item with its display text; item stays reachable for reading the selection back.
 */
package com.valmebex.mobile.model

/**
 * Wraps an item for an ArrayAdapter, which shows toString(); subclasses say which text that is.
 */
abstract class SpinnerWrapper<T>(val item: T) {
    abstract fun getStringValue(item: T): String

    override fun toString(): String = getStringValue(item)
}

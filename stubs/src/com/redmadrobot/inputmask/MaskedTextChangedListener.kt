// Stand-in for input-mask-android's com.redmadrobot.inputmask.MaskedTextChangedListener (the library
// is not served by any registry here). A small working mask for the app's formats: inside `[]` each
// `0` is a digit slot (the digits typed there make the extracted value); any other character is fixed
// and is inserted by itself (inside `{}` it also goes into the extracted value). With autocomplete
// the fixed characters after the last typed one are added as well (not while deleting); autoskip
// removes trailing fixed characters on deletion. With affine formats the format of highest affinity
// wins, the primary format keeps a tie.
package com.redmadrobot.inputmask

import android.text.Editable
import android.text.TextWatcher
import android.view.View
import android.widget.EditText
import com.redmadrobot.inputmask.helper.AffinityCalculationStrategy

open class MaskedTextChangedListener(
    private val primaryFormat: String,
    private val affineFormats: List<String> = emptyList(),
    affinityCalculationStrategy: AffinityCalculationStrategy,
    private val autocomplete: Boolean = true,
    private val autoskip: Boolean = false,
    private val field: EditText,
    private val listener: TextWatcher? = null,
    private val valueListener: ValueListener? = null
) : TextWatcher, View.OnFocusChangeListener {

    interface ValueListener {
        fun onTextChanged(maskFilled: Boolean, extractedValue: String, formattedValue: String)
    }

    constructor(format: String, field: EditText, valueListener: ValueListener?) :
            this(format, true, field, null, valueListener)

    constructor(format: String, autocomplete: Boolean, field: EditText, listener: TextWatcher?, valueListener: ValueListener?) :
            this(format, emptyList(), AffinityCalculationStrategy.PREFIX, autocomplete, false, field, listener, valueListener)

    private var result: Result? = null
    private var editing = false

    override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
        if (editing) return
        listener?.beforeTextChanged(s, start, count, after)
    }

    override fun onTextChanged(text: CharSequence?, start: Int, before: Int, count: Int) {
        if (editing) return
        val deletion = before > 0 && count == 0
        val caret = if (deletion) start else start + count
        result = format(text?.toString().orEmpty(), caret, autocomplete && !deletion, deletion && autoskip)
        listener?.onTextChanged(text, start, before, count)
    }

    override fun afterTextChanged(edit: Editable?) {
        if (editing) return
        val result = result ?: return
        if (edit != null && edit.toString() != result.formatted) {
            editing = true
            edit.replace(0, edit.length, result.formatted)
            editing = false
            if (field.text === edit) field.setSelection(result.caret.coerceIn(0, edit.length))
        }
        valueListener?.onTextChanged(result.complete, result.extracted, result.formatted)
        listener?.afterTextChanged(edit)
    }

    override fun onFocusChange(view: View?, hasFocus: Boolean) {
        if (autocomplete && hasFocus) {
            val text = field.text.toString()
            val result = format(text, text.length, autocomplete = true, skipTrailingFixed = false)
            editing = true
            field.setText(result.formatted)
            field.setSelection(result.caret.coerceIn(0, field.text.length))
            editing = false
            valueListener?.onTextChanged(result.complete, result.extracted, result.formatted)
        }
    }

    private fun format(text: String, caret: Int, autocomplete: Boolean, skipTrailingFixed: Boolean): Result {
        var best = apply(primaryFormat, text, caret, autocomplete, skipTrailingFixed)
        var bestAffinity = affinity(text, best)
        for (format in affineFormats) {
            val candidate = apply(format, text, caret, autocomplete, skipTrailingFixed)
            val affinity = affinity(text, candidate)
            if (affinity > bestAffinity) {
                best = candidate
                bestAffinity = affinity
            }
        }
        return best
    }

    private fun affinity(text: String, result: Result): Int = text.commonPrefixWith(result.formatted).length

    private class Result(val formatted: String, val extracted: String, val caret: Int, val complete: Boolean)

    /** One place of a format: a slot for a typed digit, or a fixed character. */
    private class Element(val char: Char, val slot: Boolean, val extracted: Boolean)

    /**
     * Here every character inside [] becomes a required digit slot, unlike the library, which
     * reads 9 as an optional digit, A as a letter and _ as a letter or digit.
     */
    private fun parse(format: String): List<Element> {
        val elements = ArrayList<Element>()
        var inSlot = false
        var inValue = false
        for (c in format) {
            when {
                !inSlot && !inValue && c == '[' -> inSlot = true
                inSlot && c == ']' -> inSlot = false
                !inSlot && !inValue && c == '{' -> inValue = true
                inValue && c == '}' -> inValue = false
                else -> elements.add(Element(c, inSlot, inSlot || inValue))
            }
        }
        return elements
    }

    private fun apply(format: String, text: String, caret: Int, autocomplete: Boolean, skipTrailingFixed: Boolean): Result {
        val elements = parse(format)
        val out = StringBuilder()
        val value = StringBuilder()
        var newCaret = if (caret <= 0) 0 else -1
        var i = 0
        var k = 0
        var trailingFixed = 0
        var trailingFixedValue = 0

        fun consume() {
            i++
            if (newCaret < 0 && i >= caret) newCaret = out.length
        }

        fun put(element: Element, c: Char) {
            out.append(c)
            if (element.extracted) value.append(c)
            if (element.slot) {
                trailingFixed = 0
                trailingFixedValue = 0
            } else {
                trailingFixed++
                if (element.extracted) trailingFixedValue++
            }
        }

        while (k < elements.size && i < text.length) {
            val element = elements[k]
            if (!element.slot) {
                put(element, element.char)
                if (text[i] == element.char) consume()
                k++
            } else if (text[i].isDigit()) {
                put(element, text[i])
                consume()
                k++
            } else {
                // A character that fits no slot here is dropped.
                consume()
            }
        }
        if (autocomplete) {
            while (k < elements.size && !elements[k].slot) {
                put(elements[k], elements[k].char)
                k++
            }
        }
        val complete = elements.subList(k, elements.size).none { it.slot }
        if (skipTrailingFixed && caret >= text.length) {
            out.setLength(out.length - trailingFixed)
            value.setLength(value.length - trailingFixedValue)
        }
        if (newCaret < 0 || caret >= text.length || newCaret > out.length) newCaret = out.length
        return Result(out.toString(), value.toString(), newCaret, complete)
    }

    companion object {
        fun installOn(editText: EditText, primaryFormat: String, valueListener: ValueListener?): MaskedTextChangedListener {
            val listener = MaskedTextChangedListener(primaryFormat, editText, valueListener)
            editText.addTextChangedListener(listener)
            editText.onFocusChangeListener = listener
            return listener
        }
    }
}

/*
 * Top-level helpers the account tests use to act on screens by visible text. They find a shown
 * view by its text, tap it, reach a form field by its title, type into it, pick a spinner option
 * and read its error. returnTo delivers an activity result by hand between activities built
 * separately.
 */
package com.valmebex.mobile.account

import android.app.Activity
import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import android.widget.Spinner
import android.widget.TextView
import com.valmebex.mobile.R
import org.robolectric.Shadows.shadowOf

/** The shown view whose text is [text] (null if none). */
fun View.withText(text: String): View? {
    if (!isShown) return null
    if (this is TextView && this.text.toString() == text) return this
    // Depth-first in child order, so the first match wins and hidden subtrees are skipped.
    if (this is ViewGroup) for (i in 0 until childCount) getChildAt(i).withText(text)?.let { return it }
    return null
}

/** Taps [text] as a user would: the nearest clickable view holding it. */
fun View.tap(text: String) {
    var v = withText(text) ?: error("no '$text' on screen")
    // Climbs to the nearest ancestor with a click listener; with none it clicks the top view
    // reached.
    while (!v.hasOnClickListeners() && v.parent is View) v = v.parent as View
    v.performClick()
}

/** The form field (form.field delegates) whose title reads [label]. */
fun Activity.field(label: String): View {
    fun find(v: View): View? {
        // A field is the parent of a titleView whose text equals the label.
        if (v.id == R.id.titleView && v is TextView && v.text.toString() == label) return v.parent as View
        if (v is ViewGroup) for (i in 0 until v.childCount) find(v.getChildAt(i))?.let { return it }
        return null
    }
    return find(window.decorView) ?: error("no field '$label'")
}

fun Activity.type(label: String, text: String) = field(label).findViewById<EditText>(R.id.textInput).setText(text)

fun Activity.choose(label: String, option: String) {
    val spinner = field(label).findViewById<Spinner>(R.id.optionsSpinner)
    // first throws if no option has that text.
    val index = (0 until spinner.count).first { spinner.getItemAtPosition(it).toString() == option }
    spinner.setSelection(index)
}

fun Activity.fieldError(label: String): String? = field(label).let { it.findViewById<TextView>(R.id.errorView) ?: it.findViewById(R.id.optionErrorView) }
    .takeIf { it.isShown }?.text?.toString()

/** Hands [started]'s result back to [caller], as Android does when [started] finishes. */
fun returnTo(caller: Activity, started: Activity) =
    shadowOf(caller).receiveResult(started.intent, shadowOf(started).resultCode, shadowOf(started).resultIntent)

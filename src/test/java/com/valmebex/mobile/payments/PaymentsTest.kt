/*
 * Shared steps for the payment tests. They sign in a fixed phone number, set its funds on the test
 * server, and find views by their label text rather than by id. Lookups walk the live view tree
 * depth-first and skip whatever is not shown, so a helper finds only what a user could see. Each
 * interaction ends with idle(). Set-up that has no screen, such as placing orders, goes straight
 * to the server over HTTP with the signed-in user's token.
 */
package com.valmebex.mobile.payments

import android.app.Activity
import android.app.DatePickerDialog
import android.content.DialogInterface
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import android.widget.ListView
import android.widget.Spinner
import android.widget.TextView
import com.valmebex.mobile.AppTest
import com.valmebex.mobile.R
import com.valmebex.mobile.activity.main.MainActivity
import com.valmebex.mobile.activity.payment.PaymentCategoriesActivity
import com.valmebex.mobile.activity.payment.PaymentServiceActivity
import com.valmebex.mobile.activity.payment.country.CountriesActivity
import com.valmebex.mobile.widget.SearchableSpinner
import okhttp3.FormBody
import okhttp3.OkHttpClient
import okhttp3.Request

/** Helpers of the payment tests: a signed-in user reaching the payment screens from MainActivity. */
abstract class PaymentsTest : AppTest() {

    /**
     * Also sent as the order's phone in placeUnpaidOrder.
     */
    val phone = "01012345678"

    /** Signs in, gives the user [balance] and [bonus] on the server, and opens payments from the main screen. */
    fun openCountries(balance: Int, bonus: Int = 0): CountriesActivity {
        signIn(phone)
        server.setBalance(phone, balance, bonus)
        val main = launch(MainActivity::class.java)
        waitUntil { app.preferencesUtil.balance == balance } // the main screen's profile load has landed
        main.findViewById<View>(R.id.buttonPayments).performClick()
        return follow(CountriesActivity::class.java).also { waitForText(it, "Uzbekistan") }
    }

    /**
     * The default argument is evaluated on each call, so a call without countries signs in again
     * with a 50 000 balance; pass countries to reuse a screen already opened with another balance.
     */
    fun openProvider(country: String, provider: String, field: String, countries: CountriesActivity = openCountries(50000)): PaymentServiceActivity {
        countries.tap(country)
        val categories = follow(PaymentCategoriesActivity::class.java)
        waitForText(categories, provider)
        categories.tap(provider)
        return follow(PaymentServiceActivity::class.java).also { waitForText(it, field) }
    }

    fun waitForText(activity: Activity, text: String) = waitUntil { text in texts(activity) }

    /** The texts shown on [activity], with the formatter's no-break spaces as plain spaces. */
    fun texts(activity: Activity) = screenTexts(activity).map { it.replace('\u00a0', ' ').replace('\u202f', ' ') }

    fun Activity.tap(text: String) = window.decorView.tap(text)

    /** Clicks the shown view with [text] (or its nearest clickable parent). */
    fun View.tap(text: String) {
        // Depth-first, so the first shown TextView whose whole text equals text wins; a partial
        // match never counts.
        fun find(v: View): View? {
            if (!v.isShown) return null
            if (v is TextView && v.text.toString() == text) return v
            if (v is ViewGroup) for (i in 0 until v.childCount) find(v.getChildAt(i))?.let { return it }
            return null
        }
        var v = find(this) ?: error("no '$text' in ${shownTexts(this)}")
        // Labels are often not clickable themselves; if no parent is clickable, the climb stops at
        // the top view.
        while (!v.isClickable && v.parent is View) v = v.parent as View
        v.performClick()
        idle()
    }

    /** The shown text inputs of [activity], in screen order. */
    fun inputs(activity: Activity): List<EditText> {
        // A parent that is not shown hides its whole subtree, so hidden inputs never shift the
        // order.
        fun walk(v: View): List<EditText> = when {
            !v.isShown -> emptyList()
            v is EditText -> listOf(v)
            v is ViewGroup -> (0 until v.childCount).flatMap { walk(v.getChildAt(it)) }
            else -> emptyList()
        }
        return walk(activity.window.decorView)
    }

    /** The view [id] in the field labelled [label]. */
    fun Activity.inField(label: String, id: Int): View =
        (findLabel(window.decorView, label) ?: error("no field '$label' in ${screenTexts(this)}")).findViewById(id)

    /** Clicks the input that follows the label [label]. */
    fun Activity.tapInput(label: String) {
        val row = findLabel(window.decorView, label) ?: error("no field '$label' in ${screenTexts(this)}")
        // first throws when the row holds no shown input.
        inputs(this).first { it.isDescendantOf(row) }.performClick()
        idle()
    }

    /** Types into the input that follows the label [label]. */
    fun Activity.type(label: String, text: String) {
        val row = findLabel(window.decorView, label) ?: error("no field '$label' in ${screenTexts(this)}")
        inputs(this).first { it.isDescendantOf(row) }.setText(text)
        idle()
    }

    /** Chooses [option] in the options field [label]: a searchable one through its search dialog. */
    fun Activity.choose(label: String, option: String) {
        val row = findLabel(window.decorView, label) ?: error("no field '$label' in ${screenTexts(this)}")
        // Takes the first Spinner under the row, searching depth-first.
        fun spinnerIn(v: View): Spinner? = v as? Spinner ?: (v as? ViewGroup)?.let { g -> (0 until g.childCount).firstNotNullOfOrNull { spinnerIn(g.getChildAt(it)) } }
        val spinner = spinnerIn(row)!!
        // Matched on each adapter item's toString; an option that is not there makes first throw.
        val index = (0 until spinner.adapter.count).first { spinner.adapter.getItem(it).toString() == option }
        if (spinner is SearchableSpinner) {
            // A touch-up opens the searchable spinner's own dialog, where the item at the same
            // index is then clicked.
            spinner.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_UP, 0f, 0f, 0))
            idle()
            val list = shownDialog<android.app.AlertDialog>().findViewById<ListView>(R.id.listView)
            list.performItemClick(list, index, index.toLong())
        } else spinner.setSelection(index)
        idle()
    }

    /**
     * Children are searched before the group itself, so the innermost group holding the label
     * wins. EditText children are skipped because EditText is a TextView, and typed text that
     * equals the label must not count as the label.
     */
    private fun findLabel(v: View, label: String): ViewGroup? {
        if (v is ViewGroup) {
            for (i in 0 until v.childCount) findLabel(v.getChildAt(i), label)?.let { return it }
            if ((0 until v.childCount).any { (v.getChildAt(it) as? TextView)?.text?.toString() == label && v.getChildAt(it) !is EditText }) return v
        }
        return null
    }

    private fun View.isDescendantOf(root: View): Boolean {
        var v: View? = this
        while (v != null) {
            if (v === root) return true
            v = v.parent as? View
        }
        return false
    }

    /** The intent the app started for a result that [matches] (starts of other screens are skipped). */
    fun startedForResult(activity: Activity, matches: (android.content.Intent) -> Boolean): android.content.Intent {
        while (true) {
            // Each call takes the next recorded start off the queue, so starts that don't match
            // are dropped for good; it fails when none is left.
            val next = org.robolectric.Shadows.shadowOf(activity).nextStartedActivityForResult ?: error("not started")
            if (matches(next.intent)) return next.intent
        }
    }

    /** Picks a date in the date picker dialog the app has just shown. */
    fun pickDate(year: Int, month: Int, day: Int) {
        val dialog = shownDialog<DatePickerDialog>()
        // updateDate takes a zero-based month.
        dialog.updateDate(year, month, day)
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick()
        idle()
    }

    /** Posts a form to the server as the signed-in user (tests make their transactions and orders so). */
    fun post(path: String, vararg fields: Pair<String, String>) {
        val form = FormBody.Builder().apply { fields.forEach { add(it.first, it.second) } }.build()
        val request = Request.Builder().url(server.baseUrl() + path).post(form)
            .header("Authorization", "Token " + app.preferencesUtil.authToken).build()
        // A non-2xx answer fails the test, with the server's body text as the message.
        OkHttpClient().newCall(request).execute().use { check(it.isSuccessful) { it.body()!!.string() } }
    }

    /** Places a market order the user can't pay from the balance: it waits for payment. */
    fun placeUnpaidOrder() = post("order/products", "products" to "8", "quantities" to "1", "variants" to "0",
        "phone" to phone, "address" to "Seoul, Guro-gu 1")
}

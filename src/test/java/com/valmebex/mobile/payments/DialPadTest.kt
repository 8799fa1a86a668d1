/*
 * CallTest reaches the dial pad from the main screen, either signing in first or answering the
 * login screen's result, and grants the call permission. Its helpers press digit keys, read the
 * placed ACTION_CALL and poll the call history database until it holds a given number of rows.
 * DialPadTest uses them for an international call picked from the country dialog, a local call
 * with deletion and a contact pick, and the recharge path to the payment service. Contacts answers
 * every query with one fixed number, so a contact pick has a known result.
 */
package com.valmebex.mobile.payments

import android.Manifest
import android.app.Activity
import android.content.ContentProvider
import android.content.ContentValues
import android.content.Intent
import android.database.MatrixCursor
import android.net.Uri
import android.provider.ContactsContract.CommonDataKinds.Phone
import android.view.View
import android.widget.EditText
import android.widget.ListView
import androidx.recyclerview.widget.RecyclerView
import androidx.room.Room
import com.valmebex.mobile.AppTest
import com.valmebex.mobile.R
import com.valmebex.mobile.activity.dialpad.DialPadActivity
import com.valmebex.mobile.activity.history.CallHistoryActivity
import com.valmebex.mobile.activity.login.LoginActivity
import com.valmebex.mobile.activity.payment.PaymentServiceActivity
import com.valmebex.mobile.activity.main.MainActivity
import com.valmebex.mobile.database.CallHistoryDatabase
import com.valmebex.mobile.model.CallHistoryItem
import com.valmebex.mobile.model.Country
import io.reactivex.schedulers.Schedulers
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf

/** The dial pad as MainActivity's Call button opens it; shared by the call-history tests. */
abstract class CallTest : AppTest() {

    /**
     * Indexed by digit, so keys[3] is the 3 key.
     */
    private val keys = listOf(R.id.buttonKey0, R.id.buttonKey1, R.id.buttonKey2, R.id.buttonKey3, R.id.buttonKey4,
        R.id.buttonKey5, R.id.buttonKey6, R.id.buttonKey7, R.id.buttonKey8, R.id.buttonKey9)

    /** Main's Call button; signed out, it asks for the login first and opens the dial pad on its success. */
    fun openDialPad(signedIn: Boolean = true): DialPadActivity {
        // Signing in before launch lets the Call button open the dial pad directly.
        if (signedIn) signIn()
        val main = launch(MainActivity::class.java)
        main.findViewById<View>(R.id.buttonCall).performClick()
        if (!signedIn) {
            // Signed out, the Call button starts the login screen for a result; signing in and
            // then feeding RESULT_OK back to main makes main open the dial pad.
            val login = shadowOf(app).nextStartedActivity
            assertEquals(LoginActivity::class.java.name, login.component!!.className)
            signIn()
            shadowOf(main).receiveResult(login, Activity.RESULT_OK, null)
        }
        // CALL_PHONE is granted once the pad exists, before any call button is pressed.
        return follow(DialPadActivity::class.java).also { shadowOf(app).grantPermissions(Manifest.permission.CALL_PHONE) }
    }

    val DialPadActivity.input: EditText get() = findViewById(R.id.inputView)

    /**
     * Maps each character to its key by subtracting '0', so '7' - '0' gives 7; only digits are
     * valid.
     */
    fun DialPadActivity.type(digits: String) = digits.forEach { findViewById<View>(keys[it - '0']).performClick() }

    /** The number of the ACTION_CALL the app placed, as the dialer reads it. */
    fun placedCall(): String {
        var call: Intent? = null
        // Skips other started screens until an ACTION_CALL turns up, since other starts may be
        // queued before it.
        waitUntil { shadowOf(app).nextStartedActivity?.also { call = it }?.action == Intent.ACTION_CALL }
        // The scheme-specific part of the call URI is the dial string without its scheme.
        return call!!.data!!.schemeSpecificPart
    }

    /** The call history rows as Room holds them, once there are [count]. */
    fun recordedCalls(count: Int): List<CallHistoryItem> {
        // Opens a separate Room handle on the app's database file and closes it in finally, so it
        // does not stay open after the test.
        val db = Room.databaseBuilder(app, CallHistoryDatabase::class.java, "call_history.db").build()
        try {
            var rows = emptyList<CallHistoryItem>()
            // Polls until exactly count rows are stored, which also waits out the app's
            // asynchronous insert; blockingGet waits for the query subscribed on the io scheduler.
            waitUntil { db.callHistoryDao().getAll().subscribeOn(Schedulers.io()).blockingGet().also { rows = it }.size == count }
            return rows
        } finally {
            db.close()
        }
    }

    fun CallHistoryActivity.rows(count: Int): List<String> {
        // Waits for count adapter rows before reading the texts shown in the list.
        waitUntil { findViewById<RecyclerView>(R.id.callRecyclerView).adapter!!.itemCount == count }
        return shownTexts(findViewById(R.id.callRecyclerView))
    }
}

class DialPadTest : CallTest() {

    @Test
    fun callAbroadIsPlacedThroughTheInternationalPrefixAndRecorded() {
        val pad = openDialPad(signedIn = false)
        pad.findViewById<View>(R.id.flagsLayout).performClick()
        // The country chooser is a dialog holding a list, and item 1 must be Uzbekistan.
        val list = latestDialog()!!.findViewById<ListView>(R.id.listView)
        assertEquals("Uzbekistan", (list.adapter.getItem(1) as Country).name)
        // performItemClick calls the same listener a tap would, here with a freshly made row view.
        list.performItemClick(list.adapter.getView(1, null, list), 1, 1)
        // The hint shows the chosen country's calling code.
        assertEquals("+998", pad.input.hint)
        pad.input.requestFocus()
        pad.type("901234567")
        // Typed digits are formatted with the code and grouping, so the nine digits become +998 90
        // 123-45-67.
        assertEquals("+998 90 123-45-67", pad.input.text.toString())
        pad.findViewById<View>(R.id.callButton).performClick()
        // Abroad, the dial string is 08411, then the country code and the number as bare digits
        // without spaces or dashes.
        assertEquals("08411998901234567", placedCall())

        val call = recordedCalls(1).single()
        // The record keeps 08411 as its code and the number as formatted, and marks the call as
        // not local.
        assertEquals(listOf("08411", "+998 90 123-45-67", false), listOf(call.code, call.phone, call.isLocal))
    }

    @Test
    fun localCallGoesThroughTheAccessNumberWithTheNumberAsTyped() {
        val pad = openDialPad()
        assertEquals("+82", pad.input.hint)
        pad.type("0101234567")
        // Ten digits minus one backspace leave nine, shown with local dashes.
        pad.findViewById<View>(R.id.backSpace).performClick()
        assertEquals("010-1234-56", pad.input.text.toString())
        // A long press clears the whole input.
        pad.findViewById<View>(R.id.backSpace).performLongClick()
        assertEquals("", pad.input.text.toString())

        // a contact whose number holds the country code (82) inside, not as its prefix
        Robolectric.setupContentProvider(Contacts::class.java, "com.android.contacts")
        pad.findViewById<View>(R.id.buttonKeyContact).performClick()
        var pick: Intent? = null
        waitUntil { shadowOf(app).nextStartedActivity?.also { pick = it } != null }
        assertEquals(Intent.ACTION_PICK, pick!!.action)
        // Returns a data URI as the contact picker would; Contacts answers any query with its one
        // number.
        shadowOf(pad).receiveResult(pick, Activity.RESULT_OK, Intent().setData(Uri.parse("content://com.android.contacts/data/7")))
        // The number is kept as stored, dashes included.
        assertEquals("010-8234-5678", pad.input.text.toString())

        pad.findViewById<View>(R.id.callButton).performClick()
        assertEquals("0801234567,010-8234-5678#", placedCall())
    }

    @Test
    fun rechargeOpensTheCallBalanceService() {
        openDialPad().findViewById<View>(R.id.recharge).performClick()
        val service = follow(PaymentServiceActivity::class.java)
        // The service form has loaded once its amount label appears.
        waitUntil { "Amount to pay (KRW)" in screenTexts(service) }
        assertEquals("Valmebex calls", service.title)
        upArrow(service)!!.performClick()
        assertTrue(service.isFinishing)
    }

    /**
     * Any query returns one row with a single phone number column, and writes do nothing;
     * FormFieldsTest uses it too.
     */
    class Contacts : ContentProvider() {
        override fun onCreate() = true
        override fun query(uri: Uri, p: Array<String>?, s: String?, a: Array<String>?, o: String?) =
            MatrixCursor(arrayOf(Phone.NUMBER)).apply { addRow(arrayOf("010-8234-5678")) }
        override fun getType(uri: Uri): String? = null
        override fun insert(uri: Uri, values: ContentValues?): Uri? = null
        override fun delete(uri: Uri, s: String?, a: Array<String>?) = 0
        override fun update(uri: Uri, v: ContentValues?, s: String?, a: Array<String>?) = 0
    }
}

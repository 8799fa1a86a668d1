/*
 * Tests paying for services from the payments section: a mobile top-up paid from the balance, a
 * split payment where a card covers the part the balance cannot, the amount field's grouping,
 * refusals for low funds or an unpaid order, a bill looked up by account number, and a search list
 * surviving a rebuild. Each flow opens a provider form, moves on to a confirmation screen, and
 * then to a success, card, history or receipt screen. The finished child screens are fed back
 * through receiveResult to check that the screens that opened them close. The balance asserts, 40
 * 000 after paying 10 000 and 34 000 after paying 16 000, imply the same opening balance of 50
 * 000.
 */
package com.valmebex.mobile.payments

import android.app.Activity
import android.view.MotionEvent
import android.view.View
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import com.valmebex.mobile.R
import com.valmebex.mobile.activity.BrowserActivity
import com.valmebex.mobile.activity.history.PaymentHistoryActivity
import com.valmebex.mobile.activity.payment.DirectPaymentActivity
import com.valmebex.mobile.activity.payment.PaymentServiceActivity
import com.valmebex.mobile.activity.payment.PaymentSuccessActivity
import com.valmebex.mobile.activity.payment.confirm.PaymentConfirmationActivity
import com.valmebex.mobile.widget.SearchableDialog
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf

class PayServiceTest : PaymentsTest() {

    /**
     * Fills the Beeline form with phone 901234567 and 10 000 KRW and returns the confirmation
     * screen that opens.
     */
    private fun confirmBeeline(): PaymentConfirmationActivity {
        val form = openProvider("Uzbekistan", "Beeline Uzbekistan", "Phone number")
        form.type("Phone number", "901234567")
        form.type("Amount (KRW)", "10000")
        form.tap("Continue")
        return follow(PaymentConfirmationActivity::class.java)
    }

    @Test
    fun paysAServiceFromTheBalance() {
        val confirm = confirmBeeline()
        val shown = texts(confirm)
        // The confirmation shows the typed number with 998 in front, along with the amount in KRW
        // and in UZS.
        assertTrue(shown.toString(), shown.containsAll(listOf("Confirm payment", "998901234567", "93 500 UZS", "10 000 KRW")))
        val value = ArrayList<View>().also { confirm.window.decorView.findViewsWithText(it, "998901234567", View.FIND_VIEWS_WITH_TEXT) }.single() as TextView
        // The value view must be at least as tall as its laid-out text, so the number is not cut
        // off.
        assertTrue("${value.height} < ${value.layout.height}", value.height >= value.layout.height)
        confirm.tap("Pay")
        follow(PaymentSuccessActivity::class.java)
        assertEquals(40000, app.preferencesUtil.balance)
    }

    @Test
    fun aDigitTypedInsideTheGroupedAmountKeepsTheCaretBehindIt() {
        val form = openProvider("Uzbekistan", "Beeline Uzbekistan", "Phone number")
        form.type("Amount (KRW)", "10000")
        val amount = inputs(form).first { it.text.startsWith("10") }
        // Places the caret after "10 0" in "10 000 KRW".
        amount.setSelection(4)                        // 10 0|00 KRW
        amount.text.insert(4, "5")
        // Inserting 5 gives the digits 100500, which are regrouped; the non-breaking spaces used
        // for grouping are turned into plain spaces before comparing.
        assertEquals("100 500 KRW", amount.text.toString().replace('\u00a0', ' '))
        // The caret stays right after the new 5, at index 5 of "100 500 KRW".
        assertEquals(5, amount.selectionEnd)          // 100 5|00 KRW
    }

    @Test
    fun aBankPartIsPaidByCardFirst() {
        val form = openProvider("Uzbekistan", "Beeline Uzbekistan", "Phone number")
        // With a balance of 3 000 against a 10 000 payment, 3 000 comes from the balance and 7 000
        // must be paid by card.
        server.setBalance(phone, 3000, 0)
        form.type("Phone number", "901234567")
        form.type("Amount (KRW)", "10000")
        form.tap("Continue")
        val confirm = follow(PaymentConfirmationActivity::class.java)
        assertTrue(texts(confirm).containsAll(listOf("3 000 KRW", "7 000 KRW")))
        confirm.tap("Pay")
        val direct = follow(DirectPaymentActivity::class.java)
        assertTrue(upArrow(direct) != null)
        // The card screen is prefilled with the 7 000 part.
        assertEquals("7 000", direct.findViewById<TextView>(R.id.cardWithdrawAmountInput).text.toString().replace('\u00a0', ' '))
        direct.findViewById<TextView>(R.id.cardNumberInput).text = "4111111111111111"
        direct.findViewById<TextView>(R.id.expiryDateInput).text = "1230"
        direct.findViewById<TextView>(R.id.pinCodeInput).text = "12"
        direct.findViewById<TextView>(R.id.dobInput).performClick()
        pickDate(1990, 4, 17)
        direct.findViewById<TextView>(R.id.buttonPay).performClick()
        follow(PaymentSuccessActivity::class.java)
        assertTrue(direct.isFinishing)
        // Finds the intent the confirmation started for the card screen and returns RESULT_OK
        // through it; the confirmation must then finish.
        shadowOf(confirm).receiveResult(startedForResult(confirm) { it.component?.className == DirectPaymentActivity::class.java.name }, Activity.RESULT_OK, null)
        assertTrue(confirm.isFinishing)
    }

    @Test
    fun notEnoughFundsAndAPendingOrderStopThePayment() {
        val confirm = confirmBeeline()
        // The balance drops to 5 000 after the confirmation has opened, so the shortage only shows
        // up when Pay is pressed.
        server.setBalance(phone, 5000, 0)
        confirm.tap("Pay")
        waitUntil { latestDialog()?.isShowing == true }
        // The stored balance now holds the server's 5 000, unchanged by the refused payment.
        assertEquals(5000, app.preferencesUtil.balance)
        assertTrue(shownTexts(latestDialog()!!.window!!.decorView).contains("Not enough funds"))
        latestDialog()!!.dismiss()

        // With an unpaid order on the account, Pay shows a dialog whose positive button leads to
        // the payment history, and the confirmation finishes with RESULT_CANCELED.
        placeUnpaidOrder()
        confirm.tap("Pay")
        waitUntil { latestDialog()?.isShowing == true }
        shownDialog<AlertDialog>().getButton(AlertDialog.BUTTON_POSITIVE).performClick()
        follow(PaymentHistoryActivity::class.java)
        assertTrue(confirm.isFinishing)
        assertEquals(Activity.RESULT_CANCELED, shadowOf(confirm).resultCode)
    }

    @Test
    fun aLookupOpensTheBillAndACheckShowsTheReceipt() {
        val form = openProvider("Uzbekistan", "Tashkent Electricity", "Region")
        form.choose("Region", "Tashkent city")
        form.choose("District", "Chilonzor")
        form.type("Account number", "1234567890")
        form.tap("Continue")
        val bill = follow(PaymentServiceActivity::class.java)
        waitForText(bill, "Subscriber")
        // The bill shows the account number and the 16 000 amount, both as raw digits and grouped
        // in KRW.
        assertTrue(texts(bill).toString(), texts(bill).containsAll(listOf("1234567890", "16000", "16 000 KRW")))
        bill.tap("Continue")
        follow(PaymentConfirmationActivity::class.java).tap("Pay")
        follow(PaymentSuccessActivity::class.java)
        assertEquals(34000, app.preferencesUtil.balance)
        shadowOf(bill).receiveResult(startedForResult(bill) { it.component?.className == PaymentConfirmationActivity::class.java.name }, Activity.RESULT_OK, null)
        // The paid bill sets RESULT_OK on the bill screen, so the form that opened it can close.
        assertEquals(Activity.RESULT_OK, shadowOf(bill).resultCode)   // the paid bill closes the form that opened it

        form.tap("Check the debt")
        form.type("Account number", "1234567890")
        form.tap("Continue")
        follow(PaymentConfirmationActivity::class.java).tap("Check")
        val receipt = follow(BrowserActivity::class.java)
        // The Check action opens a browser screen whose HTML shows a debt of 0 in won.
        assertTrue(receipt.intent.getStringExtra("html_data")!!.contains("Debt</td><td><b>0 \u20a9"))
    }

    @Test
    fun aSearchListOpenWhenTheScreenIsRebuiltClosesAndTheFieldStillTakesAChoice() {
        val page = Robolectric.buildActivity(PaymentServiceActivity::class.java,
            openProvider("Uzbekistan", "Tashkent Electricity", "Region").intent).setup()
        waitForText(page.get(), "Region")
        // A touch-up on the Region spinner opens its search list before the screen is rebuilt.
        page.get().inField("Region", R.id.optionsSpinner).dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_UP, 0f, 0f, 0))
        page.recreate()
        waitForText(page.get(), "Region")
        // After the rebuild no SearchableDialog is left, yet choosing a region must still work and
        // show the District field.
        assertNull(page.get().supportFragmentManager.findFragmentByTag(SearchableDialog.TAG))
        page.get().choose("Region", "Tashkent city")
        waitForText(page.get(), "District")
    }
}

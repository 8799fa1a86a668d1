/*
 * Covers topping up the balance on the top-up screen: by card from the payments screen, the card
 * form's checks and its saved card, and the bank-transfer page once a bank is chosen in the
 * profile. Card tests switch the screen's pager to its second page and wait for the card inputs
 * before typing into them. Results are checked on screen texts, on the activity's result code and,
 * for the copy button, on the clipboard.
 */
package com.valmebex.mobile.payments

import android.app.Activity
import android.content.ClipboardManager
import android.content.Intent
import android.view.View
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import androidx.viewpager2.widget.ViewPager2
import com.valmebex.mobile.R
import com.valmebex.mobile.activity.main.MainActivity
import com.valmebex.mobile.activity.payment.country.CountriesActivity
import com.valmebex.mobile.activity.profile.ProfileEditActivity
import com.valmebex.mobile.activity.topup.OrderPaymentActivity
import okhttp3.MediaType
import okhttp3.OkHttpClient
import okhttp3.Request
import okhttp3.RequestBody
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf

class TopUpTest : PaymentsTest() {

    private fun cardTab(topUp: OrderPaymentActivity): OrderPaymentActivity {
        topUp.findViewById<ViewPager2>(R.id.paymentTypePager).setCurrentItem(1, false)   // at once: no scroll animation to wait for
        // The card inputs exist only once that page is laid out and shown.
        waitUntil { topUp.findViewById<View?>(R.id.cardNumberInput)?.isShown == true }
        return topUp
    }

    /** Types the card key by key, as the masks see a user type. */
    private fun Activity.fillCard(number: String, expiry: String = "1230", pin: String = "12") {
        // Clearing first lets a later fillCard replace the previous card; the expiry 1230, typed
        // key by key, is masked into 12/30, as a later assertion shows.
        findViewById<android.widget.EditText>(R.id.cardNumberInput).run { setText(""); number.forEach { append(it.toString()) } }
        findViewById<android.widget.EditText>(R.id.expiryDateInput).run { setText(""); expiry.forEach { append(it.toString()) } }
        findViewById<TextView>(R.id.pinCodeInput).text = pin
    }

    private fun Activity.amount(won: String) = findViewById<TextView>(R.id.cardWithdrawAmountInput).run {
        requestFocus()
        text = won
    }

    /** Gives the signed-in user a date of birth on the server, as a profile edit does. */
    private fun saveBirthDate(date: String) {
        val request = Request.Builder().url(server.baseUrl() + "profile/me").header("Authorization", "Token " + app.preferencesUtil.authToken)
            .put(RequestBody.create(MediaType.get("application/json"), """{"fullName":"Aziz Karimov","dateOfBirth":"$date"}""")).build()
        OkHttpClient().newCall(request).execute().use { check(it.isSuccessful) }
    }

    @Test
    fun topsUpByCardFromThePaymentsScreen() {
        val countries = openCountries(balance = 0)
        saveBirthDate("1990-05-17")
        waitUntil { app.preferencesUtil.bankBonusPercent.signum() > 0 }
        countries.tap("Top up")
        val bonus = dialogOf(countries, "bankBonusDialog").window!!.decorView
        val ok = bonus.findViewById<TextView>(R.id.actionButton)
        // The OK button must be laid out wider than its label text and with some height, so it is
        // not squeezed to nothing.
        assertTrue("${ok.width}x${ok.height}", ok.isShown && ok.width > ok.paint.measureText("OK") && ok.height > 0)
        bonus.findViewById<View>(R.id.checkBox).performClick()
        bonus.findViewById<View>(R.id.actionButton).performClick()
        val topUp = cardTab(follow(OrderPaymentActivity::class.java))
        waitForText(topUp, "1990.05.17")   // the card form's profile request is answered (a later answer would undo a picked date)
        topUp.fillCard("4111111111111111")
        topUp.findViewById<View>(R.id.dobInput).performClick()
        // Month 4 is May in the picker, which matches 1990.05.17.
        pickDate(1990, 4, 17)
        topUp.amount("20000")
        topUp.findViewById<View>(R.id.buttonPay).performClick()
        shownDialog<AlertDialog>().getButton(AlertDialog.BUTTON_POSITIVE).performClick()   // the top-up screen's bonus sheet may show over it
        idle()
        assertTrue(topUp.isFinishing)
        assertEquals(Activity.RESULT_OK, shadowOf(topUp).resultCode)

        countries.finish()
        launch(MainActivity::class.java).findViewById<View>(R.id.buttonPayments).performClick()
        // The balance started at 0, so after the 20 000 top-up the countries screen, opened again
        // from the main screen, shows 20 000.
        waitForText(follow(CountriesActivity::class.java), "20 000")
    }

    @Test
    fun cardRulesDecideWhatIsSentAndTheCardIsKept() {
        signIn(phone)
        server.setBalance(phone, 0, 77)
        // required_amount makes the screen show the 30 000 ₩ needed, with a trailing tilde, which
        // the checks below look for.
        val intent = Intent(app, OrderPaymentActivity::class.java).putExtra("required_amount", 30000)
        val topUp = cardTab(launch(OrderPaymentActivity::class.java, intent))
        waitUntil { app.preferencesUtil.totalMileage == 77 }   // the card form's profile request is answered (a later answer would undo a picked date)
        // The first try has a rejected number, a one-digit PIN part and no date of birth, and each
        // gets its own message.
        topUp.fillCard("4111111111111112", pin = "1")
        topUp.amount("20000")
        topUp.findViewById<View>(R.id.buttonPay).performClick()
        idle()
        assertTrue(texts(topUp).toString(), texts(topUp).containsAll(listOf("4111 1111 1111 1112", "Check the card number and the expiry date",
            "Enter the first two digits of the card PIN", "Enter your date of birth", "30 000 \u20a9 ~")))

        // A 15-digit number is grouped 4-6-5, and the expiry 0120 shows as 01/20 yet is still
        // refused.
        topUp.fillCard("378282246310005", expiry = "0120")
        topUp.findViewById<View>(R.id.dobInput).performClick()
        pickDate(1990, 4, 17)
        topUp.amount("30000")
        topUp.findViewById<View>(R.id.buttonPay).performClick()
        idle()
        assertTrue(texts(topUp).toString(), texts(topUp).containsAll(listOf("3782 822463 10005", "01/20", "Check the card number and the expiry date")))
        assertFalse(texts(topUp).contains("30 000 \u20a9 ~"))

        // The expiry and PIN fall back to 1230 and 12, the date of birth picked earlier is kept,
        // and saveCardInfo asks for the card to be stored.
        topUp.fillCard("5555555555554444")
        topUp.findViewById<View>(R.id.saveCardInfo).performClick()
        topUp.findViewById<View>(R.id.buttonPay).performClick()
        shownDialog<AlertDialog>().getButton(AlertDialog.BUTTON_POSITIVE).performClick()   // the top-up screen's bonus sheet may show over it
        idle()
        assertTrue(topUp.isFinishing)

        // A new top-up screen fills the form from the saved card: its number, 12/30 and the
        // earlier date of birth.
        val again = cardTab(launch(OrderPaymentActivity::class.java))
        waitForText(again, "5555 5555 5555 4444")
        assertTrue(texts(again).containsAll(listOf("12/30", "1990.05.17")))
    }

    @Test
    fun aBankTransferShowsTheAccountOnceABankIsSetUp() {
        openCountries(balance = 5000)
        // Built through a controller kept in page, so the test can pause and resume the screen
        // later.
        val page = Robolectric.buildActivity(OrderPaymentActivity::class.java,
            Intent(app, OrderPaymentActivity::class.java).putExtra("required_amount", 30000)).setup()
        val topUp = page.get()
        waitForText(topUp, "Set up bank")
        // The 30 000 required, less the 5 000 balance, leaves 25 000 to transfer; the balance
        // itself is shown as well.
        assertTrue(texts(topUp).containsAll(listOf("25 000 \u20a9", "5 000 \u20a9")))
        topUp.tap("Set up bank")
        val edit = follow(ProfileEditActivity::class.java)
        assertEquals("bank_setup", edit.intent.getStringExtra("type"))
        waitForText(edit, "Bank")
        edit.type("Full name", "Aziz Karimov")
        edit.choose("Bank", "KB Kookmin Bank [004]")
        edit.tap("Save")
        waitUntil { edit.isFinishing }
        // Pausing and resuming, as on a return from the profile screen, makes the page load the
        // new bank details.
        page.pause().resume()
        assertTrue(texts(topUp).toString(), texts(topUp).containsAll(listOf("KB Kookmin Bank [004]", "0040-0031-0000-01")))
        topUp.findViewById<View>(R.id.copyButton).performClick()
        // The copied account holds only digits: 0040-0031-0000-01 without its dashes.
        assertEquals("00400031000001", app.getSystemService(ClipboardManager::class.java).primaryClip!!.getItemAt(0).text)
        topUp.tap("OK")
        assertEquals(Activity.RESULT_OK, shadowOf(topUp).resultCode)
    }
}

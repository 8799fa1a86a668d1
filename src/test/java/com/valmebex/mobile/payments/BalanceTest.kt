/*
 * Follows the balance strip through a payment that uses a bonus. The server starts the user at 25
 * 000 with a 1 200 bonus. A 10 000 KRW top-up using the whole bonus costs 8 800 and earns an 88
 * bonus, so the strip ends at 25 000 − 8 800 = 16 200 with 88 bonus.
 */
package com.valmebex.mobile.payments

import com.valmebex.mobile.activity.payment.PaymentSuccessActivity
import com.valmebex.mobile.activity.payment.confirm.PaymentConfirmationActivity
import com.valmebex.mobile.R
import org.junit.Assert.assertTrue
import org.junit.Test

class BalanceTest : PaymentsTest() {

    @Test
    fun theStripShowsTheServersBalanceAndFollowsAPaymentWithBonus() {
        val countries = openCountries(balance = 25000, bonus = 1200)
        waitForText(countries, "25 000")
        assertTrue("1 200" in texts(countries))
        assertTrue("Select a country" in texts(countries))   // the title, in the window's action bar

        val form = openProvider("Uzbekistan", "Beeline Uzbekistan", "Phone number", countries)
        form.type("Phone number", "901234567")
        form.type("Amount (KRW)", "10000")
        form.tap("Continue")
        val confirm = follow(PaymentConfirmationActivity::class.java)
        // Using the bonus lowers the amount charged from 10 000 to 8 800.
        confirm.findViewById<android.view.View>(R.id.checkboxUseBonus).performClick()
        waitForText(confirm, "8 800 KRW")
        assertTrue(texts(confirm).toString(), texts(confirm).containsAll(listOf("1 200 KRW", "88 KRW")))
        confirm.tap("Pay")
        follow(PaymentSuccessActivity::class.java)
        // The countries screen is still alive under the payment flow and refreshes its strip after
        // the payment.
        waitForText(countries, "16 200")
        assertTrue(texts(countries).toString(), "88" in texts(countries))
    }
}

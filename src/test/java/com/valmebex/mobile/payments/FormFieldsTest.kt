/*
 * Fills payment forms as a user would, through PaymentsTest's helpers. In the first test an empty
 * submit shows every field's error and the amount range, and wrong values show each rule's
 * message. Corrected values then reach the confirmation screen. The second test fills a phone
 * field from the contacts picker and pays a won-priced service from the stored balance.
 */
package com.valmebex.mobile.payments

import android.Manifest
import android.app.Activity
import android.content.Intent
import android.net.Uri
import android.provider.ContactsContract
import com.valmebex.mobile.R
import com.valmebex.mobile.activity.payment.PaymentSuccessActivity
import com.valmebex.mobile.activity.payment.confirm.PaymentConfirmationActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf

class FormFieldsTest : PaymentsTest() {

    @Test
    fun eachFieldValidatesAsItsRulesSay() {
        val form = openProvider("Uzbekistan", "Card transfer (Uzcard, Humo)", "Card number")
        form.tap("Continue")
        // Each required field shows its own message, and the amount field shows its range in KRW.
        assertTrue(texts(form).toString(), texts(form).containsAll(listOf("Enter the card number", "Enter the recipient's name",
            "Enter the passport number", "Choose the date of birth", "Choose the purpose", "10 000 KRW ~ 2 000 000 KRW")))

        form.type("Card number", "4111111111111111")
        form.type("Recipient's name", "A".repeat(41))
        form.choose("Purpose", "Other")
        form.tap("Continue")
        // Only two card prefixes are accepted and names are capped at 40 letters, so 41 fail.
        assertTrue(texts(form).containsAll(listOf("Only Uzcard (8600) and Humo (9860) cards", "At most 40 letters")))
        // Choosing Other brings in the describe field, and its text is then shown twice.
        assertEquals(2, texts(form).count { it == "Describe the purpose" })

        form.type("Card number", "8600123412341234")
        // The digit is dropped from the name, as the confirmation shows "Aziz Karimov".
        form.type("Recipient's name", "Aziz2 Karimov")
        form.choose("Recipient's passport", "AB")
        form.type("Recipient's passport", "1234567")
        form.tapInput("Recipient's date of birth")
        // The month argument counts from 0: 2 here comes out as 03 in the confirmation's
        // 1985.03.09.
        pickDate(1985, 2, 9)
        form.type("Describe the purpose", "Gift")
        form.tap("I confirm that the recipient's details are correct")
        // The switch makes the amount entered in USD with a range of 10 to 1 500, so 5 fails.
        form.findViewById<android.view.View>(R.id.currencySwitch).performClick()
        form.type("Recipient gets (USD)", "5")
        form.tap("Continue")
        assertTrue(texts(form).toString(), texts(form).contains("10 USD ~ 1 500 USD"))
        form.type("Recipient gets (USD)", "100")
        form.tap("Continue")
        val confirm = follow(PaymentConfirmationActivity::class.java)
        // The passport series and number are joined into one value, and the checked confirmation
        // box shows as a ballot-box mark.
        assertTrue(texts(confirm).toString(), texts(confirm).containsAll(listOf("8600123412341234", "Aziz Karimov", "AB1234567",
            "1985.03.09", "Other", "Gift", "\u2611", "100 USD", "50 000 KRW", "85 140 KRW")))
    }

    @Test
    fun aWonServiceTakesThePhoneFromContactsAndPaysDirectly() {
        Robolectric.setupContentProvider(DialPadTest.Contacts::class.java, ContactsContract.AUTHORITY)
        shadowOf(app).grantPermissions(Manifest.permission.READ_CONTACTS)
        val form = openProvider("Korea", "KT Prepaid", "Phone number")
        // The contacts icon inside the phone field starts the picker for a result.
        form.inField("Phone number", R.id.contactsIcon).performClick()
        val pick = startedForResult(form) { it.action == Intent.ACTION_PICK }
        shadowOf(form).receiveResult(pick, Activity.RESULT_OK, Intent().setData(Uri.parse("content://com.android.contacts/data/7")))
        // Clears the picker's start, so follow later sees only the confirmation screen.
        forgetStarts()
        assertTrue(texts(form).toString(), texts(form).contains("010-8234-5678"))
        form.choose("Plan", "Data 5 GB")
        form.type("Amount to pay (KRW)", "20000")
        form.tap("Continue")
        val confirm = follow(PaymentConfirmationActivity::class.java)
        // The phone number reaches the confirmation without its dashes.
        assertTrue(texts(confirm).containsAll(listOf("01082345678", "Data 5 GB", "20 000 KRW")))
        confirm.tap("Pay")
        follow(PaymentSuccessActivity::class.java)
        // The stored balance must be 30000 once the 20 000 payment is made.
        assertEquals(30000, app.preferencesUtil.balance)
    }
}

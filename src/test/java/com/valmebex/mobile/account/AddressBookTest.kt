/*
 * Tests the address book against the local server after a real sign-in. openBook goes from Main
 * through the drawer to the address book and waits for loading to end. add and details drive
 * AddressDetailsActivity and hand its result back to the book by hand, because Robolectric does
 * not deliver results between activities it built separately. The tests cover adding, renaming and
 * deleting, picking an address for the profile, and the field errors of an invalid form.
 */
package com.valmebex.mobile.account

import android.app.Activity
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import com.google.android.material.navigation.NavigationView
import com.google.gson.Gson
import com.valmebex.mobile.AppTest
import com.valmebex.mobile.R
import com.valmebex.mobile.activity.address.AddressBookActivity
import com.valmebex.mobile.activity.address.AddressDetailsActivity
import com.valmebex.mobile.activity.main.MainActivity
import com.valmebex.mobile.activity.profile.ProfileActivity
import com.valmebex.mobile.activity.profile.ProfileEditActivity
import com.valmebex.mobile.market.model.Address
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.robolectric.Shadows.shadowOf

class AddressBookTest : AppTest() {

    private fun openBook(): AddressBookActivity {
        signIn()
        val main = launch(MainActivity::class.java)
        main.findViewById<NavigationView>(R.id.navigationView).menu.performIdentifierAction(R.id.drawer_address_book, 0)
        // The progress bar hides once the list has loaded, so rows read afterwards reflect the
        // server.
        return follow(AddressBookActivity::class.java).also { book -> waitUntil { !book.findViewById<View>(R.id.progressBar).isShown } }
    }

    /**
     * A RecyclerView holds only its attached rows, so this lists the texts of the rows currently
     * laid out.
     */
    private fun rows(book: Activity) = book.findViewById<RecyclerView>(R.id.recyclerView).let { list -> (0 until list.childCount).map { shownTexts(list.getChildAt(it)) } }

    /** Runs the details screen the book started and hands its result back when it closes. */
    private fun details(book: Activity, use: AddressDetailsActivity.() -> Unit) {
        // Peeked before follow, because follow removes the app's start record; this is the book's
        // own for-result record, kept so it can be answered.
        val started = shadowOf(book).peekNextStartedActivityForResult().intent
        val details = follow(AddressDetailsActivity::class.java)
        waitUntil { details.findViewById<View>(R.id.buttonSave).isShown }
        details.use()
        waitUntil { details.isFinishing }
        // Only the result code goes back, with null data.
        shadowOf(book).receiveResult(started, shadowOf(details).resultCode, null)
    }

    private fun AddressDetailsActivity.fill(title: String, address: String, phone: String = "01098765432") {
        type("Address name", title)
        type("Recipient name", "Aziz Karimov")
        type("Phone number", phone)
        type("Address", address)
        findViewById<View>(R.id.buttonSave).performClick()
    }

    private fun add(book: Activity, title: String, address: String) {
        val count = rows(book).size
        book.findViewById<View>(R.id.buttonAdd).performClick()
        details(book) { fill(title, address) }
        // Saving is done once the list has grown by one row.
        waitUntil { rows(book).size == count + 1 }
    }

    @Test
    fun addressesAreAddedEditedAndDeleted() {
        val book = openBook()
        assertTrue(book.findViewById<View>(R.id.noAddress).isShown)

        add(book, "Home", "Seoul, Guro-gu, Digital-ro 26")
        // The 11 digits come back dashed as 010-9876-5432; take(4) ignores any texts after the
        // address.
        assertEquals(listOf("Home", "Aziz Karimov", "010-9876-5432", "Seoul, Guro-gu, Digital-ro 26"), rows(book)[0].take(4))

        book.window.decorView.tap("Home")
        details(book) {
            type("Address name", "Office")
            findViewById<View>(R.id.buttonSave).performClick()
        }
        waitUntil { rows(book).firstOrNull()?.first() == "Office" }

        book.window.decorView.tap("Office")
        // clickMenuItem takes a menu item id; the wait below expects the address gone and the
        // empty view back.
        details(book) { shadowOf(this).clickMenuItem(1) }
        waitUntil { rows(book).isEmpty() && book.findViewById<View>(R.id.noAddress).isShown }
    }

    @Test
    fun addressPickedForTheProfileBecomesItsDefault() {
        signIn()
        val edit = launch(ProfileEditActivity::class.java)
        waitUntil { screenTexts(edit).contains("Gender") }
        edit.type("Full name", "Aziz Karimov")
        // The address field's text view opens the book for picking.
        edit.field("Address").findViewById<View>(R.id.textView).performClick()
        val pick = shadowOf(edit).peekNextStartedActivityForResult().intent
        val book = follow(AddressBookActivity::class.java)
        add(book, "Home", "Seoul, Guro-gu, Digital-ro 26")
        add(book, "Office", "Seoul, Gangnam-gu, Teheran-ro 152")

        book.window.decorView.tap("Office")
        // In pick mode a tap finishes the book at once, with the chosen address as Gson JSON under
        // json_data.
        assertTrue(book.isFinishing)
        val result = shadowOf(book).resultIntent
        assertEquals("Office", Gson().fromJson(result.getStringExtra("json_data"), Address::class.java).title)
        shadowOf(edit).receiveResult(pick, shadowOf(book).resultCode, result)
        idle()
        assertTrue(screenTexts(edit).contains("Seoul, Gangnam-gu, Teheran-ro 152"))

        edit.findViewById<View>(R.id.buttonSave).performClick()
        waitUntil { edit.isFinishing }
        val profile = launch(ProfileActivity::class.java)
        // A new ProfileActivity loads from the server, so the address shows only if the save
        // stored it.
        waitUntil { screenTexts(profile).contains("Seoul, Gangnam-gu, Teheran-ro 152") }
    }

    @Test
    fun invalidAddressIsHeldBackWithTheFieldErrors() {
        val book = openBook()
        book.findViewById<View>(R.id.buttonAdd).performClick()
        val details = follow(AddressDetailsActivity::class.java)
        waitUntil { details.findViewById<View>(R.id.buttonSave).isShown }
        // A 7-digit phone and the address Seoul both fail, and idle then lets the errors show.
        details.fill("Home", "Seoul", phone = "0109876")
        idle()
        assertEquals("Enter a valid Korean mobile number (010-0000-0000)", details.fieldError("Phone number"))
        assertEquals("Invalid value", details.fieldError("Address"))
        // The details screen stays open while the form has errors.
        assertFalse(details.isFinishing)
    }
}

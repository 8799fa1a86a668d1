/*
 * Tests the market checkout end to end: filling the cart, choosing mainland shipping, confirming
 * the order, paying from the balance or bonus, and the steps that block an order. checkout drives
 * the cart up to the checkout screen and returns both screens, so tests can later check that the
 * cart closes with it. confirmOrder presses Buy now, reads the confirmation dialog's texts and
 * then confirms it. saveAddress writes straight to the mock server over HTTP, and the checkout or
 * address book screens must reload to show the new address. Amounts in the asserts follow from the
 * product prices in the comments, e.g. products 8 and 4 plus shipping come to 21 000 ₩.
 */
package com.valmebex.mobile.market

import android.app.Activity
import android.content.Intent
import android.net.Uri
import android.view.View
import android.widget.EditText
import androidx.appcompat.app.AlertDialog
import com.valmebex.mobile.R
import com.valmebex.mobile.account.field
import com.valmebex.mobile.account.type
import com.valmebex.mobile.activity.address.AddressBookActivity
import com.valmebex.mobile.activity.profile.ProfileEditActivity
import com.valmebex.mobile.activity.topup.OrderPaymentActivity
import com.valmebex.mobile.market.cart.MyCartActivity
import com.valmebex.mobile.market.checkout.CheckoutActivity
import okhttp3.MediaType
import okhttp3.OkHttpClient
import okhttp3.Request
import okhttp3.RequestBody
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowToast
import java.awt.image.BufferedImage
import java.io.File
import javax.imageio.ImageIO

/**
 * Runs every test on a screen 400dp wide and 1600dp tall.
 */
@Config(qualifiers = "w400dp-h1600dp")
class CheckoutTest : OrderFlowTest() {

    /** Saves a shipping address for the signed-in user on the server, as the user's other device would. */
    fun saveAddress(name: String, address: String, phone: String = "01098765432") {
        // The values go into the JSON as they are, so callers pass text without quotes or
        // backslashes.
        val json = """{"recipientName":"$name","address":"$address","phone":"$phone"}"""
        val request = Request.Builder().url(server.baseUrl() + "shipping-addresses")
            .header("Authorization", "Token " + app.preferencesUtil.authToken)
            .post(RequestBody.create(MediaType.get("application/json"), json)).build()
        // check throws if the server answers with a non-success status; use closes the response
        // either way.
        OkHttpClient().newCall(request).execute().use { check(it.isSuccessful) }
    }

    /** Puts the products in the cart, chooses mainland shipping and starts the checkout from the cart. */
    fun checkout(vararg productIds: Long): Pair<MyCartActivity, CheckoutActivity> {
        // Each product but the last is only added; the last is added with buyNow, which returns
        // the cart screen. An empty productIds makes last() throw.
        productIds.dropLast(1).forEach { addToCart(it) }
        val cart = addToCart(productIds.last(), buyNow = true)!!
        waitUntil { cart.findViewById<View>(R.id.optionOne)?.isShown == true }
        // Dismisses any dialog still open over the cart, so the clicks below reach the cart's own
        // views.
        latestDialog()?.dismiss()
        click(cart.window.decorView, "Mainland")
        click(cart.window.decorView, "Checkout")
        val checkout = follow(CheckoutActivity::class.java)
        // The checkout screen counts as ready once some text begins with Recipient.
        waitUntil { texts(checkout).any { it.startsWith("Recipient") } }
        return cart to checkout
    }

    /** Confirms the order in the confirmation dialog (using the bonus if [bonus]) and returns the dialog's texts. */
    fun confirmOrder(checkout: Activity, bonus: Boolean = false): List<String> {
        click(checkout.window.decorView, "Buy now")
        val confirm = dialogOf(checkout, "CONFIRM_ORDER_DIALOG") as AlertDialog
        waitUntil { texts(confirm.window!!.decorView).isNotEmpty() }
        // The bonus choice is made before the texts are read, so the returned texts already show
        // how the total is split.
        if (bonus) click(confirm.window!!.decorView, "Yes")
        // Read before the positive button is pressed, because that press closes the dialog.
        val shown = texts(confirm.window!!.decorView)
        confirm.getButton(AlertDialog.BUTTON_POSITIVE).performClick()
        return shown
    }

    @Test
    fun orderIsPlacedWithTheDefaultAddress() {
        server.setBalance("01055556666", 100_000, 0)
        signIn("01055556666")
        saveAddress("Aziz Karimov", "Seoul, Guro-gu 12")
        // Products 8 and 4 cost 6 000 and 12 000 ₩; with 3 000 shipping the total is 21 000 ₩.
        val (cart, checkout) = checkout(8, 4)             // 6 000 + 12 000 + 3 000 shipping
        assertTrue(texts(checkout).containsAll(listOf("Seoul, Guro-gu 12")))
        // Fills the field with id emailInput with a delivery note.
        checkout.findViewById<EditText>(R.id.emailInput).setText("Call before delivery")

        val confirm = confirmOrder(checkout)
        assertTrue(confirm.any { "Aziz Karimov" in it } && confirm.any { "Seoul, Guro-gu 12" in it && "21 000 ₩" in it })
        waitUntil { texts(shownDialog<AlertDialog>().window!!.decorView).contains("Order placed") }
        shownDialog<AlertDialog>().getButton(AlertDialog.BUTTON_POSITIVE).performClick()
        idle()
        assertEquals(Activity.RESULT_OK, shadowOf(checkout).resultCode)
        assertTrue(checkout.isFinishing)
        // 100 000 minus the 21 000 order leaves 79 000 in the stored balance.
        assertEquals(79_000, app.preferencesUtil.balance)
        // Hands the checkout's RESULT_OK back to the cart, which must then finish as well.
        shadowOf(cart).receiveResult(checkout.intent, Activity.RESULT_OK, null)   // the order closes the cart too
        assertTrue(cart.isFinishing)
    }

    @Test
    fun aConfirmationOpenWhenTheScreenIsRebuiltClosesAndIsAskedAgain() {
        server.setBalance("01055556666", 100_000, 0)
        signIn("01055556666")
        saveAddress("Aziz Karimov", "Seoul, Guro-gu 12")
        // Reopens the checkout with the intent the cart used, through a controller, so the screen
        // can be recreated with the confirmation open.
        val page = Robolectric.buildActivity(CheckoutActivity::class.java, checkout(8).second.intent).setup()
        waitUntil { texts(page.get()).contains("Seoul, Guro-gu 12") }
        click(page.get().window.decorView, "Buy now")
        dialogOf(page.get(), "CONFIRM_ORDER_DIALOG")
        page.recreate()
        waitUntil { texts(page.get()).contains("Seoul, Guro-gu 12") }
        // After the rebuild the old dialog is gone, and Buy now must ask again: product 8 at 6 000
        // plus 3 000 shipping gives 9 000 ₩.
        assertTrue(confirmOrder(page.get()).any { "Seoul, Guro-gu 12" in it && "9 000 ₩" in it })
        waitUntil { texts(shownDialog<AlertDialog>().window!!.decorView).contains("Order placed") }
    }

    @Test
    fun nameSetupAddressBookPhotoAndValidation() {
        server.setBalance("01055556666", 100_000, 0)      // a new user: no name, no address
        signIn("01055556666")
        val (_, checkout) = checkout(8)
        click(checkout.window.decorView, "Buy now")       // no recipient name: the name setup opens
        val setup = follow(ProfileEditActivity::class.java)
        // Buy now without a recipient name opens the edit screen with type name_setup.
        assertEquals("name_setup", setup.intent.getStringExtra("type"))
        waitUntil { setup.findViewById<View>(R.id.buttonSave).isShown && texts(setup).contains("Full name") }
        setup.type("Full name", "Aziz Karimov")
        setup.type("E-mail", "aziz@example.com")
        setup.field("Date of birth").findViewById<View>(R.id.textInput).performClick()
        // Month index 4 is May, so the date of birth is 12 May 1990.
        shownDialog<android.app.DatePickerDialog>().apply { updateDate(1990, 4, 12); getButton(AlertDialog.BUTTON_POSITIVE).performClick() }
        idle()
        // Picks the second entry of the Nationality spinner.
        setup.field("Nationality").findViewById<android.widget.Spinner>(R.id.optionsSpinner).setSelection(1)
        setup.findViewById<View>(R.id.buttonSave).performClick()
        waitUntil { setup.isFinishing }
        // The result is RESULT_CANCELED, yet the checkout must still show the new name.
        shadowOf(checkout).receiveResult(setup.intent, Activity.RESULT_CANCELED, null)
        assertTrue(texts(checkout).any { "Aziz Karimov" in it })

        click(checkout.window.decorView, "Buy now")       // no address yet
        // Without an address, Buy now shows a toast and does not open the confirmation.
        assertEquals("Enter the shipping address", ShadowToast.getTextOfLatestToast())

        saveAddress("Aziz Karimov", "Seoul, Guro-gu 12")
        click(checkout.window.decorView, "Change address")
        val book = follow(AddressBookActivity::class.java)
        waitUntil { texts(book).any { "Seoul, Guro-gu 12" in it } }
        click(book.window.decorView, "Seoul, Guro-gu 12")
        // Passes the address book's own result code and intent back to the checkout, as the
        // framework would when the book finishes.
        shadowOf(checkout).receiveResult(book.intent, shadowOf(book).resultCode, shadowOf(book).resultIntent)
        assertTrue(texts(checkout).contains("Seoul, Guro-gu 12"))

        val photo = File.createTempFile("door", ".jpg").also { ImageIO.write(BufferedImage(64, 48, BufferedImage.TYPE_INT_RGB), "jpg", it) }
        // The view with id backButton starts an ACTION_GET_CONTENT pick rather than going back.
        checkout.findViewById<View>(R.id.backButton).performClick()
        val pick = shadowOf(app).nextStartedActivity
        assertEquals(Intent.ACTION_GET_CONTENT, pick.action)
        shadowOf(checkout).receiveResult(pick, Activity.RESULT_OK, Intent().setData(Uri.fromFile(photo)))
        // Once a photo is returned, the view with id passwordLayout appears in place of the text
        // address.
        waitUntil { checkout.findViewById<View>(R.id.passwordLayout).isShown }   // a photo replaces the text address
        click(checkout.window.decorView, "Buy now")
        // With the photo but no house and room number, Buy now sets this error on the layout
        // instead of opening the confirmation.
        assertEquals("Enter the house and room number", (checkout.findViewById<View>(R.id.passwordLayout) as com.google.android.material.textfield.TextInputLayout).error)
        checkout.findViewById<EditText>(R.id.passwordInput).setText("Building 3, room 402")
        assertTrue(confirmOrder(checkout).any { "Aziz Karimov" in it })
        waitUntil { texts(shownDialog<AlertDialog>().window!!.decorView).contains("Order placed") }
    }

    @Test
    fun bonusIsTakenOffWhatTheBalancePays() {
        server.setBalance("01055556666", 30_000, 3_000)
        signIn("01055556666")
        saveAddress("Aziz Karimov", "Seoul, Guro-gu 12")
        val (_, checkout) = checkout(8, 4)                // 21 000
        val confirm = confirmOrder(checkout, bonus = true)
        // The 3 000 bonus comes off the 21 000 total, so 18 000 is taken from the balance.
        assertTrue(confirm.contains("Pay 3 000 ₩ from your bonus") && confirm.contains("18 000 ₩ will be withdrawn from your balance"))
        waitUntil { texts(shownDialog<AlertDialog>().window!!.decorView).contains("Order placed") }
        // 30 000 minus the 18 000 withdrawn leaves 12 000.
        assertEquals(12_000, app.preferencesUtil.balance)
    }

    @Test
    fun unpaidOrderGoesToTopUpAndBlocksTheNextOrder() {
        server.setBalance("01055556666", 5_000, 0)
        signIn("01055556666")
        saveAddress("Aziz Karimov", "Seoul, Guro-gu 12")
        val (_, checkout) = checkout(8, 4)
        confirmOrder(checkout)
        val topUp = follow(OrderPaymentActivity::class.java)   // waiting for payment: top up what the order needs
        // A 5 000 balance cannot cover 21 000, so the top-up screen opens, and the required amount
        // it gets is the whole order total.
        assertEquals(21_000, topUp.intent.getIntExtra("required_amount", 0))
        shadowOf(checkout).receiveResult(topUp.intent, Activity.RESULT_OK, null)
        assertTrue(checkout.isFinishing)

        // Product 14 alone starts a second checkout while the first order is still unpaid.
        val (_, next) = checkout(14)
        confirmOrder(next)                                // the first order still waits for its payment
        val pending = dialogOf(next, "PENDING_ORDER_ALERT").window!!.decorView   // the top-up screen's bonus sheet may show over it
        assertTrue(texts(pending).any { "unpaid order" in it })
        click(pending, next.getString(R.string.close))
        idle()
        // Closing the pending order alert cancels the second checkout, which finishes with
        // RESULT_CANCELED.
        assertEquals(Activity.RESULT_CANCELED, shadowOf(next).resultCode)
        assertTrue(next.isFinishing)
    }
}

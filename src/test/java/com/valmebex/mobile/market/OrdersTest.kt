/*
 * Places orders straight on the test server and follows them through the app's order details. The
 * tests cover payment after a top-up, partial payment by bonus, cancelling, and tracking a shipped
 * order. serverOrder places the order, and openOrder reaches the details from the payment history
 * by the order's status text. pay taps Pay and then the dialog's action button. Balances and order
 * states change on the server between steps, so each test waits for the details screen to reload
 * before checking.
 */
package com.valmebex.mobile.market

import android.app.Activity
import android.view.View
import android.widget.ImageView
import androidx.appcompat.app.AlertDialog
import com.valmebex.mobile.R
import com.valmebex.mobile.activity.topup.OrderPaymentActivity
import com.valmebex.mobile.market.order.OrderDetailsActivity
import com.valmebex.mobile.market.order.OrderTrackingActivity
import okhttp3.FormBody
import okhttp3.OkHttpClient
import okhttp3.Request
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowToast
import java.awt.image.BufferedImage
import java.io.ByteArrayOutputStream
import java.util.Base64
import javax.imageio.ImageIO

@Config(qualifiers = "w400dp-h1600dp")
class OrdersTest : OrderFlowTest() {

    /** Places an order (product id to quantity) for the signed-in user on the server, as the user's other device would. */
    fun serverOrder(vararg lines: Pair<Long, Int>, photo: String = "") {
        // Phone and address are fixed, so every order shows the same shipping address line.
        val form = FormBody.Builder().add("phone", "01098765432").add("address", "Seoul, Guro-gu 12").add("addressImage", photo)
            .add("usedBonus", "0").add("shouldUseBonus", "false").add("client", "A8.5.0")
        // Each line adds one value to each of the three repeated fields, keeping them the same
        // length and in the same order.
        for ((id, qty) in lines) form.add("products", "$id").add("quantities", "$qty").add("variants", "0")
        val request = Request.Builder().url(server.baseUrl() + "order/products")
            .header("Authorization", "Token " + app.preferencesUtil.authToken).post(form.build()).build()
        // A failed request stops the test here.
        OkHttpClient().newCall(request).execute().use { check(it.isSuccessful) }
    }

    /** Opens the order from the payment history, where the app lists market orders. */
    fun openOrder(status: String): OrderDetailsActivity {
        val history = openLink("/payment-history")
        // The first shown text containing the status is the one tapped, so with several orders in
        // the same state the top one opens.
        waitUntil { texts(history).any { status in it } }
        click(history.window.decorView, status)
        val details = follow(OrderDetailsActivity::class.java)
        // The content layout shows once the details have loaded.
        waitUntil { details.findViewById<View>(R.id.contentLayout).isShown }
        return details
    }

    private val phone = "01055556666"

    private fun pay(details: Activity) {
        click(details.window.decorView, "Pay")
        // The payment dialog is found by its tag, and its action button goes on with the payment.
        dialogOf(details, "bankBonusDialog").findViewById<View>(R.id.actionButton).performClick()
    }

    @Test
    fun waitingOrderIsShownAndPaidAfterATopUp() {
        server.setBalance(phone, 0, 0)
        signIn(phone)
        val door = ByteArrayOutputStream().also { ImageIO.write(BufferedImage(64, 48, BufferedImage.TYPE_INT_RGB), "jpg", it) }
        // The order is 2 × 6 000 + 12 000 + 3 000 shipping = 27 000. The photo is a 64 × 48 JPEG
        // sent Base64-encoded.
        serverOrder(8L to 2, 4L to 1, photo = Base64.getEncoder().encodeToString(door.toByteArray()))   // 2 x 6 000 + 12 000 + 3 000
        val details = openOrder("Waiting for payment")
        assertTrue(texts(details).containsAll(listOf("Status: Waiting for payment", "Shipping address: Seoul, Guro-gu 12",
            "Non bread (4 pcs)", "Uzbek melon", "27 000 ₩", "24 000 ₩", "3 000 ₩", "Cancel order", "Pay")))
        // The address photo is recognised by its decoded width of 64.
        waitUntil { details.findViewById<ImageView>(R.id.iconImage).run { isShown && drawable?.intrinsicWidth == 64 } }   // the address photo

        pay(details)                                      // the balance is empty: top up first
        val topUp = follow(OrderPaymentActivity::class.java)
        // With a zero balance the top-up asks for the whole 27 000.
        assertEquals(27_000, topUp.intent.getIntExtra("required_amount", 0))
        server.setBalance(phone, 30_000, 0)
        shadowOf(details).receiveResult(topUp.intent, Activity.RESULT_OK, null)
        // Pay is tapped again only once its button is shown and enabled after the details reload.
        waitUntil { details.findViewById<View>(R.id.secondaryButton).isShown && details.findViewById<View>(R.id.secondaryButton).isEnabled }
        pay(details)
        waitUntil { details.isFinishing }
        assertEquals(Activity.RESULT_OK, shadowOf(details).resultCode)
        // A paid order moves to Received in the history.
        assertEquals("Received", texts(openOrder("Received")).first { it.startsWith("Status") }.removePrefix("Status: "))
    }

    @Test
    fun bonusPaysPartOfAWaitingOrder() {
        server.setBalance(phone, 0, 5_000)                // enough bonus to be offered (from 1 000)
        signIn(phone)
        serverOrder(8L to 2, 4L to 1)                     // 27 000
        // The 22 000 balance plus 5 000 bonus makes 27 000, exactly the order.
        server.setBalance(phone, 22_000, 5_000)
        val details = openOrder("Waiting for payment")
        click(details.window.decorView, "Pay")
        val options = shownDialog<AlertDialog>()
        assertTrue(texts(options.window!!.decorView).contains("Bonus available for this order: 5 000 ₩"))
        click(options.window!!.decorView, "Use bonus")
        options.getButton(AlertDialog.BUTTON_POSITIVE).performClick()
        waitUntil { details.isFinishing }
        assertEquals("Received", texts(openOrder("Received")).first { it.startsWith("Status") }.removePrefix("Status: "))
    }

    @Test
    fun cancelAsksFirstAndProductsGoBackToTheCart() {
        signIn(phone)
        serverOrder(8L to 1)
        val details = openOrder("Waiting for payment")
        // The first tap adds the order's product to the cart, and a second finds it there already.
        details.findViewById<View>(R.id.statsIcon).performClick()   // the order's product, again into the cart
        assertEquals("Added to cart", ShadowToast.getTextOfLatestToast())
        details.findViewById<View>(R.id.statsIcon).performClick()
        assertEquals("This product is already in the cart", ShadowToast.getTextOfLatestToast())

        click(details.window.decorView, "Cancel order")
        val confirm = shownDialog<AlertDialog>()
        // The negative button keeps the order and the screen open.
        confirm.getButton(AlertDialog.BUTTON_NEGATIVE).performClick()
        idle()
        assertFalse(details.isFinishing)
        click(details.window.decorView, "Cancel order")
        shownDialog<AlertDialog>().getButton(AlertDialog.BUTTON_POSITIVE).performClick()
        waitUntil { details.isFinishing }
        assertTrue(texts(openOrder("Cancelled")).contains("Status: Cancelled"))
    }

    @Test
    fun shippedOrderIsTracked() {
        server.setBalance(phone, 50_000, 0)
        signIn(phone)
        serverOrder(14L to 1)
        // The server marks this phone's orders as shipped.
        server.shipOrders(phone)
        val details = openOrder("Shipped")
        assertTrue(texts(details).any { it.startsWith("Message from the seller: Handed to CJ Logistics") })
        // A shipped order offers no payment button.
        assertFalse(details.findViewById<View>(R.id.secondaryButton).isShown)
        click(details.window.decorView, "Order tracking")
        val tracking = follow(OrderTrackingActivity::class.java)
        waitUntil { texts(tracking).contains("CJ Logistics") }
        assertTrue(texts(tracking).containsAll(listOf("Icheon hub", "Seoul terminal")))
        upArrow(tracking)!!.performClick()
        assertTrue(tracking.isFinishing)
    }
}

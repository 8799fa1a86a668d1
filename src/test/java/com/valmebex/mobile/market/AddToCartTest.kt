/*
 * Robolectric tests of adding products to the cart from a category: choosing options and quantity,
 * buy now going to the cart, and a category minimum that blocks adding until the cart reaches it.
 * ShopTest provides the shop helpers used here, such as openLink, card, spinners and savedCart.
 * The test checks prices and messages through formatted won amounts and toasts.
 */
package com.valmebex.mobile.market

import android.view.View
import android.widget.ProgressBar
import android.widget.TextView
import com.valmebex.mobile.R
import com.valmebex.mobile.bitmap.formatWon
import com.valmebex.mobile.market.activity.CategoryActivity
import com.valmebex.mobile.market.cart.MyCartActivity
import com.valmebex.mobile.market.product.AddToCartActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowToast

/**
 * Every test in this class runs on a 1000dp-tall screen.
 */
@Config(qualifiers = "h1000dp")
class AddToCartTest : ShopTest() {

    @Test
    fun optionsAndQuantityGoToTheCart() {
        val phones = openLink("/categories/phone-accessories")
        card(phones, "Phone case").findViewById<View>(R.id.button3).performClick()
        // A controller is kept for the add screen so the test can later run it through pause, stop
        // and destroy itself.
        val screen = followController()
        val add = screen.get()
        waitForText(add, 9000.formatWon())
        // The spinners open on their first options.
        assertEquals(listOf("Galaxy S23", "Clear"), spinners(add).map { it.selectedItem.toString() })
        choose(spinners(add)[0], "iPhone 15")
        choose(spinners(add)[1], "Black")
        // After choosing the other options, the price changes from 9000 to 11000 won.
        waitForText(add, 11000.formatWon())
        // Two "+" taps and one "−" tap from a quantity of 1 leave 2.
        repeat(2) { tap(add, "+") }
        tap(add, "−")
        assertEquals("2", add.findViewById<TextView>(R.id.emptyText).text.toString())

        add.findViewById<View>(R.id.button3).performClick()
        waitUntil { add.isFinishing }
        assertEquals("Added to cart", ShadowToast.getTextOfLatestToast())
        // The screen is fully destroyed before the saved cart is read.
        screen.pause().stop().destroy()
        // The saved cart maps product 12 to the pair (option 1204, quantity 2).
        assertEquals(mapOf(12L to (1204L to 2)), savedCart())

        // buy now adds and goes to the cart
        card(phones, "USB-C charger 25W").findViewById<View>(R.id.button3).performClick()
        val charger = follow(AddToCartActivity::class.java)
        waitForText(charger, 19000.formatWon())
        // Buy now adds the product and opens the cart, closing the add screen.
        charger.findViewById<View>(R.id.button4).performClick()
        follow(MyCartActivity::class.java)
        assertTrue(charger.isFinishing)
    }

    @Test
    fun categoryMinimumAsksForMoreUntilReached() {
        val meat = openLink("/categories/meat")
        card(meat, "Beef brisket (halal)").findViewById<View>(R.id.button3).performClick()
        val brisket = follow(AddToCartActivity::class.java)
        waitForText(brisket, 15200.formatWon())
        brisket.findViewById<View>(R.id.button3).performClick()
        waitUntil { latestDialog()?.isShowing == true }
        val dialog = latestDialog()!!.window!!.decorView
        val shown = shownTexts(dialog)
        // The shortfall shown is the category minimum minus the brisket: 30000 − 15200 = 14800
        // won.
        assertTrue(shown.toString(), shown.any { 14800.formatWon() in it })
        // The progress bar shows the minimum as its max and the brisket's 15200 won as its
        // progress.
        assertEquals(30000 to 15200, dialog.childOf(ProgressBar::class.java).let { it.max to it.progress })
        dialog.withText("OK")!!.performClick()
        val category = follow(CategoryActivity::class.java)
        // Confirming the dialog opens category 11 so that more products can be added.
        assertEquals(11L, category.intent.getLongExtra("category_id", 0))
        waitUntil { brisket.isFinishing }

        // already in the cart: told so; with the lamb the minimum is reached and the screen closes
        card(meat, "Beef brisket (halal)").findViewById<View>(R.id.button3).performClick()
        val again = follow(AddToCartActivity::class.java)
        waitForText(again, 15200.formatWon())
        again.findViewById<View>(R.id.button3).performClick()
        // A product already in the cart is not added again; the screen stays open until the up
        // arrow is tapped.
        assertEquals("This product is already in the cart", ShadowToast.getTextOfLatestToast())
        upArrow(again)!!.performClick()
        assertTrue(again.isFinishing)
        card(meat, "Lamb leg (halal)").findViewById<View>(R.id.button3).performClick()
        val lamb = follow(AddToCartActivity::class.java)
        waitForText(lamb, 28000.formatWon())
        lamb.findViewById<View>(R.id.button3).performClick()
        // Lamb at 28000 plus brisket at 15200 makes 43200 won, which reaches the 30000 minimum, so
        // the screen closes.
        waitUntil { lamb.isFinishing }
        assertEquals("Added to cart", ShadowToast.getTextOfLatestToast())
    }
}

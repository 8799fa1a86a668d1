/*
 * Adds products to the cart the way a user does and checks the cart's totals, shipping rules,
 * removal, checkout gating and persistence. OrderFlowTest holds the helpers: addToCart walks from
 * a product page through the add-to-cart screen, and click finds shown text and taps its clickable
 * ancestor. texts, row and totals read what is on screen, with no-break spaces made plain. Totals
 * are recomputed on the server after each change, so assertions go through waitForTotals rather
 * than reading at once. CheckoutTest and OrdersTest reuse these helpers.
 */
package com.valmebex.mobile.market

import android.app.Activity
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import androidx.recyclerview.widget.RecyclerView
import androidx.test.platform.app.InstrumentationRegistry
import com.google.gson.Gson
import com.valmebex.mobile.R
import com.valmebex.mobile.activity.login.LoginActivity
import com.valmebex.mobile.bitmap.CartManager
import com.valmebex.mobile.market.cart.MyCartActivity
import com.valmebex.mobile.market.checkout.CheckoutActivity
import com.valmebex.mobile.market.product.AddToCartActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config

/** Helpers of the cart, checkout and order tests: add to the cart as the app does, read and tap what a user sees. */
abstract class OrderFlowTest : ShopTest() {

    /** Taps the item showing [text] (the nearest clickable view around it), as a user does. */
    fun click(root: View, text: String) {
        // Depth-first search that skips hidden views with their children. It returns the first
        // TextView whose text contains the wanted string, so an earlier match, even inside a
        // longer text, wins.
        fun find(view: View): View? {
            if (!view.isShown) return null
            if (view is TextView && text in view.text.toString()) return view
            if (view is ViewGroup) for (i in 0 until view.childCount) find(view.getChildAt(i))?.let { return it }
            return null
        }
        var view: View = find(root) ?: error("no \"$text\" shown")
        // Climbs to the nearest ancestor that takes clicks, since the text is often a plain label
        // inside a clickable row or button.
        while (!view.hasOnClickListeners() && !view.isClickable) view = view.parent as View
        view.performClick()
    }

    /** Puts [quantity] of a product in the cart through its page and the add-to-cart screen; [buyNow] opens the cart. */
    fun addToCart(productId: Long, quantity: Int = 1, buyNow: Boolean = false): MyCartActivity? {
        val info = openLink("/products/$productId")
        // Repeats the tap until a screen start is recorded, because a tap made before the product
        // page is ready may start nothing.
        waitUntil { info.findViewById<View>(R.id.detailActionButton).performClick() && shadowOf(app).peekNextStartedActivity() != null }
        val add = follow(AddToCartActivity::class.java)
        val button = add.findViewById<View>(if (buyNow) R.id.button4 else R.id.button3)
        waitUntil { button.isShown && button.isEnabled && add.findViewById<TextView>(R.id.infoText).text.isNotBlank() }   // the product has loaded
        // Each tap adds one unit to the default of one, so a quantity of 2 taps once and a
        // quantity of 1 or less taps nothing.
        repeat(quantity - 1) { add.findViewById<View>(R.id.mainGroup).performClick() }
        button.performClick()
        waitUntil { add.isFinishing }
        // Leaving the add-to-cart screen saves the cart, and cartSurvivesRestart depends on this
        // pause.
        InstrumentationRegistry.getInstrumentation().callActivityOnPause(add)   // as Android does for a closing screen
        // Only a buy-now add opens the cart. A plain add returns null, so callers use !! only with
        // buyNow.
        if (buyNow) return follow(MyCartActivity::class.java)
        forgetStarts()
        return null
    }

    /** The cart's row showing [name]. */
    fun row(cart: Activity, name: String): View {
        val list = cart.findViewById<RecyclerView>(R.id.galleryList)
        // Only rows the list has laid out are its children, so the row must be on screen; first
        // throws if no row shows the name.
        return (0 until list.childCount).map { list.getChildAt(it) }.first { v -> texts(v).any { name in it } }
    }

    /** The texts shown in [view], with the no-break spaces of formatted amounts as plain spaces. */
    fun texts(view: View): List<String> = shownTexts(view).map { it.replace('\u00a0', ' ') }

    fun texts(activity: Activity) = texts(activity.window.decorView)

    /** Swipes [row] off [list] to the right with a finger. */
    fun swipe(list: RecyclerView, row: View) {
        val y = row.top + row.height / 2f
        var time = android.os.SystemClock.uptimeMillis()
        // Each event is stamped 16 ms after the one before, and all share the row's vertical
        // middle.
        fun touch(action: Int, x: Float) = list.dispatchTouchEvent(MotionEvent.obtain(time, time, action, x, y, 0).also { time += 16 })
        touch(MotionEvent.ACTION_DOWN, 10f)
        // Moves right in 30-pixel steps up to the list's full width, then lifts at the right edge,
        // carrying the row across the whole list.
        for (x in 30..list.width step 30) touch(MotionEvent.ACTION_MOVE, x.toFloat())
        touch(MotionEvent.ACTION_UP, list.width.toFloat())
        // Runs the main looper two seconds ahead so the removal and the delayed totals reload that
        // follows a change can finish.
        shadowOf(android.os.Looper.getMainLooper()).idleFor(java.time.Duration.ofSeconds(2))
    }

    /** Products, shipping and total of the cart's totals row. */
    fun totals(cart: Activity) = listOf(R.id.formValueFour, R.id.formValueFive, R.id.formValueTwo).map { cart.findViewById<TextView>(it).text.toString().replace('\u00a0', ' ') }

    /** Waits until the cart has reloaded its totals from the server (the reload runs a second after a change). */
    fun waitForTotals(cart: Activity, products: String, shipping: String, total: String) =
        waitUntil { cart.findViewById<View>(R.id.formValueTwo)?.isShown == true && totals(cart) == listOf(products, shipping, total) }
}

/**
 * A tall screen lays out the cart's rows and totals without scrolling. row and click need that,
 * because they only see laid-out, shown views.
 */
@Config(qualifiers = "w400dp-h1600dp")
class CartTest : OrderFlowTest() {

    @Test
    fun cartShowsTotalsDeletesAndChecksOutAfterLogin() {
        addToCart(8)                                      // Non bread, 6 000, seller 1 (shipping 3 000 under 40 000)
        val cart = addToCart(6, 2, buyNow = true)!!       // Basmati rice 2 x 21 000, seller 2, own shipping 3 000
        waitUntil { latestDialog()?.isShowing == true }   // several sellers: the one-time tip
        click(latestDialog()!!.window!!.decorView, "Got it")
        // Products come to 6 000 + 2 × 21 000 = 48 000. Each seller adds 3 000, so shipping is 6
        // 000 and the total is 54 000. Seller 1's 6 000 is 34 000 short of 40 000, hence the
        // free-shipping line.
        waitForTotals(cart, "48 000 ₩", "6 000 ₩", "54 000 ₩")
        assertTrue(texts(cart).containsAll(listOf("Non bread (4 pcs)", "Basmati rice", "Add 34 000 ₩ more for free shipping")))

        row(cart, "Non bread").findViewById<View>(R.id.detailIcon).performClick()
        // Deleting the bread leaves 42 000 from one seller, so a single 3 000 shipping remains and
        // the total is 45 000.
        waitForTotals(cart, "42 000 ₩", "3 000 ₩", "45 000 ₩")
        assertFalse(texts(cart).any { "Non bread" in it })

        click(cart.window.decorView, "Jeju and other islands")
        // The island option adds 5 000 to the one seller's shipping, making 8 000 and a total of
        // 50 000.
        waitForTotals(cart, "42 000 ₩", "8 000 ₩", "50 000 ₩")
        click(cart.window.decorView, "Checkout")          // a guest signs in first
        val login = shadowOf(app).nextStartedActivity
        assertEquals(LoginActivity::class.java.name, login.component!!.className)
        signIn("01077778888")
        // Hands the login result back to the cart, which then opens the checkout with the island
        // total and flag.
        shadowOf(cart).receiveResult(login, Activity.RESULT_OK, null)
        val checkout = follow(CheckoutActivity::class.java)
        assertEquals(50000, checkout.intent.getIntExtra("extra_amount", 0))
        assertTrue(checkout.intent.getBooleanExtra("is_shipping_to_island", false))
    }

    @Test
    fun shippingRulesAndWhatBlocksCheckout() {
        signIn()
        addToCart(7)                                      // green tea 4 500, seller 2, combined shipping
        val cart = addToCart(1, buyNow = true)!!          // lamb leg 28 000: halal meat orders from 30 000
        latestDialog()?.dismiss()
        // Products come to 4 500 + 28 000 = 32 500, with 8 000 shipping before a region is chosen.
        waitForTotals(cart, "32 500 ₩", "8 000 ₩", "40 500 ₩")
        click(cart.window.decorView, "Checkout")          // the meat is under its category minimum: its row turns red
        // 28 000 of halal meat is 2 000 below its 30 000 minimum, so the row asks for 2 000 more
        // and no screen starts.
        waitUntil { row(cart, "Add products for 2 000 ₩ more").findViewById<TextView>(R.id.actionLabel).currentTextColor == cart.getColor(R.color.error_text) }
        assertEquals(null, shadowOf(app).nextStartedActivity)

        // This tap raises the lamb leg to two: 32 500 + 28 000 = 60 500, which clears the meat
        // minimum.
        row(cart, "Lamb leg").findViewById<View>(R.id.detailSeparator).performClick()
        waitForTotals(cart, "60 500 ₩", "8 000 ₩", "68 500 ₩")
        assertFalse(texts(cart).any { "Add products for" in it })
        click(cart.window.decorView, "Checkout")          // no shipping region chosen yet
        assertEquals(cart.getString(R.string.emptyError), cart.findViewById<TextView>(R.id.emptyText).text.toString())
        assertEquals(null, shadowOf(app).nextStartedActivity)

        click(cart.window.decorView, "Jeju and other islands")
        waitForTotals(cart, "60 500 ₩", "19 000 ₩", "79 500 ₩")   // + 6 000 for the meat, + 5 000 for the seller
        click(cart.window.decorView, "Checkout")
        assertEquals(CheckoutActivity::class.java.name, shadowOf(app).nextStartedActivity.component!!.className)
    }

    @Test
    fun swipeRemovesAndClearAsksFirst() {
        addToCart(8)
        addToCart(14)
        val cart = addToCart(4, buyNow = true)!!
        latestDialog()?.dismiss()
        waitUntil { texts(cart).containsAll(listOf("Non bread (4 pcs)", "Wool scarf", "Uzbek melon")) }

        swipe(cart.findViewById(R.id.galleryList), row(cart, "Wool scarf"))
        waitUntil { texts(cart).none { "Wool scarf" in it } }
        // Without the scarf the products come to 6 000 + 12 000 = 18 000, plus one 3 000 shipping.
        waitForTotals(cart, "18 000 ₩", "3 000 ₩", "21 000 ₩")

        shadowOf(cart).clickMenuItem(R.id.clearCartMenuItem)
        val confirm = shownDialog<AlertDialog>()
        confirm.getButton(AlertDialog.BUTTON_POSITIVE).performClick()
        // Clearing empties the cart, whose empty view offers to start shopping; that button closes
        // the cart.
        waitUntil { texts(cart).contains("Start shopping") }
        click(cart.window.decorView, "Start shopping")
        assertTrue(cart.isFinishing)
    }

    @Test
    fun cartSurvivesRestart() {
        addToCart(8)
        addToCart(6, 2)                                   // leaving the add-to-cart screen saves the cart
        val restarted = CartManager(app.marketBinder, Gson())   // as a new process builds it
        restarted.loadCart()
        // A fresh CartManager reads the saved cart. Products keep the order they were added in,
        // with their quantities.
        assertEquals(listOf(8L to 1, 6L to 2), restarted.getCartProducts().map { it.productId to it.quantity })
    }
}

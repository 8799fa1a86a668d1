/*
 * Drives the shop's browsing screens end to end, checking what a user sees after each tap. Each
 * test waits for server-loaded text before acting and follows each started screen to the next one;
 * tapping before the text appears would act on an empty list. The home test goes from a product
 * card through its page and the add-to-cart screen back to the cart badge. The market test checks
 * tab contrast and switching, and the category test covers paging, a failed first page and an
 * empty category.
 */
package com.valmebex.mobile.market

import android.graphics.drawable.ColorDrawable
import android.view.View
import android.widget.TextView
import androidx.core.graphics.ColorUtils
import androidx.recyclerview.widget.RecyclerView
import com.valmebex.mobile.R
import com.valmebex.mobile.activity.main.MainActivity
import com.valmebex.mobile.market.activity.CategoryActivity
import com.valmebex.mobile.market.activity.MarketActivity
import com.valmebex.mobile.market.product.AddToCartActivity
import com.valmebex.mobile.market.product.ProductInfoActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test

class BrowseTest : ShopTest() {

    @Test
    fun homeFeedShowsTabsGroupsMoreCardsAndCartBadge() {
        val main = launch(MainActivity::class.java)
        // All four top-level tabs must be shown before the feed is read.
        for (tab in listOf("Food", "Beauty", "Electronics", "Clothing")) waitForText(main, tab)
        val feed = main.findViewById<RecyclerView>(R.id.recyclerView)
        waitForText(main, "Sale")
        scrollTo(main, feed, "Snail repair cream")

        // a product card opens its page; its "Add" disc puts it in the cart; the badge counts it
        tap(main, "Snail repair cream")
        waitForText(follow(ProductInfoActivity::class.java), "Snail repair cream")
        card(main, "Snail repair cream").findViewById<View>(R.id.button3).performClick()
        val add = follow(AddToCartActivity::class.java)
        waitForText(add, "Snail repair cream")
        // The button is clicked only once it is shown, as a user could not tap a hidden view.
        add.findViewById<View>(R.id.button3).also { waitUntil { it.isShown } }.performClick()
        waitUntil { add.isFinishing }
        val badge = main.findViewById<TextView>(R.id.text_badge)
        waitUntil { badge.isShown }
        // One product added once, so the badge reads "1".
        assertEquals("1", badge.text.toString())

        // the "more" card after the Food group opens the category
        scrollTo(main, feed, "More in Food")
        tap(main, "More in Food")
        val food = follow(CategoryActivity::class.java)
        waitForText(food, "Lamb leg (halal)")
        // The category screen takes the group's name as its title.
        assertEquals("Food", food.title)
    }

    @Test
    fun marketTabsShowEachCategoryAndSubCategories() {
        val main = launch(MainActivity::class.java)
        main.findViewById<View>(R.id.buttonMarket).performClick()
        val market = follow(MarketActivity::class.java)
        waitForText(market, "Lamb leg (halal)")
        waitForText(market, "Halal meat")
        for ((name, row) in listOf("Food" to R.id.topScroll, "Halal meat" to R.id.bottomScroll)) {
            // calculateContrast gives the ratio of text color to row background, from 1 for equal
            // colors to 21 for black on white. Each row's selected label must reach at least 3,
            // and the cast needs the row background to be a plain ColorDrawable.
            val contrast = ColorUtils.calculateContrast((market.find(name) as TextView).currentTextColor, (market.findViewById<View>(row).background as ColorDrawable).color)
            assertTrue("$name: $contrast", contrast >= 3)
        }

        tap(market, "Beauty")
        waitForText(market, "Snail repair cream")
        // The Food sub-category is gone once Beauty is selected, so the sub-category row is
        // rebuilt for each tab.
        assertNull(market.find("Halal meat"))
        tap(market, "Skin care")
        val skin = follow(CategoryActivity::class.java)
        waitForText(skin, "Sunscreen SPF50")
        assertEquals("Skin care", skin.title)
    }

    @Test
    fun categoryPagesLoadsMoreAndRetries() {
        val food = openLink("/categories/food") as CategoryActivity
        waitForText(food, "Lamb leg (halal)")
        waitUntil { food.title == "Food" }
        for (sub in listOf("Halal meat", "Fruits and vegetables", "Groceries")) waitForText(food, sub)
        val list = food.findViewById<RecyclerView>(R.id.recyclerView)
        // The first page holds 10 products. Scrolling to the last one and 200 pixels further asks
        // for the next page, which adds one more, giving 11.
        assertEquals(10, list.adapter!!.itemCount)
        list.scrollToPosition(9)
        list.scrollBy(0, 200)
        waitUntil { list.adapter!!.itemCount == 11 }

        // a failed first page shows the error line; tapping it loads again
        server.failRequests("v2/categories/slug/meat/products")
        val category = openLink("/categories/meat")
        val error = category.findViewById<TextView>(R.id.refreshListTitleText)
        waitUntil { error.isShown }
        // The label may be set as text or as hint, so an empty text falls back to the hint.
        assertEquals("Retry", error.text.ifEmpty { error.hint }?.toString())
        server.failRequests(null)
        error.performClick()
        waitForText(category, "Lamb leg (halal)")
        assertTrue(!error.isShown)

        // a category without products says so
        waitForText(openLink("/categories/tablets"), "No items yet")
    }
}
